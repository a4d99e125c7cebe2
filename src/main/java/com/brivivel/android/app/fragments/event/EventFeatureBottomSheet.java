/*
 * Shows one event feature (speakers, sponsors or exhibitors) as a list in a bottom sheet.
 * showFeature reuses a sheet that is already visible under its tag. Otherwise it removes a hidden
 * one and shows a new sheet with the feature stored as a Parcelable argument. In onStart the
 * presenter is initialised with that feature and the view is attached. The presenter then supplies
 * colors, which build the adapter, and calls one onShow method to fill a single section. Clicks on
 * the close item dismiss the sheet while it is started.
 */
package com.brivivel.android.app.fragments.event;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.EventFeaturesAdapter;
import com.brivivel.android.app.adapters.events.card.EventCardItem;
import com.brivivel.android.app.adapters.events.card.EventCardSection;
import com.brivivel.android.app.adapters.events.features.EventFeatureCloseListener;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.events.EventFeaturePresenter;

import javax.inject.Inject;

public class EventFeatureBottomSheet extends android.support.design.widget.BottomSheetDialogFragment implements EventFeaturePresenter.View {

    private static final String TAG = "EventFeatureBottomSheet";

    private static final String ARG_FEATURE = "event_feature";

    @Inject EventFeaturePresenter presenter;

    @BindView(R.id.recyclerview) RecyclerView recyclerView;

    private EventFeaturesAdapter adapter;
    private final EventFeatureCloseListener closeAction = new EventFeatureCloseListener();

    public static EventFeatureBottomSheet showFeature(FragmentManager fragmentManager, Feature feature) {
        // The Feature is cast to Parcelable so it can be stored in the arguments; a non-Parcelable
        // feature throws ClassCastException.
        return showFeature(fragmentManager, (Parcelable) feature);
    }

    private static EventFeatureBottomSheet showFeature(FragmentManager fragmentManager, Parcelable featureParcelable) {
        final FragmentTransaction trans = fragmentManager.beginTransaction();
        // Looks up an earlier sheet added under the shared tag.
        EventFeatureBottomSheet dialog = (EventFeatureBottomSheet) fragmentManager.findFragmentByTag(TAG);

        if (dialog != null) {
            if (dialog.isShowing()) {
                // Commits the empty transaction that was already begun and returns the visible
                // sheet; the feature it shows is not replaced.
                trans.commit();

                return dialog;

            } else {
                // A stale, hidden sheet is removed in the same transaction that adds the new one.
                trans.remove(dialog);
            }
        }

        dialog = new EventFeatureBottomSheet();

        Bundle args = new Bundle();
        args.putParcelable(ARG_FEATURE, featureParcelable);
        dialog.setArguments(args);

        // Adding the transaction to the back stack lets a back press pop the sheet.
        dialog.show(trans.addToBackStack((String) null), TAG);

        return dialog;
    }

    private boolean isShowing() {
        // getDialog is null before onCreateDialog has run, so that state counts as not showing.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseAppActivity) getActivity())
                .getAppStageComponent()
                .inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final android.support.design.widget.BottomSheetDialog dialog =
                (android.support.design.widget.BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setContentView(R.layout.recyclerview);
        // Views are bound against the dialog because the sheet's content lives in the dialog, not
        // in a fragment view.
        ButterKnife.bind(this, dialog);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The feature is read back from the arguments written by showFeature.
        presenter.init((Feature) getArguments().getParcelable(ARG_FEATURE));
        presenter.attachView(this);

        // The close listener is set after attach and cleared in onStop.
        closeAction.setClickListener(EventFeatureSelectAction.create(this));
    }

    static void onCloseClick(EventFeatureBottomSheet sheet, EventCardItem item) {
        sheet.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.detachView();

        closeAction.setClickListener(null);
    }

    @Override public void setAppColors(AppearanceSettings.Colors appColors) {
        // The adapter is rebuilt each time colors arrive. The onShow methods use it, so
        // setAppColors must run before them.
        adapter = new EventFeaturesAdapter(appColors);
        adapter.setItemActionListener(closeAction);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onShowSpeakers(SpeakersFeature speakersFeature) {
        // Index 0 is used because the sheet holds a single section built from the feature's name
        // and item type.
        final EventCardSection section = EventCardSection.createFeatureSection(0, speakersFeature.name(), EventCardItem.Type.SPEAKER);

        adapter.updateItems(section, speakersFeature.speakers());
    }

    @Override
    public void onShowSponsors(SponsorsFeature sponsorsFeature) {
        final EventCardSection section = EventCardSection.createFeatureSection(0, sponsorsFeature.name(), EventCardItem.Type.SPONSOR);

        adapter.updateItems(section, sponsorsFeature.sponsors());
    }

    @Override
    public void onShowExhibitors(ExhibitorsFeature exhibitorsFeature) {
        final EventCardSection section = EventCardSection.createFeatureSection(0, exhibitorsFeature.name(), EventCardItem.Type.EXHIBITOR);

        adapter.updateItems(section, exhibitorsFeature.exhibitors());
    }

}
