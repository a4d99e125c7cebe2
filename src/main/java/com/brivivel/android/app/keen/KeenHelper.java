/*
 * App-scoped Keen reporter that turns user actions into name/value argument lists for
 * BaseKeenHelper.report. Every event also carries the event, profile, device and attendee values
 * from getReportProperties, which are read on the report thread when the event is sent, not when
 * the action happens. Because getScope returns SCOPE_APP, nothing is sent unless initializeKeen
 * was called with that scope.
 */
package com.brivivel.android.app.keen;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.utils.Utils;

import java.util.HashMap;
import java.util.Map;

@AppStageScope
public class KeenHelper extends BaseKeenHelper {

    // features source
    public static final String SRC_FEATURE = "feature";
    public static final String SRC_OBJECT = "object";
    public static final String SRC_BOOKMARKS = "bookmarks";
    public static final String SRC_SEARCH = "search";
    public static final String SRC_ADVERTISEMENT = "ad";

    public static final String SRC_NOTES = "notes";

    // fields
    private static final String DEVICE = "device";
    private static final String ATTENDEE = "attendee";
    private static final String OWNER = "owner";
    private static final String TARGET = "target";
    private static final String OBJECT_ID = "objectId";
    private static final String OBJECT_TYPE = "objectType";

    @ForApplication
    SharedPreferences appPreferences;

    @EventId
    String eventId;

    /**
     * persister and attendeePreferences, like the annotated fields above, are read by
     * getReportProperties and reportAds, so they must be set before any report runs.
     */
    Persister persister;
    SharedPreferences attendeePreferences;

    public KeenHelper(@AppId String collectionName) {
        super(collectionName);
    }

    private String getMyAttendeeId() {
        return attendeePreferences.getString("myAttendeeId",
                "");
    }

    @Override
    protected Map<String, Object> getReportProperties() {

        // Argument pairs are put into this map after these entries, so a report argument with the
        // same name, such as "event" in reportCheckin, replaces the value set here.
        Map<String, Object> out = new HashMap<>(8);

        out.put("event", eventId != null ? eventId : "");

        out.put("profile", appPreferences.getString("profileId", ""));
        out.put("device", persister.load(StorageKeys.DEVICE_ID));
        out.put("attendee", getMyAttendeeId());

        return out;
    }

    @Override
    protected String getScope() {
        return SCOPE_APP;
    }

    // feature
    public void reportFeature(Feature feature) {
        report("action", "root",
                "objectId", feature.id(),
                "objectType", feature.type());
    }

    // feature object (sub-screen feature)
    public void reportObjectDetails(String feature, String objectType, String objectId) {
        // Passes null for source and sourceId, so KeenReportRunnable drops the sourceType and
        // sourceId pairs and only objectId, objectType and parentId are sent.
        reportObjectDetails(feature, objectType, objectId, null, null);
    }

    public void reportObjectDetails(String feature, String objectType, String objectId, String sourceId, String source) {
        report("action", "details",
                OBJECT_ID, objectId,
                OBJECT_TYPE, objectType,
                "parentId", feature,
                "sourceType", source,
                "sourceId", sourceId);
    }

    /**
     * isFavorite is sent as its decimal string, for example 1 becomes "1".
     */
    public void reportFavorite(String objectId, int isFavorite) {
        report("action", "favorite",
                OBJECT_ID, objectId,
                "reminder", Integer.toString(isFavorite));
    }

    public void reportFileView(String fileId) {
        report("action", ("file.view"),
                OBJECT_ID, fileId);
    }

    // common screens
    // user has checked into event
    public void reportCheckin(String eventId, boolean firstTime) {
        // The "event" pair here replaces the injected eventId in the sent map, so the check-in is
        // recorded against the eventId argument.
        report("action", "checkin",
                OBJECT_ID, eventId,
                "event", eventId,
                "firstTime", Boolean.toString(firstTime));
    }

    public void reportCheckout(String eventId) {
        report("action", "checkout",
                OBJECT_ID, eventId);
    }

    public void reportViewTimeline() {
        report("action", "view", TARGET, "timeline");
    }

    public void reportViewActivityScreenOf(String activityId) {
        report("action", "view", TARGET, "activity", OWNER, activityId);
    }

    public void reportViewContentScreenOf(String contentId, String objectTypeId) {
        report("action", "view", TARGET, "content", OWNER, contentId, "content", objectTypeId);
    }

    public void reportAdsView(Advertisement ad, String source) {
        reportAds(ad, source, "ads.view");
    }

    public void reportAdsAction(Advertisement ad, String source) {
        reportAds(ad, source, "ads.action");
    }

    /**
     * adChecksum joins the ad id and the stored device id with a bar, for example id 42 and device
     * abc give "42|abc". targetType comes from Utils.nullSafe applied to a KeenAdTargetTypeCall; a
     * null result is skipped like any other null value.
     */
    private void reportAds(Advertisement ad, String source, String action) {
        report("action", action,
                "adId", ad.id,
                "adType", ad.type,
                "targetId", ad.targetId,
                "adChecksum", ad.id + "|" + persister.load(StorageKeys.DEVICE_ID),
                "targetType", (String) Utils.nullSafe(KeenAdTargetTypeCall.create(ad)));
    }

    public void reportViewQuickPoll(QuickPollEntry poll) {
        // Uses entry type "timeline" and a null feature, so no sessionID pair is sent.
        reportViewQuickPoll(poll, "timeline", null);
    }

    public void reportViewQuickPoll(QuickPollEntry poll, String entryType, String feature) {
        // The feature argument is sent under the name sessionID.
        report("action", "poll.view",
                "poll", poll.id,
                "sourceType", entryType,
                "sessionID", feature);
    }


    // Search
    public void reportFeatureSearch(String query, String featureId) {
        report("action", "search.guide", "query",  query, "featureId", featureId);
    }

    public void reportAppSearch(String query) {
        report("action", "search.app", "query", query);
    }

    public void reportAttendeeSearch(String query) {
        report("action", "search.attendees", "query", query);
    }

    public void reportTagSearch(String tag) {
        report("action", "search.tag", "tagId", tag);
    }
}
