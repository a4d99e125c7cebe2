package com.brivivel.android.app.utils;

import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import javax.inject.Inject;

import rx.Observable;

/**
 * Decides where an action that needs an account sends the user: a guest (or a profile whose
 * email is not verified) has to log in, a logged-in user with an incomplete profile has to
 * complete it. All answers are based on the current profile.
 */
public class FlowUtils {

    /**
     * What the user has to do before an action that needs an account.
     */
    public enum LoginAction {
        LOGIN, COMPLETE_PROFILE
    }

    private final ProfileReactiveDataset profileDataset;

    @Inject
    public FlowUtils(ProfileReactiveDataset profileDataset) {
        this.profileDataset = profileDataset;
    }

    /**
     * Emits once: true when the user is logged in with a verified and complete profile.
     */
    public Observable<Boolean> loginedState() {
        // Emits true only when requiredAction finds nothing left to do.
        return currentProfile().map(profile -> requiredAction(profile) == null);
    }

    /**
     * Emits once the fragment that gets the user there: login for guests, profile completion
     * otherwise.
     */
    public Observable<BaseAppFragment> loginOrCompleteProfileFragment() {
        // Any answer other than LOGIN, including no action needed, gives profile completion.
        return currentProfile().map(profile -> resolveLoginAction(
                requiredAction(profile) == LoginAction.LOGIN ? LoginAction.LOGIN : LoginAction.COMPLETE_PROFILE));
    }

    /**
     * Emits the action the user has to take once, or completes without a value when the user
     * needs none.
     */
    public Observable<LoginAction> loginActionRequired() {
        // A user who needs no action gets an empty stream rather than a null item.
        return currentProfile()
                .map(FlowUtils::requiredAction)
                .filter(action -> action != null);
    }

    public static BaseAppFragment resolveLoginAction(LoginAction action) {
        // A null action throws NullPointerException from the switch itself.
        switch (action) {
            case LOGIN:
                return LoginFragment.create(null, null);
            case COMPLETE_PROFILE:
                return ProfileSettingsFragment.newInstanceCompleteProfileME();
            default:
                throw new IllegalArgumentException("unknown login action " + action);
        }
    }

    /**
     * Opens the fragment (login or profile completion) over the activity.
     */
    public static void showCreateProfileFragment(BaseAppFragment fragment, BaseAppActivity activity) {
        activity.startActivity(ModalActivity.intent(activity, fragment));
    }

    /**
     * LOGIN without a verified profile, COMPLETE_PROFILE with an incomplete one, else null.
     */
    static LoginAction requiredAction(Profile profile) {
        // A null profile is a guest. An unverified email counts as not logged in, even with a
        // complete profile.
        if (profile == null || !profile.isVerified) {
            return LoginAction.LOGIN;
        } else if (!profile.isComplete()) {
            return LoginAction.COMPLETE_PROFILE;
        }
        return null;
    }

    private Observable<Profile> currentProfile() {
        // first() takes the current profile and completes; if the dataset completes without
        // emitting, the stream fails with NoSuchElementException.
        return profileDataset.getUpdates().first();
    }
}
