package com.brivivel.android.app.widget.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import rx.subjects.BehaviorSubject;

/**
 * App bar behavior of the attendee profile that tells whether the toolbar title should show the
 * attendee: true once the first row of the scrolling list (the profile header) is out of sight,
 * false while it shows. The list is found from the first nested scroll that reaches the
 * CoordinatorLayout; from then on each of its scrolls, flings included, updates the state.
 */
public class ProfileAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * BehaviorSubject keeps the latest value, so a late subscriber gets the current state at once.
     */
    private final BehaviorSubject<Boolean> titleExpanded = BehaviorSubject.create(false);

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateTitleState(recyclerView);
        }
    };

    public ProfileAppBarBehavior() {
        super();
    }

    public ProfileAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts a new ProfileAppBarBehavior on the app bar, which must be a child of a
     * CoordinatorLayout, and returns its title state; it starts as false and emits only changes.
     */
    public static BehaviorSubject<Boolean> getTitleStateUpdates(AppBarLayout appBar) {
        ProfileAppBarBehavior behavior = new ProfileAppBarBehavior();
        ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).setBehavior(behavior);
        return behavior.titleExpanded;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes,
                                       int type) {
        RecyclerView list = findList(target);
        if (list != null) {
            // Added again on each scroll, since the list's owner may clear its scroll listeners.
            list.removeOnScrollListener(scrollListener);
            list.addOnScrollListener(scrollListener);
        }
        // Finding the list has no effect on the result; super alone decides whether the app bar
        // joins the scroll.
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    /**
     * The target itself, or the first RecyclerView inside it (a refresh layout passes itself as
     * the target).
     */
    private static RecyclerView findList(View view) {
        // Depth first; the first RecyclerView found wins.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    void updateTitleState(RecyclerView list) {
        View firstChild = list.getChildAt(0);
        // Row 0 is the profile header, and it is at least partly shown while it is the first
        // child. NO_POSITION (-1), given while rows change, counts as not expanded.
        boolean expanded = firstChild != null && list.getChildAdapterPosition(firstChild) > 0;
        // Unboxed comparison; only changes are emitted, so subscribers see no repeats.
        if (titleExpanded.getValue() != expanded) {
            titleExpanded.onNext(expanded);
        }
    }
}
