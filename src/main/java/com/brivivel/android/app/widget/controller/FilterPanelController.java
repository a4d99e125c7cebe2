package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;

import rx.functions.Action0;

/**
 * The panel over a filtered list that tells how many results the applied filter leaves, with a
 * button that clears the filter. The panel view is the layout's filter_results_layout.
 */
public class FilterPanelController {

    /**
     * Package-private so the ButterKnife binding can set them; they stay null until the bind in
     * the constructor has run.
     */
    View mPanelLayout;
    TextView mResultsCountTextView;

    private final Context context;
    private final Action0 onClear;

    public FilterPanelController(Context context, View panelLayout, Action0 onClear) {
        this.context = context;
        this.onClear = onClear;
        ButterKnife.bind(this, panelLayout);
    }

    public void setPanelColor(int color) {
        mPanelLayout.setBackgroundColor(color);
    }

    public void setFilteredResultCount(int count) {
        // count is passed twice: once to pick the plural form, once as the %d argument.
        mResultsCountTextView.setText(context.getResources()
                .getQuantityString(R.plurals.filter_results_d, count, count));
    }

    @OnClick(R.id.clear_button)
    void clear() {
        onClear.call();
    }
}
