package com.brivivel.android.app.adapters;

import android.view.View;

/**
 * Forwards a click on a mention suggestion, with the position captured at bind time, to the
 * adapter.
 */
final class MentionsItemClickListener implements View.OnClickListener {

    private final MentionsAdapter adapter;
    private final int position;

    private MentionsItemClickListener(MentionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(MentionsAdapter adapter, int position) {
        return new MentionsItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        // The position is the one stored when the row was bound, not looked up again at click
        // time.
        MentionsAdapter.onItemClick(adapter, position, view);
    }
}
