package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.widget.BrivivelButton;

/**
 * Base of the filter editors opened from a filtered list. The editor's own layout goes into the
 * content stub of fragment_filter_base; apply returns the edited FilterData under the "filter"
 * extra with RESULT_OK, and reset clears it and shows it again.
 */
public abstract class BaseFilterFragment extends BaseAppFragment {

    /**
     * Key of the FilterData extra in the result Intent; the filtered lists read the same key.
     */
    public static final String RESULT_FILTER = "filter";

    @BindView(R.id.apply_button)
    BrivivelButton mApplyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_filter_base, container, false);
        // The editor's content is inflated into the stub before binding, so its views are found.
        ViewStub stub = ButterKnife.findById(rootView, R.id.content_stub);
        stub.setLayoutResource(getContentLayoutId());
        stub.inflate();
        // The binding happens after the stub is inflated, so the content views are found.
        ButterKnife.bind(this, rootView);

        // Set only after binding, since mApplyButton is still null before ButterKnife.bind.
        mApplyButton.setText(getString(R.string.show_results));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the views exist and are bound, so subclasses can fill their rows in
        // bindFilterData.
        bindFilterData();
    }

    /**
     * Sends the edited filter back with RESULT_OK and closes the hosting activity.
     */
    @OnClick(R.id.apply_button)
    protected void showResults() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(RESULT_FILTER, getFilterData());
        // The result is set before finish so the calling screen receives the filter with
        // RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    /**
     * Clears the filter, then shows it again so every row reads unchecked.
     */
    @OnClick(R.id.reset_button)
    protected void reset() {
        // Clears the same object getFilterData returns, so a later apply returns the cleared
        // filter.
        getFilterData().clear();
        bindFilterData();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.filter);
    }

    /**
     * Layout inflated into the content stub.
     */
    protected abstract int getContentLayoutId();

    /**
     * The filter being edited; apply returns this object.
     */
    protected abstract FilterData getFilterData();

    /**
     * Shows the options with the current selection of getFilterData().
     */
    protected abstract void bindFilterData();
}
