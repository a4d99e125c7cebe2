/*
 * Declares what one stage's object graph hands out: the stage's AppConfigsProvider through a
 * getter, and member injection for two activities, the stage's fragments and one adapter. A screen
 * calls the inject overload for its own class on the component of the stage it shows. Its fields
 * are then filled from that stage's single instances (server client, datasets, stores) and from
 * presenters built for that call. Java picks the overload by the argument's declared type, so a
 * screen must be passed as its own class; a subclass passed under a supertype gets only the
 * supertype's fields.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseAdapter;
import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.ChatFragment;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.ConverstationsFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment;
import com.brivivel.android.app.fragments.HelpEmailFragment;
import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.RatingFragment;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.EventFeatureBottomSheet;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.guide.AboutListFragment;
import com.brivivel.android.app.fragments.guide.CompanyFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.SpeakerFragment;
import com.brivivel.android.app.fragments.guide.SpeakersFragment;
import com.brivivel.android.app.fragments.guide.SponsorsFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.schedule.DayFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.fragments.slidingmenu.NotificationCenterFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;

/**
 * The dependencies of one app stage (the application, or one of its events): its server client,
 * providers and datasets, stores, helpers and presenters, with the stage's ids as values. One
 * component is made per stage (BaseBrivivelApplication.getOrCreateAppStageComponent); the
 * stage's screens take their fields from it.
 */
@AppStageScope
public interface AppStageComponent {

    /**
     * The stage's configs, for screens that gather several stages (a hub's favorites by event).
     */
    AppConfigsProvider getAppConfigsProvider();

    // activities
    void inject(BaseAppActivity activity);

    /**
     * MainActivity needs its own overload. Its injector fills the same fields as the
     * BaseAppActivity one and adds the stage's app settings provider and access cursor, so a
     * MainActivity passed as BaseAppActivity would miss those two.
     */
    void inject(MainActivity activity);

    // screens
    void inject(AccessCodeFragment fragment);

    /**
     * The events home screen gets a presenter built anew on every injection, over the stage's
     * single events dataset, configs provider and colours cursor.
     */
    void inject(EventsHomeFragment fragment);

    void inject(EventsListFragment fragment);

    /**
     * Besides the briefcase store, metadata helper and profile dataset, this screen is the only
     * one handed the single-app flag provider directly.
     */
    void inject(FavoritesNotesByEventFragment fragment);

    void inject(PhotoDetailsFragment fragment);

    void inject(PoweredByBrivivelFragment fragment);

    /**
     * The rating screen receives the briefcase event id, so on the application's own stage it
     * works with the app id, or with the prefixed app id of a single-event app, instead of an
     * event id.
     */
    void inject(RatingFragment fragment);

    void inject(SocialButtonsFragment fragment);

    void inject(AttendeeFragment fragment);

    void inject(AttendeesHostFragment fragment);

    void inject(LeaderboardFragment fragment);

    /**
     * Favorites receives both bookmark controllers and the briefcase event id, which ties what it
     * lists to the current stage; injecting it through another stage's component would hand it
     * that stage's key.
     */
    void inject(FavoritesFragment fragment);

    void inject(FavoritesNotesPagerFragment fragment);

    void inject(EventCardFragment fragment);

    void inject(EventFeatureBottomSheet fragment);

    void inject(EventPasswordFragment fragment);

    void inject(FindEventFragment fragment);

    void inject(AboutListFragment fragment);

    void inject(AttendeeFilterFragment fragment);

    void inject(AttendeeFilteredListFragment fragment);

    void inject(MapsFilteredListFragment fragment);

    /**
     * Login, profile verification and sign-up are filled from the same eight dependencies in the
     * same order, including the access cursor and the app id.
     */
    void inject(LoginFragment fragment);

    void inject(ProfileVerificationFragment fragment);

    void inject(ResetPasswordStep1Fragment fragment);

    void inject(SignupFragment fragment);

    void inject(AttendeeProfileFragment fragment);

    void inject(DayFragment fragment);

    void inject(SchedulePagerFragment fragment);

    void inject(SessionFragment fragment);

    void inject(AppSettingsFragment fragment);

    /**
     * The navigation menu takes the menu, header and notifications presenters, each built anew for
     * this call, plus the stage's single keen helper.
     */
    void inject(NavigationFragment fragment);

    void inject(NotificationCenterFragment fragment);

    void inject(SearchFragment fragment);

    void inject(ChatFragment fragment);

    void inject(ContactScanFragment fragment);

    void inject(ConverstationsFragment fragment);

    void inject(HelpEmailFragment fragment);

    void inject(LikesListFragment fragment);

    void inject(MentionsFragment fragment);

    void inject(PostDetailsFragment fragment);

    /**
     * Timeline, post details and likes share the stage's server client, own-attendee dataset and
     * hub settings dataset, so all three work on the same instances within one stage.
     */
    void inject(TimeLineFragment fragment);

    void inject(SendMessageFragment fragment);

    void inject(NewNoteFragment fragment);

    void inject(NotesFragment fragment);

    void inject(ExhibitorsFragment fragment);

    void inject(PlaceFragment fragment);

    void inject(SpeakerFragment fragment);

    void inject(CompanyFragment fragment);

    void inject(SpeakersFragment fragment);

    void inject(SponsorsFragment fragment);

    void inject(ScheduleFilteredListFragment fragment);

    void inject(AddEmailFragment fragment);

    void inject(ChangeEmailFragment fragment);

    void inject(ChangePasswordFragment fragment);

    void inject(SessionPollsFragment fragment);

    void inject(DevicesManageFragment fragment);

    void inject(NotificationSettingsFragment fragment);

    /**
     * Profile settings use the stage's server client and own-attendee dataset, but the profile
     * dataset comes from the Builder instead of being built per stage.
     */
    void inject(ProfileSettingsFragment fragment);

    // adapters
    void inject(FeatureBriefcaseAdapter adapter);
}
