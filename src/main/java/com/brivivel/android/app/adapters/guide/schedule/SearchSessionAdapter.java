/*
 * Schedule adapter for search results. Its date headers are built in code as full-width TextViews
 * with an opaque white background, bold medium text and padding taken from resources. Session rows
 * use the default schedule layout through super.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.controller.SessionReminderController;

public class SearchSessionAdapter extends ScheduleSessionsAdapter {

    /**
     * Header padding in pixels, read once from dimension resources in the constructor.
     */
    private final int paddingNormal;
    private final int paddingSmall;
    private final int paddingExtraSmall;

    public SearchSessionAdapter(Context context, SessionReminderController sessionsReminderController) {
        super(context, sessionsReminderController);

        paddingNormal = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        paddingSmall = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
        paddingExtraSmall = context.getResources().getDimensionPixelSize(R.dimen.margin_tiny);
    }


    @Override
    public SessionsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SessionsAdapterViewHolder result;
        if (viewType == 0) {
            result = super.onCreateViewHolder(parent, viewType);
        } else {

            TextView header = new TextView(context);
            // Fully opaque white, with the alpha byte set to ff.
            header.setBackgroundColor(0xffffffff);
            //noinspection deprecation
            header.setTextAppearance(context, R.style.Brivivel_TextAppearance_Medium_Bold);
            header.setPadding(paddingNormal, paddingSmall, paddingNormal, paddingExtraSmall);
            // RecyclerView.LayoutParams set here make the header span the parent's width while its
            // height wraps the text.
            header.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            result = new SectionHeaderViewHolder(header);
        }

        return result;
    }
}
