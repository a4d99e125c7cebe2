/*
 * Schedule session adapter whose session rows use the attached-session layout and whose date
 * headers are plain TextViews built in code instead of being inflated. Session rows are still
 * created and bound by the schedule adapter. Only the creation of header views changes here.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.controller.SessionReminderController;

public class AttachedSessionsAdapter extends ScheduleSessionsAdapter {

    /**
     * Header padding in pixels, read once from dimension resources in the constructor so that
     * every new header reuses the same values.
     */
    private final int paddingNormal;
    private final int paddingSmall;
    private final int paddingExtraSmall;

    public AttachedSessionsAdapter(Context context,
                                   SessionReminderController sessionsReminderController) {
        super(context, sessionsReminderController, R.layout.adapter_item_session_attached);

        paddingNormal = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        paddingSmall = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
        paddingExtraSmall = context.getResources().getDimensionPixelSize(R.dimen.margin_tiny);
    }


    @Override
    public SessionsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SessionsAdapterViewHolder result;
        // View type 0 marks a Session row, as returned by getItemViewType, and any other type is a
        // date header; onBindViewHolder later fills it through
        // SectionHeaderViewHolder.headerTextView.
        if (viewType == 0) {
            result = super.onCreateViewHolder(parent, viewType);
        } else {

            TextView header = new TextView(context);
            //noinspection deprecation
            header.setTextAppearance(context, R.style.Brivivel_TextAppearance_Medium_Bold);
            header.setPadding(paddingNormal, paddingSmall, paddingNormal, paddingExtraSmall);

            result = new SectionHeaderViewHolder(header);
        }

        return result;
    }
}
