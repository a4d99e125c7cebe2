/*
 * Holds the auto-size settings of one TextView and resizes its text from them. Attributes or
 * setters fill either min, max and granularity or a preset list, mark the configuration stale and
 * request a layout. autoSizeText then rebuilds the candidate list if it is stale, works out the
 * text area and binary-searches the candidates, building a trial StaticLayout for each one it
 * tests. It writes the winner to the view's paint and drops the old layout through a reflected
 * method that all instances share.
 */
package com.brivivel.android.app.widget.autosize;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uniform text auto-sizing for a TextView on versions before O, with the attributes and setters
 * of the platform's auto-sizing (autoSizeTextType, autoSizeMinTextSize, autoSizeMaxTextSize,
 * autoSizeStepGranularity, autoSizePresetSizes). It picks the largest candidate size at which the
 * whole text fits the view's text area.
 * <p>
 * The candidate sizes (the configuration) are built lazily from the preset sizes, or from min,
 * max and granularity, after a setter marks them stale. Edit texts are never auto-sized.
 */
public class AutoSizeTextHelper {

    private static final int AUTO_SIZE_TEXT_TYPE_NONE = 0;
    private static final int AUTO_SIZE_TEXT_TYPE_UNIFORM = 1;

    private static final int DEFAULT_AUTO_SIZE_MIN_TEXT_SIZE_IN_SP = 12;
    private static final int DEFAULT_AUTO_SIZE_MAX_TEXT_SIZE_IN_SP = 112;
    private static final int DEFAULT_AUTO_SIZE_GRANULARITY_IN_PX = 1;
    /**
     * UNSET marks a size or granularity that was not given. It cannot clash with a stored uniform
     * value, because setUniformConfiguration rejects anything at or below zero.
     */
    private static final float UNSET = -1f;

    /**
     * Static, so the reflective lookup happens once per process. The fetched flag keeps a failed
     * lookup from being retried, and the method then stays null.
     */
    private static Method nullLayoutsMethod;
    private static boolean nullLayoutsMethodFetched;

    private final TextView textView;
    private final Context context;
    /**
     * Scratch paint reused for every trial size, so fits never changes the view's own paint.
     */
    private final TextPaint tempTextPaint = new TextPaint();

    private int autoSizeTextType = AUTO_SIZE_TEXT_TYPE_NONE;
    private float autoSizeStepGranularityInPx = UNSET;
    private float autoSizeMinTextSizeInPx = UNSET;
    private float autoSizeMaxTextSizeInPx = UNSET;
    /**
     * Candidate sizes in px: ascending, unique and positive. When this is empty, autoSizeText
     * returns without resizing.
     */
    private int[] autoSizeTextSizesInPx = new int[0];
    private boolean hasPresetAutoSizeValues;
    /**
     * Set by each setter that changes the configuration, and cleared by updateConfiguration.
     */
    private boolean configurationStale;

    public AutoSizeTextHelper(TextView textView) {
        this.textView = textView;
        this.context = textView.getContext();
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        float minTextSize = UNSET;
        float maxTextSize = UNSET;
        float granularity = UNSET;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        try {
            // Each attribute is read only when present, so the UNSET locals let the defaults below
            // fill the gaps.
            if (a.hasValue(R.styleable.AppCompatTextView_autoSizeTextType)) {
                autoSizeTextType = a.getInt(R.styleable.AppCompatTextView_autoSizeTextType,
                        AUTO_SIZE_TEXT_TYPE_NONE);
            }
            if (a.hasValue(R.styleable.AppCompatTextView_autoSizeStepGranularity)) {
                granularity = a.getDimension(R.styleable.AppCompatTextView_autoSizeStepGranularity, UNSET);
            }
            if (a.hasValue(R.styleable.AppCompatTextView_autoSizeMinTextSize)) {
                minTextSize = a.getDimension(R.styleable.AppCompatTextView_autoSizeMinTextSize, UNSET);
            }
            if (a.hasValue(R.styleable.AppCompatTextView_autoSizeMaxTextSize)) {
                maxTextSize = a.getDimension(R.styleable.AppCompatTextView_autoSizeMaxTextSize, UNSET);
            }
            // getResourceId returns 0 when no preset array is given, so the block is skipped.
            int presetSizesResId = a.getResourceId(R.styleable.AppCompatTextView_autoSizePresetSizes, 0);
            if (presetSizesResId > 0) {
                TypedArray presetSizes = a.getResources().obtainTypedArray(presetSizesResId);
                try {
                    int[] sizes = new int[presetSizes.length()];
                    for (int i = 0; i < sizes.length; i++) {
                        // An entry that is not a dimension becomes -1, which cleanUpSizes drops.
                        sizes[i] = presetSizes.getDimensionPixelSize(i, -1);
                    }
                    // Valid presets set hasPresetAutoSizeValues, so the min, max and granularity
                    // attributes read above are ignored below.
                    setPresetSizesInPx(sizes);
                } finally {
                    presetSizes.recycle();
                }
            }
        } finally {
            a.recycle();
        }

        // For an EditText the type is forced back to none, even when attributes or presets turned
        // it on.
        if (!supportsAutoSizeText()) {
            autoSizeTextType = AUTO_SIZE_TEXT_TYPE_NONE;
            return;
        }
        if (autoSizeTextType == AUTO_SIZE_TEXT_TYPE_UNIFORM) {
            if (!hasPresetAutoSizeValues) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                if (minTextSize == UNSET) {
                    // Default range in sp, scaled by the display metrics; e.g. a scaled density of
                    // 2 gives 24px for the minimum and 224px for the maximum.
                    minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            DEFAULT_AUTO_SIZE_MIN_TEXT_SIZE_IN_SP, metrics);
                }
                if (maxTextSize == UNSET) {
                    maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            DEFAULT_AUTO_SIZE_MAX_TEXT_SIZE_IN_SP, metrics);
                }
                if (granularity == UNSET) {
                    granularity = DEFAULT_AUTO_SIZE_GRANULARITY_IN_PX;
                }
                setUniformConfiguration(minTextSize, maxTextSize, granularity);
            }
            // Only marks the configuration stale. Candidates are built at the next autoSizeText or
            // getAutoSizeTextAvailableSizes call.
            configurationStale = true;
        }
    }

    public boolean isAutoSizeEnabled() {
        return supportsAutoSizeText() && autoSizeTextType != AUTO_SIZE_TEXT_TYPE_NONE;
    }

    public boolean needsConfigurationUpdate() {
        return configurationStale;
    }

    /**
     * Rebuilds the candidate sizes: the preset sizes when there are any, otherwise every size from
     * min to max in steps of the granularity; e.g. 10, 20 and 4 px give 10, 14 and 18.
     */
    public void updateConfiguration() {
        // Cleared before the early return, so a disabled helper or a preset list, which already
        // holds the candidates, is not rebuilt again.
        configurationStale = false;
        if (!isAutoSizeEnabled() || hasPresetAutoSizeValues) {
            return;
        }
        // The maximum is included only when the range is an exact multiple of the step; e.g. 10 to
        // 22 by 4 gives 10, 14, 18 and 22.
        int count = (int) Math.floor((autoSizeMaxTextSizeInPx - autoSizeMinTextSizeInPx)
                / autoSizeStepGranularityInPx) + 1;
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            // Rounding can make neighbours equal with fractional steps (0.5px steps give 10, 11,
            // 11, 12), and cleanUpSizes removes those duplicates.
            sizes[i] = Math.round(autoSizeMinTextSizeInPx + i * autoSizeStepGranularityInPx);
        }
        autoSizeTextSizesInPx = cleanUpSizes(sizes);
    }

    /**
     * Sets the largest candidate size at which the text fits; a view not measured yet keeps its
     * size. From onLayout pass true, so the new size asks for a layout without a new request.
     */
    public void autoSizeText(boolean inLayout) {
        if (!isAutoSizeEnabled()) {
            return;
        }
        if (configurationStale) {
            updateConfiguration();
        }
        // The measured size is zero before the first measure pass, so there is nothing to fit yet.
        if (textView.getMeasuredHeight() <= 0 || textView.getMeasuredWidth() <= 0
                || autoSizeTextSizesInPx.length == 0) {
            return;
        }
        // The area for text excludes the padding and compound drawables on each side.
        int availableWidth = textView.getMeasuredWidth() - textView.getTotalPaddingLeft()
                - textView.getTotalPaddingRight();
        int availableHeight = textView.getHeight() - textView.getCompoundPaddingBottom()
                - textView.getCompoundPaddingTop();
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        float optimalTextSize = findLargestTextSizeWhichFits(availableWidth, availableHeight);
        // An unchanged result triggers no layout or redraw.
        if (optimalTextSize != textView.getTextSize()) {
            setRawTextSize(optimalTextSize, inLayout);
        }
    }

    public void setTextSize(int unit, float size) {
        // The unit is converted to px, and the size goes through setRawTextSize so the stale
        // layout is dropped as well.
        setRawTextSize(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()), false);
    }

    public void setAutoSizeTextTypeWithDefaults(int autoSizeTextType) {
        if (!supportsAutoSizeText()) {
            return;
        }
        // NONE clears every stored value, so a later UNIFORM call starts from the defaults.
        if (autoSizeTextType == AUTO_SIZE_TEXT_TYPE_NONE) {
            this.autoSizeTextType = AUTO_SIZE_TEXT_TYPE_NONE;
            autoSizeMinTextSizeInPx = UNSET;
            autoSizeMaxTextSizeInPx = UNSET;
            autoSizeStepGranularityInPx = UNSET;
            autoSizeTextSizesInPx = new int[0];
            hasPresetAutoSizeValues = false;
        } else if (autoSizeTextType == AUTO_SIZE_TEXT_TYPE_UNIFORM) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Presets are cleared first so the default range replaces them.
            hasPresetAutoSizeValues = false;
            setUniformConfiguration(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_AUTO_SIZE_MIN_TEXT_SIZE_IN_SP, metrics),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_AUTO_SIZE_MAX_TEXT_SIZE_IN_SP, metrics),
                    DEFAULT_AUTO_SIZE_GRANULARITY_IN_PX);
            configurationStale = true;
            textView.requestLayout();
        } else {
            throw new IllegalArgumentException("Unknown auto-size text type: " + autoSizeTextType);
        }
    }

    public void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize,
                                                            int autoSizeStepGranularity, int unit) {
        if (!supportsAutoSizeText()) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The unit applies to all three values; e.g. a granularity of 1 in sp at scaled density 2
        // becomes 2px steps.
        hasPresetAutoSizeValues = false;
        setUniformConfiguration(
                TypedValue.applyDimension(unit, autoSizeMinTextSize, metrics),
                TypedValue.applyDimension(unit, autoSizeMaxTextSize, metrics),
                TypedValue.applyDimension(unit, autoSizeStepGranularity, metrics));
        configurationStale = true;
        textView.requestLayout();
    }

    public void setAutoSizeTextTypeUniformWithPresetSizes(int[] presetSizes, int unit) {
        if (!supportsAutoSizeText()) {
            return;
        }
        if (presetSizes.length > 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int[] sizesInPx = new int[presetSizes.length];
            for (int i = 0; i < presetSizes.length; i++) {
                sizesInPx[i] = Math.round(TypedValue.applyDimension(unit, presetSizes[i], metrics));
            }
            setPresetSizesInPx(sizesInPx);
            // All preset sizes were dropped as zero or negative after conversion to px.
            if (!hasPresetAutoSizeValues) {
                throw new IllegalArgumentException("None of the preset sizes is valid: "
                        + Arrays.toString(presetSizes));
            }
        } else {
            // An empty array leaves preset mode. Min and max keep the presets' extremes, and
            // granularity goes back to 1px, so the next update builds a full range between them.
            if (hasPresetAutoSizeValues) {
                autoSizeStepGranularityInPx = DEFAULT_AUTO_SIZE_GRANULARITY_IN_PX;
            }
            hasPresetAutoSizeValues = false;
        }
        configurationStale = true;
        textView.requestLayout();
    }

    public int getAutoSizeTextType() {
        return autoSizeTextType;
    }

    public int getAutoSizeStepGranularity() {
        // An UNSET granularity, as in preset mode, comes out as -1.
        return Math.round(autoSizeStepGranularityInPx);
    }

    public int getAutoSizeMinTextSize() {
        return Math.round(autoSizeMinTextSizeInPx);
    }

    public int getAutoSizeMaxTextSize() {
        return Math.round(autoSizeMaxTextSizeInPx);
    }

    public int[] getAutoSizeTextAvailableSizes() {
        if (configurationStale) {
            updateConfiguration();
        }
        // Returns a copy, so callers cannot change the candidates.
        return autoSizeTextSizesInPx.clone();
    }

    private boolean supportsAutoSizeText() {
        return !(textView instanceof EditText);
    }

    /**
     * Checks and stores a uniform configuration and switches auto-sizing on; sizes in px.
     */
    private void setUniformConfiguration(float minTextSizeInPx, float maxTextSizeInPx, float granularityInPx) {
        if (minTextSizeInPx <= 0) {
            throw new IllegalArgumentException("Minimum auto-size text size (" + minTextSizeInPx
                    + "px) is less or equal to (0px)");
        }
        if (maxTextSizeInPx <= minTextSizeInPx) {
            throw new IllegalArgumentException("Maximum auto-size text size (" + maxTextSizeInPx
                    + "px) is less or equal to minimum auto-size text size (" + minTextSizeInPx + "px)");
        }
        if (granularityInPx <= 0) {
            throw new IllegalArgumentException("The auto-size step granularity (" + granularityInPx
                    + "px) is less or equal to (0px)");
        }
        autoSizeTextType = AUTO_SIZE_TEXT_TYPE_UNIFORM;
        autoSizeMinTextSizeInPx = minTextSizeInPx;
        autoSizeMaxTextSizeInPx = maxTextSizeInPx;
        autoSizeStepGranularityInPx = granularityInPx;
    }

    /**
     * Keeps the valid preset sizes; when any is left, auto-sizing is uniform between the smallest
     * and the largest of them, with no granularity.
     */
    private void setPresetSizesInPx(int[] sizesInPx) {
        autoSizeTextSizesInPx = cleanUpSizes(sizesInPx);
        // When nothing is left after cleanup, the previous type and range stay as they were.
        hasPresetAutoSizeValues = autoSizeTextSizesInPx.length > 0;
        if (hasPresetAutoSizeValues) {
            autoSizeTextType = AUTO_SIZE_TEXT_TYPE_UNIFORM;
            autoSizeMinTextSizeInPx = autoSizeTextSizesInPx[0];
            autoSizeMaxTextSizeInPx = autoSizeTextSizesInPx[autoSizeTextSizesInPx.length - 1];
            autoSizeStepGranularityInPx = UNSET;
        }
    }

    /**
     * Sorted, without duplicates and without sizes below 1px.
     */
    private static int[] cleanUpSizes(int[] sizes) {
        // Cloning leaves the caller's array untouched. Sorting first makes the result ascending;
        // e.g. {18, -1, 12, 18} gives {12, 18}.
        int[] sorted = sizes.clone();
        Arrays.sort(sorted);
        List<Integer> unique = new ArrayList<>();
        for (int size : sorted) {
            if (size > 0 && !unique.contains(size)) {
                unique.add(size);
            }
        }
        int[] result = new int[unique.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = unique.get(i);
        }
        return result;
    }

    /**
     * Binary search over the sorted candidates; the smallest one is used when none fits.
     */
    private int findLargestTextSizeWhichFits(int availableWidth, int availableHeight) {
        // Index 0 is never tested and serves as the fallback. Example with 10, 14, 18, 22: middle
        // 2 (18) fits so low becomes 3; middle 3 (22) does not fit so high becomes 2; the result
        // is 18.
        int bestIndex = 0;
        int low = 1;
        int high = autoSizeTextSizesInPx.length - 1;
        while (low <= high) {
            int middle = (low + high) / 2;
            if (fits(autoSizeTextSizesInPx[middle], availableWidth, availableHeight)) {
                bestIndex = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        return autoSizeTextSizesInPx[bestIndex];
    }

    private boolean fits(int textSizeInPx, int availableWidth, int availableHeight) {
        CharSequence text = textView.getText();
        TransformationMethod transformation = textView.getTransformationMethod();
        if (transformation != null) {
            // The transformed text (for instance password dots) is measured, so the fit matches
            // what is drawn.
            CharSequence transformed = transformation.getTransformation(text, textView);
            if (transformed != null) {
                text = transformed;
            }
        }
        tempTextPaint.set(textView.getPaint());
        tempTextPaint.setTextSize(textSizeInPx);

        // The layout wraps at the available width, so only the line count and total height decide
        // the fit.
        Layout layout = new StaticLayout(text, tempTextPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding());
        int maxLines = textView.getMaxLines();
        // getMaxLines gives -1 when no line limit is set, and then only the height counts.
        if (maxLines != -1 && layout.getLineCount() > maxLines) {
            return false;
        }
        return layout.getHeight() <= availableHeight;
    }

    /**
     * Sets the size on the paint and drops the text layout built with the old size (TextView keeps
     * it otherwise), as TextView's own setter does.
     */
    private void setRawTextSize(float sizeInPx, boolean inLayout) {
        if (sizeInPx == textView.getPaint().getTextSize()) {
            return;
        }
        textView.getPaint().setTextSize(sizeInPx);
        // Without a layout there is nothing built with the old size; the next layout uses the new
        // paint size.
        if (textView.getLayout() != null) {
            nullLayouts();
            if (inLayout) {
                // Inside onLayout, forceLayout only marks the view for layout and avoids a new
                // request during the pass.
                textView.forceLayout();
            } else {
                textView.requestLayout();
            }
            textView.invalidate();
        }
    }

    /**
     * TextView.nullLayouts is not public; it is found once by reflection, as the support library
     * does for the same purpose.
     */
    private void nullLayouts() {
        if (!nullLayoutsMethodFetched) {
            // Set before the lookup, so a failing lookup is not repeated on every resize.
            nullLayoutsMethodFetched = true;
            try {
                nullLayoutsMethod = TextView.class.getDeclaredMethod("nullLayouts");
                nullLayoutsMethod.setAccessible(true);
            } catch (Exception e) {
                timber.log.Timber.w(e, "TextView.nullLayouts not found");
            }
        }
        if (nullLayoutsMethod != null) {
            try {
                // A failure is logged and ignored, and the new paint size stays set.
                nullLayoutsMethod.invoke(textView);
            } catch (Exception e) {
                timber.log.Timber.w(e, "TextView.nullLayouts failed");
            }
        }
    }
}
