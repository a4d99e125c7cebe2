/*
 * Calls BaseLoginFragment.reloadUserData on a LoginFragment whose three datasets are replaced by
 * anonymous subclasses with controlled update streams, and watches the result with a
 * TestSubscriber. The profile load is a PublishSubject the test completes by hand, the attendee
 * load fails at once with the given exception and the events load completes empty, so the result
 * can be checked while the profile load is still open and again after it ends.
 */
package com.brivivel.android.app.fragments.base;

import android.content.SharedPreferences;

import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.events.EventsListResponse;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

/**
 * The user's data reloaded after a log-in (BaseLoginFragment.reloadUserData): the login goes on
 * only once every load has ended, and a failed load stops it only when the server wants an
 * access code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginReloadTest {

    /**
     * Emits nothing until a test completes it; JUnit builds a new test instance per test, so each
     * test gets its own subject.
     */
    private final PublishSubject<Profile> profile = PublishSubject.create();

    @Test
    public void aFailedLoadWaitsForTheOthers() {
        TestSubscriber<Boolean> login = reload(new RuntimeException("Event required"));
        // No value yet, although the attendee load has already failed, because the profile load is
        // still open.
        login.assertNoValues();

        profile.onCompleted();
        // Once the profile completes the login goes on with a single true despite the attendee
        // error.
        login.assertValue(true);
    }

    @Test
    public void theDemandForAnAccessCodeStopsTheLogin() {
        TestSubscriber<Boolean> login = reload(new SecurityApiException("Access code required"));
        profile.onCompleted();
        // The SecurityApiException reaches the subscriber as the stream's error instead of a
        // value.
        login.assertError(SecurityApiException.class);
    }

    @SuppressWarnings("unchecked")
    private TestSubscriber<Boolean> reload(RuntimeException attendeeError) {
        // Mode 0 is private mode; the datasets get these preferences and a null first argument.
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("reload", 0);
        BaseLoginFragment fragment = new LoginFragment();
        fragment.mProfileReactiveDataset = new ProfileReactiveDataset(null, preferences) {
            @Override
            public Observable<Profile> update() {
                return profile;
            }
        };
        fragment.mMyAttendeeDataset = new MyAttendeeDataset(null, preferences) {
            @Override
            public Observable<Attendee> update() {
                return Observable.error(attendeeError);
            }
        };
        fragment.eventsReactiveDataset = new EventsReactiveDataset(null) {
            @Override
            public Observable<EventsListResponse> update() {
                return Observable.empty();
            }
        };
        TestSubscriber<Boolean> login = new TestSubscriber<>();
        ((Observable<Boolean>) BaseLoginFragment.reloadUserData(fragment, true)).subscribe(login);
        return login;
    }
}
