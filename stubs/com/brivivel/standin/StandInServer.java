// Stand-in for the app's server, for runs and tests: it speaks the app's JSON-RPC 2.0 protocol
// (POST /rpc) from an in-memory store loaded from a JSON data file, and also serves the e-mail
// verification link (GET /verify?email=...), placeholder and uploaded images (GET /media/...),
// the analytics client's posts (/keen/...) and the social networks (GET /social/...).
package com.brivivel.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The app's server in one class. Every answer is computed from the store: app stages with their
 * config, hub settings, access codes, notifications and events (each with its config, attendees,
 * badge tags, chat messages, timeline and polls), and the users with their profiles and
 * briefcases. Calls change the store (sessions, sign-ups, check-ins, settings, briefcases,
 * messages, posts, likes, comments ...); nothing is written back to the data file.
 * <p>
 * String values of the data file may hold placeholders, replaced when it is loaded:
 * {@code ${server}} (this server's url without the trailing slash), {@code ${day:N}} (the day N
 * days from today, e.g. "2024-05-31"), {@code ${day:N@HH:MM}} (that day's local date-time) and
 * {@code ${ago:N[m|h|d]}} (the instant N minutes, hours or days ago). Today is the machine's, but
 * in a schedule it is the schedule's: today in its settings' "timeZone", UTC without one, as the
 * app takes it.
 */
public final class StandInServer {

    static final String HEADER_APP_STAGE = "X-App-Stage";
    static final String HEADER_EVENT = "X-Event";
    static final String HEADER_SESSION = "X-Session";

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

    private static final DateTimeFormatter INSTANT_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern PLACEHOLDER = Pattern.compile(
            "\\$\\{(?:(server)|day:(-?\\d+)(?:@(\\d{1,2}):(\\d{2}))?|ago:(\\d+)([mhd]))}");
    private static final Pattern SOLID_IMAGE = Pattern.compile("/media/solid/([0-9a-fA-F]{6})\\.png");

    private static final String[] NETWORKS = {"chatter", "facebook", "google", "linkedin", "twitter"};
    private static final int DEFAULT_PAGE_SIZE = 30;
    /** The grant of a valid access code that unlocks its stage. */
    private static final String STAGE_GRANT = "stage:";

    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;
    private final Object lock = new Object();

    private final Map<String, ObjectNode> stages = new LinkedHashMap<>();
    private final ArrayNode users;
    private final ArrayNode socialNetworks;
    private final Map<String, Session> sessions = new HashMap<>();
    /** Push tokens and the profile they were registered for (null before a login). */
    private final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** The mails the server "sent": verification links, password resets, demo requests. */
    private final ArrayNode outbox = NODES.arrayNode();
    private final ArrayNode keenEvents = NODES.arrayNode();
    private final Map<String, Media> media = new HashMap<>();
    // New ids start above those of the data files, so that they never meet an id already in use.
    private long sequence = 1000;

    private StandInServer(File dataFile, int port) throws IOException {
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        ObjectNode data = (ObjectNode) substitute(MAPPER.readTree(Files.readAllBytes(dataFile.toPath())), ZoneId.systemDefault());
        for (JsonNode stage : data.path("appStages")) {
            stages.put(stage.path("id").asText(), (ObjectNode) stage);
        }
        users = data.has("users") ? (ArrayNode) data.get("users") : NODES.arrayNode();
        socialNetworks = data.has("socialNetworks") ? (ArrayNode) data.get("socialNetworks") : NODES.arrayNode();

        server.createContext("/rpc", this::handleRpc);
        server.createContext("/verify", this::handleVerify);
        server.createContext("/media/", this::handleMedia);
        server.createContext("/keen/", this::handleKeen);
        server.createContext("/social/", this::handleSocial);
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Loads the data file and starts serving on 127.0.0.1; port 0 takes a free port.
     */
    public static StandInServer start(File dataFile, int port) throws IOException {
        return new StandInServer(dataFile, port);
    }

    /**
     * "http://127.0.0.1:<port>/".
     */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The analytics events posted so far, oldest first: {"collection", "event"}.
     */
    public List<JsonNode> keenEvents() {
        synchronized (lock) {
            List<JsonNode> events = new ArrayList<>();
            for (JsonNode event : keenEvents) {
                events.add(event.deepCopy());
            }
            return events;
        }
    }

    /**
     * The push tokens registered so far, each with the profile it was registered for (null before
     * a login).
     */
    public Map<String, String> pushTokens() {
        synchronized (lock) {
            return new LinkedHashMap<>(pushTokens);
        }
    }

    /**
     * The mails sent so far, oldest first: {"kind": "verification" | "password_reset" |
     * "demo_request", "to", ...}.
     */
    public List<JsonNode> outbox() {
        synchronized (lock) {
            List<JsonNode> mails = new ArrayList<>();
            for (JsonNode mail : outbox) {
                mails.add(mail.deepCopy());
            }
            return mails;
        }
    }

    /**
     * Arguments: the data file and, optionally, the port (8080 when left out).
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StandInServer <data file> [port]");
            System.exit(2);
        }
        StandInServer standIn = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println(standIn.url());
        Thread.currentThread().join();
    }

    // region Data file

    /**
     * The node with the placeholders of its strings replaced, its days counted from today in zone,
     * a schedule's in the schedule's time zone.
     */
    private JsonNode substitute(JsonNode node, ZoneId zone) {
        if (node.isTextual()) {
            return TextNode.valueOf(substitute(node.asText(), zone));
        }
        ZoneId days = "schedule".equals(node.path("type").asText())
                ? ZoneId.of(node.path("settings").path("timeZone").asText("UTC")) : zone;
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            field.setValue(substitute(field.getValue(), days));
        }
        for (int i = 0; node.isArray() && i < node.size(); i++) {
            ((ArrayNode) node).set(i, substitute(node.get(i), days));
        }
        return node;
    }

    private String substitute(String text, ZoneId zone) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value;
            if (matcher.group(1) != null) {
                value = url.substring(0, url.length() - 1);
            } else if (matcher.group(2) != null) {
                LocalDate day = LocalDate.now(zone).plusDays(Long.parseLong(matcher.group(2)));
                value = matcher.group(3) == null ? day.toString()
                        : DATE_TIME_FORMAT.format(LocalDateTime.of(day, LocalTime.of(
                        Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)))));
            } else {
                long amount = Long.parseLong(matcher.group(5));
                ChronoUnit unit = "m".equals(matcher.group(6)) ? ChronoUnit.MINUTES
                        : "h".equals(matcher.group(6)) ? ChronoUnit.HOURS : ChronoUnit.DAYS;
                value = INSTANT_FORMAT.format(Instant.now().minus(amount, unit));
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    // endregion

    // region HTTP

    private void handleRpc(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "POST a JSON-RPC request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = readAll(exchange.getRequestBody());
        Call call = new Call(exchange);
        ObjectNode answer = NODES.objectNode();
        answer.put("jsonrpc", "2.0");
        JsonNode request;
        try {
            request = MAPPER.readTree(body);
        } catch (IOException e) {
            request = null;
        }
        // JSON-RPC 2.0 lets a client send a batch, an array of requests answered by an array of
        // responses; this stub answers any array, or any other non-object, with a single -32600
        // Invalid Request error.
        if (request == null || !request.isObject()) {
            answer.set("id", NullNode.getInstance());
            answer.set("error", errorNode(request == null ? -32700 : -32600,
                    request == null ? "Parse error" : "Invalid Request", null));
        } else {
            // In JSON-RPC 2.0, a request with no "id" is a notification and gets no reply. This
            // stub still answers it, with a null id, and still runs the method.
            answer.set("id", request.has("id") ? request.get("id") : NullNode.getInstance());
            JsonNode params = request.path("params");
            try {
                JsonNode result;
                synchronized (lock) {
                    // JSON-RPC 2.0 also allows "params" as an array of arguments by position. Here
                    // any params that are not an object are replaced by an empty object, so
                    // positional arguments are dropped, and any method that needs a parameter then
                    // fails with -32602.
                    call.params = params.isObject() ? params : NODES.objectNode();
                    call.resolve();
                    checkAccessCode(call, request.path("method").asText(""));
                    // Neither the "jsonrpc" member nor the type of "method" is checked, unlike
                    // JSON-RPC 2.0, which treats both as required for a valid request. A request
                    // with no method reaches dispatch as "" and gets -32601 Method not found, not
                    // -32600 Invalid Request, unless the stage or access-code check has already
                    // failed.
                    result = dispatch(request.path("method").asText(""), call);
                }
                answer.set("result", result == null ? NullNode.getInstance() : result);
            } catch (RpcException e) {
                answer.set("error", errorNode(e.code, e.getMessage(), e.data));
            } catch (RuntimeException e) {
                answer.set("error", errorNode(-32603, "Internal error", TextNode.valueOf(String.valueOf(e))));
            }
        }
        if (call.sessionOut != null) {
            exchange.getResponseHeaders().set(HEADER_SESSION, call.sessionOut);
        }
        send(exchange, 200, "application/json; charset=utf-8", MAPPER.writeValueAsBytes(answer));
    }

    /**
     * The link of the verification mail: marks the address verified.
     */
    private void handleVerify(HttpExchange exchange) throws IOException {
        String email = query(exchange).get("email");
        boolean verified = false;
        synchronized (lock) {
            ObjectNode user = email != null ? userByEmail(email) : null;
            if (user != null) {
                user.put("verified", true);
                verified = true;
            }
        }
        send(exchange, verified ? 200 : 404, "text/html; charset=utf-8",
                (verified ? "<p>Your e-mail address is verified.</p>" : "<p>Unknown e-mail address.</p>")
                        .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The social networks of the data file ("socialNetworks"), for the stand-in of the app's
     * social-network library: GET /social/ lists them (id, name); GET /social/{id} is one network
     * with the account signed in on it ("person": name and the addresses of its "photos").
     */
    private void handleSocial(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/social/".length());
        JsonNode answer = null;
        synchronized (lock) {
            ArrayNode list = NODES.arrayNode();
            for (JsonNode network : socialNetworks) {
                ObjectNode listed = list.addObject();
                listed.set("id", network.path("id"));
                listed.set("name", network.path("name"));
                answer = id.equals(network.path("id").asText()) ? network : answer;
            }
            answer = id.isEmpty() ? list : answer;
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", MAPPER.writeValueAsBytes(answer));
        }
    }

    private void handleMedia(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher solid = SOLID_IMAGE.matcher(path);
        if (solid.matches()) {
            send(exchange, 200, "image/png", solidPng(Integer.parseInt(solid.group(1), 16), 64));
            return;
        }
        Media item;
        synchronized (lock) {
            item = media.get(path.substring("/media/".length()));
        }
        if (item == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, item.contentType, item.bytes);
        }
    }

    /**
     * The keen client posts one event to .../events/<collection> and a batch, {"<collection>":
     * [events]}, to .../events; each is kept with its collection.
     */
    private void handleKeen(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonNode body;
        try {
            body = MAPPER.readTree(readAll(exchange.getRequestBody()));
        } catch (IOException e) {
            body = null;
        }
        ObjectNode answer = NODES.objectNode();
        int status = 200;
        synchronized (lock) {
            int single = path.indexOf("/events/");
            if (body != null && body.isObject() && single >= 0 && path.length() > single + "/events/".length()) {
                keepKeenEvent(path.substring(single + "/events/".length()), body);
                answer.put("created", true);
                status = 201;
            } else if (body != null && body.isObject() && path.endsWith("/events")) {
                Iterator<Map.Entry<String, JsonNode>> collections = body.fields();
                while (collections.hasNext()) {
                    Map.Entry<String, JsonNode> collection = collections.next();
                    ArrayNode results = answer.putArray(collection.getKey());
                    for (JsonNode event : collection.getValue()) {
                        keepKeenEvent(collection.getKey(), event);
                        results.addObject().put("success", true);
                    }
                }
            } else if (body != null && !"GET".equals(exchange.getRequestMethod())) {
                keepKeenEvent(path, body);
            }
        }
        send(exchange, status, "application/json; charset=utf-8", MAPPER.writeValueAsBytes(answer));
    }

    private void keepKeenEvent(String collection, JsonNode event) {
        ObjectNode kept = keenEvents.addObject();
        kept.put("collection", collection);
        kept.set("event", event);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    private static ObjectNode errorNode(int code, String message, JsonNode data) {
        ObjectNode error = NODES.objectNode();
        error.put("code", code);
        error.put("message", message);
        error.set("data", data == null ? NullNode.getInstance() : data);
        return error;
    }

    // endregion

    // region Dispatch

    private JsonNode dispatch(String method, Call call) throws RpcException {
        switch (method) {
            case "appConfig":
                return appConfig(call);
            case "hubSettings":
                return objectOrEmpty(call.stage.path("hubSettings"));
            case "eventsList":
                return eventsList(call);
            case "findEventByCode":
                return findEventByCode(call);
            case "joinEvent":
                return joinEvent(call);
            case "checkoutEvent":
                return checkoutEvent(call);
            case "setAccessCode":
                return setAccessCode(call);
            case "requestDemo":
                return requestDemo(call);
            case "login":
                return login(call);
            case "register":
                return register(call);
            case "logout":
                return logout(call);
            case "myProfile":
                return call.user == null ? NullNode.getInstance() : profileJson(call.user, call.event);
            case "profileResendVerification":
                sendVerification(call.requireUser());
                return flag("sent");
            case "profileResetPasswordEmail":
                return profileResetPasswordEmail(call);
            case "profileSettings":
                return profileSettings(call);
            case "myAttendee":
                return myAttendee(call);
            case "registerPushToken":
                pushTokens.put(call.requireText("token"), call.user != null ? profileId(call.user) : null);
                return flag("registered");
            case "attendeeFetch":
                return attendeeFetch(call);
            case "attendeeTypeAheadSearch":
                return attendeeTypeAheadSearch(call);
            case "attendeesInitialConfig":
                return attendeesInitialConfig(call);
            case "attendeesFetchPage":
                return attendeesFetchPage(call);
            case "attendeesAvailableFilters":
                return attendeesAvailableFilters(call);
            case "badgeTags":
                return arrayOrEmpty(call.requireEvent().path("badgeTags"));
            case "leaderboard":
                return leaderboard(call);
            case "syncBriefcases":
                return syncBriefcases(call);
            case "rating":
                return rating(call);
            case "pollsForSession":
                return pollsForSession(call);
            case "activityFetch":
                return activityFetch(call);
            case "fetchTimelinePhotoThread":
                return fetchTimelinePhotoThread(call);
            case "notificationsList":
                return notificationsList(call);
            case "chatMessages":
                return chatMessages(call);
            case "chatSend":
                return chatSend(call);
            case "chatBlocks":
                return chatBlocks(call);
            case "timeline":
                return timeline(call);
            case "timelinePost":
                return timelinePost(call);
            case "timelineLike":
                return timelineLike(call);
            case "timelineComment":
                return timelineComment(call);
            case "likesList":
                return likesList(call);
            default:
                throw new RpcException(-32601, "Method not found");
        }
    }

    // endregion

    // region App stage and events

    private JsonNode appConfig(Call call) {
        ObjectNode config = NODES.objectNode();
        if (call.event == null) {
            config.set("data", objectOrEmpty(call.stage.path("config")));
        } else {
            ObjectNode data = config.putObject("data");
            data.put("type", "event");
            data.set("card", cardJson(call.event));
            data.set("features", arrayOrEmpty(call.event.path("features")));
        }
        return config;
    }

    private JsonNode eventsList(Call call) {
        ObjectNode answer = NODES.objectNode();
        ArrayNode items = answer.putArray("items");
        Set<String> listed = new LinkedHashSet<>();
        boolean hasHidden = false;
        for (JsonNode event : call.stage.path("events")) {
            boolean hidden = event.path("hidden").asBoolean();
            hasHidden |= hidden;
            // a hidden event is listed only to those who joined it
            if (!hidden || (call.user != null && attendeeRecord(event, profileId(call.user)) != null)) {
                items.add(eventJson(call, (ObjectNode) event));
                listed.add(event.path("id").asText());
            }
        }
        answer.put("hasHidden", hasHidden);
        ArrayNode featuredOrder = answer.putArray("featuredOrder");
        for (JsonNode id : call.stage.path("featuredOrder")) {
            if (listed.contains(id.asText())) {
                featuredOrder.add(id.asText());
            }
        }
        return answer;
    }

    private JsonNode findEventByCode(Call call) throws RpcException {
        String code = call.requireText("code").trim();
        ObjectNode answer = NODES.objectNode();
        for (JsonNode event : call.stage.path("events")) {
            String eventCode = event.path("code").asText(null);
            if (eventCode != null && eventCode.equalsIgnoreCase(code)) {
                answer.put("eventFound", true);
                answer.set("event", eventJson(call, (ObjectNode) event));
                return answer;
            }
        }
        answer.put("eventFound", false);
        answer.set("event", NullNode.getInstance());
        return answer;
    }

    private JsonNode joinEvent(Call call) throws RpcException {
        ObjectNode user = call.requireUser();
        ObjectNode event = call.eventById(call.requireText("eventId"));
        String password = event.path("password").asText(null);
        if (!hasAccess(call, event)
                || (password != null && !password.isEmpty() && !password.equals(call.text("code")))) {
            throw new RpcException(403, "Permission denied");
        }
        ObjectNode attendee = attendeeRecord(event, profileId(user));
        if (attendee == null) {
            attendee = event.withArray("attendees").addObject();
            attendee.put("profileId", profileId(user));
            attendee.put("score", 0);
            attendee.putArray("tags");
            attendee.put("checkedIn", true);
            addPoints(call.stage, event, profileId(user), "checkin");
        } else {
            attendee.put("checkedIn", true);
        }
        return flag("joined");
    }

    private JsonNode checkoutEvent(Call call) throws RpcException {
        ObjectNode user = call.requireUser();
        ObjectNode event = call.eventById(call.requireText("eventId"));
        ObjectNode attendee = attendeeRecord(event, profileId(user));
        if (attendee != null) {
            attendee.put("checkedIn", false);
        }
        return flag("left");
    }

    /**
     * A valid code opens its events to the user, or, before a login, to the caller's session
     * (a new anonymous one when the caller has none); the grants of that session go to the user
     * at the next login.
     */
    private JsonNode setAccessCode(Call call) throws RpcException {
        String code = call.requireText("code").trim();
        for (JsonNode accessCode : call.stage.path("accessCodes")) {
            if (accessCode.path("code").asText().equalsIgnoreCase(code)) {
                for (JsonNode eventId : accessCode.path("events")) {
                    if (call.user != null) {
                        addUnique(call.user.withArray("grants"), eventId.asText());
                    } else {
                        call.anonymousSession().grants.add(eventId.asText());
                    }
                }
                // it also unlocks a stage that asks for a code
                if (call.user != null) {
                    addUnique(call.user.withArray("grants"), STAGE_GRANT + call.stageId);
                } else {
                    call.anonymousSession().grants.add(STAGE_GRANT + call.stageId);
                }
                return flag("granted");
            }
        }
        throw new RpcException(403, "Permission denied");
    }

    /**
     * A stage with "accessCodeRequired" answers the calls with the error "Access code required"
     * until the caller has entered one of its codes; only the code itself and the hub settings
     * (whose help says who gives out codes) go through.
     */
    private void checkAccessCode(Call call, String method) throws RpcException {
        String grant = STAGE_GRANT + call.stageId;
        if (call.stage.path("accessCodeRequired").asBoolean()
                && !"setAccessCode".equals(method) && !"hubSettings".equals(method)
                && !(call.user != null && contains(call.user.path("grants"), grant))
                && !(call.session != null && call.session.grants.contains(grant))) {
            throw new RpcException(403, "Access code required");
        }
    }

    private JsonNode requestDemo(Call call) throws RpcException {
        String email = call.requireText("email");
        ObjectNode mail = mail("demo_request", email);
        mail.put("appStage", call.stage.path("id").asText());
        mail.put("name", call.text("name"));
        mail.put("attendees", call.text("attendees"));
        mail.put("phone", call.text("phone"));
        return flag("sent");
    }

    private boolean hasAccess(Call call, JsonNode event) {
        if (!event.path("accessRequired").asBoolean()) {
            return true;
        }
        String eventId = event.path("id").asText();
        if (call.user != null && contains(call.user.path("grants"), eventId)) {
            return true;
        }
        return call.session != null && call.session.grants.contains(eventId);
    }

    // endregion

    // region Account

    private JsonNode login(Call call) throws RpcException {
        String email = call.requireText("email");
        ObjectNode user = userByEmail(email);
        if (user == null) {
            throw new RpcException(404, "Email not found");
        }
        String password = user.path("password").asText(null);
        if (password == null || !password.equals(call.text("password"))) {
            throw new RpcException(401, "wrong_email_pass");
        }
        startSession(call, user);
        return loginResponse(user, "login");
    }

    private JsonNode register(Call call) throws RpcException {
        String email = call.requireText("email").trim();
        String password = call.requireText("password");
        if (userByEmail(email) != null) {
            throw new RpcException(409, "Email is already used", TextNode.valueOf("email_taken"));
        }
        if (call.stage.path("registrationClosed").asBoolean()) {
            throw new RpcException(403, "Registration is closed");
        }
        if (!email.contains("@")) {
            throw new RpcException(-32602, "Invalid params", TextNode.valueOf("email"));
        }
        ObjectNode user = users.addObject();
        user.put("profileId", "p-" + nextId());
        user.put("email", email);
        user.put("password", password);
        user.put("verified", false);
        user.put("precreated", false);
        user.putObject("badge").putObject("attrs").put("email", email);
        user.putObject("settings");
        user.putObject("social").put("brivivel", email);
        user.putArray("briefcases");
        sendVerification(user);
        startSession(call, user);
        return loginResponse(user, "register");
    }

    private JsonNode logout(Call call) {
        if (call.sessionToken != null) {
            sessions.remove(call.sessionToken);
        }
        call.sessionOut = "";
        return flag("loggedOut");
    }

    private JsonNode profileResetPasswordEmail(Call call) throws RpcException {
        String email = call.requireText("email");
        ObjectNode user = userByEmail(email);
        if (user == null) {
            throw new RpcException(404, "Document not found");
        }
        mail("password_reset", user.path("email").asText()).put("token", UUID.randomUUID().toString());
        return flag("sent");
    }

    private JsonNode profileSettings(Call call) throws RpcException {
        ObjectNode user = call.requireUser();
        String key = call.requireText("key");
        JsonNode value = call.params.path("value");
        user.with("settings").put(key, value.isNull() || value.isMissingNode() ? null : value.asText());
        return TextNode.valueOf(key);
    }

    private JsonNode myAttendee(Call call) throws RpcException {
        ObjectNode event = call.requireEvent();
        ObjectNode attendee = call.user != null ? attendeeRecord(event, profileId(call.user)) : null;
        return attendee == null ? NullNode.getInstance() : attendeeJson(event, profileId(call.user));
    }

    /**
     * A new session for the user; grants made before the login by the caller's anonymous session
     * become the user's.
     */
    private void startSession(Call call, ObjectNode user) {
        if (call.session != null) {
            if (call.session.profileId == null) {
                for (String grant : call.session.grants) {
                    addUnique(user.withArray("grants"), grant);
                }
            }
            sessions.remove(call.sessionToken);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(profileId(user)));
        call.sessionOut = token;
    }

    private void sendVerification(ObjectNode user) {
        String email = user.path("email").asText();
        try {
            mail("verification", email).put("link", url + "verify?email=" + URLEncoder.encode(email, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private ObjectNode mail(String kind, String to) {
        ObjectNode mail = outbox.addObject();
        mail.put("kind", kind);
        mail.put("to", to);
        mail.put("sentAt", now());
        return mail;
    }

    private static JsonNode loginResponse(ObjectNode user, String action) {
        ObjectNode answer = NODES.objectNode();
        answer.put("isVerified", user.path("verified").asBoolean());
        answer.put("action", action);
        return answer;
    }

    // endregion

    // region Attendees

    private JsonNode attendeeFetch(Call call) throws RpcException {
        String attendeeId = call.requireText("attendeeId");
        int at = attendeeId.indexOf('@');
        ObjectNode event = at > 0 ? eventById(call.stage, attendeeId.substring(0, at)) : null;
        String profileId = at > 0 ? attendeeId.substring(at + 1) : null;
        if (event == null || attendeeRecord(event, profileId) == null) {
            throw new RpcException(404, "Document not found");
        }
        return attendeeJson(event, profileId);
    }

    private JsonNode attendeeTypeAheadSearch(Call call) throws RpcException {
        ObjectNode event = call.requireEvent();
        String query = call.text("query");
        int limit = call.params.path("limit").asInt(50);
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode attendee : listedAttendees(event)) {
            if (matches(event, attendee, query)) {
                found.add(attendee);
            }
        }
        found.sort(sorting(event, "NAME"));
        ObjectNode answer = NODES.objectNode();
        ArrayNode items = answer.putArray("items");
        for (ObjectNode attendee : found.subList(0, Math.min(limit > 0 ? limit : found.size(), found.size()))) {
            String profileId = attendee.path("profileId").asText();
            JsonNode attrs = badgeAttrs(event, profileId);
            ObjectNode item = items.addObject();
            item.put("id", attendeeId(event, profileId));
            item.set("firstName", attrs.path("name").deepCopy());
            item.set("lastName", attrs.path("lastName").deepCopy());
            item.set("company", attrs.path("company").deepCopy());
            item.set("position", attrs.path("position").deepCopy());
            item.set("icon", attrs.path("icon").deepCopy());
        }
        return answer;
    }

    private JsonNode attendeesInitialConfig(Call call) throws RpcException {
        ObjectNode event = call.requireEvent();
        ObjectNode cursor = NODES.objectNode();
        cursor.put("event", event.path("id").asText());
        cursor.set("config", call.params.path("config").isObject() ? call.params.get("config") : NODES.objectNode());
        cursor.put("sorting", call.params.path("sorting").asText("NONE"));
        int pageSize = call.params.path("pageSize").asInt(DEFAULT_PAGE_SIZE);
        cursor.put("pageSize", pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE);
        cursor.put("offset", 0);
        return attendeesPage(event, cursor);
    }

    private JsonNode attendeesFetchPage(Call call) throws RpcException {
        ObjectNode cursor;
        try {
            cursor = (ObjectNode) MAPPER.readTree(Base64.getUrlDecoder().decode(call.requireText("cursor")));
        } catch (IOException | IllegalArgumentException | ClassCastException e) {
            throw new RpcException(-32602, "Invalid params", TextNode.valueOf("cursor"));
        }
        ObjectNode event = eventById(call.stage, cursor.path("event").asText());
        if (event == null || (call.event != null && call.event != event)) {
            throw new RpcException(-32602, "Invalid params", TextNode.valueOf("cursor"));
        }
        return attendeesPage(event, cursor);
    }

    /**
     * The page at the cursor's offset of the attendees that match the cursor's config, in its
     * sorting. The cursor is the whole query, so a page is computed again from the current store.
     */
    private JsonNode attendeesPage(ObjectNode event, ObjectNode cursor) {
        JsonNode config = cursor.path("config");
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode attendee : listedAttendees(event)) {
            if (matches(event, attendee, config.path("query").asText(null))
                    && passes(attendee, config.path("filter"))) {
                found.add(attendee);
            }
        }
        found.sort(sorting(event, cursor.path("sorting").asText()));
        int offset = Math.min(Math.max(cursor.path("offset").asInt(), 0), found.size());
        int end = Math.min(offset + cursor.path("pageSize").asInt(DEFAULT_PAGE_SIZE), found.size());

        ObjectNode page = NODES.objectNode();
        ArrayNode items = page.putArray("items");
        for (ObjectNode attendee : found.subList(offset, end)) {
            items.add(attendeeJson(event, attendee.path("profileId").asText()));
        }
        boolean hasNext = end < found.size();
        if (hasNext) {
            ObjectNode next = cursor.deepCopy();
            next.put("offset", end);
            try {
                page.put("cursor", Base64.getUrlEncoder().withoutPadding().encodeToString(MAPPER.writeValueAsBytes(next)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            page.set("cursor", NullNode.getInstance());
        }
        page.put("hasNext", hasNext);
        page.put("totalCount", found.size());
        return page;
    }

    private JsonNode attendeesAvailableFilters(Call call) throws RpcException {
        ObjectNode event = call.requireEvent();
        Set<String> used = new LinkedHashSet<>();
        Set<String> networks = new LinkedHashSet<>();
        for (ObjectNode attendee : listedAttendees(event)) {
            for (JsonNode tag : attendee.path("tags")) {
                used.add(tag.asText());
            }
            ObjectNode user = userById(attendee.path("profileId").asText());
            for (String network : NETWORKS) {
                if (user != null && !user.path("social").path(network).asText("").isEmpty()) {
                    networks.add(network);
                }
            }
        }
        ObjectNode answer = NODES.objectNode();
        ArrayNode tags = answer.putArray("tags");
        // in the order of the event's tags
        for (JsonNode tag : event.path("badgeTags")) {
            if (used.remove(tag.path("id").asText())) {
                tags.add(tag.path("id").asText());
            }
        }
        for (String tag : used) {
            tags.add(tag);
        }
        for (String network : NETWORKS) {
            answer.put(network, networks.contains(network));
        }
        return answer;
    }

    private JsonNode leaderboard(Call call) throws RpcException {
        ObjectNode event = call.requireEvent();
        List<ObjectNode> ranked = listedAttendees(event);
        ranked.sort(sorting(event, "RATING"));
        ArrayNode rows = NODES.arrayNode();
        int position = 0;
        int previousScore = Integer.MIN_VALUE;
        for (int i = 0; i < ranked.size(); i++) {
            ObjectNode attendee = ranked.get(i);
            int score = attendee.path("score").asInt();
            // equal scores share a place
            if (score != previousScore) {
                position = i + 1;
                previousScore = score;
            }
            String profileId = attendee.path("profileId").asText();
            JsonNode attrs = badgeAttrs(event, profileId);
            ObjectNode row = rows.addObject();
            row.put("id", attendeeId(event, profileId));
            row.set("firstName", attrs.path("name").deepCopy());
            row.set("lastName", attrs.path("lastName").deepCopy());
            row.put("name", fullName(attrs));
            row.set("company", attrs.path("company").deepCopy());
            row.set("position", attrs.path("position").deepCopy());
            row.set("icon", attrs.path("icon").deepCopy());
            row.put("leaderboardPosition", position);
            row.put("score", score);
        }
        return rows;
    }

    /**
     * The event's people as lists show them: those checked in.
     */
    private List<ObjectNode> listedAttendees(JsonNode event) {
        List<ObjectNode> listed = new ArrayList<>();
        for (JsonNode attendee : event.path("attendees")) {
            if (attendee.path("checkedIn").asBoolean()) {
                listed.add((ObjectNode) attendee);
            }
        }
        return listed;
    }

    /**
     * Every word of the query is found in the name, last name, company or position.
     */
    private boolean matches(JsonNode event, JsonNode attendee, String query) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        JsonNode attrs = badgeAttrs(event, attendee.path("profileId").asText());
        String text = (attrs.path("name").asText("") + " " + attrs.path("lastName").asText("") + " "
                + attrs.path("company").asText("") + " " + attrs.path("position").asText("")).toLowerCase(Locale.ROOT);
        for (String word : query.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The attendee has every tag of the filter and is linked to every network it asks for.
     */
    private boolean passes(JsonNode attendee, JsonNode filter) {
        for (JsonNode tag : filter.path("tags")) {
            if (!contains(attendee.path("tags"), tag.asText())) {
                return false;
            }
        }
        ObjectNode user = userById(attendee.path("profileId").asText());
        for (String network : NETWORKS) {
            if (filter.path(network).asBoolean()
                    && (user == null || user.path("social").path(network).asText("").isEmpty())) {
                return false;
            }
        }
        return true;
    }

    /**
     * NAME (first name, then last name), LASTNAME, COMPANY (then name), RATING (score, highest
     * first, then name); NONE keeps the order of joining.
     */
    private Comparator<ObjectNode> sorting(JsonNode event, String sorting) {
        Comparator<ObjectNode> byName = Comparator.comparing(a -> sortKey(event, a, "name", "lastName"));
        switch (sorting) {
            case "NAME":
                return byName;
            case "LASTNAME":
                return Comparator.comparing(a -> sortKey(event, a, "lastName", "name"));
            case "COMPANY":
                return Comparator.comparing((ObjectNode a) -> {
                    String company = badgeAttrs(event, a.path("profileId").asText()).path("company").asText("");
                    // without a company last
                    return company.isEmpty() ? "\uffff" : company.toLowerCase(Locale.ROOT);
                }).thenComparing(byName);
            case "RATING":
                return Comparator.comparing((ObjectNode a) -> -a.path("score").asInt()).thenComparing(byName);
            default:
                return (a, b) -> 0;
        }
    }

    private String sortKey(JsonNode event, JsonNode attendee, String first, String second) {
        JsonNode attrs = badgeAttrs(event, attendee.path("profileId").asText());
        return (attrs.path(first).asText("") + " " + attrs.path(second).asText("")).trim().toLowerCase(Locale.ROOT);
    }

    private void addPoints(JsonNode stage, JsonNode event, String profileId, String action) {
        ObjectNode attendee = attendeeRecord(event, profileId);
        int points = stage.path("hubSettings").path("leaderboard").path(action).asInt(0);
        if (attendee != null && points != 0) {
            attendee.put("score", attendee.path("score").asInt() + points);
        }
    }

    // endregion

    // region Briefcases and ratings

    /**
     * A sent briefcase takes the place of the user's stored one of the same type and target (each
     * note is a record of its own); the answer is all of the user's briefcases.
     */
    private JsonNode syncBriefcases(Call call) throws RpcException {
        ObjectNode user = call.requireUser();
        ArrayNode stored = user.withArray("briefcases");
        for (JsonNode sent : call.params.path("briefcases")) {
            if (!sent.isObject() || sent.path("type").asText("").isEmpty()) {
                throw new RpcException(-32602, "Invalid params", TextNode.valueOf("briefcases"));
            }
            ObjectNode briefcase = (ObjectNode) sent.deepCopy();
            briefcase.put("ownerId", profileId(user));
            if (!briefcase.path("hidden").isObject()) {
                briefcase.set("hidden", shown());
            }
            String type = briefcase.path("type").asText();
            if (!"note".equals(type)) {
                String targetId = targetId(briefcase);
                for (int i = 0; i < stored.size(); i++) {
                    JsonNode old = stored.get(i);
                    if (type.equals(old.path("type").asText()) && equal(targetId, targetId(old))) {
                        stored.remove(i);
                        break;
                    }
                }
            }
            stored.add(briefcase);
        }
        return stored.deepCopy();
    }

    /**
     * What a briefcase is about, as the app's briefcase classes name it.
     */
    private static String targetId(JsonNode briefcase) {
        JsonNode attrs = briefcase.path("attrs");
        switch (briefcase.path("type").asText()) {
            case "chat_read":
            case "chat_clear":
                return attrs.path("opponentBadgeId").asText(null);
            case "chat_block":
                return attrs.path("profileId").asText(null);
            case "content_hide":
                return attrs.path("contentId").asText(null);
            case "notification_read":
                return null;
            default:
                return attrs.path("targetId").asText(null);
        }
    }

    /**
     * The average of the stars that all users gave the item (ratings without stars left out).
     */
    private JsonNode rating(Call call) throws RpcException {
        String itemId = call.requireText("itemId");
        double sum = 0;
        int count = 0;
        for (JsonNode user : users) {
            for (JsonNode briefcase : user.path("briefcases")) {
                if ("rating".equals(briefcase.path("type").asText())
                        && !briefcase.path("hidden").path("status").asBoolean()
                        && itemId.equals(briefcase.path("attrs").path("targetId").asText())
                        && briefcase.path("attrs").path("rate").asDouble() > 0) {
                    sum += briefcase.path("attrs").path("rate").asDouble();
                    count++;
                }
            }
        }
        ObjectNode answer = NODES.objectNode();
        answer.put("average", count == 0 ? 0f : (float) (sum / count));
        answer.put("ratesCount", count);
        return answer;
    }

    // endregion

    // region Notifications, chat

    private JsonNode notificationsList(Call call) {
        List<JsonNode> mine = new ArrayList<>();
        String me = call.user != null ? profileId(call.user) : null;
        for (JsonNode notification : call.stage.path("notifications")) {
            String to = notification.path("to").asText(null);
            if (to == null || to.equals(me)) {
                mine.add(notification);
            }
        }
        mine.sort(newestFirst());
        ArrayNode answer = NODES.arrayNode();
        for (JsonNode notification : mine) {
            ObjectNode item = (ObjectNode) notification.deepCopy();
            item.remove("to");
            answer.add(item);
        }
        return answer;
    }

    private void addStory(JsonNode stage, JsonNode event, String profileId, String title, String text, JsonNode post) {
        ObjectNode notification = ((ObjectNode) stage).withArray("notifications").addObject();
        notification.put("id", "n-" + nextId());
        notification.put("type", "story");
        notification.put("event", event.path("id").asText());
        notification.put("to", profileId);
        notification.put("createdAt", now());
        notification.put("title", title);
        notification.put("text", text);
        ObjectNode target = notification.putObject("entry").putObject("target");
        target.put("id", post.path("id").asText());
        target.put("type", post.path("type").asText());
    }

    /**
     * The caller's messages in the event, oldest first: with one opponent (by badge id) or with
     * everybody; after lastMessageId the newer ones only; limit keeps the newest (the oldest after
     * lastMessageId), none when not positive.
     */
    private JsonNode chatMessages(Call call) throws RpcException {
        String me = profileId(call.requireUser());
        ObjectNode event = call.requireEvent();
        String opponentBadgeId = call.text("opponentBadgeId");
        String opponent = opponentBadgeId != null ? profileOfBadge(opponentBadgeId) : null;
        String lastMessageId = call.text("lastMessageId");
        int limit = call.params.path("limit").asInt(0);

        List<JsonNode> conversation = new ArrayList<>();
        for (JsonNode message : event.path("messages")) {
            String from = message.path("from").asText();
            String to = message.path("to").asText();
            if ((from.equals(me) || to.equals(me))
                    && (opponent == null || from.equals(opponent) || to.equals(opponent))) {
                conversation.add(message);
            }
        }
        conversation.sort(Comparator.comparing(m -> Instant.parse(m.path("createdAt").asText())));
        int from = 0;
        int to = conversation.size();
        if (lastMessageId != null) {
            for (int i = 0; i < conversation.size(); i++) {
                if (lastMessageId.equals(conversation.get(i).path("id").asText())) {
                    from = i + 1;
                }
            }
            if (limit > 0) {
                to = Math.min(from + limit, to);
            }
        } else if (limit > 0) {
            from = Math.max(0, to - limit);
        }
        ArrayNode answer = NODES.arrayNode();
        for (JsonNode message : conversation.subList(from, to)) {
            answer.add(messageJson(event, message));
        }
        return answer;
    }

    /**
     * Refused ("Permission denied") when either side blocked the other or the recipient turned
     * messaging off.
     */
    private JsonNode chatSend(Call call) throws RpcException {
        String me = profileId(call.requireUser());
        ObjectNode event = call.requireEvent();
        String recipient = profileOfBadge(call.requireText("toBadgeId"));
        String body = call.requireText("body");
        ObjectNode recipientUser = userById(recipient);
        if (recipientUser == null) {
            throw new RpcException(404, "Document not found");
        }
        if (blocks(recipient, me) || blocks(me, recipient)
                || "true".equalsIgnoreCase(recipientUser.path("settings").path("disable_messaging").asText())) {
            throw new RpcException(403, "Permission denied");
        }
        ObjectNode message = event.withArray("messages").addObject();
        message.put("id", "m-" + nextId());
        message.put("from", me);
        message.put("to", recipient);
        message.put("body", body);
        message.put("createdAt", now());
        return messageJson(event, message);
    }

    /**
     * The blocks that others set on the caller, withdrawn ones included.
     */
    private JsonNode chatBlocks(Call call) throws RpcException {
        String me = profileId(call.requireUser());
        ArrayNode answer = NODES.arrayNode();
        for (JsonNode user : users) {
            if (me.equals(profileId(user))) {
                continue;
            }
            for (JsonNode briefcase : user.path("briefcases")) {
                if ("chat_block".equals(briefcase.path("type").asText())
                        && me.equals(briefcase.path("attrs").path("profileId").asText())) {
                    answer.add(briefcase.deepCopy());
                }
            }
        }
        return answer;
    }

    private boolean blocks(String owner, String blocked) {
        ObjectNode user = userById(owner);
        if (user != null) {
            for (JsonNode briefcase : user.path("briefcases")) {
                if ("chat_block".equals(briefcase.path("type").asText())
                        && !briefcase.path("hidden").path("status").asBoolean()
                        && blocked.equals(briefcase.path("attrs").path("profileId").asText())) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonNode messageJson(JsonNode event, JsonNode message) {
        ObjectNode json = NODES.objectNode();
        json.set("id", message.path("id").deepCopy());
        ObjectNode entry = json.putObject("entry");
        entry.set("body", message.path("body").deepCopy());
        entry.set("fromBadge", attendeeBadge(event, message.path("from").asText()));
        entry.set("toBadge", attendeeBadge(event, message.path("to").asText()));
        entry.set("createdAt", message.path("createdAt").deepCopy());
        return json;
    }

    // endregion

    // region Timeline and polls

    private JsonNode timeline(Call call) throws RpcException {
        ObjectNode event = call.requireEvent();
        List<JsonNode> items = new ArrayList<>();
        Set<String> uploads = new LinkedHashSet<>();
        for (JsonNode post : event.path("timeline")) {
            if (firstOfUpload(post, uploads)) {
                items.add(post);
            }
        }
        for (JsonNode poll : event.path("polls")) {
            items.add(poll);
        }
        items.sort(newestFirst());
        ObjectNode answer = NODES.objectNode();
        ArrayNode page = answer.putArray("items");
        for (JsonNode item : pageAfter(items, call.text("lastId"), call.params.path("limit").asInt(DEFAULT_PAGE_SIZE))) {
            page.add(item.has("sessionId") ? pollJson(item) : postJson(call, event, item));
        }
        return answer;
    }

    /**
     * The attendee's own posts and photos, newest first.
     */
    private JsonNode activityFetch(Call call) throws RpcException {
        String attendeeId = call.requireText("attendeeId");
        int at = attendeeId.indexOf('@');
        ObjectNode event = at > 0 ? eventById(call.stage, attendeeId.substring(0, at)) : null;
        if (event == null) {
            throw new RpcException(404, "Document not found");
        }
        String profileId = attendeeId.substring(at + 1);
        List<JsonNode> items = new ArrayList<>();
        Set<String> uploads = new LinkedHashSet<>();
        for (JsonNode post : event.path("timeline")) {
            if (profileId.equals(post.path("owner").asText()) && firstOfUpload(post, uploads)) {
                items.add(post);
            }
        }
        items.sort(newestFirst());
        ObjectNode answer = NODES.objectNode();
        ArrayNode page = answer.putArray("items");
        for (JsonNode item : pageAfter(items, call.text("lastId"), call.params.path("limit").asInt(DEFAULT_PAGE_SIZE))) {
            page.add(postJson(call, event, item));
        }
        return answer;
    }

    private JsonNode pollsForSession(Call call) throws RpcException {
        ObjectNode event = call.requireEvent();
        String sessionId = call.requireText("sessionId");
        List<JsonNode> polls = new ArrayList<>();
        for (JsonNode poll : event.path("polls")) {
            if (sessionId.equals(poll.path("sessionId").asText())) {
                polls.add(poll);
            }
        }
        polls.sort(newestFirst());
        ObjectNode answer = NODES.objectNode();
        ArrayNode items = answer.putArray("items");
        for (JsonNode poll : polls) {
            items.add(pollJson(poll));
        }
        return answer;
    }

    /**
     * Whether the post is listed: the photos of one upload (those with the same "upload" in the data
     * file) are one item, the upload's first photo.
     */
    private static boolean firstOfUpload(JsonNode post, Set<String> uploads) {
        return !post.has("upload") || uploads.add(post.get("upload").asText());
    }

    private JsonNode fetchTimelinePhotoThread(Call call) throws RpcException {
        Post post = post(call, call.requireText("photoPostId"));
        return postJson(call, post.event, post.item);
    }

    private JsonNode timelinePost(Call call) throws RpcException {
        String me = profileId(call.requireUser());
        ObjectNode event = call.requireEvent();
        if (attendeeRecord(event, me) == null) {
            throw new RpcException(403, "Permission denied");
        }
        String text = call.text("text");
        String photo = call.text("photo");
        if ((text == null || text.trim().isEmpty()) && photo == null) {
            throw new RpcException(-32602, "Invalid params", TextNode.valueOf("text"));
        }
        long id = nextId();
        ObjectNode post = event.withArray("timeline").addObject();
        post.put("id", (photo != null ? "photo-" : "post-") + id);
        post.put("type", photo != null ? "photo" : "post");
        post.put("owner", me);
        post.put("text", text);
        if (photo != null) {
            byte[] bytes;
            try {
                int comma = photo.indexOf(',');
                bytes = Base64.getMimeDecoder().decode(photo.startsWith("data:") ? photo.substring(comma + 1) : photo);
            } catch (IllegalArgumentException e) {
                throw new RpcException(-32602, "Invalid params", TextNode.valueOf("photo"));
            }
            boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            String name = "upload-" + id + (png ? ".png" : ".jpg");
            media.put(name, new Media(png ? "image/png" : "image/jpeg", bytes));
            post.put("url", url + "media/" + name);
        }
        post.put("createdAt", now());
        post.putArray("likes");
        post.putArray("comments");
        addPoints(call.stage, event, me, "post");
        return postJson(call, event, post);
    }

    private JsonNode timelineLike(Call call) throws RpcException {
        ObjectNode user = call.requireUser();
        String me = profileId(user);
        Post post = post(call, call.requireText("postId"));
        ArrayNode likes = post.item.withArray("likes");
        boolean liked = contains(likes, me);
        if (call.params.path("like").asBoolean() && !liked) {
            likes.add(me);
            addPoints(call.stage, post.event, me, "like");
            String owner = post.item.path("owner").asText();
            if (!owner.equals(me)) {
                addStory(call.stage, post.event, owner, fullName(badgeAttrs(post.event, me)) + " liked your "
                        + post.item.path("type").asText(), post.item.path("text").asText(""), post.item);
            }
        } else if (!call.params.path("like").asBoolean() && liked) {
            for (int i = 0; i < likes.size(); i++) {
                if (me.equals(likes.get(i).asText())) {
                    likes.remove(i);
                    break;
                }
            }
        }
        return postJson(call, post.event, post.item);
    }

    private JsonNode timelineComment(Call call) throws RpcException {
        String me = profileId(call.requireUser());
        Post post = post(call, call.requireText("postId"));
        String text = call.requireText("text");
        ObjectNode comment = post.item.withArray("comments").addObject();
        comment.put("id", "c-" + nextId());
        comment.put("owner", me);
        comment.put("text", text);
        comment.put("createdAt", now());
        addPoints(call.stage, post.event, me, "comment");
        String owner = post.item.path("owner").asText();
        if (!owner.equals(me)) {
            addStory(call.stage, post.event, owner, fullName(badgeAttrs(post.event, me)) + " commented on your "
                    + post.item.path("type").asText(), text, post.item);
        }
        return postJson(call, post.event, post.item);
    }

    private JsonNode likesList(Call call) throws RpcException {
        Post post = post(call, call.requireText("postId"));
        ArrayNode answer = NODES.arrayNode();
        for (JsonNode liker : post.item.path("likes")) {
            answer.add(attendeeJson(post.event, liker.asText()));
        }
        return answer;
    }

    /**
     * A post or photo in the caller's event, else in any event of the stage.
     */
    private Post post(Call call, String postId) throws RpcException {
        List<JsonNode> events = new ArrayList<>();
        if (call.event != null) {
            events.add(call.event);
        }
        for (JsonNode event : call.stage.path("events")) {
            events.add(event);
        }
        for (JsonNode event : events) {
            for (JsonNode item : event.path("timeline")) {
                if (postId.equals(item.path("id").asText())) {
                    return new Post((ObjectNode) event, (ObjectNode) item);
                }
            }
        }
        throw new RpcException(404, "Document not found");
    }

    /**
     * A post or photo in the shape of the app's TimelineDetails (id, owner badge, hidden, attrs
     * with "text" and a photo's "url"), with its likes and comments; a photo also has the display
     * group ("entry") of the photos of its upload, in the data file's order.
     */
    private JsonNode postJson(Call call, JsonNode event, JsonNode post) {
        String owner = post.path("owner").asText();
        ObjectNode json = NODES.objectNode();
        json.set("id", post.path("id").deepCopy());
        json.set("type", post.path("type").deepCopy());
        json.set("owner", attendeeBadge(event, owner));
        json.put("attendeeId", attendeeId(event, owner));
        json.set("hidden", post.path("hidden").isObject() ? post.get("hidden").deepCopy() : shown());
        ObjectNode attrs = json.putObject("attrs");
        attrs.set("text", post.path("text").deepCopy());
        if (post.has("url")) {
            attrs.set("url", post.get("url").deepCopy());
        }
        json.set("createdAt", post.path("createdAt").deepCopy());
        JsonNode likes = post.path("likes");
        json.put("likesCount", likes.size());
        json.put("liked", call.user != null && contains(likes, profileId(call.user)));
        ArrayNode likeList = json.putArray("likes");
        for (JsonNode liker : likes) {
            likeList.addObject().set("attendee", attendeeJson(event, liker.asText()));
        }
        JsonNode comments = post.path("comments");
        json.put("commentsCount", comments.size());
        ArrayNode commentList = json.putArray("comments");
        for (JsonNode comment : comments) {
            ObjectNode item = commentList.addObject();
            item.set("id", comment.path("id").deepCopy());
            item.set("owner", attendeeBadge(event, comment.path("owner").asText()));
            item.put("attendeeId", attendeeId(event, comment.path("owner").asText()));
            item.set("text", comment.path("text").deepCopy());
            item.set("createdAt", comment.path("createdAt").deepCopy());
        }
        if ("photo".equals(post.path("type").asText())) {
            ArrayNode entry = json.putArray("entry");
            for (JsonNode other : event.path("timeline")) {
                if (other.path("id").equals(post.path("id"))
                        || post.has("upload") && post.get("upload").equals(other.get("upload"))) {
                    ObjectNode photo = entry.addObject();
                    photo.set("id", other.path("id").deepCopy());
                    photo.put("type", "photo");
                    photo.putObject("attrs").set("url", other.path("url").deepCopy());
                }
            }
        }
        return json;
    }

    /**
     * A quick poll in the shape of the app's QuickPollTimeLineItem; a hidden poll is marked
     * QUICK_POLL_HIDDEN.
     */
    private static JsonNode pollJson(JsonNode poll) {
        ObjectNode json = NODES.objectNode();
        json.set("id", poll.path("id").deepCopy());
        json.put("type", "quick_poll");
        ObjectNode entry = (ObjectNode) poll.deepCopy();
        json.set("entry", entry);
        json.put("timeLineType", poll.path("hidden").path("status").asBoolean() ? "QUICK_POLL_HIDDEN" : "QUICK_POLL");
        json.set("createdAt", poll.path("createdAt").deepCopy());
        return json;
    }

    /**
     * The items after lastId (all when lastId is null or unknown), at most limit of them.
     */
    private static List<JsonNode> pageAfter(List<JsonNode> items, String lastId, int limit) {
        int from = 0;
        if (lastId != null) {
            for (int i = 0; i < items.size(); i++) {
                if (lastId.equals(items.get(i).path("id").asText())) {
                    from = i + 1;
                }
            }
        }
        int to = limit > 0 ? Math.min(from + limit, items.size()) : items.size();
        return items.subList(from, to);
    }

    private static Comparator<JsonNode> newestFirst() {
        return Comparator.comparing((JsonNode item) -> Instant.parse(item.path("createdAt").asText())).reversed();
    }

    // endregion

    // region JSON of the app's models

    /**
     * An Event of the events list: the card, the caller's access and the caller's attendee.
     */
    private JsonNode eventJson(Call call, ObjectNode event) {
        ObjectNode json = NODES.objectNode();
        json.set("id", event.path("id").deepCopy());
        json.set("card", cardJson(event));
        json.put("access", hasAccess(call, event));
        String me = call.user != null ? profileId(call.user) : null;
        json.set("attendee", me != null && attendeeRecord(event, me) != null ? attendeeJson(event, me) : NullNode.getInstance());
        return json;
    }

    /**
     * The event's card with its featured features taken from its config.
     */
    private static JsonNode cardJson(JsonNode event) {
        ObjectNode card = (ObjectNode) event.path("card").deepCopy();
        ArrayNode featured = card.putArray("featuredFeatures");
        for (JsonNode featureId : event.path("featuredFeatures")) {
            for (JsonNode feature : event.path("features")) {
                if (featureId.asText().equals(feature.path("id").asText())) {
                    featured.add(feature.deepCopy());
                }
            }
        }
        return card;
    }

    /**
     * An Attendee: id "eventId@profileId", the badge in the event, the public profile.
     */
    private JsonNode attendeeJson(JsonNode event, String profileId) {
        ObjectNode attendee = attendeeRecord(event, profileId);
        ObjectNode user = userById(profileId);
        ObjectNode json = NODES.objectNode();
        json.put("id", attendeeId(event, profileId));
        json.set("badge", attendeeBadge(event, profileId));
        json.set("profile", user != null ? profileJson(user, null) : NullNode.getInstance());
        json.put("checkedIn", attendee != null && attendee.path("checkedIn").asBoolean());
        json.put("score", attendee != null ? attendee.path("score").asInt() : 0);
        return json;
    }

    /**
     * A Profile; inside an event where the user has an attendee its badge is that attendee's.
     */
    private JsonNode profileJson(ObjectNode user, JsonNode event) {
        String profileId = profileId(user);
        ObjectNode json = NODES.objectNode();
        json.put("id", profileId);
        if (event != null && attendeeRecord(event, profileId) != null) {
            json.set("badge", attendeeBadge(event, profileId));
        } else {
            ObjectNode badge = json.putObject("badge");
            badge.put("id", profileId);
            badge.put("rev", "1");
            badge.put("objectiveType", "profile");
            badge.set("attrs", user.path("badge").path("attrs").deepCopy());
            badge.putObject("settings");
        }
        json.set("settings", user.path("settings").isObject() ? user.get("settings").deepCopy() : NODES.objectNode());
        json.set("social", user.path("social").isObject() ? user.get("social").deepCopy() : NODES.objectNode());
        json.put("isVerified", user.path("verified").asBoolean());
        json.put("precreated", user.path("precreated").asBoolean());
        return json;
    }

    /**
     * The badge of a profile in an event, id "profileId@eventId", with its tags.
     */
    private JsonNode attendeeBadge(JsonNode event, String profileId) {
        ObjectNode badge = NODES.objectNode();
        badge.put("id", profileId + "@" + event.path("id").asText());
        badge.put("rev", "1");
        badge.put("objectiveType", "attendee");
        badge.set("attrs", badgeAttrs(event, profileId));
        badge.putObject("settings");
        ObjectNode attendee = attendeeRecord(event, profileId);
        badge.set("tags", attendee != null ? attendee.path("tags").deepCopy() : NODES.arrayNode());
        return badge;
    }

    /**
     * The profile's badge fields, overridden by the attendee's own "attrs" in the event.
     */
    private ObjectNode badgeAttrs(JsonNode event, String profileId) {
        ObjectNode user = userById(profileId);
        ObjectNode attrs = user != null && user.path("badge").path("attrs").isObject()
                ? (ObjectNode) user.path("badge").path("attrs").deepCopy() : NODES.objectNode();
        ObjectNode attendee = attendeeRecord(event, profileId);
        if (attendee != null && attendee.path("attrs").isObject()) {
            attrs.setAll((ObjectNode) attendee.get("attrs").deepCopy());
        }
        return attrs;
    }

    private static String fullName(JsonNode attrs) {
        return (attrs.path("name").asText("") + " " + attrs.path("lastName").asText("")).trim();
    }

    private static String attendeeId(JsonNode event, String profileId) {
        return event.path("id").asText() + "@" + profileId;
    }

    private static ObjectNode shown() {
        ObjectNode hidden = NODES.objectNode();
        hidden.put("status", false);
        hidden.putNull("reason");
        hidden.putNull("by");
        return hidden;
    }

    private static JsonNode objectOrEmpty(JsonNode node) {
        return node.isObject() ? node.deepCopy() : NODES.objectNode();
    }

    private static JsonNode arrayOrEmpty(JsonNode node) {
        return node.isArray() ? node.deepCopy() : NODES.arrayNode();
    }

    private static JsonNode flag(String name) {
        ObjectNode answer = NODES.objectNode();
        answer.put(name, true);
        return answer;
    }

    // endregion

    // region Store look-ups

    private ObjectNode userByEmail(String email) {
        for (JsonNode user : users) {
            if (email.trim().equalsIgnoreCase(user.path("email").asText())) {
                return (ObjectNode) user;
            }
        }
        return null;
    }

    private ObjectNode userById(String profileId) {
        for (JsonNode user : users) {
            if (profileId.equals(profileId(user))) {
                return (ObjectNode) user;
            }
        }
        return null;
    }

    private static String profileId(JsonNode user) {
        return user.path("profileId").asText();
    }

    /**
     * Badge ids are "profileId@eventId" (a profile's own badge is just its id).
     */
    private static String profileOfBadge(String badgeId) {
        int at = badgeId.indexOf('@');
        return at >= 0 ? badgeId.substring(0, at) : badgeId;
    }

    private static ObjectNode eventById(JsonNode stage, String eventId) {
        for (JsonNode event : stage.path("events")) {
            if (event.path("id").asText().equals(eventId)) {
                return (ObjectNode) event;
            }
        }
        return null;
    }

    private static ObjectNode attendeeRecord(JsonNode event, String profileId) {
        for (JsonNode attendee : event.path("attendees")) {
            if (attendee.path("profileId").asText().equals(profileId)) {
                return (ObjectNode) attendee;
            }
        }
        return null;
    }

    private static boolean contains(JsonNode array, String value) {
        for (JsonNode item : array) {
            if (item.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void addUnique(ArrayNode array, String value) {
        if (!contains(array, value)) {
            array.add(value);
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private long nextId() {
        return ++sequence;
    }

    private static String now() {
        return INSTANT_FORMAT.format(Instant.now());
    }

    // endregion

    // region Placeholder images

    /**
     * A size x size PNG of one colour.
     */
    static byte[] solidPng(int rgb, int size) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    deflater.write(0);
                    for (int x = 0; x < size; x++) {
                        deflater.write(rgb >> 16 & 0xff);
                        deflater.write(rgb >> 8 & 0xff);
                        deflater.write(rgb & 0xff);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, size);
            writeInt(header, size);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(png, data.length);
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16 & 0xff);
        out.write(value >>> 8 & 0xff);
        out.write(value & 0xff);
    }

    // endregion

    // region Types

    private static final class Session {
        /** null: not logged in (a session that only holds access grants). */
        final String profileId;
        final Set<String> grants = new LinkedHashSet<>();

        Session(String profileId) {
            this.profileId = profileId;
        }
    }

    private static final class Media {
        final String contentType;
        final byte[] bytes;

        Media(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final class Post {
        final ObjectNode event;
        final ObjectNode item;

        Post(ObjectNode event, ObjectNode item) {
            this.event = event;
            this.item = item;
        }
    }

    private static final class RpcException extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonNode data;

        RpcException(int code, String message) {
            this(code, message, null);
        }

        RpcException(int code, String message, JsonNode data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * One RPC call: its params and what its headers name (stage, event, session and user).
     */
    private final class Call {
        final String stageId;
        final String eventId;
        final String sessionToken;
        JsonNode params;
        ObjectNode stage;
        ObjectNode event;
        Session session;
        ObjectNode user;
        /** The session to hand out in the answer's header; "" ends the client's session. */
        String sessionOut;

        Call(HttpExchange exchange) {
            stageId = exchange.getRequestHeaders().getFirst(HEADER_APP_STAGE);
            eventId = exchange.getRequestHeaders().getFirst(HEADER_EVENT);
            String token = exchange.getRequestHeaders().getFirst(HEADER_SESSION);
            sessionToken = token == null || token.isEmpty() ? null : token;
        }

        void resolve() throws RpcException {
            session = sessionToken != null ? sessions.get(sessionToken) : null;
            user = session != null && session.profileId != null ? userById(session.profileId) : null;
            stage = stageId != null ? stages.get(stageId) : null;
            if (stage == null) {
                throw new RpcException(404, "App stage not found");
            }
            if (eventId != null && !eventId.isEmpty()) {
                event = StandInServer.eventById(stage, eventId);
                if (event == null) {
                    throw new RpcException(404, "Event not found");
                }
            }
        }

        ObjectNode requireUser() throws RpcException {
            if (user == null) {
                throw new RpcException(401, "Not logged in");
            }
            return user;
        }

        ObjectNode requireEvent() throws RpcException {
            if (event == null) {
                throw new RpcException(400, "Event required");
            }
            return event;
        }

        ObjectNode eventById(String id) throws RpcException {
            ObjectNode found = StandInServer.eventById(stage, id);
            if (found == null) {
                throw new RpcException(404, "Event not found");
            }
            return found;
        }

        Session anonymousSession() {
            if (session == null) {
                session = new Session(null);
                String token = UUID.randomUUID().toString();
                sessions.put(token, session);
                sessionOut = token;
            }
            return session;
        }

        String text(String name) {
            JsonNode value = params.path(name);
            return value.isNull() || value.isMissingNode() ? null : value.asText();
        }

        String requireText(String name) throws RpcException {
            String value = text(name);
            if (value == null || value.trim().isEmpty()) {
                throw new RpcException(-32602, "Invalid params", TextNode.valueOf(name));
            }
            return value;
        }
    }

    // endregion
}
