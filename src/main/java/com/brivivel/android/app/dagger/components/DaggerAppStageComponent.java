/*
 * Builds one stage's object graph from a Builder whose build() rejects a missing context, app
 * preferences, app id, access store, briefcase helper or profile dataset; only the event id may be
 * null. The constructor runs initialize, initialize2 and initialize3 in that order. The first
 * wraps the Builder's objects and defines the stage's lazily built singletons, the second the
 * helpers, controllers and presenter providers, the third the screen injectors, each made from
 * providers assigned before it. A scoped object is built on its first get() and then shared by
 * every screen injected through this component; an unscoped one is built on each get().
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.content.SharedPreferences;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.MainActivity_MembersInjector;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity_MembersInjector;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseAdapter;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseAdapter_MembersInjector;
import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.AccessCodeFragment_MembersInjector;
import com.brivivel.android.app.fragments.ChatFragment;
import com.brivivel.android.app.fragments.ChatFragment_MembersInjector;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.ContactScanFragment_MembersInjector;
import com.brivivel.android.app.fragments.ConverstationsFragment;
import com.brivivel.android.app.fragments.ConverstationsFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.EventsListFragment_MembersInjector;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment_MembersInjector;
import com.brivivel.android.app.fragments.HelpEmailFragment;
import com.brivivel.android.app.fragments.HelpEmailFragment_MembersInjector;
import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.LikesListFragment_MembersInjector;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.MentionsFragment_MembersInjector;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.PhotoDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment_MembersInjector;
import com.brivivel.android.app.fragments.RatingFragment;
import com.brivivel.android.app.fragments.RatingFragment_MembersInjector;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.fragments.SocialButtonsFragment_MembersInjector;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.TimeLineFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.fragments.attendees.AttendeeHostPresenterImpl;
import com.brivivel.android.app.fragments.attendees.AttendeeHostPresenterImpl_Factory;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.LeaderboardPresenter;
import com.brivivel.android.app.fragments.attendees.LeaderboardPresenterImpl;
import com.brivivel.android.app.fragments.attendees.LeaderboardPresenterImpl_Factory;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment_MembersInjector;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment_MembersInjector;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.EventFeatureBottomSheet;
import com.brivivel.android.app.fragments.event.EventFeatureBottomSheet_MembersInjector;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.EventPasswordFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.AboutListFragment;
import com.brivivel.android.app.fragments.guide.AboutListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.CompanyFragment;
import com.brivivel.android.app.fragments.guide.CompanyFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SpeakerFragment;
import com.brivivel.android.app.fragments.guide.SpeakerFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SpeakersFragment;
import com.brivivel.android.app.fragments.guide.SpeakersFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SponsorsFragment;
import com.brivivel.android.app.fragments.guide.SponsorsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment_MembersInjector;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment_MembersInjector;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.fragments.note.NotesFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment_MembersInjector;
import com.brivivel.android.app.fragments.profiles.AttendeeInfoController;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment_MembersInjector;
import com.brivivel.android.app.fragments.profiles.AttendeeSocialController;
import com.brivivel.android.app.fragments.schedule.DayFragment;
import com.brivivel.android.app.fragments.schedule.DayFragment_MembersInjector;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment_MembersInjector;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment_MembersInjector;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment_MembersInjector;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment_MembersInjector;
import com.brivivel.android.app.fragments.slidingmenu.NotificationCenterFragment;
import com.brivivel.android.app.fragments.slidingmenu.NotificationCenterFragment_MembersInjector;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment_MembersInjector;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.keen.KeenHelper_Factory;
import com.brivivel.android.app.keen.KeenHelper_MembersInjector;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenterImpl;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenterImpl;
import com.brivivel.android.app.mvp.chat.ChatPresenter;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl_Factory;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl;
import com.brivivel.android.app.mvp.events.EventFeaturePresenter;
import com.brivivel.android.app.mvp.events.EventFeaturePresenterImpl;
import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.mvp.events.EventsListPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.events.EventsPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenterImpl;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.rx.RxStore;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The AppStageComponent, written in the form Dagger 2.10 generates: a Builder takes the stage's
 * values (its ids) and the app-wide objects, Providers make everything else, DoubleCheck keeps one
 * instance per component of what is @AppStageScope (the server client, providers, datasets,
 * stores, helpers and controllers) and the members injectors fill the screens. Presenters are
 * made anew for each screen.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppStageComponent implements AppStageComponent {

  // Prefix of the stage's preferences file name; stagePreferencesProvider appends the app id, an
  // underscore and the event id, or nothing after the underscore on the application's own stage.
  public static final String STAGE_PREFERENCES = "stage_";

  // Wraps the Builder's application context and returns that same object on every get; most stage
  // singletons below take it.
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> appPreferencesProvider;

  private Provider<String> appIdProvider;

  // Can yield null. The briefcase key and the preferences name below branch on that before using
  // it.
  private Provider<String> eventIdProvider;

  // This field and accessDispatcherProvider hand out the same Builder store: screens read it as a
  // cursor, and the settings provider writes to it as a dispatcher.
  private Provider<Cursor<AccessSettings.State>> accessCursorProvider;

  private Provider<Dispatcher> accessDispatcherProvider;

  // Supplied by the Builder instead of built here, so it is not scoped by this component and
  // outlives it.
  private Provider<BriefcaseHelper> briefcaseHelperProvider;

  private Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private Provider<AppMetadataHelper> appMetadataHelperProvider;

  // Not wrapped in DoubleCheck: each get asks the metadata helper again, so this provider does not
  // cache the flag.
  private Provider<Boolean> isSingleProvider;

  // Scoped: worked out once, on first use, from the event id, the app id and the single-app flag,
  // then fixed for the component.
  private Provider<String> briefcaseEventIdProvider;

  // The per-stage preferences file, distinct from appPreferencesProvider, which holds the app-wide
  // preferences from the Builder.
  private Provider<SharedPreferences> stagePreferencesProvider;

  // The stage's single server client; the datasets, providers and many presenters below take it,
  // so they all talk through the same instance.
  private Provider<RpcApi> rpcApiProvider;

  private Provider<SocialProvider> socialProvider;

  private Provider<AppConfigsProvider> appConfigsProvider;

  // Store of the bar colours. appColorsCursorProvider is this same provider object, so readers and
  // the appearance epic share one store.
  private Provider<Store<AppearanceSettings.Colors>> appColorsStoreProvider;

  private Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private Provider<HoustonProvider> houstonProvider;

  private Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider;

  private Provider<AppSettingsProvider> appSettingsProvider;

  // Reads through the stage's AppSettingsProvider instead of holding settings of its own.
  private Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  private Provider<EventsReactiveDataset> eventsReactiveDatasetProvider;

  private Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider;

  private Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

  private Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider;

  private Provider<ChatReactiveDataset> chatReactiveDatasetProvider;

  private Provider<AttendeesProvider> attendeesProvider;

  private Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider;

  private Provider<Persister> persisterProvider;

  // Fills KeenHelper's fields after its factory has constructed it from the app id.
  private MembersInjector<KeenHelper> keenHelperMembersInjector;

  private Provider<KeenHelper> keenHelperProvider;

  private Provider<FlowUtils> flowUtilsProvider;

  private Provider<FollowBookmarkController> followBookmarkControllerProvider;

  private Provider<SessionReminderController> sessionReminderControllerProvider;

  private Provider<GuideActionFabController> guideActionFabControllerProvider;

  private Provider<RatingPanelController> ratingPanelControllerProvider;

  private Provider<ReminderHelper> reminderHelperProvider;

  private Provider<LocalTimelineManager> localTimelineManagerProvider;

  // The leaderboard store; the cursor and dispatcher fields that follow are this same provider,
  // cast, so all three reach one store.
  private Provider<Store<Leaderboard.State>> leaderboardStoreProvider;

  private Provider<Cursor<Leaderboard.State>> leaderboardCursorProvider;

  private Provider<Dispatcher> leaderboardDispatcherProvider;

  // Presenter providers from here down are unscoped, so each get() and each injection makes a new
  // presenter, while the datasets they wrap stay single per stage.
  private Provider<EventsPresenter> eventsPresenterProvider;

  private Provider<EventsListPresenter> eventsListPresenterProvider;

  private Provider<EventCardPresenter> eventCardPresenterProvider;

  private Provider<EventFeaturePresenter> eventFeaturePresenterProvider;

  private Provider<MenuNavigationPresenter> menuNavigationPresenterProvider;

  private Provider<MenuHeaderPresenter> menuHeaderPresenterProvider;

  private Provider<NotificationsPresenter> notificationsPresenterProvider;

  private Provider<AttendeesPresenter> attendeesPresenterProvider;

  private Provider<AttendeeHostPresenter> attendeeHostPresenterProvider;

  private Provider<LeaderboardPresenter> leaderboardPresenterProvider;

  private Provider<ChatPresenter> chatPresenterProvider;

  private Provider<MentionAttendeesPresenter> mentionAttendeesPresenterProvider;

  // The two attendee-profile controllers are also unscoped and built again for each injection.
  private Provider<AttendeeInfoController> attendeeInfoControllerProvider;

  private Provider<AttendeeSocialController> attendeeSocialControllerProvider;

  // One members injector per inject overload. Each is built once in initialize3 and reused for
  // every screen passed in.
  private MembersInjector<BaseAppActivity> baseAppActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<AccessCodeFragment> accessCodeFragmentMembersInjector;

  private MembersInjector<EventsHomeFragment> eventsHomeFragmentMembersInjector;

  private MembersInjector<EventsListFragment> eventsListFragmentMembersInjector;

  private MembersInjector<FavoritesNotesByEventFragment> favoritesNotesByEventFragmentMembersInjector;

  private MembersInjector<PhotoDetailsFragment> photoDetailsFragmentMembersInjector;

  private MembersInjector<PoweredByBrivivelFragment> poweredByBrivivelFragmentMembersInjector;

  private MembersInjector<RatingFragment> ratingFragmentMembersInjector;

  private MembersInjector<SocialButtonsFragment> socialButtonsFragmentMembersInjector;

  private MembersInjector<AttendeeFragment> attendeeFragmentMembersInjector;

  private MembersInjector<AttendeesHostFragment> attendeesHostFragmentMembersInjector;

  private MembersInjector<LeaderboardFragment> leaderboardFragmentMembersInjector;

  private MembersInjector<FavoritesFragment> favoritesFragmentMembersInjector;

  private MembersInjector<FavoritesNotesPagerFragment> favoritesNotesPagerFragmentMembersInjector;

  private MembersInjector<EventCardFragment> eventCardFragmentMembersInjector;

  private MembersInjector<EventFeatureBottomSheet> eventFeatureBottomSheetMembersInjector;

  private MembersInjector<EventPasswordFragment> eventPasswordFragmentMembersInjector;

  private MembersInjector<FindEventFragment> findEventFragmentMembersInjector;

  private MembersInjector<AboutListFragment> aboutListFragmentMembersInjector;

  private MembersInjector<AttendeeFilterFragment> attendeeFilterFragmentMembersInjector;

  private MembersInjector<AttendeeFilteredListFragment> attendeeFilteredListFragmentMembersInjector;

  private MembersInjector<MapsFilteredListFragment> mapsFilteredListFragmentMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<ProfileVerificationFragment> profileVerificationFragmentMembersInjector;

  private MembersInjector<ResetPasswordStep1Fragment> resetPasswordStep1FragmentMembersInjector;

  private MembersInjector<SignupFragment> signupFragmentMembersInjector;

  private MembersInjector<AttendeeProfileFragment> attendeeProfileFragmentMembersInjector;

  private MembersInjector<DayFragment> dayFragmentMembersInjector;

  private MembersInjector<SchedulePagerFragment> schedulePagerFragmentMembersInjector;

  private MembersInjector<SessionFragment> sessionFragmentMembersInjector;

  private MembersInjector<AppSettingsFragment> appSettingsFragmentMembersInjector;

  private MembersInjector<NavigationFragment> navigationFragmentMembersInjector;

  private MembersInjector<NotificationCenterFragment> notificationCenterFragmentMembersInjector;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private MembersInjector<ChatFragment> chatFragmentMembersInjector;

  private MembersInjector<ContactScanFragment> contactScanFragmentMembersInjector;

  private MembersInjector<ConverstationsFragment> converstationsFragmentMembersInjector;

  private MembersInjector<HelpEmailFragment> helpEmailFragmentMembersInjector;

  private MembersInjector<LikesListFragment> likesListFragmentMembersInjector;

  private MembersInjector<MentionsFragment> mentionsFragmentMembersInjector;

  private MembersInjector<PostDetailsFragment> postDetailsFragmentMembersInjector;

  private MembersInjector<TimeLineFragment> timeLineFragmentMembersInjector;

  private MembersInjector<SendMessageFragment> sendMessageFragmentMembersInjector;

  private MembersInjector<NewNoteFragment> newNoteFragmentMembersInjector;

  private MembersInjector<NotesFragment> notesFragmentMembersInjector;

  private MembersInjector<ExhibitorsFragment> exhibitorsFragmentMembersInjector;

  private MembersInjector<PlaceFragment> placeFragmentMembersInjector;

  private MembersInjector<SpeakerFragment> speakerFragmentMembersInjector;

  private MembersInjector<CompanyFragment> companyFragmentMembersInjector;

  private MembersInjector<SpeakersFragment> speakersFragmentMembersInjector;

  private MembersInjector<SponsorsFragment> sponsorsFragmentMembersInjector;

  private MembersInjector<ScheduleFilteredListFragment> scheduleFilteredListFragmentMembersInjector;

  private MembersInjector<AddEmailFragment> addEmailFragmentMembersInjector;

  private MembersInjector<ChangeEmailFragment> changeEmailFragmentMembersInjector;

  private MembersInjector<ChangePasswordFragment> changePasswordFragmentMembersInjector;

  private MembersInjector<SessionPollsFragment> sessionPollsFragmentMembersInjector;

  private MembersInjector<DevicesManageFragment> devicesManageFragmentMembersInjector;

  private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentMembersInjector;

  private MembersInjector<ProfileSettingsFragment> profileSettingsFragmentMembersInjector;

  // Last of the injectors; the adapter only receives the stage's HoustonProvider.
  private MembersInjector<FeatureBriefcaseAdapter> featureBriefcaseAdapterMembersInjector;

  // The three steps must run in this order. Lambdas read fields only when get() runs, but the
  // create(...) calls keep the provider reference they are given, so a field still null at that
  // moment would stay null inside the injector or factory.
  private DaggerAppStageComponent(Builder builder) {
    assert builder != null;
    // Assigns the Builder-backed providers and the stage singletons that the next two steps read.
    initialize(builder);
    // Needs appPreferencesProvider, eventIdProvider, stagePreferencesProvider and the other fields
    // from initialize when it creates the KeenHelper injector and the presenter factories.
    initialize2(builder);
    // Last, because every screen injector takes providers from both earlier steps, including the
    // presenter providers from initialize2.
    initialize3(builder);
  }

  // Starting point: set the values on the Builder, then call build(), which checks them.
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The stage's values and the app-wide objects; the stage's server client, providers, datasets
   * and stores.
   */
  private void initialize(final Builder builder) {

    // InstanceFactory.create refuses null; build() has already checked these Builder values, so
    // the three calls here cannot fail.
    this.contextProvider = InstanceFactory.create(builder.context);

    this.appPreferencesProvider = InstanceFactory.create(builder.appPreferences);

    // Never null here. It names the stage preferences file and, on the application's stage, forms
    // the briefcase key.
    this.appIdProvider = InstanceFactory.create(builder.appId);

    // null for the application's own stage
    this.eventIdProvider = InstanceFactory.createNullable(builder.eventId);

    // The explicit type argument exposes the one Store as a Cursor of the access state; the next
    // line exposes the same Store as a Dispatcher.
    this.accessCursorProvider = InstanceFactory.<Cursor<AccessSettings.State>>create(builder.accessStore);

    this.accessDispatcherProvider = InstanceFactory.<Dispatcher>create(builder.accessStore);

    // The briefcase store and, two lines down, the profile dataset come in from the Builder, so
    // this component only hands them on and does not build them.
    this.briefcaseHelperProvider = InstanceFactory.create(builder.briefcaseHelper);

    this.profileReactiveDatasetProvider = InstanceFactory.create(builder.profileReactiveDataset);

    // Built lazily on the first get and then kept for the life of this component.
    this.appMetadataHelperProvider = DoubleCheck.provider(
        () -> new AppMetadataHelper(contextProvider.get()));

    // An unscoped lambda: isSingle() runs on every get instead of once per component.
    this.isSingleProvider = () -> appMetadataHelperProvider.get().isSingle();

    // An event's briefcases are kept under the event; the application's own ones under the app
    // id, or under the default event of a single-event app.
    this.briefcaseEventIdProvider = DoubleCheck.provider(() -> {
      // DoubleCheck runs this lambda a single time per component, so the key chosen here holds for
      // the whole stage.
      String eventId = eventIdProvider.get();
      // An event stage keys its briefcases by its own id, whatever the app id; for example, event
      // "e7" gives "e7".
      if (eventId != null) {
        return eventId;
      }
      // With no event and app id "a1", a single-event app gives "s_a1" and a hub gives "a1".
      return isSingleProvider.get() ? "s_" + appIdProvider.get() : appIdProvider.get();
    });

    // For example, app "a1" with event "e7" opens "stage_a1_e7", and the application's own stage
    // opens "stage_a1_" with the trailing underscore kept; both open in private mode.
    this.stagePreferencesProvider = DoubleCheck.provider(
        () -> contextProvider.get().getSharedPreferences(
            STAGE_PREFERENCES + appIdProvider.get() + "_" + (eventIdProvider.get() != null ? eventIdProvider.get() : ""),
            Context.MODE_PRIVATE));

    // The server client is built once per stage with both ids; the event id is null on the
    // application's own stage.
    this.rpcApiProvider = DoubleCheck.provider(
        () -> new RpcApi(contextProvider.get(), appIdProvider.get(), eventIdProvider.get()));

    // Scoped, and built on the stage's single server client.
    this.socialProvider = DoubleCheck.provider(() -> new SocialProvider(rpcApiProvider.get()));

    // Also scoped on the same client; getAppConfigsProvider returns this instance to callers
    // outside the component.
    this.appConfigsProvider = DoubleCheck.provider(() -> new AppConfigsProvider(rpcApiProvider.get()));

    // The bar colours start from the saved ones; each appearance of the stage's config turns into
    // colours, which are saved for the next start.
    this.appColorsStoreProvider = DoubleCheck.provider(() -> {
      Context context = contextProvider.get();
      // Seeds the reducer with colours read back through the context, so cursor readers get a
      // colour state before any config has been turned into colours.
      Store<AppearanceSettings.Colors> store = Store.create(
          new AppearanceSettings.ColorsReducer(AppearanceSettings.savedColors(context)));
      // The appearance epic is attached inside this lambda, before DoubleCheck hands the store to
      // anyone, so no reader can get the store without the epic running on it.
      RxStore.runEpic(store, new AppearanceSettings.AppearanceEpics(context));
      return store;
    });

    // A raw cast of the same provider: the Store itself serves as the cursor, so no second store
    // or provider is made.
    this.appColorsCursorProvider = (Provider) appColorsStoreProvider;

    // HoustonProvider works from the stage's configs provider and colour store, both single per
    // stage, so every screen that takes it sees the same ones.
    this.houstonProvider = DoubleCheck.provider(
        () -> new HoustonProvider(appConfigsProvider.get(), appColorsStoreProvider.get()));

    // Takes the app-wide preferences plus both ids, not the stage preferences file.
    this.hubSettingsReactiveDatasetProvider = DoubleCheck.provider(
        () -> new HubSettingsReactiveDataset(rpcApiProvider.get(), appPreferencesProvider.get(),
            appIdProvider.get(), eventIdProvider.get()));

    // Given the access dispatcher, so it can send actions to the app-wide access store that
    // MainActivity, the access-code screen and the login screens read through the access cursor.
    this.appSettingsProvider = DoubleCheck.provider(
        () -> new AppSettingsProvider(rpcApiProvider.get(), hubSettingsReactiveDatasetProvider.get(),
            accessDispatcherProvider.get()));

    // the hub settings as last loaded
    this.hubSettingsCursorProvider = DoubleCheck.provider(() -> {
      // The cursor closes over this single settings instance, and each read calls getHubSettings
      // again, so it follows what the provider currently holds.
      AppSettingsProvider settings = appSettingsProvider.get();
      return (Cursor<HubSettings>) settings::getHubSettings;
    });

    // The events, notifications, chat-block and attendee data sources are each one instance per
    // stage over the shared server client.
    this.eventsReactiveDatasetProvider = DoubleCheck.provider(
        () -> new EventsReactiveDataset(rpcApiProvider.get()));

    this.notificationsReactiveDatasetProvider = DoubleCheck.provider(
        () -> new NotificationsReactiveDataset(rpcApiProvider.get()));

    // The own-attendee dataset is given the per-stage preferences file, not the app-wide one, so
    // each stage gets a separate instance over a separate file.
    this.myAttendeeDatasetProvider = DoubleCheck.provider(
        () -> new MyAttendeeDataset(rpcApiProvider.get(), stagePreferencesProvider.get()));

    this.chatBlockReactiveDatasetProvider = DoubleCheck.provider(
        () -> new ChatBlockReactiveDataset(rpcApiProvider.get()));

    // The chat dataset also takes the briefcase store that came from the Builder.
    this.chatReactiveDatasetProvider = DoubleCheck.provider(
        () -> new ChatReactiveDataset(rpcApiProvider.get(), briefcaseHelperProvider.get()));

    this.attendeesProvider = DoubleCheck.provider(() -> new AttendeesProvider(rpcApiProvider.get()));

    // Built from the same inputs as the hub settings dataset: the client, the app-wide preferences
    // and both ids.
    this.badgeTagsReactiveDatasetProvider = DoubleCheck.provider(
        () -> new BadgeTagsReactiveDataset(rpcApiProvider.get(), appPreferencesProvider.get(),
            appIdProvider.get(), eventIdProvider.get()));

    // The leaderboard is fetched by its epic on each reload.
    this.leaderboardStoreProvider = DoubleCheck.provider(() -> {
      // Each component makes its own leaderboard reducer and store, so each stage starts from the
      // reducer's initial state.
      Store<Leaderboard.State> store = Store.create(new Leaderboard.LeaderboardReducer());
      // The epic receives a supplier, so rpcApiProvider.get() runs each time the supplier is
      // called, not when the store is built.
      RxStore.runEpic(store, new Leaderboard.LeaderboardEpics(() -> rpcApiProvider.get().leaderboard()));
      return store;
    });

    // The same provider as the store, cast; the Store serves as the cursor here and as the
    // dispatcher on the next line.
    this.leaderboardCursorProvider = (Provider) leaderboardStoreProvider;

    this.leaderboardDispatcherProvider = (Provider) leaderboardStoreProvider;
  }

  /**
   * The helpers, controllers and presenters.
   */
  private void initialize2(final Builder builder) {

    // Scoped per component but backed by the app-wide preferences.
    this.persisterProvider = DoubleCheck.provider(() -> new Persister(appPreferencesProvider.get()));

    // The KeenHelper injector receives the app-wide and stage preferences, the event id and the
    // persister, so persisterProvider must already be assigned.
    this.keenHelperMembersInjector = KeenHelper_MembersInjector.create(appPreferencesProvider,
        eventIdProvider, persisterProvider, stagePreferencesProvider);

    // The factory calls the constructor with the app id and then runs this injector; DoubleCheck
    // keeps the result as the stage's one helper.
    this.keenHelperProvider = DoubleCheck.provider(
        KeenHelper_Factory.create(keenHelperMembersInjector, appIdProvider));

    // Unscoped: each get wraps the profile dataset in a new FlowUtils.
    this.flowUtilsProvider = () -> new FlowUtils(profileReactiveDatasetProvider.get());

    // Both bookmark controllers are keyed by the briefcase event id, so bookmarks and reminders
    // set from a screen go under this stage's key.
    this.followBookmarkControllerProvider = DoubleCheck.provider(
        () -> new FollowBookmarkController(briefcaseHelperProvider.get(), briefcaseEventIdProvider.get()));

    this.sessionReminderControllerProvider = DoubleCheck.provider(
        () -> new SessionReminderController(contextProvider.get(), briefcaseHelperProvider.get(),
            briefcaseEventIdProvider.get()));

    // Unscoped, so each injected screen gets its own fab controller, built around the stage's
    // single bookmark and reminder controllers.
    this.guideActionFabControllerProvider = () -> new GuideActionFabController(
        followBookmarkControllerProvider.get(), sessionReminderControllerProvider.get(),
        briefcaseHelperProvider.get(), contextProvider.get());

    // Also unscoped; every build takes a new FlowUtils and the current hub settings cursor
    // alongside the scoped providers.
    this.ratingPanelControllerProvider = () -> new RatingPanelController(socialProvider.get(),
        briefcaseHelperProvider.get(), appMetadataHelperProvider.get(), flowUtilsProvider.get(),
        hubSettingsCursorProvider.get());

    // Shares the scoped session reminder controller with the screens that take it.
    this.reminderHelperProvider = DoubleCheck.provider(
        () -> new ReminderHelper(contextProvider.get(), sessionReminderControllerProvider.get()));

    // Takes no arguments; scoped, so the stage keeps one timeline manager.
    this.localTimelineManagerProvider = DoubleCheck.provider(LocalTimelineManager::new);

    // The no-op members injector means the presenter gets only its constructor arguments; the
    // factory is not wrapped in DoubleCheck, so each get makes a new presenter.
    this.eventsPresenterProvider = (Provider) EventsPresenterImpl_Factory.create(
        MembersInjectors.<EventsPresenterImpl>noOp(), eventsReactiveDatasetProvider,
        appConfigsProvider, appColorsCursorProvider);

    // Built directly by a lambda from the stage's events dataset, client and keen helper.
    this.eventsListPresenterProvider = () -> new EventsListPresenterImpl(
        eventsReactiveDatasetProvider.get(), rpcApiProvider.get(), keenHelperProvider.get());

    // The card presenter mixes stage singletons with the profile dataset that came from the
    // Builder.
    this.eventCardPresenterProvider = () -> new EventCardPresenterImpl(
        eventsReactiveDatasetProvider.get(), profileReactiveDatasetProvider.get(),
        rpcApiProvider.get(), appColorsCursorProvider.get());

    this.eventFeaturePresenterProvider = () -> new EventFeaturePresenterImpl(appColorsCursorProvider.get());

    // Unlike the events presenter, this one also gets fields injected: the client, both ids and
    // the app-wide preferences, after construction with the seven providers that follow.
    this.menuNavigationPresenterProvider = (Provider) MenuNavigationPresenterImpl_Factory.create(
        MenuNavigationPresenterImpl_MembersInjector.create(rpcApiProvider, appIdProvider,
            eventIdProvider, appPreferencesProvider),
        contextProvider, keenHelperProvider, appSettingsProvider, appConfigsProvider,
        eventsReactiveDatasetProvider, appMetadataHelperProvider, profileReactiveDatasetProvider);

    this.menuHeaderPresenterProvider = () -> new MenuHeaderPresenterImpl(
        profileReactiveDatasetProvider.get(), myAttendeeDatasetProvider.get());

    // A new notifications presenter on every get, over the stage's notifications dataset and the
    // briefcase store.
    this.notificationsPresenterProvider = () -> new NotificationsPresenterImpl(
        notificationsReactiveDatasetProvider.get(), briefcaseHelperProvider.get());

    this.attendeesPresenterProvider = () -> new AttendeesPresenterImpl(attendeesProvider.get(),
        flowUtilsProvider.get(), followBookmarkControllerProvider.get(), appSettingsProvider.get());

    // Built from app settings and the colours cursor only, with no field injection.
    this.attendeeHostPresenterProvider = (Provider) AttendeeHostPresenterImpl_Factory.create(
        MembersInjectors.<AttendeeHostPresenterImpl>noOp(), appSettingsProvider, appColorsCursorProvider);

    // The leaderboard presenter reads from and dispatches to the stage's one leaderboard store
    // through the two cast providers.
    this.leaderboardPresenterProvider = (Provider) LeaderboardPresenterImpl_Factory.create(
        MembersInjectors.<LeaderboardPresenterImpl>noOp(), leaderboardCursorProvider,
        leaderboardDispatcherProvider, persisterProvider, appSettingsProvider,
        myAttendeeDatasetProvider);

    // Field injection gives the chat presenter the event id and the colours cursor; its
    // constructor gets the other nine providers.
    this.chatPresenterProvider = (Provider) ChatPresenterImpl_Factory.create(
        ChatPresenterImpl_MembersInjector.create(eventIdProvider, appColorsCursorProvider),
        contextProvider, rpcApiProvider, chatReactiveDatasetProvider, chatBlockReactiveDatasetProvider,
        briefcaseHelperProvider, myAttendeeDatasetProvider, appSettingsProvider, appConfigsProvider,
        profileReactiveDatasetProvider);

    // Each get pairs the stage's hub settings dataset with its client in a new mention presenter.
    this.mentionAttendeesPresenterProvider = () -> new MentionAttendeesPresenterImpl(
        hubSettingsReactiveDatasetProvider.get(), rpcApiProvider.get());

    this.attendeeInfoControllerProvider = () -> new AttendeeInfoController(
        hubSettingsReactiveDatasetProvider.get());

    // Has no inputs and no scope, so a new controller is made for each injection.
    this.attendeeSocialControllerProvider = () -> new AttendeeSocialController();
  }

  /**
   * The members injectors of the stage's screens.
   */
  private void initialize3(final Builder builder) {

    // The base activity's ten inputs; MainActivity's injector below repeats them in the same order
    // and adds two.
    this.baseAppActivityMembersInjector = BaseAppActivity_MembersInjector.create(appIdProvider,
        eventIdProvider, houstonProvider, appMetadataHelperProvider, briefcaseHelperProvider,
        appConfigsProvider, appColorsCursorProvider, keenHelperProvider, stagePreferencesProvider,
        appPreferencesProvider);

    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(appIdProvider,
        eventIdProvider, houstonProvider, appMetadataHelperProvider, briefcaseHelperProvider,
        appConfigsProvider, appColorsCursorProvider, keenHelperProvider, stagePreferencesProvider,
        appPreferencesProvider, appSettingsProvider, accessCursorProvider);

    // The access-code screen reads the access cursor and uses the settings provider that
    // dispatches to the same access store.
    this.accessCodeFragmentMembersInjector = AccessCodeFragment_MembersInjector.create(
        appSettingsProvider, accessCursorProvider);

    this.eventsHomeFragmentMembersInjector = EventsHomeFragment_MembersInjector.create(
        appIdProvider, eventsPresenterProvider, appPreferencesProvider);

    this.eventsListFragmentMembersInjector = EventsListFragment_MembersInjector.create(
        appIdProvider, eventsListPresenterProvider, appPreferencesProvider);

    // The only injector that takes isSingleProvider directly; the other screens reach app metadata
    // through the scoped helper.
    this.favoritesNotesByEventFragmentMembersInjector = FavoritesNotesByEventFragment_MembersInjector.create(
        appIdProvider, isSingleProvider, briefcaseHelperProvider, appMetadataHelperProvider,
        profileReactiveDatasetProvider);

    // Photo details is the only screen given the local timeline manager, alongside the stage's
    // social and attendee data.
    this.photoDetailsFragmentMembersInjector = PhotoDetailsFragment_MembersInjector.create(
        keenHelperProvider, contextProvider, myAttendeeDatasetProvider,
        hubSettingsReactiveDatasetProvider, socialProvider, appMetadataHelperProvider,
        localTimelineManagerProvider);

    this.poweredByBrivivelFragmentMembersInjector = PoweredByBrivivelFragment_MembersInjector.create(
        profileReactiveDatasetProvider, rpcApiProvider);

    this.ratingFragmentMembersInjector = RatingFragment_MembersInjector.create(
        briefcaseEventIdProvider, hubSettingsCursorProvider, socialProvider, houstonProvider);

    this.socialButtonsFragmentMembersInjector = SocialButtonsFragment_MembersInjector.create(
        hubSettingsReactiveDatasetProvider);

    // The attendee list gets a new presenter per injection and the stage's single follow-bookmark
    // controller.
    this.attendeeFragmentMembersInjector = AttendeeFragment_MembersInjector.create(
        attendeesPresenterProvider, followBookmarkControllerProvider);

    this.attendeesHostFragmentMembersInjector = AttendeesHostFragment_MembersInjector.create(
        attendeeHostPresenterProvider, notificationsPresenterProvider, attendeesProvider);

    this.leaderboardFragmentMembersInjector = LeaderboardFragment_MembersInjector.create(
        leaderboardPresenterProvider, followBookmarkControllerProvider);

    // Favorites takes nine inputs, among them both bookmark controllers and the briefcase key they
    // were built with, so the list and the toggles use the same stage key.
    this.favoritesFragmentMembersInjector = FavoritesFragment_MembersInjector.create(
        keenHelperProvider, profileReactiveDatasetProvider, appMetadataHelperProvider,
        briefcaseEventIdProvider, briefcaseHelperProvider, followBookmarkControllerProvider,
        sessionReminderControllerProvider, hubSettingsCursorProvider, appConfigsProvider);

    this.favoritesNotesPagerFragmentMembersInjector = FavoritesNotesPagerFragment_MembersInjector.create(
        contextProvider, briefcaseEventIdProvider, briefcaseHelperProvider, appConfigsProvider,
        hubSettingsCursorProvider, appColorsCursorProvider);

    // The event card gets both ids and a new card presenter per injection.
    this.eventCardFragmentMembersInjector = EventCardFragment_MembersInjector.create(
        appIdProvider, eventIdProvider, eventCardPresenterProvider, keenHelperProvider);

    this.eventFeatureBottomSheetMembersInjector = EventFeatureBottomSheet_MembersInjector.create(
        eventFeaturePresenterProvider);

    this.eventPasswordFragmentMembersInjector = EventPasswordFragment_MembersInjector.create(
        rpcApiProvider);

    this.findEventFragmentMembersInjector = FindEventFragment_MembersInjector.create(rpcApiProvider);

    this.aboutListFragmentMembersInjector = AboutListFragment_MembersInjector.create(
        houstonProvider, followBookmarkControllerProvider, hubSettingsReactiveDatasetProvider);

    this.attendeeFilterFragmentMembersInjector = AttendeeFilterFragment_MembersInjector.create(
        badgeTagsReactiveDatasetProvider);

    this.attendeeFilteredListFragmentMembersInjector = AttendeeFilteredListFragment_MembersInjector.create(
        houstonProvider, rpcApiProvider, followBookmarkControllerProvider, keenHelperProvider);

    this.mapsFilteredListFragmentMembersInjector = MapsFilteredListFragment_MembersInjector.create(
        keenHelperProvider, followBookmarkControllerProvider);

    // Login, profile verification and sign-up take the same eight providers in the same order, the
    // access cursor and app id among them.
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(socialProvider,
        appSettingsProvider, accessCursorProvider, eventsReactiveDatasetProvider,
        profileReactiveDatasetProvider, myAttendeeDatasetProvider, appMetadataHelperProvider,
        appIdProvider);

    this.profileVerificationFragmentMembersInjector = ProfileVerificationFragment_MembersInjector.create(
        socialProvider, appSettingsProvider, accessCursorProvider, eventsReactiveDatasetProvider,
        profileReactiveDatasetProvider, myAttendeeDatasetProvider, appMetadataHelperProvider,
        appIdProvider);

    this.resetPasswordStep1FragmentMembersInjector = ResetPasswordStep1Fragment_MembersInjector.create(
        socialProvider);

    this.signupFragmentMembersInjector = SignupFragment_MembersInjector.create(socialProvider,
        appSettingsProvider, accessCursorProvider, eventsReactiveDatasetProvider,
        profileReactiveDatasetProvider, myAttendeeDatasetProvider, appMetadataHelperProvider,
        appIdProvider);

    // The profile screen gets new social, info and fab controllers each time, with the scoped
    // datasets beneath them shared.
    this.attendeeProfileFragmentMembersInjector = AttendeeProfileFragment_MembersInjector.create(
        houstonProvider, attendeeSocialControllerProvider, rpcApiProvider,
        attendeeInfoControllerProvider, keenHelperProvider, myAttendeeDatasetProvider,
        socialProvider, hubSettingsReactiveDatasetProvider, badgeTagsReactiveDatasetProvider,
        guideActionFabControllerProvider);

    this.dayFragmentMembersInjector = DayFragment_MembersInjector.create(
        sessionReminderControllerProvider, keenHelperProvider);

    // The schedule pager reads the stage preferences file and gets a new notifications presenter
    // per injection.
    this.schedulePagerFragmentMembersInjector = SchedulePagerFragment_MembersInjector.create(
        stagePreferencesProvider, appConfigsProvider, notificationsPresenterProvider,
        appColorsCursorProvider);

    // The session, place, speaker and company screens take the same seven providers in the same
    // order, the unscoped fab and rating controllers among them.
    this.sessionFragmentMembersInjector = SessionFragment_MembersInjector.create(keenHelperProvider,
        socialProvider, followBookmarkControllerProvider, guideActionFabControllerProvider,
        ratingPanelControllerProvider, sessionReminderControllerProvider, houstonProvider);

    this.appSettingsFragmentMembersInjector = AppSettingsFragment_MembersInjector.create(
        profileReactiveDatasetProvider, socialProvider, eventsReactiveDatasetProvider);

    // Navigation takes three presenters, each new for this injection, and the stage's single keen
    // helper.
    this.navigationFragmentMembersInjector = NavigationFragment_MembersInjector.create(
        keenHelperProvider, menuNavigationPresenterProvider, menuHeaderPresenterProvider,
        notificationsPresenterProvider);

    // The notification center is the only screen given the reminder helper, which shares the
    // stage's session reminder controller.
    this.notificationCenterFragmentMembersInjector = NotificationCenterFragment_MembersInjector.create(
        briefcaseHelperProvider, appMetadataHelperProvider, notificationsReactiveDatasetProvider,
        profileReactiveDatasetProvider, houstonProvider, eventsReactiveDatasetProvider,
        appIdProvider, reminderHelperProvider);

    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(houstonProvider,
        followBookmarkControllerProvider, sessionReminderControllerProvider,
        hubSettingsReactiveDatasetProvider, rpcApiProvider, keenHelperProvider);

    // Chat gets only its presenter; the datasets, client and ids reach it through that presenter.
    this.chatFragmentMembersInjector = ChatFragment_MembersInjector.create(chatPresenterProvider);

    // Takes the briefcase store together with the stage's briefcase key, as the bookmark
    // controllers do.
    this.contactScanFragmentMembersInjector = ContactScanFragment_MembersInjector.create(rpcApiProvider, briefcaseHelperProvider, briefcaseEventIdProvider,
        hubSettingsReactiveDatasetProvider);

    this.converstationsFragmentMembersInjector = ConverstationsFragment_MembersInjector.create(rpcApiProvider, profileReactiveDatasetProvider, briefcaseHelperProvider);

    this.helpEmailFragmentMembersInjector = HelpEmailFragment_MembersInjector.create(appSettingsProvider);

    this.likesListFragmentMembersInjector = LikesListFragment_MembersInjector.create(rpcApiProvider, myAttendeeDatasetProvider,
        hubSettingsReactiveDatasetProvider, followBookmarkControllerProvider);

    this.mentionsFragmentMembersInjector = MentionsFragment_MembersInjector.create(mentionAttendeesPresenterProvider);

    this.postDetailsFragmentMembersInjector = PostDetailsFragment_MembersInjector.create(rpcApiProvider, myAttendeeDatasetProvider,
        hubSettingsReactiveDatasetProvider, keenHelperProvider);

    this.timeLineFragmentMembersInjector = TimeLineFragment_MembersInjector.create(rpcApiProvider, myAttendeeDatasetProvider,
        hubSettingsReactiveDatasetProvider, keenHelperProvider);

    this.sendMessageFragmentMembersInjector = SendMessageFragment_MembersInjector.create(rpcApiProvider);

    // Both note screens take the briefcase store and the stage's briefcase key, so notes go under
    // the same key as bookmarks.
    this.newNoteFragmentMembersInjector = NewNoteFragment_MembersInjector.create(briefcaseHelperProvider, briefcaseEventIdProvider);

    this.notesFragmentMembersInjector = NotesFragment_MembersInjector.create(briefcaseHelperProvider, briefcaseEventIdProvider,
        appConfigsProvider);

    this.exhibitorsFragmentMembersInjector = ExhibitorsFragment_MembersInjector.create(houstonProvider, followBookmarkControllerProvider,
        hubSettingsReactiveDatasetProvider);

    this.placeFragmentMembersInjector = PlaceFragment_MembersInjector.create(keenHelperProvider, socialProvider,
        followBookmarkControllerProvider, guideActionFabControllerProvider,
        ratingPanelControllerProvider, sessionReminderControllerProvider, houstonProvider);

    this.speakerFragmentMembersInjector = SpeakerFragment_MembersInjector.create(keenHelperProvider, socialProvider,
        followBookmarkControllerProvider, guideActionFabControllerProvider,
        ratingPanelControllerProvider, sessionReminderControllerProvider, houstonProvider);

    this.companyFragmentMembersInjector = CompanyFragment_MembersInjector.create(keenHelperProvider, socialProvider,
        followBookmarkControllerProvider, guideActionFabControllerProvider,
        ratingPanelControllerProvider, sessionReminderControllerProvider, houstonProvider);

    this.speakersFragmentMembersInjector = SpeakersFragment_MembersInjector.create(houstonProvider, followBookmarkControllerProvider,
        hubSettingsReactiveDatasetProvider);

    this.sponsorsFragmentMembersInjector = SponsorsFragment_MembersInjector.create(houstonProvider, followBookmarkControllerProvider,
        hubSettingsReactiveDatasetProvider);

    this.scheduleFilteredListFragmentMembersInjector = ScheduleFilteredListFragment_MembersInjector.create(keenHelperProvider,
        sessionReminderControllerProvider);

    // The two email screens take the same client and profile dataset in the same order.
    this.addEmailFragmentMembersInjector = AddEmailFragment_MembersInjector.create(rpcApiProvider, profileReactiveDatasetProvider);

    this.changeEmailFragmentMembersInjector = ChangeEmailFragment_MembersInjector.create(rpcApiProvider, profileReactiveDatasetProvider);

    this.changePasswordFragmentMembersInjector = ChangePasswordFragment_MembersInjector.create(rpcApiProvider);

    this.sessionPollsFragmentMembersInjector = SessionPollsFragment_MembersInjector.create(socialProvider, myAttendeeDatasetProvider);

    this.devicesManageFragmentMembersInjector = DevicesManageFragment_MembersInjector.create(rpcApiProvider);

    this.notificationSettingsFragmentMembersInjector = NotificationSettingsFragment_MembersInjector.create(socialProvider,
        profileReactiveDatasetProvider);

    this.profileSettingsFragmentMembersInjector = ProfileSettingsFragment_MembersInjector.create(rpcApiProvider, profileReactiveDatasetProvider,
        myAttendeeDatasetProvider);

    // The adapter is filled with the stage's HoustonProvider only.
    this.featureBriefcaseAdapterMembersInjector = FeatureBriefcaseAdapter_MembersInjector.create(
        houstonProvider);
  }

  @Override
  public AppConfigsProvider getAppConfigsProvider() {
    // Returns the stage's single configs provider; the first call also builds the server client it
    // needs.
    return appConfigsProvider.get();
  }

  @Override
  public void inject(BaseAppActivity activity) {
    // Fills only BaseAppActivity's fields, even if the object is a subclass.
    baseAppActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // Fills the base fields plus the app settings provider and the access cursor.
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccessCodeFragment fragment) {
    accessCodeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EventsHomeFragment fragment) {
    eventsHomeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EventsListFragment fragment) {
    eventsListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FavoritesNotesByEventFragment fragment) {
    favoritesNotesByEventFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PhotoDetailsFragment fragment) {
    photoDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PoweredByBrivivelFragment fragment) {
    poweredByBrivivelFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RatingFragment fragment) {
    ratingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SocialButtonsFragment fragment) {
    socialButtonsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AttendeeFragment fragment) {
    attendeeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AttendeesHostFragment fragment) {
    attendeesHostFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LeaderboardFragment fragment) {
    // The leaderboard screen's presenter is new here, but the store it reads is the stage's one.
    leaderboardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FavoritesFragment fragment) {
    favoritesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FavoritesNotesPagerFragment fragment) {
    favoritesNotesPagerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EventCardFragment fragment) {
    eventCardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EventFeatureBottomSheet fragment) {
    eventFeatureBottomSheetMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EventPasswordFragment fragment) {
    eventPasswordFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FindEventFragment fragment) {
    findEventFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AboutListFragment fragment) {
    aboutListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AttendeeFilterFragment fragment) {
    attendeeFilterFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AttendeeFilteredListFragment fragment) {
    attendeeFilteredListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MapsFilteredListFragment fragment) {
    mapsFilteredListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileVerificationFragment fragment) {
    profileVerificationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ResetPasswordStep1Fragment fragment) {
    resetPasswordStep1FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SignupFragment fragment) {
    signupFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AttendeeProfileFragment fragment) {
    attendeeProfileFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DayFragment fragment) {
    dayFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SchedulePagerFragment fragment) {
    schedulePagerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SessionFragment fragment) {
    // A new fab controller and rating controller are built for this session screen on each call.
    sessionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AppSettingsFragment fragment) {
    appSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NavigationFragment fragment) {
    navigationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NotificationCenterFragment fragment) {
    notificationCenterFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchFragment fragment) {
    searchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChatFragment fragment) {
    // Each call builds a new ChatPresenter through the factory and its field injector.
    chatFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ContactScanFragment fragment) {
    contactScanFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ConverstationsFragment fragment) {
    converstationsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HelpEmailFragment fragment) {
    helpEmailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LikesListFragment fragment) {
    likesListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MentionsFragment fragment) {
    mentionsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PostDetailsFragment fragment) {
    postDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TimeLineFragment fragment) {
    timeLineFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SendMessageFragment fragment) {
    sendMessageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewNoteFragment fragment) {
    newNoteFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NotesFragment fragment) {
    notesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ExhibitorsFragment fragment) {
    exhibitorsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PlaceFragment fragment) {
    placeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SpeakerFragment fragment) {
    speakerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CompanyFragment fragment) {
    companyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SpeakersFragment fragment) {
    speakersFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SponsorsFragment fragment) {
    sponsorsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ScheduleFilteredListFragment fragment) {
    scheduleFilteredListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddEmailFragment fragment) {
    addEmailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChangeEmailFragment fragment) {
    changeEmailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChangePasswordFragment fragment) {
    changePasswordFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SessionPollsFragment fragment) {
    sessionPollsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DevicesManageFragment fragment) {
    devicesManageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NotificationSettingsFragment fragment) {
    notificationSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileSettingsFragment fragment) {
    // Gets the same client and own-attendee dataset instances as every other screen of this stage.
    profileSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FeatureBriefcaseAdapter adapter) {
    // Reuses the one injector built in initialize3 for every adapter passed in.
    featureBriefcaseAdapterMembersInjector.injectMembers(adapter);
  }

  // Collects the stage's values. Setters return the Builder so calls chain, and build() turns them
  // into a component.
  public static final class Builder {
    private Context context;

    private SharedPreferences appPreferences;

    private String appId;

    /**
     * Left null for the application's own stage; the only Builder value that build() does not
     * require.
     */
    private String eventId;

    private Store<AccessSettings.State> accessStore;

    private BriefcaseHelper briefcaseHelper;

    private ProfileReactiveDataset profileReactiveDataset;

    private Builder() {
    }

    /**
     * Checks the required values in turn and throws IllegalStateException naming the first one
     * missing; eventId is not checked.
     */
    public AppStageComponent build() {
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      if (appPreferences == null) {
        throw new IllegalStateException("@ForApplication " + SharedPreferences.class.getCanonicalName() + " must be set");
      }
      if (appId == null) {
        throw new IllegalStateException("@AppId " + String.class.getCanonicalName() + " must be set");
      }
      if (accessStore == null) {
        throw new IllegalStateException(Store.class.getCanonicalName() + "<AccessSettings.State> must be set");
      }
      if (briefcaseHelper == null) {
        throw new IllegalStateException(BriefcaseHelper.class.getCanonicalName() + " must be set");
      }
      if (profileReactiveDataset == null) {
        throw new IllegalStateException(ProfileReactiveDataset.class.getCanonicalName() + " must be set");
      }
      // Each build makes a separate component with its own scoped instances, so two builds with
      // the same ids do not share a server client or datasets.
      return new DaggerAppStageComponent(this);
    }

    /** The application context. */
    public Builder context(Context context) {
      // A null argument fails here with a NullPointerException, so build()'s checks only catch
      // setters that were never called.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    /** The @ForApplication preferences. */
    public Builder appPreferences(SharedPreferences appPreferences) {
      this.appPreferences = Preconditions.checkNotNull(appPreferences);
      return this;
    }

    /** The @AppId of the stage. */
    public Builder appId(String appId) {
      this.appId = Preconditions.checkNotNull(appId);
      return this;
    }

    /** The @EventId of the stage; null for the application's own stage. */
    public Builder eventId(String eventId) {
      // Unlike the other setters, this one has no null check; a null event id selects the
      // application's own stage in the providers.
      this.eventId = eventId;
      return this;
    }

    /** The app-wide access lock. */
    public Builder accessStore(Store<AccessSettings.State> accessStore) {
      this.accessStore = Preconditions.checkNotNull(accessStore);
      return this;
    }

    /** The app-wide store of the user's briefcases. */
    public Builder briefcaseHelper(BriefcaseHelper briefcaseHelper) {
      this.briefcaseHelper = Preconditions.checkNotNull(briefcaseHelper);
      return this;
    }

    /** The app-wide profile of the user. */
    public Builder profileReactiveDataset(ProfileReactiveDataset profileReactiveDataset) {
      this.profileReactiveDataset = Preconditions.checkNotNull(profileReactiveDataset);
      return this;
    }
  }
}
