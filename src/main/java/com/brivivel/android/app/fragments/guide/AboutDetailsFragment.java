/*
 * Shows one section of the guide's About content: the section title above a WebView that renders
 * HTML. newInstance stores three strings in the arguments. onViewCreated reads two of them, and
 * getTitle returns the third, the feature title, as the screen title. The section HTML is placed
 * into the base.html asset template and loaded with the app scheme as its base URL. Every link the
 * page tries to follow is redirected outside the WebView, either to an email intent or to a
 * browser.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.net.MailTo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;

public class AboutDetailsFragment extends BaseAppFragment {

    private static final String PARAM_CONTENT = "AboutDetailsFragment.PARAM_CONTENT";
    private static final String PARAM_TITLE = "AboutDetailsFragment.PARAM_TITLE";
    private static final String PARAM_FEATURE_TITLE = "AboutDetailsFragment.PARAM_FEATURE_TITLE";

    /**
     * Also the base URL of the loaded page, so relative links resolve under this prefix and are
     * then stripped in shouldOverrideUrlLoading.
     */
    private static final String APP_SCHEME = "eventguide://app/";

    @BindView(R.id.about_details_title)
    TextView mTitleView;

    @BindView(R.id.about_details_webview)
    WebView mWebView;

    public static AboutDetailsFragment newInstance(String featureTitle, String title, String content) {
        Bundle args = new Bundle();
        args.putString(PARAM_FEATURE_TITLE, featureTitle);
        args.putString(PARAM_TITLE, title);
        args.putString(PARAM_CONTENT, content);
        AboutDetailsFragment fragment = new AboutDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String contentString = getArguments().getString(PARAM_CONTENT);
        String titleString = getArguments().getString(PARAM_TITLE);

        // Hides the title view instead of showing an empty one when the title is missing.
        Utils.setValueOrHide(titleString, mTitleView);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultFontSize(18);
        webSettings.setDefaultTextEncodingName("utf-8");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For a mailto link, only the recipient parsed from the link is passed on to the
                // email helper.
                if (MailTo.isMailTo(url)) {
                    MailTo mt = MailTo.parse(url);
                    IntentUtils.sendEmail(view.getContext(), mt.getTo());
                } else if (url.startsWith(APP_SCHEME)){
                    url = url.replace(APP_SCHEME, "");
                    IntentUtils.openBrowser(view.getContext(), url);
                } else {
                    IntentUtils.openBrowser(view.getContext(), url);
                }
                // don't open links in this webview
                return true;
            }
        });

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The ###CONTENT### placeholder becomes an empty string when the content is null or empty,
        // so the template never shows the marker.
        String assetText = Utils.loadAssetTextAsString(getBaseActivity(), "base.html")
                .replace("###CONTENT###", TextUtils.isEmpty(contentString) ? "" : contentString);
        mWebView.loadDataWithBaseURL(APP_SCHEME, assetText, "text/html", "utf-8", null);

    }

    @Override
    public String getTitle(Context context) {
        // Returns the feature title, not the section title, which appears only in mTitleView.
        return getArguments().getString(PARAM_FEATURE_TITLE);
    }
}
