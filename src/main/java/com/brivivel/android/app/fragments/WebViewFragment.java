package com.brivivel.android.app.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

/**
 * Shows a web page, such as the terms of service or the privacy policy, under the given title.
 * Links open inside the page; a spinner shows while a page loads.
 */
public class WebViewFragment extends BaseAppFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";
    private static final String ARG_MODAL = "modal";

    private WebView mWebView;
    private MaterialProgressView mProgressView;
    /**
     * Holds the page state while the fragment sits without a view, where onViewCreated gets a null
     * savedInstanceState.
     */
    private Bundle mWebViewState;

    /**
     * @param modal whether a content switch opens the page in a modal screen of its own
     */
    public static WebViewFragment newInstance(String title, String url, boolean modal) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_MODAL, modal);

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = (WebView) view.findViewById(R.id.web_view);
        mProgressView = (MaterialProgressView) view.findViewById(R.id.progress);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Page callbacks can still arrive after onDestroyView has cleared the progress
                // view.
                if (mProgressView != null) {
                    mProgressView.show();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (mProgressView != null) {
                    mProgressView.hide();
                }
            }
        });
        // A recreated view goes back to the page the user had reached, not to the first one.
        Bundle state = savedInstanceState != null ? savedInstanceState : mWebViewState;
        // restoreState returns null when the state cannot be restored. The URL from the arguments
        // is then loaded, as on first display.
        if (state == null || mWebView.restoreState(state) == null) {
            mWebView.loadUrl(getArguments().getString(ARG_URL));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            mWebView.saveState(outState);
        } else if (mWebViewState != null) {
            outState.putAll(mWebViewState);
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // A fresh Bundle each time, so no earlier history is mixed in.
            mWebViewState = new Bundle();
            mWebView.saveState(mWebViewState);
        }
        mWebView = null;
        mProgressView = null;
        super.onDestroyView();
    }

    /**
     * Back first goes back through the pages opened inside the web view.
     */
    @Override
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // False leaves back to the activity once the web view has no history.
        return false;
    }

    @Override
    public boolean startInModalMode() {
        // False when the argument is missing.
        return getArguments().getBoolean(ARG_MODAL);
    }

    @Override
    public String getTitle(Context context) {
        return getArguments().getString(ARG_TITLE);
    }
}
