/*
 * Adds one TextView row per session from the arguments. While collapsed, it fixes the items
 * layout's height to the summed heights of the first COLLAPSED_ROWS rows, which hides the rest.
 * The expanded field is the state shared by setExpanded and onToggleClick. A toggle tap animates
 * the height between the collapsed sum and the full measured height. When the animation ends,
 * setExpanded stores the new state and sets the final height.
 */
package com.brivivel.android.app.fragments.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * A titled list of sessions ("title" and "sessions" arguments) that shows its first rows and
 * expands, animated, to all of them; a tap on a session opens it.
 */
public class ExpandableDetailsFragment extends BaseAppFragment {

    /**
     * The bundle is read for a String under title and an ArrayList of Session under sessions.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_SESSIONS = "sessions";

    /**
     * Rows shown while collapsed.
     */
    private static final int COLLAPSED_ROWS = 3;

    TextView mTitleView;
    LinearLayout mItemsLayout;
    TextView mToggleView;

    /**
     * False until setExpanded assigns it, so a new fragment starts collapsed; onToggleClick
     * changes it only through setExpanded once its animation ends.
     */
    boolean expanded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expandable_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView = (TextView) view.findViewById(R.id.expandable_title);
        mItemsLayout = (LinearLayout) view.findViewById(R.id.expandable_items);
        mToggleView = (TextView) view.findViewById(R.id.expandable_toggle);
        mToggleView.setOnClickListener(ExpandableClickListener.create(this));

        Utils.setValueOrHide(getArguments().getString(ARG_TITLE), mTitleView);
        // A missing sessions argument becomes an empty list, so the rows are built from a list,
        // never from null.
        ArrayList<Session> sessions = getArguments().getParcelableArrayList(ARG_SESSIONS);
        // The rows are laid out before the collapsed height can be measured.
        addSubscription(Observable.just(sessions != null ? sessions : new ArrayList<Session>())
                .map(ExpandableListHandler.create(this))
                .subscribe(ExpandableVisibilityHandler.create(this)));
    }

    /**
     * Adds one row per session and returns whether all of them fit in the collapsed rows, which
     * leaves nothing to expand.
     */
    static Object applyItems(ExpandableDetailsFragment fragment, List sessions) {
        // Clearing first keeps rows from doubling when the items are applied again.
        fragment.mItemsLayout.removeAllViews();
        Context context = fragment.getActivity();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        for (Object item : sessions) {
            final Session session = (Session) item;
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            row.setText(context.getString(R.string.session_time_title,
                    Utils.formatLocalTime(context, session.startTime),
                    Utils.formatLocalTime(context, session.endTime),
                    session.title));
            // Each listener captures its own session, so a tap opens that row's session through
            // the content switcher.
            row.setOnClickListener(v -> fragment.contentSwitcher()
                    .switchContent(ContentTypes.SESSION, SessionParams.create(session)));
            fragment.mItemsLayout.addView(row);
        }
        // With COLLAPSED_ROWS at 3, three sessions return true and four return false; an empty
        // list returns true.
        return sessions.size() <= COLLAPSED_ROWS;
    }

    /**
     * Shows all rows, or only the collapsed ones, without animation; the toggle shows only when
     * there are more rows than the collapsed ones.
     */
    static void setExpanded(ExpandableDetailsFragment fragment, Boolean expanded) {
        // Boolean.TRUE.equals treats a null argument as collapsed.
        fragment.expanded = Boolean.TRUE.equals(expanded);
        // Counts the rows already added, so the rows must exist before this runs; four rows make
        // it true, three make it false.
        boolean expandable = fragment.mItemsLayout.getChildCount() > COLLAPSED_ROWS;
        fragment.mToggleView.setVisibility(expandable ? View.VISIBLE : View.GONE);
        fragment.mToggleView.setText(fragment.expanded ? R.string.show_less : R.string.show_more);
        // A list with nothing to expand always gets WRAP_CONTENT, so a short list is never cut to
        // the collapsed sum.
        if (fragment.expanded || !expandable) {
            setItemsHeight(fragment, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Row heights are known only after layout.
            fragment.mItemsLayout.post(() -> setItemsHeight(fragment, collapsedHeight(fragment)));
        }
    }

    /**
     * Animates the rows from their height to the other state's height, then settles in that
     * state.
     */
    static void onToggleClick(ExpandableDetailsFragment fragment, View view) {
        // The target state is computed now, but it is stored only at animation end through
        // setExpanded.
        final boolean expand = !fragment.expanded;
        LinearLayout items = fragment.mItemsLayout;
        // The start value is the current laid-out height, which is either the collapsed sum or the
        // full height.
        int from = items.getHeight();
        // Measuring at the current width with an unspecified height gives the height of all rows,
        // whatever height the layout params currently hold.
        items.measure(View.MeasureSpec.makeMeasureSpec(items.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: rows of 50, 60, 70 and 80 px collapse to 180 and expand to the measured total
        // of at least 260.
        int to = expand ? items.getMeasuredHeight() : collapsedHeight(fragment);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300L);
        // ofInt makes each animated value an Integer, which is the type onExpandAnimation casts
        // to.
        animator.addUpdateListener(ExpandableAnimationListener.create(fragment));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending through setExpanded replaces the last animated height with WRAP_CONTENT
                // when expanded, or with a collapsed sum posted after layout when not.
                setExpanded(fragment, expand);
            }
        });
        animator.start();
    }

    static void onExpandAnimation(ExpandableDetailsFragment fragment, ValueAnimator animation) {
        setItemsHeight(fragment, (Integer) animation.getAnimatedValue());
    }

    private static int collapsedHeight(ExpandableDetailsFragment fragment) {
        int height = 0;
        // Sums the first three rows at most; with fewer rows it sums all of them, and with none it
        // returns 0.
        for (int i = 0; i < Math.min(COLLAPSED_ROWS, fragment.mItemsLayout.getChildCount()); i++) {
            height += fragment.mItemsLayout.getChildAt(i).getHeight();
        }
        return height;
    }

    private static void setItemsHeight(ExpandableDetailsFragment fragment, int height) {
        ViewGroup.LayoutParams params = fragment.mItemsLayout.getLayoutParams();
        // The height is changed on the existing params, and setting them back makes the layout use
        // the new height.
        params.height = height;
        fragment.mItemsLayout.setLayoutParams(params);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.details);
    }
}
