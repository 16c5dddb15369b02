// Backend stand-in (BackendServer): follows (both users' lists and counts), followers, followings,
// friends (mutual follows), other users' profiles, posts with likes and comments, search, reports,
// and the REST friend chat.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubs.backend.BackendServer.Call;
import stubs.backend.Store.ChatMessage;
import stubs.backend.Store.Comment;
import stubs.backend.Store.Post;
import stubs.backend.Store.User;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.obj;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.page;
import static stubs.backend.BackendServer.refuse;

final class SocialApi {
    private SocialApi() {
    }

    static void install(BackendServer s) {
        Store st = s.store;

        s.route("followUser", c -> {
            User me = c.me();
            User other = other(st, c, "userId");
            if (other.id == me.id) return fail("You cannot follow yourself");
            if (!me.followings.add(other.id)) return fail("You already follow " + other.displayName);
            other.followers.add(me.id);
            st.record("PUSH", obj("to", other.id, "notifyType", "NEW_FOLLOWER", "from", me.id));
            return ok("You now follow " + other.displayName, "followers", other.followers.size(), "isFollowing", "1");
        });
        s.route("unfollowUser", c -> {
            User me = c.me();
            User other = other(st, c, "userId");
            if (!me.followings.remove(other.id)) return fail("You do not follow " + other.displayName);
            other.followers.remove(me.id);
            return ok("You unfollowed " + other.displayName, "followers", other.followers.size(), "isFollowing", "0");
        });

        s.route("getFollowerList", c -> {
            User me = c.me();
            User u = other(st, c, "userId");
            return ok("Followers", "followers", page(users(st, u.followers, me), c.page(), "userList"));
        });
        s.route("getFollowingList", c -> {
            User me = c.me();
            User u = other(st, c, "userId");
            return ok("Followings", "followings", page(users(st, u.followings, me), c.page(), "userList"));
        });
        // Friends are mutual follows. The list goes out under both names the app reads it by.
        s.route("getFriendList", c -> {
            User me = c.me();
            User u = c.has("userId") ? other(st, c, "userId") : me;
            List<Integer> ids = new ArrayList<>();
            for (int id : u.followings) if (u.followers.contains(id)) ids.add(id);
            List<JsonElement> list = users(st, ids, me);
            return ok("Friends", "friends", page(list, c.page(), "userList"), "users", page(list, c.page(), "usersList"));
        });
        s.route("getLiveFriendList", c -> {
            User me = c.me();
            List<Integer> ids = new ArrayList<>();
            for (int id : me.followings)
                if (me.followers.contains(id) && RoomApi.ownLiveRoom(st, id) != null) ids.add(id);
            return ok("Live friends", "liveFriends", page(users(st, ids, me), c.page(), "liveFriends"));
        });

        s.route("getOtherUserProfile", c -> {
            User me = c.me();
            return ok("Profile", "userModel", st.userJson(other(st, c, "userId"), me));
        });
        s.route("getProfileByUniqueUserId", c -> {
            User me = c.me();
            User u = st.userByUniqueId(c.integer("uniqueUserId"));
            if (u == null) return fail("User not found");
            return ok("Profile", "userModel", st.userJson(u, me));
        });

        s.route("searchPeople", c -> {
            User me = c.me();
            String key = c.text("searchKey").trim().toLowerCase(Locale.ROOT);
            List<Integer> ids = new ArrayList<>();
            if (!key.isEmpty()) for (User u : st.users.values()) {
                if (u.id == me.id) continue;
                if (u.displayName.toLowerCase(Locale.ROOT).contains(key) || u.name.toLowerCase(Locale.ROOT).contains(key)
                        || String.valueOf(u.uniqueId).equals(key) || (!u.luckyId.isEmpty() && u.luckyId.equals(key))) ids.add(u.id);
            }
            return ok("People", "people", page(users(st, ids, me), c.page(), "userList"));
        });

        // ---- posts
        s.route("savePost", c -> {
            User me = c.me();
            Post p = new Post();
            p.description = c.text("postDescription").trim();
            p.privacy = c.str("postPrivacy").isEmpty() ? "PUBLIC" : c.str("postPrivacy").toUpperCase(Locale.ROOT);
            JsonElement images = c.element("image");
            if (images != null && images.isJsonArray())
                for (JsonElement e : images.getAsJsonArray()) {
                    String url = st.saveImage(e.getAsString());
                    if (!url.equals("NA")) p.images.add(url);
                }
            if (p.description.isEmpty() && p.images.isEmpty()) return fail("Write something or add a photo");
            p.id = st.nextPost++;
            p.userId = me.id;
            st.posts.add(p);
            return ok("Post published", "postId", String.valueOf(p.id));
        });
        s.route("getFollowingUserPostList", c -> {
            User me = c.me();
            return ok("Posts", "posts", page(posts(st, me, p -> p.userId == me.id || me.followings.contains(p.userId)), c.page(), "postsList"));
        });
        // The Global feed tab (GlobalPostsResponseHandler) reads every post the user may see.
        s.route("getAllPostList", c -> {
            User me = c.me();
            return ok("Posts", "posts", page(posts(st, me, p -> true), c.page(), "postsList"));
        });
        s.route("searchPost", c -> {
            User me = c.me();
            String key = c.text("searchKey").trim().toLowerCase(Locale.ROOT);
            return ok("Posts", "result", page(posts(st, me, p -> !key.isEmpty() && p.description.toLowerCase(Locale.ROOT).contains(key)), c.page(), "postsList"));
        });
        // A like toggles: the first call likes, the next one takes the like back.
        s.route("likePost", c -> {
            User me = c.me();
            Post p = post(st, c, me);
            boolean liked = p.likes.add(me.id);
            if (!liked) p.likes.remove(me.id);
            return ok(liked ? "Post liked" : "Like removed", "totalLike", p.likes.size(), "isLiked", liked ? 1 : 0);
        });
        s.route("getCommentList", c -> {
            User me = c.me();
            Post p = post(st, c, me);
            List<JsonElement> list = new ArrayList<>();
            for (int i = p.comments.size() - 1; i >= 0; i--) {
                Comment cm = p.comments.get(i);
                User u = st.user(cm.userId);
                list.add(obj("user", obj("userId", u.id, "uniqueUserId", u.uniqueId, "name", u.name, "displayName", u.displayName, "profilePic", u.profilePic),
                        "comment", obj("commentId", String.valueOf(cm.id), "comment", cm.text, "createdAt", Store.date(cm.at))));
            }
            return ok("Comments", "comment", page(list, c.page(), "commentsList"));
        });
        s.route("saveComment", c -> {
            User me = c.me();
            Post p = post(st, c, me);
            String text = c.text(c.has("comment") ? "comment" : "commentText").trim();
            if (text.isEmpty()) return fail("Write a comment first");
            Comment cm = new Comment();
            cm.id = st.nextComment++;
            cm.userId = me.id;
            cm.text = text;
            p.comments.add(cm);
            return ok("Comment added", "totalComment", p.comments.size(), "commentId", String.valueOf(cm.id));
        });

        // Reports go to the operators' review queue, which is not rebuilt: they are recorded.
        s.route("saveReport", c -> {
            User me = c.me();
            if (c.str("issue").isEmpty()) return fail("Choose a reason for the report");
            st.record("REPORT", obj("by", me.id, "userId", c.str("userId"), "type", c.str("type"), "typeId", c.str("typeId"), "issue", c.str("issue")));
            return ok("Thanks, your report was sent");
        });

        // ---- REST friend chat: roomId names the conversation of two users.
        s.route("getPrivateChatMessageList", c -> {
            User me = c.me();
            User other = other(st, c, "userId");
            List<JsonElement> list = new ArrayList<>();
            for (int i = st.privateMessages.size() - 1; i >= 0; i--) {
                ChatMessage m = st.privateMessages.get(i);
                if ((m.fromId == me.id && m.toId == other.id) || (m.fromId == other.id && m.toId == me.id))
                    list.add(obj("isMe", m.fromId == me.id, "message", m.message, "image", m.image, "timeStamp", m.at,
                            "senderId", m.fromId, "receiverId", m.toId, "messageId", m.id));
            }
            JsonObject o = ok("Messages", "messages", page(list, c.page(), "messageList"));
            o.getAsJsonObject("payload").addProperty("roomId", String.valueOf(conversationId(me.id, other.id)));
            return o;
        });
        s.route("sendPrivateChatMessage", c -> {
            User me = c.me();
            User other = other(st, c, "receiverId");
            if (other.id == me.id) return fail("You cannot message yourself");
            ChatMessage m = new ChatMessage();
            m.message = c.text("message").trim();
            JsonElement file = c.element("file");
            if (file != null && file.isJsonArray() && file.getAsJsonArray().size() > 0) {
                // The app sends [{"base64File": "data:image/..;base64,..", "extension": ".."}].
                JsonElement f = file.getAsJsonArray().get(0);
                m.image = st.saveImage(f.isJsonObject() ? f.getAsJsonObject().get("base64File").getAsString() : f.getAsString());
            }
            if (m.message.isEmpty() && m.image.equals("NA")) return fail("Message is empty");
            m.id = st.nextMessage++;
            m.fromId = me.id;
            m.toId = other.id;
            st.privateMessages.add(m);
            if (other.appAlerts.getOrDefault("chatNotification", 1) == 1)
                st.record("PUSH", obj("to", other.id, "notifyType", "NEW_MESSAGE", "from", me.id));
            return ok("Message sent", "roomId", String.valueOf(conversationId(me.id, other.id)));
        });
    }

    interface PostFilter {
        boolean test(Post p);
    }

    static List<JsonElement> posts(Store st, User viewer, PostFilter filter) {
        List<Post> found = new ArrayList<>();
        for (Post p : st.posts) if (st.canSee(p, viewer) && filter.test(p)) found.add(p);
        found.sort(Comparator.comparingInt((Post p) -> p.id).reversed());
        List<JsonElement> list = new ArrayList<>();
        for (Post p : found) list.add(st.postJson(p, viewer));
        return list;
    }

    static List<JsonElement> users(Store st, Iterable<Integer> ids, User viewer) {
        List<JsonElement> list = new ArrayList<>();
        for (int id : ids) if (st.user(id) != null) list.add(st.userJson(st.user(id), viewer));
        return list;
    }

    static User other(Store st, Call c, String key) {
        User u = st.user(c.integer(key));
        if (u == null) throw refuse("User not found");
        return u;
    }

    static Post post(Store st, Call c, User viewer) {
        Post p = st.post(c.str("postId"));
        if (p == null || !st.canSee(p, viewer)) throw refuse("Post not found");
        return p;
    }

    static long conversationId(int a, int b) {
        return (long) Math.min(a, b) * 1_000_000L + Math.max(a, b);
    }
}
