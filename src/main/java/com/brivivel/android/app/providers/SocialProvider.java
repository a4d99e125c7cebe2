package com.brivivel.android.app.providers;

import com.brivivel.android.app.model.PollsListResponse;
import com.brivivel.android.app.model.Rating;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.List;

import rx.Observable;

/**
 * The user's account and social side of the server: login, sign up and logout, the own profile,
 * attendee activity, timeline photo threads, ratings, polls and the briefcase sync. Every call goes
 * to the server through {@link RpcApi}; an error answer arrives as a
 * {@link com.brivivel.android.app.rpc.JsonRpcException} carrying the server's message.
 */
public class SocialProvider {

    /** Activity items asked for per page. */
    static final int ACTIVITY_PAGE_SIZE = 30;

    /**
     * Every call returns the RpcApi Observable as it is: nothing is cached here and no scheduler
     * is applied, so the subscriber decides the threads.
     */
    private final RpcApi rpcApi;

    public SocialProvider(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    // region Account

    /**
     * Fails with "wrong_email_pass" or "Email not found".
     */
    public Observable<LoginResponse> login(String email, String password) {
        return rpcApi.login(email, password);
    }

    /**
     * The new account starts unverified; fails with "email_taken" for a known address.
     */
    public Observable<LoginResponse> register(String email, String password) {
        return rpcApi.register(email, password);
    }

    public Observable<Boolean> logout() {
        return rpcApi.logout();
    }

    /**
     * The logged in user's profile; null when logged out.
     */
    public Observable<Profile> myProfile() {
        return rpcApi.myProfile();
    }

    public Observable<Boolean> profileResendVerification() {
        return rpcApi.profileResendVerification();
    }

    /**
     * Mails a reset link; fails with "Document not found" for an unknown address.
     */
    public Observable<Boolean> profileResetPasswordEmail(String email) {
        return rpcApi.profileResetPasswordEmail(email);
    }

    /**
     * Sets one setting of the profile (e.g. "disable_messaging"); emits its key.
     */
    public Observable<String> profileSettings(String key, boolean value) {
        // One key per call, so several settings take several calls, each answered with its own
        // key.
        return rpcApi.profileSettings(key, value);
    }

    // endregion

    // region Social content

    /**
     * A page of the attendee's activity, newest first: the newest page for a null lastId, else
     * the page after the item lastId.
     */
    public Observable<AttendeeActivityItemsResponse> activityFetch(String lastId, String attendeeId) {
        // Every page asks for ACTIVITY_PAGE_SIZE (30) items; callers give only the paging
        // position, the id of the last item they hold.
        return rpcApi.activityFetch(lastId, attendeeId, ACTIVITY_PAGE_SIZE);
    }

    public Observable<TimelineDetails> fetchTimelinePhotoThread(String photoPostId) {
        return rpcApi.fetchTimelinePhotoThread(photoPostId);
    }

    /**
     * The average of all users' ratings of the item.
     */
    public Observable<Rating> rating(String itemId) {
        return rpcApi.rating(itemId);
    }

    public Observable<PollsListResponse> pollsForSession(String sessionId) {
        return rpcApi.pollsForSession(sessionId);
    }

    /**
     * Sends the user's new briefcases; emits all of the user's briefcases as the server keeps them.
     */
    public Observable<List<Briefcase>> syncBriefcases(List<Briefcase> briefcases) {
        // The emitted list is the server's full set, so callers replace their copy with it rather
        // than merging the argument in.
        return rpcApi.syncBriefcases(briefcases);
    }

    // endregion
}
