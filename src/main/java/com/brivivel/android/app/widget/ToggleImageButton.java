/*
 * Keeps a boolean checked flag that feeds the drawable state. performClick flips it through toggle
 * and then reports the new value, while setChecked and toggle on their own only refresh the
 * drawables.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import rx.functions.Action1;

/**
 * Image button with a checked state (state_checked for its drawables). A tap flips the state and
 * reports the new one to the check state listener; setChecked from code reports nothing.
 */
public class ToggleImageButton extends AppCompatImageButton implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    private Action1<Boolean> checkStateListener;

    public ToggleImageButton(Context context) {
        super(context);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckStateListener(Action1<Boolean> checkStateListener) {
        this.checkStateListener = checkStateListener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value returns early, so the drawable state is rebuilt only on a real
        // change.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // The state is toggled before the listener runs, so the listener gets the new value
        // (unchecked becomes true). super.performClick then runs any OnClickListener after that.
        toggle();
        if (checkStateListener != null) {
            checkStateListener.call(checked);
        }
        return super.performClick();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room to append state_checked when
        // the button is checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
