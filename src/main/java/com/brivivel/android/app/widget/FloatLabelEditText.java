/*
 * Wraps an internally created underline edit text in a floating-label layout and shows errors by
 * swapping the floating label for the error text instead of showing a separate error line. The
 * constructor builds the edit text, applies any XML attributes, installs text and focus listeners,
 * then adds the child and sets the first state. setError and both listeners funnel into
 * updateLabelState, which chooses label text, label style and underline tint from errorText, the
 * stored hint and focus. Typing in the field or leaving it clears the error.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;

public class FloatLabelEditText extends TextInputLayout {

    /**
     * Current error message; a non-empty value puts the view into error mode.
     */
    protected CharSequence errorText;
    /**
     * Normal label text, kept so it can be restored after an error has replaced it.
     */
    private CharSequence mHint;
    /**
     * Underline tints for the three states; they are read only when attributes are given, so they
     * stay null otherwise.
     */
    private ColorStateList normalColor;
    private ColorStateList focusColor;
    private ColorStateList errorColor;

    private AppCompatEditText mEditText;

    @Override
    public void setHint(CharSequence hint) {
        // The normal appearance is applied before the hint is passed on; storing mHint lets
        // getErrorAndSetHint bring it back after an error.
        setHintTextAppearance(R.style.FloatLabelHintAppearance);
        super.setHint(hint);
        mHint = hint;
    }

    @Override
    public void setError(CharSequence error) {
        errorText = error;
        // The layout's own error is not set directly; updateLabelState decides what is shown, so
        // mEditText must already exist when this is called.
        updateLabelState(mEditText.hasFocus());
    }

    public FloatLabelEditText(Context context) {
        this(context, null);
    }

    public FloatLabelEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new AppCompatEditText(context);
        mEditText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        mEditText.setBackgroundResource(R.drawable.bg_edit_underline);
        mEditText.setPadding(
                Utils.dipToPixels(getContext(), 4),
                Utils.dipToPixels(getContext(), 10),
                Utils.dipToPixels(getContext(), 4),
                Utils.dipToPixels(getContext(), 10));

        //styles
        if (attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
                    R.styleable.FloatLabelEditText, defStyleAttr, R.style.Brivivel_Widget_EditText_FloatLabel);

            int inputType = styledAttrs.getInt(7, InputType.TYPE_CLASS_TEXT);
            String privateImeOptions = styledAttrs.getString(8);

            mEditText.setPrivateImeOptions(privateImeOptions);
            mEditText.setInputType(inputType);
            // The check matches only this exact value, so a password type combined with other
            // flags skips this branch.
            if (inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                mEditText.setTypeface(Typeface.DEFAULT);
                mEditText.setTransformationMethod(new PasswordTransformationMethod());
            }

            // The size is already in pixels from getDimensionPixelSize, so it is applied as raw
            // pixels rather than scaled again.
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    styledAttrs.getDimensionPixelSize(1,
                            getResources().getDimensionPixelSize(R.dimen.text_medium)));

            mEditText.setCompoundDrawablePadding(styledAttrs.getDimensionPixelSize(6,
                    Utils.dipToPixels(getContext(), 8)));

            // When the attribute is absent the edit text keeps its current IME options.
            mEditText.setImeOptions(styledAttrs.getInt(9, mEditText.getImeOptions()));

            errorColor = styledAttrs.getColorStateList(0);
            focusColor = styledAttrs.getColorStateList(11);
            normalColor =
                    styledAttrs.getColorStateList(10);

            //hint
            mHint = styledAttrs.getText(3);
            // the layout takes the edit text's hint as its label when the edit text is added
            mEditText.setHint(mHint);

            //text
            errorText = null;
            // Runs before the text listener is added, so initial text does not trigger
            // setError(null).
            setText(styledAttrs.getString(2));

            //compound drawables
            Drawable left = styledAttrs.getDrawable(4);
            Drawable right = styledAttrs.getDrawable(5);
            // Only the left and right drawables come from attributes; top and bottom stay empty.
            setCompoundDrawables(left, null, right, null);

            styledAttrs.recycle();
        }

        mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit clears the error, which also restores the normal label and tint.
                    setError(null);
                }
            });
        //set focus listener; losing focus clears the error
        mEditText.setOnFocusChangeListener((view, hasFocus) -> {
            // Gaining focus keeps the current error.
            errorText = hasFocus ? errorText : null;
            updateLabelState(hasFocus);
        });

        addView(mEditText);
        // Sets the starting label and tint, usually the normal hint and normal colour since no
        // error is set yet.
        updateLabelState(mEditText.hasFocus());
    }

    /**
     * Returns correct text for hint and error and changes Hint text style
     *
     * @return hint or error
     */
    private CharSequence getErrorAndSetHint() {
        CharSequence hint;

        // if errorText is ready exist
        if (!TextUtils.isEmpty(errorText)) {
            // In error mode the error text becomes the floating label in the error style, and a
            // single space is returned so the layout enters its error state without extra visible
            // text. Example: after setError("Required") the label reads "Required" and
            // updateLabelState tints with errorColor.
            setHintTextAppearance(R.style.FloatLabelErrorHintAppearance);
            super.setHint(errorText);
            hint = " ";
        } else {
            setHintTextAppearance(R.style.FloatLabelHintAppearance);
            super.setHint(mHint);
            // A null return makes the caller clear the layout's error state.
            hint = null;
        }

        return hint;
    }

    /**
     * Updates views colors and text
     */
    protected void updateLabelState(boolean hasFocus) {
        CharSequence hint = getErrorAndSetHint();

        // set error state of the layout
        super.setError(hint);

        //if error exist then set error color to edit text
        if (!TextUtils.isEmpty(hint)) {
            // Error tint wins over focus; otherwise the tint follows focus, with focusColor when
            // focused and normalColor when not.
            ViewCompat.setBackgroundTintList(mEditText, errorColor);
        } else {
            ViewCompat.setBackgroundTintList(mEditText, hasFocus ? focusColor : normalColor);
        }
    }

    @Override
    public EditText getEditText() {
        // Returns the internally built edit text, the same one every setter here writes to.
        return mEditText;
    }

    public Editable getText(){
        return mEditText.getText();
    }

    public void setText(String s){
        mEditText.setText(s);
    }

    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        getEditText().setCompoundDrawables(left, top, right, bottom);
    }
}
