/*
 * Provides text auto-sizing on every API level. From Android O on, each auto-size setter and
 * getter calls the framework's own implementation. On older versions, the calls are routed to an
 * AutoSizeTextHelper owned by this view. The helper reads the auto-size attributes during
 * construction. On pre-O devices, onLayout refits the text after each layout pass, and it first
 * refreshes the helper's configuration whenever the helper reports that an update is needed.
 */
package com.brivivel.android.app.widget.autosize;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Support auto-sizing of text in a backwards and forwards compatible way.
 */
public class AutoSizeTextView extends AppCompatTextView {
    /**
     * Field initializers run before the constructor body, so the helper already exists when the
     * three-argument constructor calls loadFromAttributes.
     */
    private AutoSizeTextHelper autoSizeTextHelper = new AutoSizeTextHelper(this);

    public AutoSizeTextView(Context context) {
        // Delegates with no attributes, which leads to the three-argument constructor with a
        // default style of 0.
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives the helper the same attributes and default style that the superclass received, so
        // XML settings also apply on pre-O devices.
        autoSizeTextHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass layout runs first, so the view's final bounds are known before the text
        // is fitted to them.
        super.onLayout(changed, left, top, right, bottom);
        // From O on, the framework sizes the text itself, so this manual pass runs only on older
        // versions when auto-sizing is enabled.
        if (!isAtLeastO()) {
            if (autoSizeTextHelper.isAutoSizeEnabled()) {
                // The configuration is refreshed before fitting, so the fit uses the current
                // settings.
                if (autoSizeTextHelper.needsConfigurationUpdate()) {
                    autoSizeTextHelper.updateConfiguration();
                }
                autoSizeTextHelper.autoSizeText(true);
            }
        }
    }

    private boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Override
    public void setTextSize(int unit, float size) {
        if (isAtLeastO()) {
            super.setTextSize(unit, size);
        } else {
            // On pre-O devices, explicit size requests are dropped while auto-sizing is enabled;
            // otherwise the helper applies the size instead of the superclass.
            if (!autoSizeTextHelper.isAutoSizeEnabled()) {
                autoSizeTextHelper.setTextSize(unit, size);
            }
        }
    }

    /**
     * @see AutoSizeTextHelper#setAutoSizeTextTypeWithDefaults(int)
     */
    @Override
    public void setAutoSizeTextTypeWithDefaults(int autoSizeTextType) {
        if (isAtLeastO()) {
            super.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
        } else {
            autoSizeTextHelper.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
        }
    }

    /**
     * @see AutoSizeTextHelper#setAutoSizeTextTypeUniformWithConfiguration(int, int, int, int)
     */
    @Override
    public void setAutoSizeTextTypeUniformWithConfiguration(int minTextSize, int maxTextSize,
                                                            int stepGranularity, int unit) {
        if (isAtLeastO()) {
            super.setAutoSizeTextTypeUniformWithConfiguration(
                    minTextSize, maxTextSize, stepGranularity, unit);
        } else {
            autoSizeTextHelper.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, stepGranularity, unit);
        }
    }

    /**
     * @see AutoSizeTextHelper#setAutoSizeTextTypeUniformWithPresetSizes(int[], int)
     */
    @Override
    public void setAutoSizeTextTypeUniformWithPresetSizes(int[] presetSizes, int unit) {
        if (isAtLeastO()) {
            super.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
        } else {
            autoSizeTextHelper.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
        }
    }

    @Override
    public int getAutoSizeTextType() {
        // Each getter reports the framework's values from O on and the helper's values on older
        // versions, matching where the setters stored them.
        return isAtLeastO() ? super.getAutoSizeTextType() : autoSizeTextHelper.getAutoSizeTextType();
    }

    @Override
    public int getAutoSizeStepGranularity() {
        return isAtLeastO() ? super.getAutoSizeStepGranularity() : autoSizeTextHelper.getAutoSizeStepGranularity();
    }

    @Override
    public int getAutoSizeMinTextSize() {
        return isAtLeastO() ? super.getAutoSizeMinTextSize() : autoSizeTextHelper.getAutoSizeMinTextSize();
    }

    @Override
    public int getAutoSizeMaxTextSize() {
        return isAtLeastO() ? super.getAutoSizeMaxTextSize() : autoSizeTextHelper.getAutoSizeMaxTextSize();
    }

    @Override
    public int[] getAutoSizeTextAvailableSizes() {
        return isAtLeastO() ? super.getAutoSizeTextAvailableSizes() : autoSizeTextHelper.getAutoSizeTextAvailableSizes();
    }
}
