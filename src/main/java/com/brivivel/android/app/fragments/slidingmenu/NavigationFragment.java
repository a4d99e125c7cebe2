/*
 * Runs the navigation drawer menu as a RecyclerView whose sections are filled by
 * MenuNavigationPresenter through the View callbacks below. The presenter also drives content
 * switching, opening events, opening a browser and ending a checkout. Taps flow from
 * NavigationMenuAdapter into one CompositeActionListenerImpl that wraps three listener objects.
 * These objects are built in onViewCreated, given callbacks in onResume and emptied in onPause, so
 * taps reach the presenter only while the fragment is resumed. The presenter and the header helper
 * are attached in onStart and detached in onStop. Window insets from the parent
 * ScrimInsetsFrameLayout pad the app bar and, when the bar is hidden, shift the header down.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.adapters.NavigationMenuAdapter;
import com.brivivel.android.app.adapters.navigation.EventCheckoutListener;
import com.brivivel.android.app.adapters.navigation.EventClickListener;
import com.brivivel.android.app.adapters.navigation.FeatureSelectionListener;
import com.brivivel.android.app.adapters.navigation.NavigationItem;
import com.brivivel.android.app.adapters.navigation.NavigationSection;
import com.brivivel.android.app.adapters.sections.action.CompositeActionListenerImpl;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ScrimInsetsFrameLayout;
import com.brivivel.android.app.widget.decorators.NavigationHeaderDecoration;

import java.util.List;

public class NavigationFragment extends BaseAppFragment implements MenuNavigationPresenter.View, AppStageInjectable {

    /**
     * Bundle key for the selected menu position. onViewCreated reads it back with -1 as the
     * fallback when the key is absent.
     */
    private static final String SAVED_SELECTED_ITEM = "com.brivivel.android.app.fragments.slidingmenu.SELECTED";

    @BindView(R.id.navigation_view)
    RecyclerView recyclerView;
    @BindView(R.id.text_powered_by_brivivel)
    TextView poweredByBrivivelText;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    /**
     * This field and the three presenters below are assigned by NavigationFragment_MembersInjector
     * when injectMembers runs, so they are null until then.
     */
    KeenHelper keenHelper;

    MenuNavigationPresenter navigationPresenter;

    MenuHeaderPresenter headerPresenter;

    NotificationsPresenter notificationsPresenter;

    NavigationMenuAdapter adapter;

    /**
     * Stays null until the first confirmed checkout. onEventCheckout dismisses it only when it is
     * showing.
     */
    Dialog checkoutProgressDialog;

    /**
     * The three listeners live as long as the view. Their callbacks are attached only between
     * onResume and onPause.
     */
    private FeatureSelectionListener itemSelectionAction;
    private EventClickListener eventClickAction;
    private EventCheckoutListener eventCheckoutAction;

    /**
     * Built in onViewCreated. onStart, onStop and the inset code all use it, so they depend on the
     * view having been created first.
     */
    private MenuHeaderHelper headerHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_navigation_menu;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener must exist before the saved position is restored into it. Restoring happens
        // only when the fragment is recreated with a saved bundle.
        itemSelectionAction = new FeatureSelectionListener();

        if (savedInstanceState != null) {
            itemSelectionAction.setSelectedPosition(savedInstanceState.getInt(SAVED_SELECTED_ITEM, -1));
        }

        Utils.textTint(poweredByBrivivelText,
                getString(R.string.brivivel),
                ContextCompat.getColor(getActivity(), R.color.charcoal_grey));

        // Inflated without a parent. The same instance goes to MenuHeaderHelper, the adapter and
        // NavigationHeaderDecoration, so all three work on one header view.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_navigation_menu_header, null);
        headerHelper = new MenuHeaderHelper(headerView, headerPresenter, notificationsPresenter);

        eventClickAction = new EventClickListener();
        eventCheckoutAction = new EventCheckoutListener();

        adapter = new NavigationMenuAdapter(headerView);
        // A single composite is registered on the adapter, so every tap is offered to the feature,
        // event-click and checkout listeners together.
        adapter.setItemActionListener(new CompositeActionListenerImpl(itemSelectionAction,
                eventClickAction,
                eventCheckoutAction));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new NavigationHeaderDecoration(headerView));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the fragment's root view is a direct child of a ScrimInsetsFrameLayout,
        // and it throws ClassCastException otherwise. getView() is already set at this point
        // because onViewCreated has run.
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) getView().getParent();
        scrimInsetsFrameLayout.setOnInsetsCallback(this::updateViewInsets);
    }

    /**
     * The top inset becomes the app bar's top padding. For example, an inset with top = 63 gives
     * paddingTop 63, and the header then copies that 63 if the bar is hidden.
     */
    final void updateViewInsets(Rect insets) {
        appBarLayout.setPadding(0, insets.top, 0, 0);
        updateHeaderViewTopOffset();
    }

    private void updateHeaderViewTopOffset() {
        // The header takes the offset only while the app bar is GONE. When the bar is visible, the
        // bar itself carries the padding and the header offset is left as it is.
        if (appBarLayout.getVisibility() == View.GONE) {
            headerHelper.setTopOffset(appBarLayout.getPaddingTop());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        navigationPresenter.attachView(this);
        headerHelper.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so taps made while paused are not forwarded. The
        // adapter is refreshed before the presenter call so that the new selection is redrawn.
        itemSelectionAction.registerClickListener(NavigationItem.Type.FEATURE,
                (Feature feature) -> {
                    adapter.notifyDataSetChanged();
                    navigationPresenter.onFeatureSelected(feature);
                });

        // The item's payload is cast to Event, which assumes that event rows always wrap an Event.
        eventClickAction.setClickListener(item -> navigationPresenter.onEventSelected((Event) item.get()));
        eventCheckoutAction.setClickListener(this::showCheckoutDialog);
    }

    static void onFeatureClick(NavigationFragment fragment, Feature feature) {
        fragment.adapter.notifyDataSetChanged();
        fragment.navigationPresenter.onFeatureSelected(feature);
    }

    static void onEventClick(NavigationFragment fragment, NavigationItem item) {
        fragment.navigationPresenter.onEventSelected((Event) item.get());
    }

    /**
     * Asks for confirmation before leaving the event; the event card's name fills the message.
     * Cancel does nothing. Leave checks the network at the moment of the tap: offline shows an
     * alert and skips checkout, and online shows a progress dialog, then calls checkout. The
     * presenter later calls onEventCheckout to dismiss that dialog.
     */
    final void showCheckoutDialog(final NavigationItem item) {
        final Event event = (Event) item.get();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.leaving_confirmation_question, event.card().name()));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.leave, (dialog, which) -> {
            if (!Utils.isNetworkAvailable(getActivity())) {
                Utils.showAlert(getActivity(), getString(R.string.alert),
                        getString(R.string.no_internet_connection));
            } else {
                // The two true arguments make the progress dialog indeterminate and cancelable, so
                // the user can dismiss it before checkout finishes.
                checkoutProgressDialog = ProgressDialog.show(getActivity(),
                        getString(R.string.leaving), getString(R.string.this_can_take_feq_seconds), true,
                        true);
                navigationPresenter.checkout(event);
            }
        });

        builder.create().show();
    }

    static void onLeaveConfirmed(NavigationFragment fragment, Event event, DialogInterface dialog, int which) {
        if (!Utils.isNetworkAvailable(fragment.getActivity())) {
            Utils.showAlert(fragment.getActivity(), fragment.getString(R.string.alert),
                    fragment.getString(R.string.no_internet_connection));
        } else {
            fragment.checkoutProgressDialog = ProgressDialog.show(fragment.getActivity(),
                    fragment.getString(R.string.leaving),
                    fragment.getString(R.string.this_can_take_feq_seconds), true, true);
            fragment.navigationPresenter.checkout(event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume: each callback registered there is removed here, so the presenter gets
        // no taps while the fragment is paused.
        itemSelectionAction.unregisterClickListener(NavigationItem.Type.FEATURE);

        eventClickAction.setClickListener(null);
        eventCheckoutAction.setClickListener(null);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Matches the attach calls in onStart, so presenter callbacks stop reaching the view once
        // it is stopped.
        navigationPresenter.detachView();
        headerHelper.detach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the listener's current position, which may be -1 when nothing is selected, so
        // onViewCreated can restore it.
        outState.putInt(SAVED_SELECTED_ITEM, itemSelectionAction.getSelectedPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void onEventFeaturesReceived(List<Feature> featureList) {
        adapter.updateItems(NavigationSection.MULTIEVENT_FEATURES, featureList);
    }

    @Override
    public void onBasicFeaturesReceived(List<Feature> featureList) {
        // The first basic feature becomes the default selection. An empty list makes get(0) throw
        // IndexOutOfBoundsException before the adapter is updated.
        itemSelectionAction.setDefaultSelection(
                new NavigationItem(featureList.get(0),
                        NavigationSection.BASIC_FEATURES.getContentType(),
                        NavigationSection.BASIC_FEATURES.getId()));

        adapter.updateItems(NavigationSection.BASIC_FEATURES, featureList);
    }

    @Override
    public void onCustomFeaturesReceived(List<Feature> featureList) {
        adapter.updateItems(NavigationSection.CUSTOM_FEATURES, featureList);
    }

    @Override
    public void onEventsReceived(List<Event> eventList) {
        adapter.updateItems(NavigationSection.HAPPENING_NOW, eventList);
    }

    @Override
    public void onShowFooter(boolean show) {
        // GONE rather than INVISIBLE, so a hidden footer takes no layout space.
        poweredByBrivivelText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBackToEvents(boolean show) {
        // After showing or hiding the bar, the header offset is recomputed; a hidden bar hands its
        // inset padding to the header.
        appBarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        updateHeaderViewTopOffset();
    }

    @Override
    public void onShowFeature(Feature feature) {

        // The feature is turned into a content type and its parameters, the main content is
        // swapped, and the drawer is closed. The cast assumes the host is a
        // BaseNavigationDrawerActivity.
        final NavigationParams navigationParams = NavigationParams.fromFeature(this.getBaseActivity(), feature);
        this.getBaseActivity().contentSwitcher()
                .switchContent(navigationParams.contentType(), navigationParams.contentParams());

        ((BaseNavigationDrawerActivity) getBaseActivity()).closeLeftMenu();
    }

    @Override
    public void onShowEvent(Event event, String appId) {
        // Opens MainActivity for the chosen event, passing the app id and event id through
        // BaseAppActivity.putArgs. FLAG_ACTIVITY_NEW_TASK sets how the activity is launched, and
        // the drawer is then closed.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseAppActivity.putArgs(intent, appId, event.id());
        startActivity(intent);

        ((BaseNavigationDrawerActivity) getBaseActivity()).closeLeftMenu();
    }

    @Override
    public void onShowBrowser(String url) {
        IntentUtils.openBrowser(getActivity(), url);

        ((BaseNavigationDrawerActivity) getBaseActivity()).closeLeftMenu();
    }

    @Override
    public void onEventCheckout() {
        // Checks both null and isShowing, so a checkout finishing with no dialog, or after the
        // user cancelled it, does nothing.
        if (checkoutProgressDialog != null && checkoutProgressDialog.isShowing()) {
            checkoutProgressDialog.dismiss();
        }
    }

    @OnClick
    public void onBackToHomeScreen() {
        // With action "clear", CLEAR_TOP | SINGLE_TOP brings an existing MainActivity to the front
        // and removes activities above it, delivering the intent without recreating it.
        // NO_ANIMATION suppresses the transition.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction("clear");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);
    }

    @OnClick
    public void onPoweredByBrivivelClick() {
        // The second argument to BaseFragmentParams.create is false.
        getBaseActivity().contentSwitcher()
                .switchContent(ContentTypes.FRAGMENT,
                        BaseFragmentParams.create(new PoweredByBrivivelFragment(), false));
    }
}
