/*
 * Connects AttendeeFragment's fields to views inside an inflated layout and wires its retry and
 * sign-up buttons, then undoes all of it in unbind. The constructor fills each field through
 * required lookups that throw, naming the field or method, when an id is missing from source, so
 * the layout must contain every id used here. unbind may run only once.
 */
package com.brivivel.android.app.fragments.attendees;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class AttendeeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that bindings are already gone.
   */
  private AttendeeFragment target;

  /**
   * Held so unbind can remove the click listeners set in the constructor.
   */
  private View signUpButtonView;
  private View retryView;

  public AttendeeFragment_ViewBinding(final AttendeeFragment fragment, final View source) {
    this.target = fragment;

    fragment.mSwipeRefreshLayout = butterknife.internal.Utils
      .findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mEmtpyContainer = butterknife.internal.Utils.findRequiredView(source, R.id.empty_container, "field 'mEmtpyContainer'");
    fragment.mRecyclerView = butterknife.internal.Utils
      .findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mStickyHeaderLayout = butterknife.internal.Utils
      .findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
    fragment.errorLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    fragment.progressLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressLayout'", MaterialProgressView.class);
    this.signUpButtonView = butterknife.internal.Utils.findRequiredView(source, R.id.sign_up_button, "method 'onSignUpClick'");
    // The debouncing listener drops a click that follows the previous one before its posted
    // re-enable runs, so a quick double tap calls onSignUpClick once.
    this.signUpButtonView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        fragment.onSignUpClick();
      }
    });
    this.retryView = butterknife.internal.Utils.findRequiredView(source, R.id.retry, "method 'onRetry'");
    this.retryView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        fragment.onRetry();
      }
    });
  }

  /*
  * This method clears the bound views and click listeners.
  */
  @Override
  public void unbind() {
    final AttendeeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mEmtpyContainer = null;
    target.mRecyclerView = null;
    target.mStickyHeaderLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;

    // Removing the listeners drops their references to the fragment.
    this.signUpButtonView.setOnClickListener(null);
    this.signUpButtonView = null;
    this.retryView.setOnClickListener(null);
    this.retryView = null;
  }
}
