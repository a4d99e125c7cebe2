/*
 * Pins a view to the bottom of a CoordinatorLayout and keeps its elevation in step with an
 * AppBarLayout sibling. On layout it adds bottom gravity and, when the view has no elevation,
 * gives it the design library's app bar elevation. Because layoutDependsOn names any AppBarLayout
 * as a dependency, the coordinator calls back whenever that bar changes or is removed. The view
 * then copies the bar's elevation, falling back to the same default when the bar's elevation is
 * zero.
 */
package com.brivivel.android.app.widget.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.brivivel.android.app.R;

public class BottomBarBehavior extends CoordinatorLayout.Behavior<View> {

    public BottomBarBehavior() {
        super();
    }

    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        final CoordinatorLayout.LayoutParams lp =
                (CoordinatorLayout.LayoutParams)child.getLayoutParams();
        // OR-ing keeps any horizontal gravity already set in the layout, and only adds the
        // vertical part.
        lp.gravity |= Gravity.BOTTOM;

        if (ViewCompat.getElevation(child) == 0f) {
            // Make sure that the footer has an elevation if it hasn't set one already
            ViewCompat.setElevation(child, getDefaultElevation(child.getResources()));
        }

        return super.onLayoutChild(parent, child, layoutDirection);
    }

    private float getDefaultElevation(Resources res) {
        // getDimensionPixelSize rounds to whole pixels, so the default is always an integer-valued
        // float.
        return res.getDimensionPixelSize(R.dimen.design_appbar_elevation);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return (dependency instanceof AppBarLayout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {
        ViewCompat.setElevation(child, getElevation(dependency));
        // Returning true tells the coordinator that the child's state changed.
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        ViewCompat.setElevation(child, getElevation(dependency));
    }

    private float getElevation(View dependency) {
        final float elevation = ViewCompat.getElevation(dependency);
        return elevation != 0f ?
                elevation : getDefaultElevation(dependency.getResources());
    }
}
