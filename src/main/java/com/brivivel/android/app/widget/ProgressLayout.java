/*
 * Switches a frame between three uses of the same space: the children inflated from the layout, a
 * 48dp spinner centered in the frame, and a centered error text. switchState records the state and
 * message, and applyState sets every child's visibility from them. applyState runs in the
 * constructor, again after inflation once the layout's children exist, and on each switch. The
 * state and message go into the saved instance state and come back through switchState, so a
 * restored frame shows the same view.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

/**
 * Frame that shows either its content (the children from the layout), a centered progress
 * spinner, or an error message. The state and message are kept in the saved instance state.
 */
public class ProgressLayout extends FrameLayout {

    public enum State {
        CONTENT, PROGRESS, ERROR
    }

    private final MaterialProgressView progressView;
    private final TextView errorView;
    private State state = State.CONTENT;
    private String errorMessage;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        int progressSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        progressView = new MaterialProgressView(context);
        addView(progressView, new LayoutParams(progressSize, progressSize, Gravity.CENTER));

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_large);
        errorView.setPadding(padding, padding, padding, padding);
        errorView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        applyState();
    }

    public void switchState(State state) {
        switchState(state, null);
    }

    /**
     * The message is shown in the ERROR state only; a null message there shows the generic error
     * text.
     */
    public void switchState(State state, String errorMessage) {
        this.state = state;
        this.errorMessage = errorMessage;
        applyState();
    }

    private void applyState() {
        // Content becomes INVISIBLE rather than GONE, so it keeps its measured size and the frame
        // does not shrink around the spinner or the message.
        int contentVisibility = state == State.CONTENT ? VISIBLE : INVISIBLE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the two views this class added are excluded, by identity; every other child
            // counts as content, however many the layout adds.
            if (child != progressView && child != errorView) {
                child.setVisibility(contentVisibility);
            }
        }
        progressView.setVisibility(state == State.PROGRESS ? VISIBLE : GONE);
        errorView.setVisibility(state == State.ERROR ? VISIBLE : GONE);
        // Set in every state, so the hidden text always matches the stored message; a null message
        // falls back to the generic error string.
        errorView.setText(errorMessage != null ? errorMessage : getContext().getString(R.string.unknown_error));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content children from the layout are added after the constructor ran.
        applyState();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.state = state;
        savedState.errorMessage = errorMessage;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // State that is not a SavedState goes to the superclass unchanged and leaves the current
        // state as it is.
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restoring through switchState applies the visibilities as well as the fields.
        switchState(savedState.state, savedState.errorMessage);
    }

    static class SavedState extends BaseSavedState {

        State state;
        String errorMessage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the superclass state, then the state
         * ordinal, then the message.
         */
        SavedState(Parcel in) {
            super(in);
            // The ordinal indexes values(), so the reading and writing sides must see the enum
            // constants in the same order.
            state = State.values()[in.readInt()];
            errorMessage = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state.ordinal());
            // A null message is written as null and read back as null.
            out.writeString(errorMessage);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
