/*
 * STAND-IN for the Cove REST server that the app's com.renvaria.coveaccess client talks to. It is
 * not that server: a small HTTP server on loopback that answers the client's operations from the
 * state it keeps in memory. What only a server holds from the start (feedback categories,
 * referral templates, badges, the virtual-run tracks) comes from cove-server-data.json beside
 * this file. One-time codes are random; a run or test reads them with otpFor (they are also
 * printed). The track video is a small placeholder file that the stand-in writes itself.
 */
package stubs.coveserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class CoveServer {

    /** The data file beside this class, from the project's folder. */
    public static final File DEFAULT_DATA_FILE = new File("stubs/server/java/stubs/coveserver/cove-server-data.json");

    private final HttpServer http;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Boolean> verified = new HashMap<>();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, UserState> states = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonArray> placeMedia = new HashMap<>();
    private final List<JsonObject> buddyMessages = new ArrayList<>();
    private final Map<String, JsonArray> buddyGoals = new HashMap<>();
    private final List<String> referrers = new ArrayList<>();
    private int nextId = 1;

    /** What the server keeps for one user. */
    private static class UserState {
        JsonObject fitnessConfig;
        final Map<Integer, JsonObject> goals = new LinkedHashMap<>();
        final Map<String, TreeMap<LocalDate, JsonObject>> activity = new HashMap<>();
        final TreeMap<LocalDate, JsonObject> heartRate = new TreeMap<>();
        final Map<String, JsonObject> timeline = new LinkedHashMap<>();
        final JsonObject settings = new JsonObject();
        final List<JsonObject> feedback = new ArrayList<>();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        String pushToken;
    }

    /** Port 0 takes a free one; see getBaseUrl. */
    public CoveServer(int port, File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        writeFiles();
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The one-time code last sent to a number, or null. */
    public synchronized String otpFor(String mobileNumber) {
        return otps.get(mobileNumber);
    }

    /** A buddy's message; it carries toUserId and whatever else the sender wrote. */
    public synchronized void addBuddyMessage(JsonObject message) {
        buddyMessages.add(message);
    }

    /** A buddy's goal progress as the user sees it. */
    public synchronized void addBuddyGoal(String userId, JsonObject goal) {
        buddyGoals.computeIfAbsent(userId, k -> new JsonArray()).add(goal);
    }

    /** The install referrers received, in order. */
    public synchronized List<String> getReferrers() {
        return new ArrayList<>(referrers);
    }

    /** The feedback a user sent, in order. */
    public synchronized List<JsonObject> getFeedback(int userId) {
        return new ArrayList<>(states.get(userId).feedback);
    }

    /** The bands registered for a user, by address. */
    public synchronized Map<String, JsonObject> getDevices(int userId) {
        return new LinkedHashMap<>(states.get(userId).devices);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8093;
        CoveServer server = new CoveServer(port, args.length > 1 ? new File(args[1]) : DEFAULT_DATA_FILE);
        server.start();
        System.out.println("Cove stand-in listening at " + server.getBaseUrl());
    }

    // ---- HTTP

    /** A failed request: the HTTP code to answer with. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    private static final class Request {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        byte[] body;
        String contentType;
        String userHeader;
        Matcher match;

        JsonObject json() {
            try {
                return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request req = new Request();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                req.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        req.body = readAll(exchange.getRequestBody());
        req.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        req.userHeader = exchange.getRequestHeaders().getFirst("x-clove-user-id");
        int code = 200;
        byte[] out;
        String type = "application/json";
        try {
            Object result;
            synchronized (this) {
                result = route(req);
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = req.path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                out = new Gson().toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private boolean is(Request req, String method, String pathPattern) {
        if (!req.method.equals(method)) {
            return false;
        }
        Matcher m = Pattern.compile(pathPattern).matcher(req.path);
        req.match = m;
        return m.matches();
    }

    private Object route(Request req) {
        // onboarding: no user yet
        if (is(req, "POST", "/onboarding/otp")) return sendOtp(req.json());
        if (is(req, "POST", "/onboarding/verify")) return verifyOtp(req.json());
        if (is(req, "POST", "/onboarding/existing-user")) return registerExistingUser(req.json());
        if (is(req, "POST", "/onboarding/remove-user")) return removeUser(req.json());
        if (is(req, "POST", "/users")) return registerNewUser(multipart(req));
        if (is(req, "POST", "/referral")) {
            referrers.add(str(req.json(), "referrer"));
            return new JsonObject();
        }
        if (is(req, "GET", "/files/([^/]+)")) {
            byte[] file = files.get(req.match.group(1));
            if (file == null) throw new Fail(404);
            return file;
        }
        if (is(req, "GET", "/feedback/categories")) return wrap("fields", data.get("feedbackFields"));
        if (is(req, "GET", "/referral/templates")) return wrap("data", wrap("referralTemplates", data.get("referralTemplates")));
        if (is(req, "GET", "/badges")) return wrap("data", wrap("badges", badges()));
        if (is(req, "GET", "/tracks")) return wrap("data", wrap("tracks", tracks()));
        if (is(req, "GET", "/tracks/([^/]+)")) {
            for (JsonElement track : tracks()) {
                if (track.getAsJsonObject().get("id").getAsString().equals(req.match.group(1))) return wrap("data", track);
            }
            throw new Fail(404);
        }
        // the rest is the signed-in user's own
        int userId = signedInUser(req);
        UserState state = states.get(userId);
        JsonObject user = users.get(userId);
        if (is(req, "PUT", "/users/me")) {
            JsonObject body = req.json();
            for (String key : new String[]{"name", "emailId", "gender", "birthDate"}) {
                if (body.has(key)) user.add(key, body.get(key));
            }
            return new JsonObject();
        }
        if (is(req, "POST", "/users/me/picture")) {
            user.addProperty("dpUrl", storeFile(multipart(req).get("dpFile"), "dp"));
            return wrap("dpUrl", user.get("dpUrl"));
        }
        if (is(req, "POST", "/users/me/push-token")) {
            state.pushToken = str(req.json(), "token");
            return new JsonObject();
        }
        if (is(req, "GET", "/fitness/config")) return state.fitnessConfig == null ? new JsonObject() : wrap("data", state.fitnessConfig);
        if (is(req, "PUT", "/fitness/config")) {
            state.fitnessConfig = req.json();
            return new JsonObject();
        }
        if (is(req, "POST", "/fitness/goals")) return wrap("fitnessGoal", createGoal(state, req.json()));
        if (is(req, "PUT", "/fitness/goals/(\\d+)")) return wrap("data", updateGoal(state, Integer.parseInt(req.match.group(1)), req.json()));
        if (is(req, "POST", "/activity")) {
            for (JsonElement day : req.json().getAsJsonArray("data")) {
                JsonObject model = day.getAsJsonObject();
                state.activity.computeIfAbsent(str(model, "activityType"), k -> new TreeMap<>()).put(date(str(model, "date")), model);
            }
            return new JsonObject();
        }
        if (is(req, "GET", "/activity")) return wrap("data", activity(state, req));
        if (is(req, "POST", "/heartrate")) {
            for (JsonElement day : req.json().getAsJsonArray("heartRateDataList")) {
                state.heartRate.put(date(str(day.getAsJsonObject(), "date")), day.getAsJsonObject());
            }
            return new JsonObject();
        }
        if (is(req, "GET", "/heartrate")) return wrap("heartRateDataList", range(state.heartRate, req));
        if (is(req, "GET", "/timeline")) return wrap("timeLineDataList", timeline(state, req));
        if (is(req, "POST", "/timeline/steps")) return logCard(state, req.json(), "timeLineStepsData", "FITNESS", "stepsData");
        if (is(req, "POST", "/timeline/sleep")) return logCard(state, req.json(), "timeLineSleepData", "SLEEP", "sleepData");
        if (is(req, "POST", "/timeline/checkin")) return logCard(state, req.json(), "timeLineCheckInData", "CHECKIN", "checkInData");
        if (is(req, "PUT", "/timeline/checkin")) {
            JsonObject card = req.json().getAsJsonObject("timeLineCheckInData");
            JsonObject entry = state.timeline.get(str(card, "logId"));
            if (entry == null) throw new Fail(404);
            entry.add("checkInData", card);
            return new JsonObject();
        }
        if (is(req, "DELETE", "/timeline/([^/]+)")) {
            if (state.timeline.remove(req.match.group(1)) == null) throw new Fail(404);
            return new JsonObject();
        }
        if (is(req, "GET", "/places/([^/]+)/media")) {
            JsonArray media = placeMedia.get(req.match.group(1));
            return wrap("mediaListBeanList", media == null ? new JsonArray() : media);
        }
        if (is(req, "POST", "/places/([^/]+)/media")) {
            JsonArray media = placeMedia.computeIfAbsent(req.match.group(1), k -> new JsonArray());
            JsonObject bean = mediaBean(multipart(req), media.size() + 1);
            media.add(bean);
            return wrap("mediaListBean", bean);
        }
        if (is(req, "POST", "/media")) return wrap("mediaListBean", mediaBean(multipart(req), 1));
        if (is(req, "GET", "/badges/mine")) return wrap("data", wrap("badges", myBadges(state)));
        if (is(req, "GET", "/buddies/messages")) {
            JsonArray items = new JsonArray();
            for (JsonObject message : buddyMessages) {
                if (String.valueOf(userId).equals(str(message, "toUserId"))) items.add(message);
            }
            return wrap("items", items);
        }
        if (is(req, "GET", "/buddies/goals")) {
            JsonArray goals = buddyGoals.get(String.valueOf(userId));
            return wrap("buddiesGoals", goals == null ? new JsonArray() : goals);
        }
        if (is(req, "GET", "/settings")) return state.settings;
        if (is(req, "PUT", "/settings/notification")) return saveSetting(state, "notification", req.json());
        if (is(req, "PUT", "/settings/deviceSpecificParams")) {
            String orientation = str(req.json(), "screenOrientation");
            if (!"LANDSCAPE".equals(orientation) && !"PORTRAIT".equals(orientation)) throw new Fail(400);
            return saveSetting(state, "deviceSpecificParams", req.json());
        }
        if (is(req, "PUT", "/settings/alarm")) {
            JsonArray alarms = req.json().getAsJsonArray("alarmListBeans");
            for (JsonElement alarm : alarms) {
                if (str(alarm.getAsJsonObject(), "week") == null || str(alarm.getAsJsonObject(), "week").length() != 7) throw new Fail(400);
            }
            return saveSetting(state, "alarm", wrap("list", alarms));
        }
        if (is(req, "PUT", "/settings/sedentaryAlert")) return saveSetting(state, "sedentaryAlert", req.json());
        if (is(req, "POST", "/feedback")) {
            JsonObject feedback = req.json();
            if (str(feedback, "message") == null || str(feedback, "message").trim().isEmpty()) throw new Fail(400);
            state.feedback.add(feedback);
            return new JsonObject();
        }
        if (is(req, "POST", "/devices")) {
            JsonObject device = req.json();
            if (str(device, "btMacAddress") == null) throw new Fail(400);
            device.addProperty("deviceId", "D" + nextId++);
            state.devices.put(str(device, "btMacAddress"), device);
            return wrap("deviceId", device.get("deviceId"));
        }
        throw new Fail(404);
    }

    // ---- onboarding

    private JsonObject sendOtp(JsonObject body) {
        String mobile = str(body, "mobileNumber");
        if (mobile == null || mobile.trim().isEmpty()) throw new Fail(400);
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(mobile, otp);
        System.out.println("Cove stand-in: one-time code for " + mobile + " is " + otp);
        return new JsonObject();
    }

    private JsonObject verifyOtp(JsonObject body) {
        String mobile = str(body, "mobileNumber");
        String otp = otps.get(mobile);
        if (otp == null || !otp.equals(str(body, "otp"))) throw new Fail(401);
        otps.remove(mobile);
        verified.put(mobile, true);
        JsonObject user = userByMobile(mobile);
        if (user != null) return user;
        JsonObject newUser = new JsonObject();
        newUser.addProperty("id", 0);
        newUser.addProperty("mobileNumber", mobile);
        return newUser;
    }

    private JsonObject registerExistingUser(JsonObject body) {
        JsonObject user = userByMobile(str(body, "mobileNumber"));
        if (user == null || !verified.containsKey(str(body, "mobileNumber")) || !user.get("id").getAsString().equals(str(body, "userId"))) {
            throw new Fail(404);
        }
        user.add("deviceID", body.get("deviceID"));
        user.add("bleId", body.get("bleId"));
        return new JsonObject();
    }

    private JsonObject removeUser(JsonObject body) {
        JsonObject user = userByMobile(str(body, "mobileNumber"));
        if (user == null || !verified.containsKey(str(body, "mobileNumber")) || !user.get("id").getAsString().equals(str(body, "userId"))) {
            throw new Fail(404);
        }
        users.remove(user.get("id").getAsInt());
        states.remove(user.get("id").getAsInt());
        return new JsonObject();
    }

    private JsonObject registerNewUser(Map<String, byte[]> parts) {
        if (parts.get("user") == null) throw new Fail(400);
        JsonObject user = new JsonParser().parse(new String(parts.get("user"), StandardCharsets.UTF_8)).getAsJsonObject();
        String mobile = str(user, "mobileNumber");
        if (mobile == null || !verified.containsKey(mobile)) throw new Fail(403);
        if (userByMobile(mobile) != null) throw new Fail(409);
        int id = nextId++;
        user.addProperty("id", id);
        if (parts.get("dpFile") != null) user.addProperty("dpUrl", storeFile(parts.get("dpFile"), "dp"));
        users.put(id, user);
        states.put(id, new UserState());
        JsonObject res = new JsonObject();
        res.addProperty("userId", id);
        res.add("dpUrl", user.get("dpUrl"));
        return res;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject user : users.values()) {
            if (user.get("mobileNumber").getAsString().equals(mobile)) return user;
        }
        return null;
    }

    private int signedInUser(Request req) {
        try {
            int id = Integer.parseInt(req.userHeader);
            if (users.containsKey(id)) return id;
        } catch (NumberFormatException ignored) {
            // no or bad header: not signed in
        }
        throw new Fail(401);
    }

    // ---- goals, activity, heart rate

    private JsonObject createGoal(UserState state, JsonObject body) {
        JsonObject goal = body.deepCopy();
        int id = nextId++;
        goal.addProperty("goalId", id);
        goal.addProperty("createdDate", LocalDate.now().toString());
        goal.addProperty("modifiedDate", LocalDate.now().toString());
        state.goals.put(id, goal);
        return withAchieved(state, goal);
    }

    private JsonObject updateGoal(UserState state, int goalId, JsonObject body) {
        JsonObject goal = state.goals.get(goalId);
        if (goal == null) throw new Fail(404);
        goal.add("target", body.get("target"));
        goal.add("targetedDays", body.get("targetedDays"));
        goal.addProperty("modifiedDate", LocalDate.now().toString());
        return withAchieved(state, goal);
    }

    /** targetAchieved: the days from the goal's start whose value reached its target. */
    private JsonObject withAchieved(UserState state, JsonObject goal) {
        int achieved = 0;
        TreeMap<LocalDate, JsonObject> days = state.activity.get(str(goal, "activityType"));
        if (days != null) {
            for (JsonObject day : days.tailMap(date(str(goal, "startDate"))).values()) {
                if (Integer.parseInt(str(day, "value")) >= goal.get("target").getAsInt()) achieved++;
            }
        }
        goal.addProperty("targetAchieved", achieved);
        return goal;
    }

    /** The days of one activity in the range; a sleep day sums its logs' deep and light sleep. */
    private JsonArray activity(UserState state, Request req) {
        TreeMap<LocalDate, JsonObject> days = state.activity.get(req.query.get("activityType"));
        JsonArray out = range(days == null ? new TreeMap<>() : days, req);
        if ("SLEEP".equals(req.query.get("activityType"))) {
            for (JsonElement day : out) {
                int deep = 0;
                int light = 0;
                JsonObject stored = days.get(date(str(day.getAsJsonObject(), "date")));
                if (stored.has("timeLog")) {
                    for (JsonElement log : stored.getAsJsonObject("timeLog").getAsJsonArray("logs")) {
                        JsonObject other = log.getAsJsonObject().getAsJsonObject("otherData");
                        if (other != null) {
                            deep += Integer.parseInt(str(other, "deepSleep"));
                            light += Integer.parseInt(str(other, "lightSleep"));
                        }
                    }
                }
                day.getAsJsonObject().addProperty("deepSleep", String.valueOf(deep));
                day.getAsJsonObject().addProperty("lightSleep", String.valueOf(light));
            }
        }
        return out;
    }

    /** The stored days from "from" to "to", both included; without details no time logs. */
    private JsonArray range(TreeMap<LocalDate, JsonObject> days, Request req) {
        JsonArray out = new JsonArray();
        boolean details = "true".equals(req.query.get("details"));
        for (JsonObject day : days.subMap(date(req.query.get("from")), true, date(req.query.get("to")), true).values()) {
            JsonObject copy = day.deepCopy();
            if (!details) copy.remove("timeLog");
            out.add(copy);
        }
        return out;
    }

    // ---- timeline, media, badges, settings

    private JsonObject logCard(UserState state, JsonObject body, String key, String cardType, String dataKey) {
        JsonObject card = body.getAsJsonObject(key);
        if (card == null || str(card, "timeStamp") == null) throw new Fail(400);
        String logId = "L" + nextId++;
        card.addProperty("logId", logId);
        String date = str(card, "date") != null ? date(str(card, "date")).toString()
                : Instant.ofEpochMilli(Long.parseLong(str(card, "timeStamp"))).atZone(ZoneId.systemDefault()).toLocalDate().toString();
        JsonObject entry = new JsonObject();
        entry.addProperty("logId", logId);
        entry.addProperty("timeStamp", str(card, "timeStamp"));
        entry.addProperty("date", date);
        entry.addProperty("timelineCardType", cardType);
        entry.add(dataKey, card);
        state.timeline.put(logId, entry);
        return wrap(key, card);
    }

    /** The entries of the day daysAgo days before today, newest first, at most count. */
    private JsonArray timeline(UserState state, Request req) {
        String day = LocalDate.now().minusDays(Integer.parseInt(req.query.get("daysAgo"))).toString();
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : state.timeline.values()) {
            if (day.equals(str(entry, "date"))) entries.add(entry);
        }
        entries.sort((a, b) -> Long.compare(Long.parseLong(str(b, "timeStamp")), Long.parseLong(str(a, "timeStamp"))));
        JsonArray out = new JsonArray();
        for (JsonObject entry : entries.subList(0, Math.min(entries.size(), Integer.parseInt(req.query.get("count"))))) {
            out.add(entry);
        }
        return out;
    }

    private JsonObject mediaBean(Map<String, byte[]> parts, int priority) {
        if (parts.get("file") == null || parts.get("mediaClass") == null) throw new Fail(400);
        JsonObject bean = new JsonObject();
        bean.addProperty("mediaId", "M" + nextId);
        bean.addProperty("mediaClass", new String(parts.get("mediaClass"), StandardCharsets.UTF_8));
        bean.addProperty("priorityX", priority);
        bean.addProperty("fileUrl", storeFile(parts.get("file"), "media"));
        return bean;
    }

    /** Each level is obtained on the first day whose steps reached its target. */
    private JsonArray myBadges(UserState state) {
        JsonArray badges = badges();
        TreeMap<LocalDate, JsonObject> walk = state.activity.get("WALK");
        for (JsonElement badge : badges) {
            for (JsonElement level : badge.getAsJsonObject().getAsJsonArray("badgeLevels")) {
                JsonElement obtained = JsonNull.INSTANCE;
                for (JsonObject day : walk == null ? new ArrayList<JsonObject>() : walk.values()) {
                    if (Integer.parseInt(str(day, "value")) >= level.getAsJsonObject().get("target").getAsInt()) {
                        obtained = day.get("date");
                        break;
                    }
                }
                level.getAsJsonObject().add("obtainedDate", obtained);
            }
        }
        return badges;
    }

    private JsonObject saveSetting(UserState state, String key, JsonObject value) {
        state.settings.add(key, value);
        return new JsonObject();
    }

    // ---- files

    /** The badges with their image names turned into addresses on this server. */
    private JsonArray badges() {
        JsonArray badges = data.getAsJsonArray("badges").deepCopy();
        for (JsonElement badge : badges) {
            badge.getAsJsonObject().addProperty("badgeImageUrl", fileUrl(str(badge.getAsJsonObject(), "badgeImageUrl")));
        }
        return badges;
    }

    /** The catalogue with file names turned into addresses on this server. */
    private JsonArray tracks() {
        JsonArray tracks = data.getAsJsonArray("tracks").deepCopy();
        for (JsonElement track : tracks) {
            JsonObject t = track.getAsJsonObject();
            t.addProperty("mediaUrl", fileUrl(str(t, "mediaUrl")));
            t.addProperty("mediaImgUrl", fileUrl(str(t, "mediaImgUrl")));
        }
        return tracks;
    }

    /**
     * Each track's video (a small placeholder the stand-in writes) and banner image, and each
     * badge's image: solid PNGs, green for tracks and amber for badges.
     */
    private void writeFiles() throws IOException {
        for (JsonElement badge : data.getAsJsonArray("badges")) {
            files.put(str(badge.getAsJsonObject(), "badgeImageUrl"), png(0xFFA000));
        }
        for (JsonElement track : data.getAsJsonArray("tracks")) {
            JsonObject t = track.getAsJsonObject();
            byte[] video = new byte[4096];
            byte[] tag = ("cove stand-in track video " + str(t, "id")).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(tag, 0, video, 0, tag.length);
            files.put(str(t, "mediaUrl"), video);
            files.put(str(t, "mediaImgUrl"), png(0x2E7D32));
        }
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 9; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private String storeFile(byte[] content, String prefix) {
        if (content == null) throw new Fail(400);
        String name = prefix + (nextId++) + ".jpg";
        files.put(name, content);
        return fileUrl(name);
    }

    private String fileUrl(String name) {
        return getBaseUrl() + "files/" + name;
    }

    // ---- helpers

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(Request req) {
        Map<String, byte[]> parts = new HashMap<>();
        if (req.contentType == null || !req.contentType.contains("boundary=")) throw new Fail(400);
        byte[] delimiter = ("--" + req.contentType.substring(req.contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        String sep = new String(delimiter, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(sep))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            if (!name.find()) continue;
            String content = part.substring(headerEnd + 4, part.length() - 2); // less the CRLF before the next delimiter
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static LocalDate date(String text) {
        if (text == null) throw new Fail(400);
        try {
            String[] ymd = text.split("-");
            return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (RuntimeException e) {
            throw new Fail(400);
        }
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }
}
