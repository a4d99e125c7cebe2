/*
 * Lays out the scrolling content below an app bar while keeping room at the bottom for a bar
 * driven by BottomBarBehavior. Before each layout it sets the content's bottom margin to the
 * measured height of the first visible such bar, scanning children from last to first. When no
 * such bar is visible the margin is zero. The app bar scrolling behavior then places the view.
 */
package com.brivivel.android.app.widget.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingBottomTopBehavior extends AppBarLayout.ScrollingViewBehavior {

    public ScrollingBottomTopBehavior() {
        super();
    }

    public ScrollingBottomTopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isBottomBar(View view) {
        return ((CoordinatorLayout.LayoutParams)view.getLayoutParams()).getBehavior() instanceof BottomBarBehavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        ((CoordinatorLayout.LayoutParams)child.getLayoutParams()).bottomMargin = 0;
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            final View view = parent.getChildAt(i);
            if(isBottomBar(view)) {
                // The margin is reset before the scan, so after the bar becomes hidden no old
                // margin stays.
                if (view.getVisibility() == View.VISIBLE) {
                    ((CoordinatorLayout.LayoutParams)child.getLayoutParams()).bottomMargin =
                            view.getMeasuredHeight();
                    // Only the first visible bar found counts: with two visible bars of 56 and 48
                    // pixels, the margin is the later child's height, not 104.
                    break;
                }
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
