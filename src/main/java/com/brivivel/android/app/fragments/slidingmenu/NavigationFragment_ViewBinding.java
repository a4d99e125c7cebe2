/*
 * Connects NavigationFragment's three view fields and two click handlers to views found in a
 * layout root, and undoes that in unbind. The constructor looks up every view as required, so a
 * missing id or a wrong type throws while binding rather than later. The two clickable views are
 * kept in fields so unbind can detach their listeners. unbind can run only once.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  /**
   * Kept so unbind can remove the click listener from the back-to-events view.
   */
  private View view2131755489;

  private View view2131755491;

  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'recyclerView'", RecyclerView.class);
    target.poweredByBrivivelText = Utils.findRequiredViewAsType(source, R.id.text_powered_by_brivivel, "field 'poweredByBrivivelText'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.back_to_events_list_view, "method 'onBackToHomeScreen'");
    view2131755489 = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap
    // runs onBackToHomeScreen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToHomeScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_container, "method 'onPoweredByBrivivelClick'");
    view2131755491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoweredByBrivivelClick();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.recyclerView = null;
    target.poweredByBrivivelText = null;
    target.appBarLayout = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
    view2131755491.setOnClickListener(null);
    view2131755491 = null;
  }
}
