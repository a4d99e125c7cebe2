/*
 * Adds a clear icon to a FloatLabelEditText. The icon sits in the inner EditText's left or right
 * compound drawable slot and shows while the field is focused and non-empty. A touch that lifts
 * inside the icon area empties the text and notifies the Listener. init registers this view as the
 * inner EditText's touch, focus and text listener. The public setOnTouchListener and
 * setOnFocusChangeListener overrides therefore only store a callback, which runs after this view's
 * own handling. Whether the icon is visible is read from whether its slot currently holds a
 * drawable.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.listeners.TextWatcherAdapter;

public class ClearableFloatLabelEditText extends FloatLabelEditText implements View.OnFocusChangeListener, View.OnTouchListener, TextWatcherAdapter.TextWatcherListener {


    public enum Location {
        /**
         * idx is the index into the compound-drawable array, which runs left, top, right, bottom,
         * so only slots 0 and 2 are used.
         */
        LEFT(0), RIGHT(2);
        final int idx;

        Location(int idx) {
            this.idx = idx;
        }
    }

    public interface Listener {
        void didClearText();
    }

    private Listener listener;
    /**
     * This keeps the icon while it is hidden; hiding only empties the drawable slot.
     */
    private Drawable clearIcon;
    private Location loc = Location.RIGHT;
    private View.OnTouchListener touchListener;
    private View.OnFocusChangeListener focusChangeListener;

    public ClearableFloatLabelEditText(Context context) {
        super(context);
        init();
    }

    public ClearableFloatLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableFloatLabelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setIconLocation(Location loc) {
        this.loc = loc;
        initIcon();
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        this.touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        final EditText et = getEditText();
        if (getDisplayedDrawable() != null) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            // Example for RIGHT: a width of 300, right padding 10 and a 24px icon give a hit range
            // of x from 266 to 300. For LEFT the range runs from 0 to the left padding plus the
            // icon width.
            final int leftBound = loc == Location.LEFT ? 0 : (et.getWidth() - et.getPaddingRight() - clearIcon.getIntrinsicWidth());
            final int rightBound = loc == Location.LEFT ? et.getPaddingLeft() + clearIcon.getIntrinsicWidth() : et.getWidth();
            final boolean tapped = (x >= leftBound && x <= rightBound && y >= 0 && y <= (et.getBottom() - et.getTop()));
            if (tapped) {
                // Text is cleared only when the finger lifts. handled stays false, so the EditText
                // still gets the event unless a forwarded listener consumes it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (listener != null) {
                        listener.didClearText();
                    }
                }
            }
        }
        return touchListener != null ? touchListener.onTouch(v, event) : handled;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            // Losing focus drops any error text held by the superclass along with hiding the icon.
            errorText = null;
            setClearIconVisible(false);
        }
        updateLabelState(hasFocus);

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    public Drawable[] getCompoundDrawables(){
        // Drawables are read from the inner EditText, not from this wrapper view.
        return getEditText().getCompoundDrawables();
    }

    @Override
    public void onTextChanged(EditText v, String text) {
        // Text set while the field is unfocused leaves the icon hidden.
        if (getEditText().isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(text));
        }
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        // Setting drawables again re-picks the clear icon, so a drawable placed in the icon slot
        // becomes the clear icon; an empty slot keeps the current clear icon.
        if (getDisplayedDrawable() != null || clearIcon == null) {
            initIcon();
        }
    }

    private void init() {
        getEditText().setOnTouchListener(this);
        getEditText().setOnFocusChangeListener(this);
        getEditText().addTextChangedListener(new TextWatcherAdapter(getEditText(), this));
        initIcon();
        setClearIconVisible(false);
    }

    private void initIcon() {
        clearIcon = null;
        if (loc != null) {
            // An existing drawable in the chosen slot becomes the clear icon; the delete resource
            // is used only when that slot is empty.
            clearIcon = getCompoundDrawables()[loc.idx];
        }
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.delete);
        }
        // setCompoundDrawables draws each drawable at its current bounds, so the bounds are set to
        // the intrinsic size here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The view is made tall enough to fit the icon plus vertical padding.
        int minHeight = getPaddingTop() + clearIcon.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < minHeight) {
            setMinimumHeight(minHeight);
        }
    }

    private Drawable getDisplayedDrawable() {
        return loc != null ? getCompoundDrawables()[loc.idx] : null;
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] cd = getCompoundDrawables();
        // Drawables are only reset when visibility actually changes. Showing the icon goes through
        // the setCompoundDrawables override, which calls initIcon and picks the same icon back up
        // from its slot.
        if (visible != (getDisplayedDrawable() != null)) {
            Drawable displayed = visible ? clearIcon : null;
            setCompoundDrawables(
                    loc == Location.LEFT ? displayed : cd[0],
                    cd[1],
                    loc == Location.RIGHT ? displayed : cd[2],
                    cd[3]);
        }
    }


}
