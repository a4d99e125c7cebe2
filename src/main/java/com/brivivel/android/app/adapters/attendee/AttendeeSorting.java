package com.brivivel.android.app.adapters.attendee;

import com.brivivel.android.app.R;

/**
 * The ways the attendee list can be laid out, each with the label shown in the sort dialog. NONE
 * must stay the last constant: the presenter drops the last one from the offered options.
 */
public enum AttendeeSorting {
    NAME(R.string.sort_by_first_name),
    LASTNAME(R.string.sort_by_last_name),
    COMPANY(R.string.sort_by_company),
    RATING(R.string.sort_by_rating),
    /**
     * New constants go before NONE; one added after it would be the one dropped from the options.
     */
    NONE(R.string.sort_by_none);

    public final int stringResId;

    AttendeeSorting(int stringResId) {
        this.stringResId = stringResId;
    }
}
