package com.brivivel.android.app.ui.navigation;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.guide.SpeakerFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep2Fragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;

/**
 * Builds the screen of a content type and shows it: in the activity's content frame, or in a
 * ModalActivity of its own for the modal content types and for screens that start in modal mode.
 * Results of a switch for result come back to the fragment that asked, or else to the activity.
 */
public class ContentSwitcherImpl implements ContentSwitcher {

    private final BaseAppActivity activity;
    /**
     * Null when built from an activity; results then go to the activity.
     */
    private final Fragment caller;

    private ContentSwitcherImpl(BaseAppActivity activity, Fragment caller) {
        this.activity = activity;
        this.caller = caller;
    }

    public static ContentSwitcher fromActivity(BaseAppActivity activity) {
        return new ContentSwitcherImpl(activity, null);
    }

    public static ContentSwitcher fromFragment(BaseAppFragment fragment) {
        // Keeps the fragment so that results of a switch for result come back to it.
        return new ContentSwitcherImpl(fragment.getBaseActivity(), fragment);
    }

    @Override
    public void switchContent(String contentType, BaseFragmentParams params) {
        BaseFragment screen = createScreen(contentType, params);
        // Only FRAGMENT params without a fragment give null; nothing is shown then.
        if (screen == null) {
            return;
        }
        if (isModal(contentType) || screen.startInModalMode()) {
            // Modal screens must be BaseAppFragments, which is what ModalActivity.intent takes.
            activity.startActivity(ModalActivity.intent(activity, (BaseAppFragment) screen));
            return;
        }
        // replace keeps one screen in the frame at a time.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, screen);
        // findFragmentById still returns the screen being replaced, because the transaction is not
        // committed yet. Screens left off the back stack can't be returned to with Back.
        if (params.addToBackStack()) {
            // a log-in's screens are named on the back stack, so a finished log-in takes them all away
            transaction.addToBackStack(BaseLoginFragment.backStackName(screen,
                    activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        }
        // the screen sets the title when it resumes
        transaction.commit();
    }

    @Override
    public void switchContentForResult(String contentType, BaseFragmentParams params, int requestCode) {
        BaseFragment screen = createScreen(contentType, params);
        if (screen == null) {
            return;
        }
        // Always a ModalActivity, whatever the type, because only an activity returns a result.
        Intent intent = ModalActivity.intent(activity, (BaseAppFragment) screen);
        // Started from the fragment, the result comes to that fragment's onActivityResult.
        if (caller != null) {
            caller.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The password reset steps and the filter editor are screens of their own.
     */
    private static boolean isModal(String contentType) {
        // These two open modal even through switchContent.
        return ContentTypes.RESET_PASSWORD.equals(contentType)
                || ContentTypes.ATTENDEE_FILTER.equals(contentType);
    }

    /**
     * The screen of the content type with the params in its arguments, or null when the type
     * has no screen.
     */
    private static BaseFragment createScreen(String contentType, BaseFragmentParams params) {
        // A null contentType throws NullPointerException in the string switch.
        switch (contentType) {
            case ContentTypes.FRAGMENT:
                if (params.fragment() == null) {
                    timber.log.Timber.w("No screen to switch to");
                }
                return params.fragment();
            case ContentTypes.EVENT_CARD:
                return params.applyTo(new EventCardFragment());
            case ContentTypes.EVENTS_LIST:
                return params.applyTo(new EventsListFragment());
            case ContentTypes.SESSION:
                return params.applyTo(new SessionFragment());
            case ContentTypes.RESET_PASSWORD:
                // RESET_PASSWORD requires ResetPasswordParams; any other params throw
                // ClassCastException.
                return ((ResetPasswordParams) params).isFirstStep()
                        ? params.applyTo(new ResetPasswordStep1Fragment())
                        : params.applyTo(new ResetPasswordStep2Fragment());
            case ContentTypes.ATTENDEE_FILTER:
                return params.applyTo(new AttendeeFilterFragment());
            case ContentTypes.SPEAKER:
                return params.applyTo(new SpeakerFragment());
            default:
                // Each ContentTypes value needs a case here.
                throw new IllegalArgumentException("unknown content type " + contentType);
        }
    }
}
