// State of the backend stand-in (BackendServer): users, tokens, rooms, posts, coin movements and the
// catalogue data a deployed backend would hold (gifts, themes, store items, agents, levels, pages).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;

import static stubs.backend.BackendServer.obj;

public final class Store {
    public static final int PAGE_SIZE = 10;
    /** The Agora keys the room endpoints hand out; they name the Agora stand-ins, not a real project. */
    public static final String AGORA_APP_ID = "standin-agora-app", AGORA_ORG = "standin", AGORA_APP = "galrirex";

    final BackendServer server;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final List<Post> posts = new ArrayList<>();
    final List<CoinEvent> coinEvents = new ArrayList<>();
    final List<Transaction> transactions = new ArrayList<>();
    final List<ChatMessage> privateMessages = new ArrayList<>();
    final List<PkRequest> pkRequests = new ArrayList<>();
    /** What was asked of services that are not rebuilt (OTP and push delivery, payment checks, reports...). */
    public final List<JsonObject> recorded = new ArrayList<>();
    final Map<String, byte[]> media = new HashMap<>();
    final Catalog catalog = new Catalog();
    int nextUser = 1, nextRoom = 1, nextPost = 1, nextComment = 1, nextJoinRequest = 1, nextMessage = 1, nextTxn = 1, nextPk = 1;

    Store(BackendServer server) {
        this.server = server;
    }

    // ---------------------------------------------------------------- model

    public static final class User {
        public int id, uniqueId;
        public String name = "", displayName = "", email = "", isdCode = "", phone = "", password = "";
        public String bio = "NA", gender = "NA", countryCode = "", countryName = "", profilePic = "NA";
        public String provider = "PHONE", socialId = "";
        public int isEmailVerified, isPhoneVerified, coins, livePermission, liveAgentId;
        public long wealthXp, charmXp;
        public String profileFrame = "NA", luckyId = "", entryAnimation = "NA", entrySound = "NA", agoraChatRoomId = "";
        public final Set<Integer> followings = new LinkedHashSet<>(), followers = new LinkedHashSet<>();
        public final Map<String, Integer> appAlerts = new LinkedHashMap<>(), roomEffects = new LinkedHashMap<>();
        public final List<Lease> leases = new ArrayList<>();
        public final List<LiveSession> sessions = new ArrayList<>();
        public String deviceToken = "";
        public String gameVisibility = "0", joySdkGameAuthToken = ""; // games: turned on by stub/games/enable
        public boolean resetRequested;
        public long createdAt = System.currentTimeMillis();

        User() {
            for (String k : new String[]{"roomCreationFromFriend", "promotionalNotification", "eventNotification", "chatNotification", "onlineFriendNotification"})
                appAlerts.put(k, 1);
            for (String k : new String[]{"roomEnterAnimation", "joinRoomAnimation", "playEffectSounds", "backgroundAnimation", "messageSounds"})
                roomEffects.put(k, 1);
        }

        public boolean isFriendOf(int other) {
            return followings.contains(other) && followers.contains(other);
        }

        public int friendCount() {
            int n = 0;
            for (int f : followings) if (followers.contains(f)) n++;
            return n;
        }
    }

    public static final class Lease {
        public String storeType;
        public int assetId, leasePriceId;
        public long until;
    }

    public static final class LiveSession {
        public int roomId;
        public String streamType;
        public long start, end;
    }

    public static final class Ban {
        public String status;
        public long at, until; // until 0 = permanent
    }

    public static final class JoinRequest {
        public int id, userId;
        public String status = "PENDING";
    }

    public static final class Room {
        public int id, ownerId, themeId = 1, maxSeatCount = 9, joiningEnabled = 1;
        public String name = "", roomType = "INDIVIDUAL", streamType = "VIDEO_STREAM", channelName = "", agoraChatRoomId = "", password = "";
        public boolean live;
        public long liveSince;
        public final Map<Integer, Integer> seats = new TreeMap<>(); // seat number -> user id (0 = host)
        public final Set<Integer> attendees = new LinkedHashSet<>();
        public final Set<Integer> lockedSeats = new TreeSet<>();
        public final Set<Integer> mutedByHost = new LinkedHashSet<>(), videoOffByHost = new LinkedHashSet<>();
        public final Set<Integer> admins = new LinkedHashSet<>();
        public final Map<Integer, Ban> bans = new LinkedHashMap<>();
        public final List<JoinRequest> joinRequests = new ArrayList<>();
        public final Map<Integer, Long> giftersThisLive = new LinkedHashMap<>();
        public Pk pk;

        public Integer seatOf(int userId) {
            for (Map.Entry<Integer, Integer> e : seats.entrySet()) if (e.getValue() == userId) return e.getKey();
            return null;
        }
    }

    public static final class Pk {
        public String pkRoomId, chatRoomId, channelName, requestId;
        public int hostRoomId, opponentRoomId;
        public long startedAt, durationMinutes;
        public final Map<Integer, Long> coins = new HashMap<>(); // room id -> coins received during the PK
    }

    public static final class PkRequest {
        public String id;
        public int fromUserId, fromRoomId, toUserId; // toUserId 0 = any live host
        public long durationMinutes, at;
        public String status = "PENDING";
    }

    public static final class Post {
        public int id, userId;
        public String description = "", privacy = "PUBLIC";
        public final List<String> images = new ArrayList<>();
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        public long createdAt = System.currentTimeMillis();
    }

    public static final class Comment {
        public int id, userId;
        public String text;
        public long at = System.currentTimeMillis();
    }

    /** A coin movement: gifts and coin transfers (fromId -> toId), store purchases (toId 0), credits (fromId 0). */
    public static final class CoinEvent {
        public int fromId, toId, roomId, amount;
        public String kind, purpose;
        public long at = System.currentTimeMillis();
    }

    public static final class Transaction {
        public String transactionId, title = "", description = "", upiType = "", status = "INITIATED", reportedStatus = "";
        public int userId;
        public int amount;
        public long at = System.currentTimeMillis();
    }

    public static final class ChatMessage {
        public int id, fromId, toId;
        public String message = "", image = "NA";
        public long at = System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- users and tokens

    public User newUser() {
        User u = new User();
        u.id = nextUser++;
        u.uniqueId = 10000000 + u.id;
        users.put(u.id, u);
        return u;
    }

    public User user(int id) {
        return users.get(id);
    }

    public User userByUniqueId(int uniqueId) {
        for (User u : users.values()) if (u.uniqueId == uniqueId) return u;
        return null;
    }

    public User userByPhone(String isdCode, String phone) {
        String code = digits(isdCode), number = digits(phone);
        for (User u : users.values())
            if (!number.isEmpty() && digits(u.phone).equals(number) && (code.isEmpty() || digits(u.isdCode).equals(code))) return u;
        return null;
    }

    public User userBySocial(String provider, String socialId) {
        for (User u : users.values())
            if (!socialId.isEmpty() && u.socialId.equals(socialId) && u.provider.equalsIgnoreCase(provider)) return u;
        return null;
    }

    public String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "") + u.id;
        tokens.put(token, u.id);
        return token;
    }

    public User userByToken(String token) {
        Integer id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public void revokeToken(String token) {
        tokens.remove(token);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    public void record(String service, JsonObject what) {
        what.addProperty("service", service);
        what.addProperty("at", date(System.currentTimeMillis()));
        recorded.add(what);
    }

    // ---------------------------------------------------------------- levels, coins

    public int levelFor(long xp) {
        int level = 0;
        for (Catalog.Level l : catalog.levels) if (xp >= l.xp) level = l.level;
        return level;
    }

    /** Moves coins between two accounts (0 = outside the app) and records the movement for histories and leaderboards. */
    public CoinEvent moveCoins(int fromId, int toId, int amount, String kind, String purpose, int roomId) {
        User from = users.get(fromId), to = users.get(toId);
        if (from != null) {
            from.coins -= amount;
            from.wealthXp += amount;
        }
        if (to != null) {
            to.coins += amount;
            if (from != null) to.charmXp += amount;
        }
        CoinEvent e = new CoinEvent();
        e.fromId = fromId;
        e.toId = toId;
        e.amount = amount;
        e.kind = kind;
        e.purpose = purpose;
        e.roomId = roomId;
        coinEvents.add(e);
        return e;
    }

    /** Start of the leaderboard period DAILY / WEEKLY / MONTHLY (anything else: all time). */
    public static long periodStart(String duration) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        switch (duration.toUpperCase(Locale.ROOT)) {
            case "DAILY":
                return c.getTimeInMillis();
            case "WEEKLY":
                c.add(Calendar.DAY_OF_MONTH, -6);
                return c.getTimeInMillis();
            case "MONTHLY":
                c.set(Calendar.DAY_OF_MONTH, 1);
                return c.getTimeInMillis();
            default:
                return 0;
        }
    }

    // ---------------------------------------------------------------- media (uploaded pictures, generated placeholders)

    /** Stores a "data:image/...;base64,..." (or bare base64) picture and returns the URL the stand-in serves it at. */
    public String saveImage(String data) {
        if (data == null || data.isBlank()) return "NA";
        String b64 = data.contains(",") ? data.substring(data.indexOf(',') + 1) : data;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b64.trim());
        } catch (IllegalArgumentException e) {
            return "NA";
        }
        String name = "upload-" + (media.size() + 1) + ".png";
        media.put(name, bytes);
        return server.baseUrl() + "media/" + name;
    }

    public String mediaUrl(String name) {
        return server.baseUrl() + "media/" + name;
    }

    // ---------------------------------------------------------------- JSON in the app's model shapes

    /** Times go out as the app reads them: "yyyy-MM-dd HH:mm:ss" in UTC. */
    public static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    public String levelAnimation(long xp) {
        int level = levelFor(xp);
        return level > 0 ? mediaUrl("level-" + level + ".png") : "NA";
    }

    /** A user as UserModel reads it; follow state is relative to the viewer (may be null). */
    public JsonObject userJson(User u, User viewer) {
        boolean followed = viewer != null && viewer.followings.contains(u.id);
        JsonObject friendInfo = obj("friendListId", viewer != null && u.isFriendOf(viewer.id) ? u.id : 0, "friendRequestId", 0,
                "status", viewer != null && u.isFriendOf(viewer.id) ? "FRIEND" : "UNFRIEND", "date", "");
        JsonObject o = obj(
                "userId", u.id, "uniqueUserId", u.uniqueId, "luckyId", activeLease(u, "LUCKY_ID") != null ? u.luckyId : "NA",
                "name", u.name, "displayName", u.displayName, "email", u.email, "isEmailVerified", u.isEmailVerified,
                "isdCode", u.isdCode, "phone", u.phone, "isPhoneVerified", u.isPhoneVerified, "bio", u.bio,
                "availableCoins", u.coins, "countryCode", u.countryCode, "countryName", u.countryName,
                "profilePic", u.profilePic, "gender", u.gender, "status", 0,
                "liveStatus", u.livePermission == 1 ? 1 : 0, "livePermission", u.livePermission,
                "wealthLevel", levelFor(u.wealthXp), "wealthXp", u.wealthXp, "wealthLevelAnimation", levelAnimation(u.wealthXp),
                "charmLevel", levelFor(u.charmXp), "charmXp", u.charmXp, "charmLevelAnimation", levelAnimation(u.charmXp),
                "profileFrame", activeLease(u, "PROFILE_FRAME") != null ? u.profileFrame : "NA",
                "artistRank", rank(u.id, false), "gifterRank", rank(u.id, true),
                "followers", u.followers.size(), "followings", u.followings.size(), "friends", u.friendCount(),
                "canChangePassword", u.password.isEmpty() ? 0 : 1,
                "agoraChatRoomId", u.agoraChatRoomId,
                "friendRequestInfo", friendInfo,
                "settingsRoomEffect", u.roomEffects, "settingsAppAlert", u.appAlerts,
                "settingsSecurity", obj("googleAccount", "GOOGLE".equalsIgnoreCase(u.provider) ? 1 : 0, "facebookAccount", "FACEBOOK".equalsIgnoreCase(u.provider) ? 1 : 0),
                "badge", badges(u), "lastBadgeAchived", lastBadge(u),
                "animationFile", activeLease(u, "GARAGE") != null ? u.entryAnimation : "NA",
                "soundFile", activeLease(u, "GARAGE") != null ? u.entrySound : "NA",
                "joySdkGameAuthToken", u.joySdkGameAuthToken, "gameVisibility", u.gameVisibility,
                "isFollowing", followed ? "1" : "0",
                "agoraKey", agoraKeys());
        return o;
    }

    /** The profile badges, each earned (1) or not (0) from what the store holds. */
    public JsonArray badges(User u) {
        int posted = 0;
        for (Post p : posts) if (p.userId == u.id) posted++;
        JsonArray list = new JsonArray();
        list.add(obj("name", "First follower", "desc", "Get your first follower", "imageUrl", "NA", "earned", u.followers.isEmpty() ? 0 : 1));
        list.add(obj("name", "First post", "desc", "Share your first post", "imageUrl", "NA", "earned", posted == 0 ? 0 : 1));
        list.add(obj("name", "First live", "desc", "Go live for the first time", "imageUrl", "NA", "earned", u.sessions.isEmpty() ? 0 : 1));
        return list;
    }

    /** The last earned badge of the list, or an empty one. */
    public JsonObject lastBadge(User u) {
        JsonObject last = obj("name", "", "desc", "", "imageUrl", "NA", "earned", 0);
        for (JsonElement b : badges(u)) if (b.getAsJsonObject().get("earned").getAsInt() == 1) last = b.getAsJsonObject();
        return last;
    }

    public JsonObject agoraKeys() {
        return obj("appId", AGORA_APP_ID, "appCertificate", "", "orgName", AGORA_ORG, "appName", AGORA_APP);
    }

    public Lease activeLease(User u, String storeType) {
        long now = System.currentTimeMillis();
        Lease found = null;
        for (Lease l : u.leases) if (l.storeType.equals(storeType) && l.until > now) found = l;
        return found;
    }

    /** Rank among all users by coins sent (gifter) or received (artist) over all time; 0 with no coins moved. */
    public int rank(int userId, boolean gifter) {
        Map<Integer, Long> totals = coinTotals(gifter, 0);
        Long mine = totals.get(userId);
        if (mine == null || mine == 0) return 0;
        int rank = 1;
        for (Map.Entry<Integer, Long> e : totals.entrySet()) if (e.getValue() > mine) rank++;
        return rank;
    }

    /** Coins sent (gifter) or received (artist) per user through gifts and coin transfers since the given time. */
    public Map<Integer, Long> coinTotals(boolean gifter, long since) {
        Map<Integer, Long> totals = new HashMap<>();
        for (CoinEvent e : coinEvents) {
            if (e.at < since || !(e.kind.equals("GIFT") || e.kind.equals("COIN"))) continue;
            int who = gifter ? e.fromId : e.toId;
            if (who != 0) totals.merge(who, (long) e.amount, Long::sum);
        }
        return totals;
    }

    public JsonObject roomJson(Room r, User viewer) {
        User owner = users.get(r.ownerId);
        JsonObject publisher = obj("userId", owner.id, "uniqueUserId", owner.uniqueId, "displayName", owner.displayName,
                "name", owner.name, "countryCode", owner.countryCode,
                "isFollowing", viewer != null && viewer.followings.contains(owner.id) ? "1" : "0",
                "profileFrame", activeLease(owner, "PROFILE_FRAME") != null ? owner.profileFrame : "NA", "profilePic", owner.profilePic);
        Catalog.Theme theme = catalog.theme(r.themeId);
        JsonObject room = obj("roomId", r.id, "agoraChatRoomId", r.agoraChatRoomId, "channelName", r.channelName,
                "roomName", r.name, "streamType", r.streamType, "roomType", r.roomType, "rtcToken", "",
                "isLive", r.live ? 1 : 0, "totalUser", r.live ? r.attendees.size() + 1 : 0, "isPkMode", r.pk != null ? 1 : 0,
                "roomImage", owner.profilePic, "roomTheme", theme == null ? "NA" : mediaUrl(theme.file), "roomThemeId", r.themeId,
                "password", r.password, "masterPassword", "",
                "appId", AGORA_APP_ID, "appCertificate", "", "orgName", AGORA_ORG, "appName", AGORA_APP,
                "joiningEnabled", r.joiningEnabled, "pkRoom", pkJson(r, viewer));
        JsonArray images = new JsonArray();
        for (int id : r.seats.values()) {
            if (id != r.ownerId && users.containsKey(id) && images.size() < 3) images.add(users.get(id).profilePic);
        }
        int seated = 0;
        for (int id : r.seats.values()) if (id != r.ownerId) seated++;
        JsonObject subscriber = obj("totalLiveSubscriber", seated, "image", images);
        return obj("publisher", publisher, "room", room, "subscriber", subscriber);
    }

    /** The PK part of a room (empty strings when no PK runs, since the app reads rtcToken unconditionally). */
    public JsonObject pkJson(Room r, User viewer) {
        Pk pk = r.pk;
        if (pk == null) {
            return obj("pkRoomId", "", "agoraPkChatRoomId", "", "channelName", "", "pkRequestId", "", "rtcToken", "",
                    "attendeeRtcToken", "", "uniqueUserId", 0, "pkStartedAt", "", "pkTimeDuration", 0,
                    "hostTotalCoin", obj("uniqueUserId", "", "coins", 0), "subscriberTotalCoin", obj("uniqueUserId", "", "coins", 0));
        }
        Room other = rooms.get(pk.hostRoomId == r.id ? pk.opponentRoomId : pk.hostRoomId);
        User host = users.get(r.ownerId), remote = users.get(other.ownerId);
        String token = rtcToken(pk.channelName, viewer == null ? 0 : viewer.uniqueId);
        return obj("pkRoomId", pk.pkRoomId, "agoraPkChatRoomId", pk.chatRoomId, "channelName", pk.channelName,
                "pkRequestId", pk.requestId, "rtcToken", token, "attendeeRtcToken", token,
                "uniqueUserId", remote.uniqueId, "pkStartedAt", date(pk.startedAt), "pkTimeDuration", pk.durationMinutes,
                "hostTotalCoin", obj("uniqueUserId", String.valueOf(host.uniqueId), "coins", pk.coins.getOrDefault(r.id, 0L)),
                "subscriberTotalCoin", obj("uniqueUserId", String.valueOf(remote.uniqueId), "coins", pk.coins.getOrDefault(other.id, 0L)));
    }

    /** An RTC token for the Agora stand-in: it names the channel and user it was issued for. */
    public static String rtcToken(String channel, int uid) {
        return "standin-rtc:" + channel + ":" + uid + ":" + Long.toHexString(System.nanoTime());
    }

    /** A seated user as the room's subscriber list carries it. */
    public JsonObject seatJson(Room r, int seatNo, User u) {
        long received = 0;
        for (CoinEvent e : coinEvents) if (e.toId == u.id && e.fromId != 0 && e.roomId == r.id && e.at >= r.liveSince) received += e.amount;
        return obj("userId", u.id, "uniqueUserId", u.uniqueId, "name", u.name, "displayName", u.displayName,
                "profilePic", u.profilePic, "profileFrame", activeLease(u, "PROFILE_FRAME") != null ? u.profileFrame : "NA",
                "seatNumber", seatNo, "seatNo", seatNo,
                "mutedByHost", r.mutedByHost.contains(u.id) ? "1" : "0",
                "videoTurnedOffByHost", r.videoOffByHost.contains(u.id) ? 1 : 0,
                "isRoomAdmin", r.admins.contains(u.id) ? 1 : 0, "coinsReceived", received,
                "wealthLevel", levelFor(u.wealthXp), "charmLevel", levelFor(u.charmXp));
    }

    /** A small user record (ban lists, admin lists, join requests). */
    public JsonObject userBrief(User u) {
        return obj("userId", u.id, "uniqueUserId", u.uniqueId, "name", u.name, "displayName", u.displayName,
                "profilePic", u.profilePic, "profileFrame", activeLease(u, "PROFILE_FRAME") != null ? u.profileFrame : "NA");
    }

    public JsonObject postJson(Post p, User viewer) {
        JsonArray images = new JsonArray();
        for (String url : p.images) images.add(obj("image", url));
        JsonObject post = obj("postId", String.valueOf(p.id), "postDescription", p.description, "postPrivacy", p.privacy,
                "createdAt", date(p.createdAt), "totalLike", p.likes.size(), "totalComment", p.comments.size(),
                "isLiked", viewer != null && p.likes.contains(viewer.id) ? 1 : 0, "image", images);
        return obj("user", userJson(users.get(p.userId), viewer), "post", post);
    }

    public Post post(String id) {
        int n;
        try {
            n = Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        for (Post p : posts) if (p.id == n) return p;
        return null;
    }

    /** Whether the viewer may see the post under its privacy setting. */
    public boolean canSee(Post p, User viewer) {
        if (viewer != null && p.userId == viewer.id) return true;
        User author = users.get(p.userId);
        switch (p.privacy.toUpperCase(Locale.ROOT)) {
            case "PRIVATE":
            case "ONLY_ME":
                return false;
            case "FRIENDS":
                return viewer != null && author.isFriendOf(viewer.id);
            default:
                return true;
        }
    }

    public static List<JsonElement> list(List<JsonObject> items) {
        return new ArrayList<>(items);
    }
}
