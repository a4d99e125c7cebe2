package com.brivivel.android.app.fragments.slidingmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import rx.functions.Action1;

/**
 * Fills the drawer header: the user with avatar and name, or a log-in prompt while logged out, and
 * the notifications with their unread count. A tap on the user opens the own attendee profile in
 * an event, the app settings elsewhere, or the log-in; a tap on the notifications opens the
 * notification center. Taps need the fragment of the drawer, so they do nothing while detached.
 */
public class MenuHeaderHelper implements MenuHeaderPresenter.View {

    final View headerView;
    final MenuHeaderPresenter headerPresenter;
    final NotificationsPresenter notificationsPresenter;

    final ImageView avatarView;
    final TextView nameView;
    final TextView detailsView;
    final TextView notificationsCountView;
    final int avatarSize;

    /**
     * This gets its own object because the notifications presenter needs its View type, apart from
     * this helper's header View.
     */
    final NotificationsPresenter.View notificationsView = new NotificationsPresenter.View() {
        @Override
        public void hasNewNotificationsOrMessages(boolean has) {
            // The flag is dropped while no fragment is attached, since withFragment runs the
            // callback only then.
            withFragment(MenuBooleanCallback.create(has));
        }

        @Override
        public void setUnreadNotificationsCount(int count) {
            // A count of zero or less hides the badge; its text is set either way.
            notificationsCountView.setText(String.valueOf(count));
            notificationsCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * This is null while detached; attach() sets it and detach() clears it.
     */
    BaseAppFragment fragment;
    /**
     * The last profile from the presenter; null means logged out.
     */
    Profile profile;
    Attendee myAttendee;

    /**
     * @param headerView the empty header row of the menu (layout_navigation_menu_header), which
     *                   gets the header's content
     */
    public MenuHeaderHelper(View headerView, MenuHeaderPresenter headerPresenter,
                            NotificationsPresenter notificationsPresenter) {
        this.headerView = headerView;
        this.headerPresenter = headerPresenter;
        this.notificationsPresenter = notificationsPresenter;

        // attachToRoot is true, so the content becomes headerView's children and the lookups below
        // find them.
        LayoutInflater.from(headerView.getContext())
                .inflate(R.layout.layout_navigation_menu_header_content, (ViewGroup) headerView, true);

        avatarView = (ImageView) headerView.findViewById(R.id.menu_header_avatar);
        nameView = (TextView) headerView.findViewById(R.id.menu_header_name);
        detailsView = (TextView) headerView.findViewById(R.id.menu_header_details);
        notificationsCountView = (TextView) headerView.findViewById(R.id.menu_header_notifications_count);
        avatarSize = headerView.getResources().getDimensionPixelSize(R.dimen.menu_header_avatar_size);

        // The profile is taken at the time of the tap, so a login meanwhile is seen.
        headerView.findViewById(R.id.menu_header_profile).setOnClickListener(
                view -> withFragment(MenuHeaderCallback.create(this, profile)));
        // Each tap builds a new notification center fragment.
        headerView.findViewById(R.id.menu_header_notifications).setOnClickListener(
                view -> withFragment(MenuFragmentCallback.create(NotificationCenterFragment.newInstance())));

        // The header starts in the logged-out look until the presenter sends a profile.
        onProfileReceived(null);
    }

    /**
     * Binds both presenters; the fragment hosts the screens that the header opens.
     */
    public void attach(BaseAppFragment fragment) {
        this.fragment = fragment;
        // The fragment is set first, so callbacks fired during attachView can already use it.
        headerPresenter.attachView(this);
        notificationsPresenter.attachView(notificationsView);
    }

    public void detach() {
        headerPresenter.detachView();
        notificationsPresenter.detachView();
        this.fragment = null;
    }

    /**
     * Keeps the header's content below the status bar while the menu has no app bar above it.
     */
    public void setTopOffset(int topOffset) {
        // Only the top padding changes; the other three are kept.
        headerView.setPadding(headerView.getPaddingLeft(), topOffset,
                headerView.getPaddingRight(), headerView.getPaddingBottom());
    }

    @Override
    public void onProfileReceived(Profile profile) {
        this.profile = profile;

        if (profile == null) {
            avatarView.setVisibility(View.GONE);
            nameView.setText(R.string.log_in_or_sign_up);
            detailsView.setText(R.string.log_in_to_join_events);
            return;
        }

        avatarView.setVisibility(View.VISIBLE);
        // Without badge attributes the avatar view stays visible but empty, and a generic label
        // replaces the name.
        if (profile.badge != null && profile.badge.attrs != null) {
            AvatarUtils.loadAvatarForBadge(headerView.getContext(), profile.badge, avatarView, avatarSize);
            nameView.setText(Utils.getFullName(profile.badge));
            Utils.setValueOrHide(profile.badge.attrs.email, detailsView);
        } else {
            avatarView.setImageDrawable(null);
            nameView.setText(R.string.profile);
            detailsView.setText(null);
        }
    }

    @Override
    public void onMyAttendeeReceived(Attendee attendee) {
        // The attendee is only stored here; it decides what a later profile tap opens.
        this.myAttendee = attendee;
    }

    final void withFragment(Action1 action) {
        // A fragment that has lost its activity also skips the action, since opening screens needs
        // that activity.
        if (fragment != null && fragment.getActivity() != null) {
            action.call(fragment);
        }
    }

    /**
     * The user's own page: the attendee profile inside an event that the user joined, else the
     * app settings; the log-in while logged out.
     */
    final void openProfile(Profile profile, BaseAppFragment fragment) {
        // Order matters: logged out wins even if an attendee from an earlier login is still
        // stored.
        if (profile == null) {
            openFragment(LoginFragment.create(null, null), fragment);
        } else if (myAttendee != null && myAttendee.id != null) {
            openFragment(AttendeeProfileFragmentBuilder.newAttendeeProfileFragment(myAttendee.id), fragment);
        } else {
            openFragment(AppSettingsFragment.newInstance(), fragment);
        }
    }

    /**
     * Shows the screen through the drawer's activity (a modal screen opens on top of it) and
     * closes the drawer.
     */
    static void openFragment(BaseAppFragment target, BaseAppFragment fragment) {
        fragment.getBaseActivity().switchContent(target, true);
        // Only a drawer activity has a left menu to close; any other activity just switches
        // content.
        if (fragment.getBaseActivity() instanceof BaseNavigationDrawerActivity) {
            ((BaseNavigationDrawerActivity) fragment.getBaseActivity()).closeLeftMenu();
        }
    }

    /**
     * Passes the unread state to the activity, which badges its menu button.
     */
    static void showHasNew(boolean hasNew, BaseAppFragment fragment) {
        fragment.getBaseActivity().setHasNewNotifications(hasNew);
    }
}
