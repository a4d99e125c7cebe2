/*
 * Shows one event's card: a collapsing header with the name, date, check-in and ticket buttons,
 * above a list of description, location and priority-ordered feature sections. A presenter drives
 * the screen. onStart gives it the navigation params and attaches the view, and onStop detaches
 * it. The presenter calls back with colors, the loaded event and check-in outcomes such as a login
 * prompt, profile completion or an event-code request. Item click targets and the app-bar offset
 * listener exist only between onResume and onPause. A successful password-screen result is
 * reported back to the presenter.
 */
package com.brivivel.android.app.fragments.event;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.EventContentAdapter;
import com.brivivel.android.app.adapters.events.card.EventCardItem;
import com.brivivel.android.app.adapters.events.card.EventCardSection;
import com.brivivel.android.app.adapters.events.card.LocationClickListener;
import com.brivivel.android.app.adapters.events.card.SeeAllClickListener;
import com.brivivel.android.app.adapters.sections.action.CompositeActionListenerImpl;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.HeaderView;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class EventCardFragment extends BaseAppFragment implements
        AppBarLayout.OnOffsetChangedListener, EventCardPresenter.View, ParametrizedFragment<EventCardParams>, AppStageInjectable {

    /**
     * Matched in onActivityResult to recognise the result of the password modal started by
     * onEventCodeRequested.
     */
    private static final int REQUEST_CODE_EVENT_PASSWORD = 31;

    @Inject @AppId String appId;
    @Inject @EventId String eventId;

    @Inject EventCardPresenter presenter;
    @Inject KeenHelper keenHelper;

    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.header) HeaderView headerView;
    @BindView(R.id.text_event_name) TextView eventNameText;
    @BindView(R.id.text_event_date) TextView eventDateText;
    @BindView(R.id.button_check_in) BrivivelButton buttonCheckIn;
    @BindView(R.id.button_buy_tickets) BrivivelButton buttonBuyTickets;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.progress_wheel) MaterialProgressView progressView;

    /**
     * Created in onViewCreated and filled only by updateAdapter once an event arrives.
     */
    private EventContentAdapter adapter;

    /**
     * Created once and attached to the adapter for the fragment's whole life. Only their inner
     * click targets are swapped, in onResume and onPause.
     */
    private final LocationClickListener locationClickAction = new LocationClickListener();
    private final SeeAllClickListener seeAllClickAction = new SeeAllClickListener();

    /**
     * Stays null until the presenter calls setAppColors. Until then the menu is inflated untinted
     * and headerView receives null colors.
     */
    private AppearanceSettings.Colors appColors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the join menu item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar();

        adapter = new EventContentAdapter();
        // One composite listener lets a single adapter route both location clicks and see-all
        // clicks.
        adapter.setItemActionListener(new CompositeActionListenerImpl(locationClickAction, seeAllClickAction));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The spinner stays visible until onEventReceived hides it.
        progressView.show();
    }

    private void setupToolbar() {
        // Makes this toolbar the activity's action bar, so the options menu inflates into it.
        getBaseActivity().setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(EventCardClickListener.create(this));
        toolbar.setTitle(getString(R.string.about_event));
    }

    static void onNavigationClick(EventCardFragment fragment, View view) {
        fragment.getActivity().onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The params are passed before the view is attached, so anything the presenter does on
        // attach already knows which event to load.
        presenter.init((EventCardParams) getParams(this));
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Targets are installed on every resume and cleared in onPause, so adapter clicks that
        // arrive while paused reach no handler.
        locationClickAction.setClickListener(EventCardErrorAction.create(this));
        seeAllClickAction.setClickListener(EventCardFailureAction.create(this));

        appBarLayout.addOnOffsetChangedListener(this);
    }

    static void onLocationClick(EventCardFragment fragment, EventCardItem item) {
        fragment.presenter.openLocation();
    }

    static void onSeeAllClick(EventCardFragment fragment, EventCardItem item) {
        // The item payload is cast to Feature. showFeature returns an already showing sheet
        // instead of stacking a second one.
        EventFeatureBottomSheet.showFeature(fragment.getFragmentManager(), (Feature) item.get());
    }

    @Override
    public void onPause() {
        super.onPause();

        locationClickAction.setClickListener(null);
        seeAllClickAction.setClickListener(null);

        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with attachView in onStart, so presenter callbacks stop once the fragment is no
        // longer visible.
        presenter.detachView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_event, menu);

        // Colors can arrive after the first inflation. setAppColors invalidates the menu, so this
        // runs again and applies the tint.
        if (appColors != null) {
            MenuTint.colorIcons(getActivity(), menu, appColors.foreground());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The menu item and the check-in button both go through presenter.checkIn.
            case R.id.event_join:
                presenter.checkIn();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_card;
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        appColors = colors;

        // The back arrow is tinted from its resource, while the overflow icon is re-tinted from
        // the toolbar's current drawable.
        toolbar.setNavigationIcon(Utils.tintedDrawable(getBaseActivity(), R.drawable.ic_arrow_back, colors.foreground()));
        toolbar.setOverflowIcon(Utils.tintedDrawable(toolbar.getOverflowIcon(), colors.foreground()));
        toolbar.setTitleTextColor(appColors.foreground());

        // The collapsing layout's own title is turned off; onOffsetChanged shows or blanks the
        // plain toolbar title instead.
        toolbarLayout.setTitleEnabled(false);
        toolbarLayout.setContentScrimColor(appColors.background());
        toolbarLayout.setBackgroundColor(appColors.background());

        // Forces onCreateOptionsMenu to run again now that appColors is set, so the menu icons get
        // tinted.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onEventReceived(Event event) {
        progressView.hide();

        final EventCard card = event.card();

        // A null attendee or one not yet checked in shows the join label; a checked-in attendee
        // shows the go-to-event label.
        if (event.attendee() != null && event.attendee().checkedIn) {
            buttonCheckIn.setText(getString(R.string.goto_event));
        } else {
            buttonCheckIn.setText(getString(R.string.join));
        }

        // The ticket button is shown only when the card has custom ticketing; its text comes from
        // the card either way.
        buttonBuyTickets.setVisibility(event.card().hasCustomTicketing() ? View.VISIBLE : View.GONE);
        buttonBuyTickets.setText(event.card().buttonTitle());

        // This sets the title at once, but the next offset change blanks it again while the bar is
        // expanded.
        toolbar.setTitle(card.name());
        eventNameText.setText(card.name());
        headerView.setEventCard(card, appColors);
        eventDateText.setText(Utils.getFullDateSpan(getContext(), card.startDate(), card.endDate()));

        updateAdapter(card);
    }

    private void updateAdapter(EventCard card) {
        // TextUtils.isEmpty treats both null and "" as empty, so no description section is added
        // for either. The location section is always added.
        if (!TextUtils.isEmpty(card.about())) {
            adapter.updateItems(EventCardSection.DESCRIPTION, Collections.singletonList(card.about()));
        }

        adapter.updateItems(EventCardSection.LOCATION, Collections.singletonList(card));

        // Sorting a copy leaves the card's own feature list in its original order.
        final ArrayList<Feature> orderedFeatures = new ArrayList<>(card.featuredFeatures());
        Collections.sort(orderedFeatures, new DataUtils.PriorityComparator());

        adapter.updateFeatures(orderedFeatures);
    }

    @Override
    public void onLoginRequired(String eventId) {
        // Continue opens sign-up for this event; cancel only dismisses the dialog.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(R.string.sign_up)
                .content(R.string.create_profile_to_join)
                .positiveText(R.string.continue_verb)
                .onPositive(EventCardDialogCallback.create(this, eventId))
                .negativeText(android.R.string.cancel)
                .onNegative(EventCardDialogActionCallback.getInstance())
                .build().show();
    }

    static void onSignupConfirmed(EventCardFragment fragment, String eventId,
            com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        fragment.getBaseActivity().switchContent(SignupFragment.create(eventId));
    }

    static void onSignupCancelled(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        dialog.dismiss();
    }

    @Override public void onCompleteProfile() {
        getBaseActivity().switchContent(ProfileSettingsFragment.newInstanceCompleteProfileME());
    }

    @Override public void onEventCodeRequested(String eventId) {
        final EventPasswordFragment f = EventPasswordFragment.newInstance(eventId);

        // The password screen gets the event id passed in, while the modal is opened with the
        // injected one. Its result returns under REQUEST_CODE_EVENT_PASSWORD.
        final Intent intent = ModalActivity.intent(getActivity(), appId, this.eventId, f);
        startActivityForResult(intent, REQUEST_CODE_EVENT_PASSWORD);
    }

    @Override
    public void onOpenEvent(String eventId, boolean isCheckin) {
        // The check-in is reported before any navigation takes place.
        keenHelper.reportCheckin(eventId, isCheckin);

        final BaseAppActivity activity = getBaseActivity();
        // Two back presses run on the same activity before a new MainActivity is started with the
        // app and event ids.
        activity.onBackPressed();
        activity.onBackPressed();

        Intent intent = new Intent(activity, MainActivity.class);
        BaseAppActivity.putArgs(intent, appId, eventId);

        activity.startActivity(intent);
    }

    @Override
    public void onCheckInFailed(Throwable t) {
        // The given message is shown to the user for the failure, with the extra text passed
        // alongside.
        Utils.userError(getActivity(), t, getString(R.string.join_failed_due_to_error), "error while checkin");
    }

    @Override
    public void onBuyTickets(String url) {
        IntentUtils.openBrowser(getBaseActivity(), url);
    }

    @Override
    public void onOpenLocation(Intent locateIntent) {
        try {
            // If no installed app can handle the location intent, a snackbar is shown instead of
            // crashing.
            startActivity(new Intent(locateIntent));

        } catch (ActivityNotFoundException e) {
            Snackbar.make(getView(), R.string.cant_find_app_to_locate, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK counts, so a cancelled password screen leaves the presenter untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EVENT_PASSWORD:
                    presenter.onCodeVerified();
                    break;
            }
        }
    }

    @OnClick(R.id.button_check_in)
    public void onJoinClick() {
        presenter.checkIn();
    }

    @OnClick(R.id.button_buy_tickets)
    public void onBuyTicketsClick() {
        presenter.buyTickets();
    }

    /**
     * The offset i is 0 when the bar is fully expanded and falls to minus the total scroll range
     * when fully collapsed. Example: a trigger of 300, a toolbar height of 56 and a range of 400
     * give a threshold of 300 - 56 - 400 = -156. An offset of -100 is above the threshold, so the
     * title is blank; an offset of -200 shows the event name.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The title is shown only once the toolbar is collapsed past the scrim trigger
        if (i > toolbarLayout.getScrimVisibleHeightTrigger() - toolbar.getHeight() - appBarLayout.getTotalScrollRange()) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(eventNameText.getText());
        }
    }
}
