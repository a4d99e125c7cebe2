/*
 * Keeps a strip of date tabs in step with a ViewPager: tabs come from the pager adapter's count
 * and the dates the DateTitleAdapter supplies, the selected tab is opaque and the others faded,
 * and an underline follows the pager's scroll. setViewPager moves the page listener and the data
 * observer from the previous pager and adapter to the new ones. Tabs appear only once a pager with
 * an adapter and a DateTitleAdapter are both set, in either order. Scroll callbacks only record
 * the position and offset, and dispatchDraw turns them into the underline.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

/**
 * Scrollable row of date tabs for a ViewPager of days, e.g. "Mon 12". A tap selects the page, and
 * an underline in the foreground color follows the pager. Tabs are rebuilt when the pager's
 * adapter changes its data.
 */
public class SchedulePagerTabStripView extends HorizontalScrollView {

    /**
     * Supplies the date of each page.
     */
    public interface DateTitleAdapter {
        LocalDate getPageDate(int position);
    }

    private static final float UNSELECTED_ALPHA = 0.6f;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("EEE d", Locale.getDefault());
    private int foregroundColor = 0xffffffff;
    private DateTitleAdapter dateTitleAdapter;
    private ViewPager viewPager;
    /**
     * Kept apart from viewPager because the observer must be unregistered from the adapter it was
     * registered on, even if the pager has changed adapters since.
     */
    private PagerAdapter observedAdapter;
    /**
     * Page the underline starts from, and the fraction from 0 to 1 of the way to the next page, as
     * last reported by onPageScrolled.
     */
    private int scrolledPosition;
    private float scrolledOffset;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrolledPosition = position;
            scrolledOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SchedulePagerTabStripView(Context context) {
        this(context, null);
    }

    public SchedulePagerTabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport lets the weighted tabs stretch to the strip's width when together
        // they are narrower than it.
        setFillViewport(true);
        indicatorHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        tabPadding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        indicatorPaint.setColor(foregroundColor);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
        indicatorPaint.setColor(foregroundColor);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(foregroundColor);
        }
        invalidate();
    }

    public void setDateTitleAdapter(DateTitleAdapter dateTitleAdapter) {
        this.dateTitleAdapter = dateTitleAdapter;
        populateTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.viewPager = viewPager;
        // The adapter is read only here; one set on the pager later is neither observed nor used
        // for tabs until setViewPager is called again.
        observedAdapter = viewPager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(dataSetObserver);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        populateTabs();
    }

    private void populateTabs() {
        // Old tabs are cleared first, so a missing pager, adapter or DateTitleAdapter leaves an
        // empty strip rather than stale tabs.
        tabsContainer.removeAllViews();
        if (viewPager == null || observedAdapter == null || dateTitleAdapter == null) {
            return;
        }
        for (int i = 0; i < observedAdapter.getCount(); i++) {
            tabsContainer.addView(createTab(i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // After a rebuild the underline sits at the pager's current page with no offset until the
        // next scroll callback.
        scrolledPosition = viewPager.getCurrentItem();
        scrolledOffset = 0f;
        selectTab(scrolledPosition);
    }

    private View createTab(final int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(foregroundColor);
        tab.setText(dateFormatter.format(dateTitleAdapter.getPageDate(position)).toUpperCase(Locale.getDefault()));
        // Each tab keeps the position it was built for; the selection then comes back through
        // onPageSelected.
        tab.setOnClickListener(view -> viewPager.setCurrentItem(position));
        return tab;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // A position past the last tab, as on an empty strip, leaves every tab faded.
            tabsContainer.getChildAt(i).setAlpha(i == position ? 1f : UNSELECTED_ALPHA);
        }
        // getChildAt gives null for an out-of-range position, so no scroll is tried then. The
        // target centers the tab: a tab at left 400, 100 px wide, in a 300 px strip scrolls to
        // 300.
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Posted, because new tabs have no position until laid out.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabsContainer.getChildAt(scrolledPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // Between pages each underline edge moves linearly toward the next tab's edge: halfway
        // from a tab spanning 0 to 100 toward one spanning 100 to 180, it spans 50 to 140.
        View nextTab = tabsContainer.getChildAt(scrolledPosition + 1);
        if (nextTab != null && scrolledOffset > 0f) {
            left += (nextTab.getLeft() - left) * scrolledOffset;
            right += (nextTab.getRight() - right) * scrolledOffset;
        }
        // Drawn after the children, so the underline lies over the bottom of the tabs.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
