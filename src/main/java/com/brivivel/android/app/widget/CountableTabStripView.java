/*
 * Draws a horizontally scrollable row of equal-width tabs, each with a label and a count inside a
 * circle, and keeps it in step with a ViewPager. The pager adapter's page count fixes the number
 * of tabs, and the label and count strings come from a CountableTabAdapter. These strings are
 * cached in arrays on each data change, so setCountableTabAdapter must be called before
 * setViewPager. Page-scroll callbacks set the position and offset used by two fading indicators
 * and start OverScroller animations that re-centre the strip. Touch gestures scroll or fling the
 * same scrollX directly, and a tap selects a page. All colours are derived from the foreground and
 * background colours.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.brivivel.android.app.utils.Utils;

public class CountableTabStripView extends View {

  private CountableTabAdapter countableTabAdapter;
  private ViewPager pager;
  private PageListener pageListener;
  private OverScroller scroller;
  private GestureDetectorCompat gestureDetector;
  private AdapterObserver adapterObserver;
  /**
   * Horizontal offset of the tab row in pixels. The gesture code and scrollToChild keep it within
   * 0 to totalWidth minus the view width, and onDraw takes it from the scroller while an animation
   * runs.
   */
  private int scrollX;
  /**
   * Last target handed to the scroller, so repeated onPageScrolled calls with the same target do
   * not restart the animation.
   */
  private int lastScrollX;
  private int foregroundColor;
  private int backgroundColor;
  private int textColor;
  private int textSelectionColor;
  private int countColor;
  private int countSelectionColor;
  private int countBgColor;
  private int countBgSelectionColor;
  private Paint textPaint;
  private Paint countPaint;
  private Paint countBgPaint;
  private Paint selectionIndPaint;
  private Path selectionIndPath;
  private float countBgSize;
  private float tabVerticalPadding;
  private float textHorizontalPadding;
  private float indicatorHeight;
  private float indicatorWidth;
  private Rect textBounds;
  private int tabsCount;
  private String[] tabTexts;
  private String[] tabCounts;
  private int currentPosition;
  /**
   * Fraction from 0 to 1 of the way from currentPosition to the next page, as reported by
   * onPageScrolled.
   */
  private float currentPositionOffset;
  /**
   * Never narrower than Utils.dipToPixels(context, 64); recomputed on every measure and data
   * change.
   */
  private int tabWidth;
  private int totalWidth;
  /**
   * Tab drawn in the selection colours; set from the pager's selected or current item.
   */
  private int selected;

  public CountableTabStripView(Context context) {
    this(context, null);
  }

  public CountableTabStripView(Context context, AttributeSet attrs) {
    super(context, attrs);
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setTypeface(font);
    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, dm));
    countPaint = new Paint();
    countPaint.setAntiAlias(true);
    countPaint.setTypeface(font);
    countPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, dm));
    countBgPaint = new Paint();
    countBgPaint.setAntiAlias(true);
    selectionIndPaint = new Paint();
    selectionIndPaint.setAntiAlias(true);
    countBgSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
    tabVerticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, dm);
    indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
    indicatorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, dm);
    textHorizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
    textBounds = new Rect();
    selectionIndPath = new Path();
    pageListener = new PageListener();
    scroller = new OverScroller(context);
    adapterObserver = new AdapterObserver();
    gestureDetector = new GestureDetectorCompat(context, new GestureListener());
    // Both colours are still 0 here, so the derived colours stay 0 until setForegroundColor and
    // setBackgroundColor are called.
    updateColors();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Height is two vertical paddings plus the count circle size (13 + 13 + 24 = 50 dp), whatever
    // the parent asks for; the width from super is kept.
    int height = (int) (tabVerticalPadding * 2 + countBgSize);
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    setMeasuredDimension(getMeasuredWidth(), heightMeasureSpec);
    measureTabSize();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (tabsCount != 0) {
      // computeScrollOffset advances a running animation; when none is running, scrollX keeps the
      // value the gestures left.
      if (scroller.computeScrollOffset()) {
        scrollX = scroller.getCurrX();
      }
      canvas.save();
      // Content coordinates place tab i at i * tabWidth, so shifting the canvas by -scrollX brings
      // the visible window to x = 0.
      canvas.translate(-scrollX, 0);
      int width = getMeasuredWidth();
      int height = getMeasuredHeight();
      /* Draw tabs */
      for (int i = 0; i < tabsCount; i++) {
        int tabLeft = i * tabWidth;
        // Only tabs overlapping [scrollX, scrollX + width] are drawn. With tabWidth 200, width 500
        // and scrollX 300, tabs 1 through 4 qualify, since tab 4's left edge at 800 equals the
        // window's right edge.
        if (tabLeft <= scrollX + width && tabLeft + tabWidth >= scrollX) {
          float tabCenter = tabLeft + tabWidth / 2.0f;
          String tabText = tabTexts[i];
          String tabCount = tabCounts[i];
          /* Measure text */
          textPaint.getTextBounds(tabText, 0, tabText.length(), textBounds);
          int textHeight = textBounds.height();
          int textWidth = (int) textPaint.measureText(tabText);
          countPaint.getTextBounds(tabCount, 0, tabCount.length(), textBounds);
          int countHeight = textBounds.height();
          int countWidth = (int) countPaint.measureText(tabCount);
          /* Calculate tab UI positioning */
          int countBgSize = (int) this.countBgSize;
          // The label, padding and the wider of the count text or circle form a block centred on
          // the tab. With text 100, padding 16, count 20 and circle 48, the block is 164 wide and
          // starts 82 left of centre.
          int contentWidth = (int) textHorizontalPadding + textWidth + Math.max(countWidth, countBgSize);
          float leftMargin = tabCenter - contentWidth / 2.0f;
          /* Draw text */
          textPaint.setColor(selected == i ? textSelectionColor : textColor);
          canvas.drawText(tabText, leftMargin, (height + textHeight) / 2.0f, textPaint);
          /* Draw count background */
          float countBgLeft = leftMargin + textWidth + textHorizontalPadding;
          // Half the diagonal of the count's bounds gives a circle enclosing the text rectangle;
          // it is never smaller than half countBgSize. A 30 x 20 count yields about 18, so a
          // 48-pixel countBgSize wins with 24.
          float countBgRadius = 0.5f * (float) Math.sqrt(countWidth * countWidth + countHeight * countHeight);
          countBgRadius = Math.max(this.countBgSize / 2.0f, countBgRadius);
          countBgPaint.setColor(selected == i ? countBgSelectionColor : countBgColor);
          canvas.drawCircle(countBgLeft + countWidth / 2.0f, height / 2.0f, countBgRadius, countBgPaint);
          /* Draw count */
          countPaint.setColor(selected == i ? countSelectionColor : countColor);
          canvas.drawText(tabCount, countBgLeft, (height + countHeight) / 2.0f, countPaint);
        }
      }
      /* Indicator under the current tab, fading out as the pager moves on */
      float fromPos = currentPosition * tabWidth;
      drawSelectionIndicator(canvas, height, fromPos, fromPos + tabWidth, 1.0f - currentPositionOffset);
      /* Indicator under the next tab, fading in as the pager moves on */
      fromPos = (currentPosition + 1) * tabWidth;
      drawSelectionIndicator(canvas, height, fromPos, fromPos + tabWidth, currentPositionOffset);
      canvas.restore();
      // Requests another frame for as long as the scroller still runs, so the animation keeps
      // advancing through onDraw.
      if (!scroller.isFinished()) {
        ViewCompat.postInvalidateOnAnimation(this);
      }
    }
  }

  /**
   * Draws an upward triangle of indicatorWidth by indicatorHeight, centred between left and right,
   * with its base on the bottom edge; alpha 0 to 1 maps to 0 to 255.
   */
  private void drawSelectionIndicator(Canvas canvas, float height, float left, float right, float alpha) {
    selectionIndPaint.setAlpha((int) (alpha * 255.0f));
    float x = (right - left) / 2.0f + left - indicatorWidth / 2.0f;
    selectionIndPath.reset();
    selectionIndPath.moveTo(x, height);
    selectionIndPath.rLineTo(indicatorWidth / 2.0f, -indicatorHeight);
    selectionIndPath.rLineTo(indicatorWidth / 2.0f, indicatorHeight);
    selectionIndPath.close();
    canvas.drawPath(selectionIndPath, selectionIndPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The gesture detector sees the event only when the default handling returns false.
    return super.onTouchEvent(event) || gestureDetector.onTouchEvent(event);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // setViewPager registers right away, so the flag stops a second registration; re-registration
    // happens only after a detach removed it.
    if (pager != null && !adapterObserver.registered) {
      pager.getAdapter().registerDataSetObserver(adapterObserver);
      adapterObserver.registered = true;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (pager != null && adapterObserver.registered) {
      pager.getAdapter().unregisterDataSetObserver(adapterObserver);
      adapterObserver.registered = false;
    }
  }

  @Override
  public void setBackgroundColor(int color) {
    super.setBackgroundColor(color);
    // Kept because the selected tab draws its count in this colour over a foreground-coloured
    // circle.
    backgroundColor = color;
    updateColors();
  }

  public void setForegroundColor(int color) {
    foregroundColor = color;
    updateColors();
  }

  /**
   * Throws when the pager has no adapter. The immediate notifyDataSetChanged reads the tab adapter
   * for every page.
   */
  public void setViewPager(ViewPager pager) {
    if (pager.getAdapter() == null) {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }
    this.pager = pager;
    pager.addOnPageChangeListener(pageListener);
    pager.getAdapter().registerDataSetObserver(adapterObserver);
    adapterObserver.registered = true;
    notifyDataSetChanged();
  }

  public void setCountableTabAdapter(CountableTabAdapter adapter) {
    countableTabAdapter = adapter;
  }

  private void updateSelection(int position) {
    selected = position;
    invalidate();
  }

  private void measureTabSize() {
    tabWidth = Utils.dipToPixels(getContext(), 64);
    if (tabsCount > 0) {
      // Tabs share the view width evenly unless that drops below the minimum. With width 1080 and
      // 20 tabs, 54 pixels is below it, so each tab keeps the minimum and the row becomes
      // scrollable.
      tabWidth = Math.max(tabWidth, getMeasuredWidth() / tabsCount);
    } else {
      tabWidth = getMeasuredWidth();
    }
    // Never less than the view width, so the largest scroll value, totalWidth minus width, is zero
    // or positive.
    totalWidth = Math.max(tabWidth * tabsCount, getMeasuredWidth());
  }

  private void scrollToChild(int position, int offset) {
    if (tabsCount == 0) {
      return;
    }

    // The target centres the tab in the view, except that position 0 with no offset stays at the
    // left edge. With tabWidth 200 and width 1000, position 3 gives 600 - (500 - 100) = 200, then
    // clamps to the scrollable range.
    int newScrollX = position * tabWidth + offset;
    if (position > 0 || offset > 0) {
      newScrollX -= getMeasuredWidth() / 2 - tabWidth / 2;
    }
    if (newScrollX < 0) {
      newScrollX = 0;
    }
    if (newScrollX > totalWidth - getMeasuredWidth()) {
      newScrollX = totalWidth - getMeasuredWidth();
    }

    if (newScrollX != lastScrollX) {
      lastScrollX = newScrollX;
      // Animates from wherever the strip currently is, including a gesture-scrolled position, to
      // the new target.
      scroller.startScroll(scrollX, 0, newScrollX - scrollX, 0);
      invalidate();
    }
  }

  private void notifyDataSetChanged() {
    // Tab count comes from the pager adapter, while the strings come from the tab adapter for
    // indices 0 to count - 1.
    tabsCount = pager.getAdapter().getCount();
    measureTabSize();
    tabTexts = new String[tabsCount];
    tabCounts = new String[tabsCount];
    for (int i = 0; i < tabsCount; i++) {
      tabTexts[i] = countableTabAdapter.getTabText(i);
      tabCounts[i] = countableTabAdapter.getTabCountText(i);
    }
    invalidate();
  }

  private void updateColors() {
    // Unselected label and count share 64% of the foreground alpha and the count circle gets 8%. A
    // selected tab inverts the count: a solid foreground circle with background-coloured text.
    textColor = countColor = Utils.applyAplhaToColor(foregroundColor, 0.64f);
    textSelectionColor = foregroundColor;
    countSelectionColor = backgroundColor;
    countBgColor = Utils.applyAplhaToColor(foregroundColor, 0.08f);
    countBgSelectionColor = foregroundColor;
    selectionIndPaint.setColor(foregroundColor);
    invalidate();
  }

  private class PageListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {
      // Once the pager settles, the strip re-centres on the current item with no offset.
      if (state == ViewPager.SCROLL_STATE_IDLE) {
        scrollToChild(pager.getCurrentItem(), 0);
      }
      updateSelection(pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      currentPosition = position;
      currentPositionOffset = positionOffset;
      int offset = 0;
      if (tabsCount > 0) {
        // The strip moves in proportion to the swipe. Half-way between pages with tabWidth 200
        // adds 100 pixels.
        offset = (int) (tabWidth * positionOffset);
      }
      scrollToChild(position, offset);
      invalidate();
    }

    @Override
    public void onPageSelected(int position) {
      updateSelection(position);
    }
  }

  private class GestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
      // Stops any fling or auto-scroll under the finger; returning true lets the detector go on to
      // deliver scroll, fling and tap callbacks.
      scroller.forceFinished(true);
      return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      // The compound assignment truncates the float distance into the int scrollX.
      scrollX += distanceX;
      if (scrollX < 0) {
        scrollX = 0;
      }
      if (scrollX > totalWidth - getMeasuredWidth()) {
        scrollX = totalWidth - getMeasuredWidth();
      }
      invalidate();
      return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // Velocity is negated because the content moves opposite to the finger; the range matches
      // the clamp used in onScroll.
      scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, totalWidth - getMeasuredWidth(), 0, 0);
      invalidate();
      return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      // The tap position in content coordinates divided by tabWidth gives the tab index. With x
      // 150, scrollX 300 and tabWidth 200 it is 2; taps past the last tab clamp to it.
      int tabIndex = (int) (e.getX() + scrollX) / tabWidth;
      tabIndex = Math.min(tabIndex, tabsCount - 1);
      pager.setCurrentItem(tabIndex);
      return true;
    }
  }

  private class AdapterObserver extends DataSetObserver {

    /**
     * Shared by setViewPager and the attach and detach callbacks to track whether this observer is
     * on the pager adapter.
     */
    private boolean registered;

    private AdapterObserver() {
      registered = false;
    }

    @Override
    public void onChanged() {
      // Any adapter change re-reads the count and all strings and re-measures the tabs.
      notifyDataSetChanged();
    }
  }

  /**
   * Supplies the label and count text per position. Each string is measured with length(), so
   * neither may be null.
   */
  public interface CountableTabAdapter {

    String getTabText(int position);

    String getTabCountText(int position);
  }
}
