// Backend stand-in (BackendServer): live rooms. Saving a room lists it until it is closed; lists
// (global, party, PK, followings, search), ban check with the Agora keys, settings, seats, locks,
// mutes, admins, bans, video join requests, PK requests and the room's gifter ranking.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubs.backend.BackendServer.Call;
import stubs.backend.Store.Ban;
import stubs.backend.Store.JoinRequest;
import stubs.backend.Store.Pk;
import stubs.backend.Store.PkRequest;
import stubs.backend.Store.Room;
import stubs.backend.Store.User;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.obj;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.page;
import static stubs.backend.BackendServer.refuse;
import static stubs.backend.BackendServer.reply;

final class RoomApi {
    private RoomApi() {
    }

    static void install(BackendServer s) {
        Store st = s.store;

        // Each user has one room; saving it (re)opens it live with the chosen type, stream and theme.
        s.route("saveRoom", c -> {
            User me = c.me();
            if (me.livePermission != 1) return fail("You need live permission from an agent before going live");
            Room r = null;
            for (Room x : st.rooms.values()) if (x.ownerId == me.id) r = x;
            if (r == null) {
                r = new Room();
                r.id = st.nextRoom++;
                r.ownerId = me.id;
                r.channelName = "room_" + r.id;
                st.rooms.put(r.id, r);
            }
            if (me.agoraChatRoomId.isEmpty()) me.agoraChatRoomId = String.valueOf(200000000000L + r.id);
            r.agoraChatRoomId = me.agoraChatRoomId;
            r.roomType = c.str("roomType").isEmpty() ? "INDIVIDUAL" : c.str("roomType").toUpperCase(Locale.ROOT);
            r.streamType = c.str("streamType").isEmpty() ? "AUDIO_STREAM" : c.str("streamType").toUpperCase(Locale.ROOT);
            int theme = c.integer(c.has("themeId") ? "themeId" : "backgroundId", r.themeId);
            if (st.catalog.theme(theme) != null) r.themeId = st.catalog.theme(theme).id;
            if (r.name.isEmpty()) r.name = me.displayName.isEmpty() ? me.name : me.displayName;
            closeLive(st, r);
            r.live = true;
            r.liveSince = System.currentTimeMillis();
            r.seats.put(0, me.id);
            Store.LiveSession session = new Store.LiveSession();
            session.roomId = r.id;
            session.streamType = r.streamType;
            session.start = r.liveSince;
            me.sessions.add(session);
            notifyFollowers(st, me, "ROOM_CREATED", r);
            JsonObject keys = st.agoraKeys();
            return ok("Room is live", "roomId", r.id, "roomName", r.name, "roomType", r.roomType, "streamType", r.streamType,
                    "channelName", r.channelName, "rtcToken", Store.rtcToken(r.channelName, me.uniqueId),
                    "agoraChatRoomId", r.agoraChatRoomId, "chatRoomId", r.agoraChatRoomId, "agoraKeys", keys, "agoraKey", keys);
        });

        s.route("getRoomList", c -> {
            User me = c.me();
            String type = c.str("roomType").toUpperCase(Locale.ROOT);
            return rooms(st, me, c.page(), r -> type.isEmpty() || type.equals("GLOBAL") || r.roomType.equals(type));
        });
        s.route("getPkRoomList", c -> rooms(st, c.me(), c.page(), r -> r.pk != null));
        s.route("getFollowingUserRoomList", c -> {
            User me = c.me();
            String type = c.str("roomType").toUpperCase(Locale.ROOT);
            return rooms(st, me, c.page(), r -> me.followings.contains(r.ownerId) && (type.isEmpty() || r.roomType.equals(type)));
        });
        s.route("searchRoom", c -> {
            User me = c.me();
            String key = c.text("searchKey").trim().toLowerCase(Locale.ROOT);
            return rooms(st, me, c.page(), r -> {
                User owner = st.user(r.ownerId);
                return !key.isEmpty() && (r.name.toLowerCase(Locale.ROOT).contains(key) || owner.displayName.toLowerCase(Locale.ROOT).contains(key)
                        || String.valueOf(r.id).equals(key) || String.valueOf(owner.uniqueId).equals(key));
            });
        });

        s.route("getRoomDetails", c -> {
            User me = c.me();
            Room r = st.rooms.get(c.integer("roomId"));
            if (r == null) return fail("Room not found");
            if (!r.live) return fail("The host is offline now");
            return ok("Room details", "roomDetails", st.roomJson(r, me));
        });

        // Before joining: is the user banned from the room? The payload always carries the room's theme
        // and the Agora keys, which the app copies into the room before it checks the status.
        s.route("checkRoomUserBanned", c -> {
            User me = c.me();
            Room r = st.rooms.get(c.integer("roomId"));
            int userId = c.integer("userId", me.id);
            JsonObject payload = r == null ? obj("themeId", 0, "themeUrl", "NA", "agoraKey", st.agoraKeys())
                    : obj("themeId", r.themeId, "themeUrl", st.mediaUrl(st.catalog.theme(r.themeId).file), "agoraKey", st.agoraKeys());
            if (r == null) return reply(0, "Room not found", payload);
            if (!r.live) return reply(0, "The host is offline now", payload);
            Ban ban = activeBan(r, userId);
            if (ban != null)
                return reply(0, ban.until == 0 ? "You are banned from this room" : "You are banned from this room until " + Store.date(ban.until), payload);
            return reply(1, "You can join this room", payload);
        });

        s.route("getRoomSettingsDetails", c -> {
            c.me();
            Room r = room(st, c);
            return ok("Room settings", "roomSettings", settingsJson(st, r));
        });
        s.route("updateRoomName", c -> {
            Room r = managedRoom(st, c);
            String name = c.text("roomName").trim();
            if (name.isEmpty()) return fail("Room title is required");
            r.name = name;
            return ok("Room title changed successfully", "roomSettings", settingsJson(st, r));
        });
        s.route("updateRoomSeatCount", c -> {
            Room r = ownRoom(st, c);
            int count = c.integer("audioRoomSeatCount", r.maxSeatCount);
            if (count < 1) return fail("Seat count must be at least 1");
            r.maxSeatCount = count;
            r.seats.keySet().removeIf(seat -> seat >= count && seat != 0);
            r.lockedSeats.removeIf(seat -> seat >= count);
            return ok("Seat count updated", "roomSettings", settingsJson(st, r));
        });
        s.route("updateRoomTheme", c -> {
            Room r = managedRoom(st, c);
            Catalog.Theme theme = null;
            for (Catalog.Theme t : st.catalog.themes) if (t.id == c.integer(c.has("themeId") ? "themeId" : "roomThemeId")) theme = t;
            if (theme == null) return fail("Theme not found");
            r.themeId = theme.id;
            return ok("Room theme changed", "roomSettings", settingsJson(st, r));
        });
        s.route("updateRoomPassword", c -> {
            Room r = ownRoom(st, c);
            r.password = c.str("password");
            return ok(r.password.isEmpty() ? "Room password removed" : "Room password set", "roomSettings", settingsJson(st, r));
        });

        s.route("getThemeList", c -> {
            c.me();
            List<JsonElement> all = new ArrayList<>();
            for (Catalog.Theme t : st.catalog.themes) all.add(obj("id", t.id, "name", t.name, "url", st.mediaUrl(t.file), "image", st.mediaUrl(t.file)));
            return ok("Themes", "backgrounds", page(all, c.page(), "backgroundList"));
        });

        s.route("joinRoomAsAttendee", c -> {
            User me = c.me();
            Room r = liveRoom(st, c);
            if (activeBan(r, me.id) != null) return fail("You are banned from this room");
            if (r.ownerId != me.id) r.attendees.add(me.id);
            return ok("Joined the room", "rtcToken", Store.rtcToken(r.channelName, me.uniqueId), "pkRoom", st.pkJson(r, me));
        });

        // Takes a seat: the owner takes seat 0, others a free and unlocked seat. Someone already seated
        // (the host, or a guest whose join request was accepted) gets a fresh publisher token there.
        s.route("joinRoomAsSubscriber", c -> {
            User me = c.me();
            Room r = liveRoom(st, c);
            int seat = c.integer("seatNo", -1);
            if (activeBan(r, me.id) != null) return fail("You are banned from this room");
            Integer held = r.seatOf(me.id);
            if (held == null) {
                if (seat == 0 && r.ownerId != me.id) return fail("This seat is for the host");
                if (r.ownerId == me.id) seat = 0;
                if (seat < 0 || (r.roomType.equals("PARTY") && seat >= r.maxSeatCount)) return fail("No such seat");
                if (r.lockedSeats.contains(seat) && r.ownerId != me.id) return fail("This seat is locked");
                if (r.seats.containsKey(seat)) return fail("This seat is already taken");
                r.seats.put(seat, me.id);
                held = seat;
            }
            if (r.ownerId != me.id) r.attendees.add(me.id);
            return ok("You are on seat " + held, "token", Store.rtcToken(r.channelName, me.uniqueId), "seatNo", held);
        });

        // Leaves a seat (own), or takes someone off a seat (host or room admin).
        s.route("leaveSeat", c -> {
            User me = c.me();
            Room r = room(st, c);
            int userId = c.integer("userId", me.id);
            if (userId != me.id && !manages(r, me)) return fail("Only the host or a room admin can do this");
            Integer seat = r.seatOf(userId);
            if (seat == null) return fail("The user is not on a seat");
            if (seat == 0) return fail("The host cannot leave the host seat");
            r.seats.remove(seat);
            r.mutedByHost.remove(userId);
            r.videoOffByHost.remove(userId);
            User u = st.user(userId);
            return ok(userId == me.id ? "You left the seat" : "The user was taken off the seat",
                    "rtcToken", Store.rtcToken(r.channelName, u == null ? 0 : u.uniqueId));
        });

        s.route("leaveRoom", c -> {
            User me = c.me();
            Room r = room(st, c);
            leave(st, r, me);
            return ok(r.ownerId == me.id ? "Room closed" : "You left the room");
        });
        s.route("closeRoomWhenAppCloses", c -> {
            User me = c.me();
            for (Room r : st.rooms.values()) leave(st, r, me);
            return ok("Rooms closed");
        });

        s.route("getRoomSubscriberList", c -> {
            c.me();
            Room r = room(st, c);
            JsonArray seated = new JsonArray();
            if (r.live) for (Map.Entry<Integer, Integer> e : r.seats.entrySet()) {
                User u = st.user(e.getValue());
                if (u != null) seated.add(st.seatJson(r, e.getKey(), u));
            }
            JsonObject payload = obj("subscribers", seated, "lockedSeats", new ArrayList<>(r.lockedSeats), "totalAttendees", r.attendees.size());
            return r.live ? reply(1, "Subscribers", payload) : reply(2, "The host is offline now", payload);
        });

        s.route("lockUnlockSeat", c -> {
            Room r = managedRoom(st, c);
            int seat = c.integer("seatNo", -1);
            if (seat <= 0) return fail("This seat cannot be locked");
            boolean lock = c.integer("isSeatLocked") == 1;
            if (lock) r.lockedSeats.add(seat);
            else r.lockedSeats.remove(seat);
            return ok(lock ? "Seat locked" : "Seat unlocked", "isSeatLocked", lock ? 1 : 0, "lockedSeats", new ArrayList<>(r.lockedSeats));
        });
        s.route("muteUnmuteSubscriber", c -> {
            Room r = managedRoom(st, c);
            int userId = c.integer("userId");
            if (r.seatOf(userId) == null) return fail("The user is not on a seat");
            boolean mute = c.integer("mutedByHost") == 1;
            if (mute) r.mutedByHost.add(userId);
            else r.mutedByHost.remove(userId);
            return ok(mute ? "Muted" : "Unmuted", "mutedByHost", mute ? "1" : "0");
        });
        s.route("onOffSubscriberVideo", c -> {
            Room r = managedRoom(st, c);
            int userId = c.integer("userId");
            if (r.seatOf(userId) == null) return fail("The user is not on a seat");
            boolean off = c.integer("isVideoOff") == 1;
            if (off) r.videoOffByHost.add(userId);
            else r.videoOffByHost.remove(userId);
            return ok(off ? "Video turned off" : "Video turned on", "isVideoOff", off ? 1 : 0);
        });

        s.route("setRoomAdmin", c -> {
            Room r = ownRoom(st, c);
            User u = st.user(c.integer("userId"));
            if (u == null) return fail("User not found");
            if (u.id == r.ownerId) return fail("The host is already in charge of the room");
            r.admins.add(u.id);
            return ok(u.displayName + " is now a room admin");
        });
        s.route("removeRoomAdmin", c -> {
            Room r = ownRoom(st, c);
            if (!r.admins.remove(c.integer("userId"))) return fail("The user is not a room admin");
            return ok("Room admin removed");
        });
        s.route("getRoomAdminList", c -> {
            c.me();
            Room r = room(st, c);
            JsonArray list = new JsonArray();
            for (int id : r.admins) if (st.user(id) != null) list.add(st.userBrief(st.user(id)));
            return ok("Room admins", "roomAdminList", list);
        });

        // status: "30 Minutes", "12 Hours", ... or "0" for a ban without end.
        s.route("banRoomUser", c -> {
            Room r = managedRoom(st, c);
            User u = st.user(c.integer("userId"));
            if (u == null) return fail("User not found");
            if (u.id == r.ownerId) return fail("The host cannot be banned");
            Ban ban = new Ban();
            ban.status = c.str("status");
            ban.at = System.currentTimeMillis();
            long span = duration(ban.status);
            ban.until = span == 0 ? 0 : ban.at + span;
            r.bans.put(u.id, ban);
            Integer seat = r.seatOf(u.id);
            if (seat != null) r.seats.remove(seat);
            r.attendees.remove(u.id);
            r.admins.remove(u.id);
            return ok(u.displayName + " is banned" + (ban.until == 0 ? "" : " for " + ban.status));
        });
        s.route("unbanRoomUser", c -> {
            Room r = managedRoom(st, c);
            if (r.bans.remove(c.integer("userId")) == null) return fail("The user is not banned");
            return ok("User unbanned");
        });
        s.route("getBanUserList", c -> {
            c.me();
            Room r = room(st, c);
            List<JsonElement> list = new ArrayList<>();
            for (Map.Entry<Integer, Ban> e : r.bans.entrySet()) {
                User u = st.user(e.getKey());
                if (u == null || activeBan(r, u.id) == null) continue;
                JsonObject o = st.userBrief(u);
                o.addProperty("status", e.getValue().status);
                o.addProperty("bannedAt", Store.date(e.getValue().at));
                o.addProperty("bannedUntil", e.getValue().until == 0 ? "" : Store.date(e.getValue().until));
                list.add(o);
            }
            return ok("Banned users", "banUserList", page(list, c.page(), "banUsers"));
        });

        // Video-room guests: a viewer asks to join the call, the host accepts (with a seat) or rejects.
        s.route("sendVideoRoomJoinRequest", c -> {
            User me = c.me();
            Room r = liveRoom(st, c);
            if (r.joiningEnabled != 1) return fail("The host is not taking join requests now");
            if (activeBan(r, me.id) != null) return fail("You are banned from this room");
            for (JoinRequest jr : r.joinRequests)
                if (jr.userId == me.id && jr.status.equals("PENDING")) return fail("Your join request is already waiting");
            JoinRequest jr = new JoinRequest();
            jr.id = st.nextJoinRequest++;
            jr.userId = me.id;
            r.joinRequests.add(jr);
            st.record("PUSH", obj("to", r.ownerId, "notifyType", "ROOM_JOIN_REQUEST", "roomId", r.id, "roomJoinRequestId", jr.id));
            return ok("Join request sent", "roomJoinRequestId", jr.id);
        });
        s.route("getVideoRoomJoinRequestList", c -> {
            User me = c.me();
            Room r = room(st, c);
            if (!manages(r, me)) return fail("Only the host or a room admin can see join requests");
            List<JsonElement> list = new ArrayList<>();
            for (JoinRequest jr : r.joinRequests) {
                if (!jr.status.equals("PENDING") || st.user(jr.userId) == null) continue;
                list.add(obj("roomJoinRequestId", jr.id, "user", st.userJson(st.user(jr.userId), me)));
            }
            JsonObject requests = page(list, c.page(), "joinRequestList");
            requests.addProperty("totalRequestCount", list.size());
            return ok("Join requests", "joinRequests", requests);
        });
        s.route("acceptVideoRoomJoinRequest", c -> {
            User me = c.me();
            JoinRequest jr = joinRequest(st, c.integer("roomJoinRequestId"));
            Room r = roomOfRequest(st, jr);
            if (!manages(r, me)) return fail("Only the host or a room admin can accept join requests");
            int seat = c.integer("seatNo", -1);
            if (seat <= 0) return fail("No such seat");
            if (r.seats.containsKey(seat)) return fail("This seat is already taken");
            jr.status = "ACCEPTED";
            User guest = st.user(jr.userId);
            Integer old = r.seatOf(guest.id);
            if (old != null) r.seats.remove(old);
            r.seats.put(seat, guest.id);
            r.attendees.add(guest.id);
            st.record("PUSH", obj("to", guest.id, "notifyType", "ACCEPT_ROOM_JOIN_REQUEST", "roomId", r.id));
            return ok("Join request accepted", "rtcToken", Store.rtcToken(r.channelName, guest.uniqueId), "seatNo", seat);
        });
        s.route("rejectVideoRoomJoinRequest", c -> {
            User me = c.me();
            JoinRequest jr = joinRequest(st, c.integer("roomJoinRequestId"));
            Room r = roomOfRequest(st, jr);
            if (!manages(r, me)) return fail("Only the host or a room admin can reject join requests");
            jr.status = "REJECTED";
            st.record("PUSH", obj("to", jr.userId, "notifyType", "REJECT_ROOM_JOIN_REQUEST", "roomId", r.id));
            return ok("Join request rejected");
        });
        s.route("updateRoomJoinRequestStatus", c -> {
            Room r = managedRoom(st, c);
            String key = c.has("canJoinCallStatus") ? "canJoinCallStatus" : c.has("joiningEnabled") ? "joiningEnabled" : "status";
            r.joiningEnabled = c.integer(key, r.joiningEnabled == 1 ? 0 : 1) == 1 ? 1 : 0;
            return ok(r.joiningEnabled == 1 ? "Joining is on" : "Joining is off", "canJoinCallStatus", r.joiningEnabled);
        });

        s.route("getRoomGifterLeaderboardList", c -> {
            c.me();
            Room r = room(st, c);
            List<Map.Entry<Integer, Long>> ranked = new ArrayList<>(r.giftersThisLive.entrySet());
            ranked.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Long> e : ranked) {
                User u = st.user(e.getKey());
                if (u == null) continue;
                JsonObject o = st.userBrief(u);
                o.addProperty("coinCount", e.getValue());
                o.addProperty("wealthLevelAnimationFile", st.levelAnimation(u.wealthXp));
                o.addProperty("charmLevelAnimationFile", st.levelAnimation(u.charmXp));
                list.add(o);
            }
            return ok("Room gifters", "leaderBoard", list);
        });
        s.route("getCoinsReceivedFromRoom", c -> {
            c.me();
            Room r = room(st, c);
            int userId = c.integer("userId", r.ownerId);
            long total = 0;
            for (Store.CoinEvent e : st.coinEvents)
                if (e.toId == userId && e.fromId != 0 && e.roomId == r.id && e.at >= r.liveSince) total += e.amount;
            return ok("Coins received in this room", "availableCoins", total);
        });

        // PK: requests go out by push (not rebuilt, so they are recorded); the other host accepts with
        // acceptPkRequest; either host ends it with endPkContest.
        s.route("sendPkRequestToFriend", c -> {
            User me = c.me();
            Room mine = st.rooms.get(c.integer("parentHostRoomId"));
            if (mine == null || mine.ownerId != me.id || !mine.live) return fail("Go live before sending a PK request");
            User friend = st.user(c.integer("userId"));
            if (friend == null) return fail("User not found");
            Room theirs = ownLiveRoom(st, friend.id);
            if (theirs == null) return fail(friend.displayName + " is not live now");
            if (theirs.pk != null) return fail(friend.displayName + " is already in a PK");
            PkRequest req = pkRequest(st, me, mine, friend.id, c.integer("pkTimeDuration", 5));
            st.record("PUSH", pkRequestPush(me, mine, req, friend.id));
            return ok("PK request sent to " + friend.displayName, "pkRequestId", req.id);
        });
        s.route("sendPkRequestToAll", c -> {
            User me = c.me();
            Room mine = st.rooms.get(c.integer("parentHostRoomId"));
            if (mine == null || mine.ownerId != me.id || !mine.live) return fail("Go live before sending a PK request");
            int hosts = 0;
            for (Room r : st.rooms.values()) if (r.live && r.ownerId != me.id && r.pk == null) hosts++;
            if (hosts == 0) return fail("No host is free for a PK now");
            PkRequest req = pkRequest(st, me, mine, 0, c.integer("pkTimeDuration", 5));
            for (Room r : st.rooms.values())
                if (r.live && r.ownerId != me.id && r.pk == null)
                    st.record("PUSH", pkRequestPush(me, mine, req, r.ownerId));
            return ok("PK request sent to " + hosts + " live host" + (hosts == 1 ? "" : "s"), "pkRequestId", req.id);
        });
        s.route("acceptPkRequest", c -> {
            User me = c.me();
            PkRequest req = null;
            for (PkRequest p : st.pkRequests) if (p.id.equals(c.str("pkRequestId"))) req = p;
            if (req == null || !req.status.equals("PENDING")) return fail("This PK request is no longer open");
            if (req.toUserId != 0 && req.toUserId != me.id) return fail("This PK request is not for you");
            Room mine = ownLiveRoom(st, me.id), theirs = st.rooms.get(req.fromRoomId);
            if (mine == null) return fail("Go live before accepting a PK");
            if (theirs == null || !theirs.live || theirs.pk != null) return fail("The other host is not available now");
            req.status = "ACCEPTED";
            Pk pk = new Pk();
            pk.pkRoomId = String.valueOf(900000 + st.nextPk++);
            pk.chatRoomId = String.valueOf(300000000000L + Long.parseLong(pk.pkRoomId));
            pk.channelName = "pk_" + pk.pkRoomId;
            pk.requestId = req.id;
            pk.hostRoomId = theirs.id;
            pk.opponentRoomId = mine.id;
            pk.startedAt = System.currentTimeMillis();
            pk.durationMinutes = req.durationMinutes;
            theirs.pk = pk;
            mine.pk = pk;
            // The push's data keys as NotificationHelper reads them (FCM data are strings).
            st.record("PUSH", obj("to", req.fromUserId, "notifyType", "ACCEPT_PK_REQUEST", "pkRoomId", pk.pkRoomId,
                    "message", me.displayName + " accepted your PK", "rtcToken", Store.rtcToken(pk.channelName, st.user(req.fromUserId).uniqueId),
                    "attendeeRtcToken", Store.rtcToken(pk.channelName, 0), "agoraPkChatRoomId", pk.chatRoomId,
                    "channelName", pk.channelName, "roomId", pk.pkRoomId, "uniqueUserId", String.valueOf(me.uniqueId),
                    "pkTimeDuration", String.valueOf(pk.durationMinutes)));
            return ok("PK started", "pkRoomId", pk.pkRoomId, "pkChatRoomId", pk.chatRoomId, "channelName", pk.channelName,
                    "pkHostUniqueUserId", st.user(req.fromUserId).uniqueId,
                    "rtcToken", Store.rtcToken(pk.channelName, me.uniqueId), "attendeeRtcToken", Store.rtcToken(pk.channelName, 0));
        });
        s.route("endPkContest", c -> {
            User me = c.me();
            String pkRoomId = c.str("roomId");
            for (Room r : st.rooms.values()) {
                if (r.pk == null || !r.pk.pkRoomId.equals(pkRoomId)) continue;
                if (r.ownerId != me.id && st.rooms.get(r.pk.hostRoomId == r.id ? r.pk.opponentRoomId : r.pk.hostRoomId).ownerId != me.id)
                    return fail("Only a host of this PK can end it");
                endPk(st, r);
                return ok("PK ended");
            }
            return fail("No PK is running");
        });
    }

    // ---------------------------------------------------------------- helpers

    interface RoomFilter {
        boolean test(Room r);
    }

    static JsonObject rooms(Store st, User viewer, int page, RoomFilter filter) {
        List<Room> found = new ArrayList<>();
        for (Room r : st.rooms.values()) if (r.live && filter.test(r)) found.add(r);
        found.sort(Comparator.comparingLong((Room r) -> r.liveSince).reversed());
        List<JsonElement> list = new ArrayList<>();
        for (Room r : found) list.add(st.roomJson(r, viewer));
        return ok("Rooms", "roomData", page(list, page, "roomList"));
    }

    static JsonObject settingsJson(Store st, Room r) {
        return obj("roomId", r.id, "roomName", r.name, "roomTheme", st.mediaUrl(st.catalog.theme(r.themeId).file), "roomThemeId", r.themeId,
                "password", r.password, "maxSeatCount", r.maxSeatCount, "roomType", r.roomType, "streamType", r.streamType,
                "joiningEnabled", r.joiningEnabled);
    }

    static Room room(Store st, Call c) {
        Room r = st.rooms.get(c.integer("roomId"));
        if (r == null) throw refuse("Room not found");
        return r;
    }

    static Room liveRoom(Store st, Call c) {
        Room r = room(st, c);
        if (!r.live) throw refuse("The host is offline now");
        return r;
    }

    static Room ownLiveRoom(Store st, int userId) {
        for (Room r : st.rooms.values()) if (r.ownerId == userId && r.live) return r;
        return null;
    }

    static boolean manages(Room r, User u) {
        return r.ownerId == u.id || r.admins.contains(u.id);
    }

    /** The room of the request, when the caller is its host or one of its admins. */
    static Room managedRoom(Store st, Call c) {
        User me = c.me();
        Room r = room(st, c);
        if (!manages(r, me)) throw refuse("Only the host or a room admin can do this");
        return r;
    }

    static Room ownRoom(Store st, Call c) {
        User me = c.me();
        Room r = room(st, c);
        if (r.ownerId != me.id) throw refuse("Only the host can do this");
        return r;
    }

    static Ban activeBan(Room r, int userId) {
        Ban ban = r.bans.get(userId);
        if (ban == null) return null;
        if (ban.until != 0 && ban.until <= System.currentTimeMillis()) {
            r.bans.remove(userId);
            return null;
        }
        return ban;
    }

    /** "30 Minutes", "12 Hours", "7 Days" in milliseconds; 0 (no end) for "0" or anything else. */
    static long duration(String status) {
        String[] parts = status.trim().split("\\s+");
        if (parts.length < 2) return 0;
        long n;
        try {
            n = Long.parseLong(parts[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
        String unit = parts[1].toLowerCase(Locale.ROOT);
        if (unit.startsWith("min")) return n * 60_000L;
        if (unit.startsWith("hour")) return n * 3_600_000L;
        if (unit.startsWith("day")) return n * 86_400_000L;
        return 0;
    }

    static JoinRequest joinRequest(Store st, int id) {
        for (Room r : st.rooms.values()) for (JoinRequest jr : r.joinRequests) if (jr.id == id && jr.status.equals("PENDING")) return jr;
        throw refuse("This join request is no longer open");
    }

    static Room roomOfRequest(Store st, JoinRequest jr) {
        for (Room r : st.rooms.values()) if (r.joinRequests.contains(jr)) return r;
        throw refuse("Room not found");
    }

    static PkRequest pkRequest(Store st, User me, Room mine, int toUserId, int minutes) {
        PkRequest req = new PkRequest();
        req.id = UUID.randomUUID().toString();
        req.fromUserId = me.id;
        req.fromRoomId = mine.id;
        req.toUserId = toUserId;
        req.durationMinutes = Math.max(1, minutes);
        req.at = System.currentTimeMillis();
        st.pkRequests.add(req);
        return req;
    }

    static void endPk(Store st, Room r) {
        Pk pk = r.pk;
        if (pk == null) return;
        Room a = st.rooms.get(pk.hostRoomId), b = st.rooms.get(pk.opponentRoomId);
        if (a != null) a.pk = null;
        if (b != null) b.pk = null;
    }

    /** A user leaves a room; the owner leaving closes it (off the lists, seats and viewers cleared). */
    static void leave(Store st, Room r, User u) {
        if (r.ownerId == u.id) {
            if (r.live) closeLive(st, r);
            return;
        }
        r.attendees.remove(u.id);
        Integer seat = r.seatOf(u.id);
        if (seat != null) r.seats.remove(seat);
    }

    static void closeLive(Store st, Room r) {
        if (r.live) {
            User owner = st.user(r.ownerId);
            for (Store.LiveSession s : owner.sessions) if (s.roomId == r.id && s.end == 0) s.end = System.currentTimeMillis();
        }
        endPk(st, r);
        r.live = false;
        r.seats.clear();
        r.attendees.clear();
        r.mutedByHost.clear();
        r.videoOffByHost.clear();
        r.joinRequests.clear();
        r.giftersThisLive.clear();
    }

    static void notifyFollowers(Store st, User host, String type, Room r) {
        for (int id : host.followers) {
            User f = st.user(id);
            if (f != null && f.appAlerts.getOrDefault("roomCreationFromFriend", 1) == 1)
                st.record("PUSH", obj("to", id, "notifyType", type, "roomId", r.id));
        }
    }
    /** A PK request push, with the data keys NotificationHelper reads (FCM data are strings). */
    private static JsonObject pkRequestPush(User from, Room fromRoom, PkRequest req, int to) {
        return obj("to", to, "notifyType", "PK_REQUEST", "message", from.displayName + " invites you to a PK",
                "parentHostRoomId", String.valueOf(fromRoom.id), "hostId", String.valueOf(from.id),
                "pkRequestId", req.id, "pkTimeDuration", String.valueOf(req.durationMinutes));
    }
}
