/*
 * Builds a button from a frame layout that inflates an auto-sizing text view and styles it from
 * BrivivelButton attributes: padding, title, text size and colour, an optional left or right icon,
 * and a background drawable. A background colour attribute, or a later call to setBackgroundColor
 * or setBackgroundRadius, recolours and rounds that background through updateBackground.
 * updateBackground treats ripple, state-list and gradient backgrounds each in its own way. The
 * colour 0xffff0000 serves as the "no colour given" marker, so an attribute of opaque pure red
 * leaves the drawable's own colours unchanged.
 */
package com.brivivel.android.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v7.widget.DrawableUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.autosize.AutoSizeTextView;

import timber.log.Timber;

public class BrivivelButton extends FrameLayout {
    private Drawable mBackgroundDrawable;
    private float mBackgroundRadius;
    private int mBackgroundColor;
    private AutoSizeTextView mTextView;

    public BrivivelButton(Context context) {
        this(context, null, 0);
    }

    public BrivivelButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrivivelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.widget_brivivel_button, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BrivivelButton, defStyleAttr, R.style.BrivivelButton);
        // Styleable attributes are read by raw index, so these numbers must follow the order of
        // R.styleable.BrivivelButton.
        float paddingHorizontal = ta.getDimension(3, 8);
        // The top and bottom padding fall back to the horizontal padding. The horizontal padding
        // itself defaults to 8 pixels, since getDimension returns pixels. Index 5 is used as the
        // bottom padding.
        float buttonPaddingTop = ta.getDimension(4, paddingHorizontal);
        float buttonPaddingVertical = ta.getDimension(5, paddingHorizontal);
        // The background must resolve to a drawable, either from the view's attributes or from the
        // default style, because the log line below calls a method on it.
        mBackgroundDrawable = ta.getDrawable(2);
        Timber.d("can safety mutate background = " + DrawableUtils.canSafelyMutateDrawable(mBackgroundDrawable));
        Timber.d("this = " + this + ", backgroundDrawable = " + mBackgroundDrawable + ", constantState = " + mBackgroundDrawable.getConstantState());
        // The corner radius defaults to 2dp when neither the attributes nor the default style set
        // one.
        mBackgroundRadius = ta.getDimension(9, Utils.dipToPixels(context, 2));
        mBackgroundColor = ta.getColor(8, 0xffff0000);
        setBackground(mBackgroundDrawable);
        // The red marker means no colour was given, so the drawable keeps its own colours and
        // radius.
        if (mBackgroundColor != 0xffff0000) {
            setBackgroundColor(mBackgroundColor);
        }
        setPadding((int)paddingHorizontal, (int)buttonPaddingTop
                , (int)paddingHorizontal, (int)buttonPaddingVertical);


        CharSequence title = ta.getText(6);
        int textColor = ta.getColor(1, Color.WHITE);
        float textSizePx = ta.getDimension(0
                , getResources().getDimensionPixelSize(R.dimen.text_normal));
        float density = getResources().getDisplayMetrics().density;
        // TextView.setTextSize(float) expects sp, so the pixel size is divided by density. For
        // example, 32px at density 2 becomes 16.
        float textSize = textSizePx/density;
        float minTextSizePx = ta.getDimension(7, 0);
        float minTextSize = minTextSizePx/density;

        mTextView =(AutoSizeTextView)findViewById(R.id.text);
        if (!TextUtils.isEmpty(title)) {
            mTextView.setText(title);
        }

        // A positive minimum switches on uniform auto-sizing from the minimum up to the text size
        // in 1sp steps. Otherwise the text keeps one fixed size.
        if (minTextSize > 0) {
            mTextView.setAutoSizeTextTypeUniformWithConfiguration((int) minTextSize, (int) textSize, 1, TypedValue.COMPLEX_UNIT_SP);
        } else {
            mTextView.setTextSize(textSize);
        }
        mTextView.setTextColor(textColor);
        Drawable imageDrawable = ta.getDrawable(10);
        Drawable imageDrawableRight = ta.getDrawable(11);
        // When both icons are given, only the left one is shown.
        if (imageDrawable != null) {
            setImageDrawable(imageDrawable);
        } else if (imageDrawableRight != null) {
            setImageDrawableRight(imageDrawableRight);
        }

        ta.recycle();
    }

    public void setImageDrawable(Drawable drawable) {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setImageDrawableRight(Drawable drawable) {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mBackgroundColor = color;
        updateBackground();
    }

    private void updateBackground() {
        // A ripple background is rebuilt as a new RippleDrawable. Its ripple uses the darker
        // colour, and both its content and mask are rounded shapes in the base colour.
        // mBackgroundDrawable keeps the original, so each call rebuilds the ripple again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mBackgroundDrawable instanceof RippleDrawable) {
            setBackground(new RippleDrawable(ColorStateList.valueOf(Utils.darkerColor(mBackgroundColor)),
                    Utils.getRoundedColoredDrawable(mBackgroundColor, mBackgroundRadius),
                    Utils.getRoundedColoredDrawable(mBackgroundColor, mBackgroundRadius)));
        } else if (mBackgroundDrawable instanceof StateListDrawable) {
            @SuppressLint("RestrictedApi")
            DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState) mBackgroundDrawable.getConstantState();
            Drawable[] children = constantState.getChildren();
            for(int i=0; i<constantState.getChildCount(); i++) {
                Drawable drawable = children[i];
                Timber.d("can safety mutate outerDrawable = " + DrawableUtils.canSafelyMutateDrawable(drawable));
                if (drawable instanceof GradientDrawable) {
                    // The last child gets the base colour and each earlier child gets the darker
                    // colour; in every case the corner radius is applied as well.
                    if (i == constantState.getChildCount() - 1) {
                        ((GradientDrawable)drawable.mutate()).setColor(mBackgroundColor);
                        ((GradientDrawable)drawable.mutate()).setCornerRadius(mBackgroundRadius);
                    } else {
                        ((GradientDrawable)drawable.mutate()).setColor(Utils.darkerColor(mBackgroundColor));
                        ((GradientDrawable)drawable.mutate()).setCornerRadius(mBackgroundRadius);
                    }
                } else if (drawable instanceof LayerDrawable) {
                    // Only the first layer of a layer drawable is recoloured, and that layer must
                    // be a GradientDrawable or the cast throws.
                    GradientDrawable layerDrawable = (GradientDrawable) ((LayerDrawable)drawable.mutate()).getDrawable(0);

                    Timber.d("can safety mutate drawable = " + DrawableUtils.canSafelyMutateDrawable(layerDrawable));
                    if (i == constantState.getChildCount() - 1) {
                        ((GradientDrawable)layerDrawable.mutate()).setColor(mBackgroundColor);
                        ((GradientDrawable)layerDrawable.mutate()).setCornerRadius(mBackgroundRadius);
                    } else {
                        ((GradientDrawable)layerDrawable.mutate()).setColor(Utils.darkerColor(mBackgroundColor));
                        ((GradientDrawable)layerDrawable.mutate()).setCornerRadius(mBackgroundRadius);
                    }
                }

            }
        } else if (mBackgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable)mBackgroundDrawable.mutate()).setColor(mBackgroundColor);
            ((GradientDrawable)mBackgroundDrawable.mutate()).setCornerRadius(mBackgroundRadius);
        }
    }

    public void setBackgroundRadius(float radius) {
        mBackgroundRadius = radius;
        // A new radius takes effect at once only after a non-marker colour has been set. Otherwise
        // it is just stored and used by the next setBackgroundColor call.
        if (mBackgroundColor != 0xffff0000) {
            setBackgroundColor(mBackgroundColor);
        }
    }



    public void setText(String text) {
        mTextView.setText(text);
    }

}
