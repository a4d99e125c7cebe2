package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.brivivel.android.app.R;

/**
 * LinearLayout with a handle view and a content view that can be expanded
 * or collapsed.
 * <p/>
 * The handle is hidden when the content is not taller than the collapse decision
 * height. Use the <code>handle</code> and <code>content</code> attributes to reference
 * the child views.
 * <p/>
 * A <code>OnExpandListener</code> can be added to the panel to be notified when the
 * panel was expanded or collapsed.
 */
public class ExpandablePanel extends LinearLayout {

    private View mHandle;
    private View mContent;

    private long mAnimationDuration = 0;
    private int mCollapsedHeight;
    private int mCollapsedHeightSuggested;
    private boolean isExpanded = false;
    private int mContentHeight;
    private int collapseDecisionHeight;
    private boolean isFirstSetup = true;
    private boolean isExpandable = true;
    private int mHandleId;
    private int mContentId;
    private OnExpandListener mListener = new NoOpExpandListener();

    public ExpandablePanel(Context context) {
        this(context, null);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandablePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ExpandablePanel, 0, 0);

        // collapsed height
        mCollapsedHeightSuggested = (int) a.getDimension(2, 0);

        mCollapsedHeight = mCollapsedHeightSuggested;
        // collapse decision height
        collapseDecisionHeight = (int) a.getDimension(3, mCollapsedHeightSuggested);

        // animation duration
        mAnimationDuration = a.getInteger(4, 300);

        // handle
        int handleId = a.getResourceId(0, 0);
        if (handleId == 0) {
            throw new IllegalArgumentException("The handle attribute is required and must refer"
                    + " to a valid child.");
        }

        // content
        int contentId = a.getResourceId(1, 0);
        if (contentId == 0) {
            throw new IllegalArgumentException("The content attribute is required and must refer"
                    + " to a valid child.");
        }

        mHandleId = handleId;
        mContentId = contentId;

        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mHandle = findViewById(mHandleId);
        if (mHandle == null) {
            throw new IllegalArgumentException("The handle attribute is must refer to an"
                    + " existing child.");
        }

        mContent = findViewById(mContentId);
        if (mContent == null) {
            throw new IllegalArgumentException("The content attribute must refer to an"
                    + " existing child.");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int oldChildHeight = mCollapsedHeight;
        // Content is measured with UNSPECIFIED height to get its full natural height, whatever its
        // current layout height is.
        mContent.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mContentHeight = mContent.getMeasuredHeight();

        if (mContentHeight > collapseDecisionHeight) {
            mCollapsedHeight = mCollapsedHeightSuggested;
            isExpandable = true;
        } else {
            mCollapsedHeight = mContentHeight;
            isExpandable = false;
        }

        // While collapsed, the collapsed height is forced on first setup (again after each attach)
        // or whenever it changed. An expanded panel keeps its height.
        if (isExpandable && !isExpanded && (isFirstSetup || oldChildHeight != mCollapsedHeight)) {
            final LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = mCollapsedHeight;
            mContent.setLayoutParams(lp);
        }

        mHandle.setVisibility(isExpandable ? VISIBLE : GONE);
        timber.log.Timber.d("FirstSetup %s / expandable %s", isFirstSetup, isExpandable);
        if (isFirstSetup) {
            isFirstSetup = false;
        }

        // Runs last so the LinearLayout measures with the content height just set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isFirstSetup = true;
        timber.log.Timber.d("Attached to window");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        timber.log.Timber.d("Layouted");
    }

    public boolean isExpandable() {
        return isExpandable;
    }

    public void setOnExpandListener(OnExpandListener listener) {
        mListener = listener;
    }

    public void collapse(boolean animated) {
        setState(false, animated);
    }

    public void expand() {
        setState(true, true);
    }

    public void expand(boolean animated) {
        setState(true, animated);
    }

    private void setState(final boolean expand, boolean animated) {
        timber.log.Timber.d("Set expanded: was %s / is %s", isExpanded, expand);
        // Repeat calls for the current state neither notify the listener nor animate.
        if (isExpanded == expand) {
            return;
        }

        if (expand) {
            mListener.onExpand(mHandle, mContent);
        } else {
            mListener.onCollapse(mHandle, mContent);
        }

        if (animated) {
            HeightAnimation heightAnimation;
            if (expand) {
                heightAnimation = new HeightAnimation(mCollapsedHeight, mContentHeight);
            } else {
                heightAnimation = new HeightAnimation(mContentHeight, mCollapsedHeight);
            }
            heightAnimation.setDuration(mAnimationDuration);

            final LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            // A zero height is bumped to 1px and a layout requested before animating, so the first
            // animation frames do get laid out.
            if (lp.height == 0) {
                // give the content a non-zero height before animating
                lp.height = 1;
                mContent.setLayoutParams(lp);
                mContent.requestLayout();
            }

            mContent.startAnimation(heightAnimation);
        } else {
            final LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = expand ? mContentHeight : mCollapsedHeight;
            mContent.setLayoutParams(lp);
        }

        // The state flips at once, even while an animation is still running.
        isExpanded = expand;
    }

    /**
     * Simple animation that animates between two heights.
     */
    private class HeightAnimation extends Animation {

        private int startHeight;
        private int heightDelta;

        HeightAnimation(int start, int end) {
            startHeight = start;
            heightDelta = end - start;
        }

        @Override
        public void applyTransformation(final float interpolatedTime, final Transformation t) {

            final LayoutParams lp = (LayoutParams) mContent.getLayoutParams();

            // Linear in interpolated time; e.g. 100 to 300 at t = 0.5 gives 200.
            lp.height = (int) (startHeight + heightDelta * interpolatedTime);

            mContent.setLayoutParams(lp);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * A callback notified when a panel is expanded or collapsed.
     */
    public interface OnExpandListener {
        /**
         * Invoked when the panel is collapsed.
         *
         * @param handle  The expand/collapse handle view
         * @param content The content view
         */
        public void onCollapse(View handle, View content);

        /**
         * Invoked when the panel is expanded.
         *
         * @param handle  The expand/collapse handle view
         * @param content The content view
         */
        public void onExpand(View handle, View content);
    }

    /**
     * The default listener, so setState can call mListener without a null check until one is set.
     */
    private class NoOpExpandListener implements OnExpandListener {

        @Override
        public void onExpand(final View handle, final View content) {
            // no-op
        }

        @Override
        public void onCollapse(final View handle, final View content) {
            // no-op
        }
    }

}
