/*
 * Looks up the about page's title TextView and WebView in the given view at construction and nulls
 * both on unbind, following ButterKnife's Unbinder contract.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

/**
 * Binds the section title and the web view of the about page.
 */
public class AboutDetailsFragment_ViewBinding implements Unbinder {
  private AboutDetailsFragment target;

  public AboutDetailsFragment_ViewBinding(AboutDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time when its id is missing or the view has another type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.about_details_title, "field 'mTitleView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.about_details_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutDetailsFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mWebView = null;
  }
}
