/*
 * Makes an AppBarLayout settle fully open or fully closed instead of resting part way. Touches on
 * the bar and nested scrolls of the content both anchor the current offset in initScroll. After
 * that, makeScrollDecision flips the shared expanding flag once the offset has moved more than a
 * fifth of the total scroll range away from the anchor. When a drag or nested scroll ends, the bar
 * is flung to the side the flag names. A content fling back toward its top is replayed on a
 * scroller, so the bar can expand when the content reaches its start.
 */
package com.brivivel.android.app.widget.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

public class SmoothCollapsingAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * Fraction of getTotalScrollRange the bar must travel before the open or closed decision
     * flips.
     */
    private static final float DECISION_SCROLL_RATIO = 0.2f;

    /**
     * Both are in pixels per second. A release slower than MIN_VELOCITY keeps the decision made
     * while dragging, and MAX_VELOCITY is the speed used to snap the bar.
     */
    private static final float MIN_VELOCITY = 1000f;
    private static final float MAX_VELOCITY = 5000f;

    private static final int INVALID_POINTER = -1;

    /**
     * expanding is the current decision, true to end open. lastOffset is the anchor that travel is
     * measured from, and decisionOffset is the travel in pixels that flips the decision.
     */
    private final AtomicBoolean expanding = new AtomicBoolean();
    private int lastOffset, decisionOffset;
    private int activePointerId = INVALID_POINTER;

    private ScrollerCompat scroller;
    private FlingRunnable flingRunnable;
    private VelocityTracker velocityTracker;

    public SmoothCollapsingAppBarBehavior() {
        super();
    }

    public SmoothCollapsingAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child,
                                         MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The tracker lives from a down event to an up or cancel. On up it is recycled
                // before the add below, so only the earlier events are recorded.
                activePointerId = ev.getPointerId(0);
                ensureVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
        }
        if (velocityTracker != null)
            velocityTracker.addMovement(ev);
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                ensureVelocityTracker();
                initScroll(child);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null){
                    velocityTracker.addMovement(ev);
                    // Units of 1000 give pixels per second, which can be compared with
                    // MIN_VELOCITY. A positive value is a downward finger motion, which is taken
                    // as opening the bar.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityY = velocityTracker.getYVelocity(activePointerId);
                    if (Math.abs(velocityY) > MIN_VELOCITY)
                        expanding.set(velocityY > 0f);
                }
                // Make sure the AppBarLayout is expanded or collapsed
                // depending on the current expanding flag
                float base = ev.getY();
                // Shifts the release point one decision distance further in the chosen direction.
                // For example, a release at y 500 with a range of 200 while collapsing gives a
                // move to y 460. The superclass applies this as a last drag before the original
                // event is also passed to it below.
                float offset = (base + DECISION_SCROLL_RATIO*child.getTotalScrollRange()*(!expanding.get() ? -1 : 1));
                MotionEvent moveEvent = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(),
                                        MotionEvent.ACTION_MOVE, ev.getX(), offset,
                                        ev.getMetaState());
                activePointerId = INVALID_POINTER;
                // After this recycle the add after the switch is skipped for this event.
                recycleVelocityTracker();
                super.onTouchEvent(parent, child, moveEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                makeScrollDecision();
                break;
        }
        if (velocityTracker != null)
            velocityTracker.addMovement(ev);
        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        // Any earlier fling watcher is stopped first, so only one polls at a time.
        clearCallbacks(child);
        if (scroller == null) {
            scroller = ScrollerCompat.create(child.getContext());
        }
        // Only a fling the content consumed while moving back toward its top is watched. The
        // scroller has no bounds in y, so it only models how the velocity decays.
        if(consumed && velocityY < 0) {
            scroller.fling(0, 0, 1, (int) velocityY, 0, 1, Integer.MIN_VALUE, Integer.MAX_VALUE);
            flingRunnable = new FlingRunnable(coordinatorLayout, child, target);
            // Runs one check now; the runnable then reposts itself each animation frame until the
            // scroller stops or the bar is expanded.
            flingRunnable.run();
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    private void clearCallbacks(AppBarLayout child) {
        child.removeCallbacks(flingRunnable);
        flingRunnable = null;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // A new nested scroll cancels this class's watcher and any fling the superclass started,
        // then re-anchors the decision.
        clearCallbacks(child);
        removeSuperFlingCallbacks(parent, child, target);
        initScroll(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Calls the superclass fling with zero velocity so that it drops its own fling.
     */
    private void removeSuperFlingCallbacks(CoordinatorLayout parent, AppBarLayout child, View fling) {
        super.onNestedFling(parent, child, fling, 0, 0, false);
    }

    private void initScroll(AppBarLayout child) {
        // For example, a range of 200 gives a decisionOffset of 40. An offset of -30 then starts
        // as expanding, and -50 starts as collapsing.
        decisionOffset = (int) (DECISION_SCROLL_RATIO*child.getTotalScrollRange());
        lastOffset = getTopAndBottomOffset();
        expanding.set(lastOffset > -decisionOffset);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        makeScrollDecision();
    }

    /**
     * Offsets are zero when open and negative when collapsed. While the offset moves against the
     * current decision, compareAndSet succeeds and lastOffset stays as the anchor, so the flag
     * flips only once total travel exceeds decisionOffset. Moving with the decision makes
     * compareAndSet fail, and the anchor follows. With decisionOffset 40 and expanding false at
     * -200: moving to -170 keeps false, -150 sets true, and a later -140 moves the anchor to -140.
     */
    private void makeScrollDecision() {
        int currentOffset = getTopAndBottomOffset();
        int deltaOffset = Math.abs(currentOffset - lastOffset);
        if(lastOffset < currentOffset){
            if(!expanding.compareAndSet(false, deltaOffset > decisionOffset))
                lastOffset = currentOffset;
        } else if (lastOffset > currentOffset){
            if(!expanding.compareAndSet(true, deltaOffset <= decisionOffset))
                lastOffset = currentOffset;
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        makeScrollDecision();
    }

    /**
     * On stop nested scroll the app bar is flung fully open or closed
     * according to the current expanding decision.
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        performNestedFling(coordinatorLayout, child, target, expanding.get());
    }

    private void performNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                    View target, boolean expand) {
        // A negative velocity snaps the bar open and a positive one closes it. consumed is passed
        // as true only when collapsing.
        super.onNestedFling(coordinatorLayout, child, target, 0, expand ? -MAX_VELOCITY : MAX_VELOCITY, !expand);
    }

    private int getCurrentScrollPosition(View target) {
        View scrollChild = findNestedScrollingView(target);
        // RecyclerView scrolls its content without changing getScrollY, so its scroll offset is
        // queried instead.
        return scrollChild instanceof RecyclerView ?
               ((RecyclerView) scrollChild).computeVerticalScrollOffset() :
               scrollChild.getScrollY();
    }

    private View findNestedScrollingView(View target) {
        // Inside a SwipeRefreshLayout the first ViewGroup child is used. If there is none, or
        // target is any other view, target itself is returned.
        if(target instanceof SwipeRefreshLayout){
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) target;
            for (int i = 0; i < refreshLayout.getChildCount(); i++) {
                View child = refreshLayout.getChildAt(i);
                if(child instanceof ViewGroup) return child;
            }
        }
        return target;
    }

    /**
     * While the scroller is running, waits until the content reaches its top
     * with enough velocity and then expands the app bar.
     */
    private class FlingRunnable implements Runnable {
        private final CoordinatorLayout coordinatorLayout;
        private final View targetView;
        private final AppBarLayout appBarLayout;

        FlingRunnable(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View targetView) {
            this.coordinatorLayout = coordinatorLayout;
            this.targetView = targetView;
            this.appBarLayout = appBarLayout;
        }

        @Override
        public void run() {
            if (canContinueFling()) {
                if (shouldAutoFling()) {
                    performNestedFling(coordinatorLayout, appBarLayout, targetView, true);
                } else {
                    ViewCompat.postOnAnimation(appBarLayout, this);
                }
            }
        }

        private boolean canContinueFling() {
            // computeScrollOffset also advances the scroller, so each frame moves the simulated
            // fling forward; false means the fling has ended.
            return appBarLayout != null && targetView != null && scroller != null && scroller.computeScrollOffset();
        }

        private boolean shouldAutoFling() {
            // Content within 10 pixels of its top, with the fling still faster than 1000, counts
            // as arriving with enough speed to open the bar.
            return  getCurrentScrollPosition(targetView) < 10 && scroller.getCurrVelocity() > 1000;
        }
    }

}
