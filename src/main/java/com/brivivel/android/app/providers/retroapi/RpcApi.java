package com.brivivel.android.app.providers.retroapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.PollsListResponse;
import com.brivivel.android.app.model.Rating;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ChatBlockBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.EventsListResponse;
import com.brivivel.android.app.model.events.FindEventResponse;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.datatype.threetenbp.ThreeTenModule;
import com.yheriatovych.reductor.Actions;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Completable;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The client of the app's server, which speaks JSON-RPC 2.0 over HTTP: every call is a POST of
 * {"jsonrpc":"2.0","id":N,"method":M,"params":{...}} to {@code <server url>rpc}, answered with a
 * result or an error object. An error answer reaches the subscriber as a {@link JsonRpcException}
 * carrying the server's message, which the screens match on; the server's demand for the access
 * code locks the app (the AccessSettings store) and reaches the subscriber as a
 * {@link SecurityApiException}.
 * <p>
 * Each request names the app stage (X-App-Stage), the event when the client belongs to one
 * (X-Event) and, once logged in, the session (X-Session). The server hands out the session on the
 * login, register and logout answers; it is kept in the app-wide preferences, so every client of
 * every stage uses the same login. The server url is read from the app-wide preferences
 * ("server_url") on every call, so a changed setting applies at once.
 * <p>
 * Calls are cold: nothing is sent before subscription, and each subscription sends the request
 * again, on {@link Schedulers#io()}.
 */
public class RpcApi {

    /**
     * Both kept in the app-wide preferences, shared by every client of every stage.
     */
    static final String PREF_SERVER_URL = "server_url";
    static final String PREF_SESSION = "session";

    static final String HEADER_APP_STAGE = "X-App-Stage";
    static final String HEADER_EVENT = "X-Event";
    static final String HEADER_SESSION = "X-Session";

    /** The server's error message while the app stage wants an access code. */
    static final String ERROR_ACCESS_CODE_REQUIRED = "Access code required";

    /** Page size of the first attendee search page when the caller names none. */
    static final int DEFAULT_ATTENDEES_PAGE_SIZE = 30;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The datasets also use this mapper to save and read their preferences, so a change here
     * changes what they can read back from an earlier start.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
            .registerModule(new ThreeTenModule())
            .registerModule(Appearance.jacksonModule())
            .registerModule(Hidden.jacksonModule());

    /**
     * One client for every stage and call, so connections are shared. A call waits up to 15 s to
     * connect and 30 s between reads.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Shared by all clients of the process and restarted with it; the answer's id is never checked
     * against the request.
     */
    private static final AtomicInteger REQUEST_IDS = new AtomicInteger();

    private final Context context;
    private final String appId;
    private final String eventId;

    public RpcApi(Context context, String appId, String eventId) {
        // The application context is kept, so a client never holds on to an activity.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.eventId = eventId;
    }

    /**
     * The app's one Jackson mapper: unknown properties are skipped, dates are ISO strings.
     */
    public static ObjectMapper objectMapper() {
        return OBJECT_MAPPER;
    }

    // region Generic call

    /**
     * Calls a method with named params; the result is read as the given type (a JSON null gives
     * a null item).
     */
    public <T> Observable<T> call(String method, Map<String, Object> params, JavaType result) {
        // fromCallable sends nothing before subscription and sends again on each one; a null
        // result passes on as a null item.
        return Observable.fromCallable(() -> this.<T>execute(method, params, result))
                .subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> call(String method, Map<String, Object> params, TypeReference<T> result) {
        // A TypeReference keeps generic types such as List<Briefcase>, which a Class cannot carry.
        return call(method, params, OBJECT_MAPPER.getTypeFactory().constructType(result));
    }

    public <T> Observable<T> call(String method, Map<String, Object> params, Class<T> result) {
        return call(method, params, OBJECT_MAPPER.getTypeFactory().constructType(result));
    }

    /**
     * Builds the JSON-RPC body, sends it and maps the answer. An error object throws; otherwise
     * the result is read as resultType.
     */
    private <T> T execute(String method, Map<String, Object> params, JavaType resultType) throws IOException {
        ObjectNode body = OBJECT_MAPPER.createObjectNode();
        body.put("jsonrpc", "2.0");
        body.put("id", REQUEST_IDS.incrementAndGet());
        body.put("method", method);
        // Null params go out as {}, so "params" is always an object.
        body.set("params", OBJECT_MAPPER.valueToTree(params != null ? params : new LinkedHashMap<>()));

        // Read on every call, so a changed server url or a new session applies to the next
        // request.
        SharedPreferences preferences = appPreferences();
        Request.Builder request = new Request.Builder()
                .url(serverUrl(preferences) + "rpc")
                .post(RequestBody.create(JSON, OBJECT_MAPPER.writeValueAsBytes(body)))
                .header(HEADER_APP_STAGE, appId);
        // Only a client built with an event names one.
        if (eventId != null) {
            request.header(HEADER_EVENT, eventId);
        }
        String session = preferences.getString(PREF_SESSION, null);
        if (session != null) {
            request.header(HEADER_SESSION, session);
        }

        JsonNode answer;
        // try-with-resources closes the response even when reading the body fails.
        try (Response response = HTTP_CLIENT.newCall(request.build()).execute()) {
            // Kept before the body is checked, so a session sent with an error answer or a failed
            // status still replaces the kept one.
            keepSession(preferences, response.header(HEADER_SESSION));
            ResponseBody responseBody = response.body();
            // The HTTP status is not checked: any JSON body is read as an answer. An empty body
            // fails with the status in the message; a body that is not JSON fails in readTree.
            String text = responseBody != null ? responseBody.string() : "";
            if (text.isEmpty()) {
                throw new IOException("HTTP " + response.code() + " without an answer to " + method);
            }
            answer = OBJECT_MAPPER.readTree(text);
        }

        JsonNode error = answer.get("error");
        // An "error": null counts as no error.
        if (error != null && !error.isNull()) {
            RpcError<?> rpcError = OBJECT_MAPPER.treeToValue(error, RpcError.class);
            timber.log.Timber.d("%s failed: %s", method, rpcError.message);
            // Matched on the exact message text; every other error becomes a JsonRpcException.
            if (ERROR_ACCESS_CODE_REQUIRED.equals(rpcError.message)) {
                // the access store is told on the main thread, where its watchers touch views
                new Handler(Looper.getMainLooper()).post(() -> BaseBrivivelApplication.getApp(context)
                        .getAccessStore().dispatch(Actions.from(AccessSettings.AccessActions.class).accessRequired()));
                // Thrown without waiting for the store, so the subscriber may see the failure
                // before the app is locked.
                throw new SecurityApiException(rpcError.message);
            }
            throw new JsonRpcException(rpcError);
        }
        JsonNode result = answer.get("result");
        // A missing or null result gives a null item, not an error.
        if (result == null || result.isNull()) {
            return null;
        }
        return OBJECT_MAPPER.readerFor(resultType).readValue(result);
    }

    /**
     * A session sent by the server replaces the kept one; an empty one (a logout) removes it.
     */
    private static void keepSession(SharedPreferences preferences, String session) {
        // An answer without the header leaves the kept session alone.
        if (session == null) {
            return;
        }
        if (session.isEmpty()) {
            preferences.edit().remove(PREF_SESSION).apply();
        } else {
            preferences.edit().putString(PREF_SESSION, session).apply();
        }
    }

    private SharedPreferences appPreferences() {
        return BaseBrivivelApplication.getApp(context).getAppPreferences();
    }

    private String serverUrl(SharedPreferences preferences) {
        String url = preferences.getString(PREF_SERVER_URL, null);
        // An empty setting also falls back to the built-in url.
        if (url == null || url.isEmpty()) {
            url = context.getString(R.string.server_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Names and values alternate, e.g. params("code", c) gives {"code": c}. The order is kept and
     * a null value is sent as JSON null. An odd count throws ArrayIndexOutOfBoundsException, and a
     * name that is not a String throws ClassCastException.
     */
    private static Map<String, Object> params(Object... namesAndValues) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /**
     * The boolean flag of an answer such as {"joined":true}.
     */
    private Observable<Boolean> flag(String method, Map<String, Object> params, String flag) {
        // A null result or a missing flag gives false rather than an error.
        return this.<JsonNode>call(method, params, JsonNode.class)
                .map(result -> result != null && result.path(flag).asBoolean());
    }

    // endregion

    // region App stage and events

    public Observable<AppStageConfig> appConfig() {
        return call("appConfig", params(), AppStageConfig.class);
    }

    public Observable<HubSettings> hubSettings() {
        return call("hubSettings", params(), HubSettings.class);
    }

    public Observable<EventsListResponse> eventsList() {
        return call("eventsList", params(), EventsListResponse.class);
    }

    public Observable<FindEventResponse> findEventByCode(String code) {
        return call("findEventByCode", params("code", code), FindEventResponse.class);
    }

    /**
     * Checks the user in to the event; code is the event's password, null when it has none. A
     * wrong password fails with the RPC error "Permission denied".
     */
    public Observable<Boolean> joinEvent(String eventId, String code) {
        return flag("joinEvent", params("eventId", eventId, "code", code), "joined");
    }

    public Completable checkoutEvent(String eventId) {
        // The flag is dropped: a false answer still completes, and only an error fails.
        return flag("checkoutEvent", params("eventId", eventId), "left").toCompletable();
    }

    /**
     * Unlocks the app; a wrong code fails with the RPC error "Permission denied".
     */
    public Observable<Boolean> setAccessCode(String code) {
        return flag("setAccessCode", params("code", code), "granted");
    }

    public Completable requestDemo(String name, String email, String attendees, String phone) {
        // The "sent" flag is dropped: a false answer still completes, and only an error fails.
        return flag("requestDemo", params("name", name, "email", email, "attendees", attendees, "phone", phone),
                "sent").toCompletable();
    }

    // endregion

    // region Account and profile

    /**
     * Fails with the RPC errors "wrong_email_pass" or "Email not found".
     */
    public Observable<LoginResponse> login(String email, String password) {
        return call("login", params("email", email, "password", password), LoginResponse.class);
    }

    /**
     * Fails with the RPC error "email_taken" when the address has an account.
     */
    public Observable<LoginResponse> register(String email, String password) {
        return call("register", params("email", email, "password", password), LoginResponse.class);
    }

    public Observable<Boolean> logout() {
        return flag("logout", params(), "loggedOut");
    }

    /**
     * The logged in user's profile; null when logged out.
     */
    public Observable<Profile> myProfile() {
        return call("myProfile", params(), Profile.class);
    }

    public Observable<Boolean> profileResendVerification() {
        return flag("profileResendVerification", params(), "sent");
    }

    /**
     * Fails with the RPC error "Document not found" for an unknown address.
     */
    public Observable<Boolean> profileResetPasswordEmail(String email) {
        return flag("profileResetPasswordEmail", params("email", email), "sent");
    }

    /**
     * Sets one profile setting; emits the key.
     */
    public Observable<String> profileSettings(String key, boolean value) {
        return call("profileSettings", params("key", key, "value", value), String.class);
    }

    /**
     * The user's attendee record in the client's event; null when there is none.
     */
    public Observable<Attendee> myAttendee() {
        return call("myAttendee", params(), Attendee.class);
    }

    public Observable<Boolean> registerPushToken(String token) {
        return flag("registerPushToken", params("token", token), "registered");
    }

    // endregion

    // region Attendees

    public Observable<Attendee> attendeeFetch(String attendeeId) {
        return call("attendeeFetch", params("attendeeId", attendeeId), Attendee.class);
    }

    public Observable<ListResponse<AttendeeStripped>> attendeeTypeAheadSearch(String query, int limit) {
        return call("attendeeTypeAheadSearch", params("query", query, "limit", limit),
                new TypeReference<ListResponse<AttendeeStripped>>() {
                });
    }

    /**
     * The first page of a search, ordered by name.
     */
    public Observable<StreamResponse<Attendee>> attendeesInitialConfig(AttendeesConfig config) {
        // Defaults to name order with 30 attendees per page.
        return attendeesInitialConfig(config, AttendeesConfig.Sorting.NAME, DEFAULT_ATTENDEES_PAGE_SIZE);
    }

    public Observable<StreamResponse<Attendee>> attendeesInitialConfig(AttendeesConfig config,
                                                                      AttendeesConfig.Sorting sorting,
                                                                      int pageSize) {
        return call("attendeesInitialConfig", params("config", config, "sorting", sorting, "pageSize", pageSize),
                new TypeReference<StreamResponse<Attendee>>() {
                });
    }

    /**
     * The page after the one that gave this cursor.
     */
    public Observable<StreamResponse<Attendee>> attendeesFetchPage(String cursor) {
        return call("attendeesFetchPage", params("cursor", cursor),
                new TypeReference<StreamResponse<Attendee>>() {
                });
    }

    public Observable<AttendeeAvailableFilters> attendeesAvailableFilters() {
        return call("attendeesAvailableFilters", params(), AttendeeAvailableFilters.class);
    }

    public Observable<List<BadgeTag>> badgeTags() {
        return call("badgeTags", params(), new TypeReference<List<BadgeTag>>() {
        });
    }

    public Observable<List<LeaderboardAttendee>> leaderboard() {
        return call("leaderboard", params(), new TypeReference<List<LeaderboardAttendee>>() {
        });
    }

    // endregion

    // region Briefcases, ratings, polls, activity, notifications

    /**
     * Sends the briefcases (each with its "type"); answers all of the user's briefcases.
     */
    public Observable<List<Briefcase>> syncBriefcases(List<Briefcase> briefcases) {
        TypeReference<List<Briefcase>> type = new TypeReference<List<Briefcase>>() {
        };
        // The briefcases are turned into JSON when this method is called, not on subscription. A
        // failure comes back as an error Observable rather than being thrown.
        JsonNode sent;
        try {
            // Written as briefcases, not as plain objects, so that each one keeps its "type".
            sent = objectMapper().readTree(objectMapper().writerFor(type).writeValueAsString(briefcases));
        } catch (IOException e) {
            return Observable.error(e);
        }
        return call("syncBriefcases", params("briefcases", sent), type);
    }

    public Observable<Rating> rating(String itemId) {
        return call("rating", params("itemId", itemId), Rating.class);
    }

    public Observable<PollsListResponse> pollsForSession(String sessionId) {
        return call("pollsForSession", params("sessionId", sessionId), PollsListResponse.class);
    }

    /**
     * A page of the attendee's activity, newest first, after lastId (null: the newest page).
     */
    public Observable<AttendeeActivityItemsResponse> activityFetch(String lastId, String attendeeId, int limit) {
        return call("activityFetch", params("lastId", lastId, "attendeeId", attendeeId, "limit", limit),
                AttendeeActivityItemsResponse.class);
    }

    public Observable<TimelineDetails> fetchTimelinePhotoThread(String photoPostId) {
        return call("fetchTimelinePhotoThread", params("photoPostId", photoPostId), TimelineDetails.class);
    }

    public Observable<List<Notification>> notificationsList() {
        return call("notificationsList", params(), new TypeReference<List<Notification>>() {
        });
    }

    // endregion

    // region Chat

    /**
     * Messages of the conversation with the badge, after lastMessageId (null: the newest ones).
     */
    public Observable<List<Message>> chatMessages(String opponentBadgeId, String lastMessageId, int limit) {
        return call("chatMessages", params("opponentBadgeId", opponentBadgeId, "lastMessageId", lastMessageId,
                "limit", limit), new TypeReference<List<Message>>() {
        });
    }

    /**
     * Sends a message; emits it as the server stored it (with its id).
     */
    public Observable<Message> chatSend(String toBadgeId, String body) {
        return call("chatSend", params("toBadgeId", toBadgeId, "body", body), Message.class);
    }

    /**
     * The blocks other users set on the user.
     */
    public Observable<List<ChatBlockBriefcase>> chatBlocks() {
        return call("chatBlocks", params(), new TypeReference<List<ChatBlockBriefcase>>() {
        });
    }

    // endregion

    // region Timeline

    /**
     * A page of the event's timeline after lastId (null: the newest page); each item as the
     * server's JSON.
     */
    public Observable<ListResponse<JsonNode>> timeline(String lastId, int limit) {
        return call("timeline", params("lastId", lastId, "limit", limit), new TypeReference<ListResponse<JsonNode>>() {
        });
    }

    /**
     * Posts a text, with a photo (base64) or null; emits the new timeline item as JSON.
     */
    public Observable<JsonNode> timelinePost(String text, String photo) {
        return call("timelinePost", params("text", text, "photo", photo), JsonNode.class);
    }

    public Observable<TimelineDetails> timelineLike(String postId, boolean like) {
        return call("timelineLike", params("postId", postId, "like", like), TimelineDetails.class);
    }

    public Observable<TimelineDetails> timelineComment(String postId, String text) {
        return call("timelineComment", params("postId", postId, "text", text), TimelineDetails.class);
    }

    public Observable<List<Attendee>> likesList(String postId) {
        return call("likesList", params("postId", postId), new TypeReference<List<Attendee>>() {
        });
    }

    // endregion
}
