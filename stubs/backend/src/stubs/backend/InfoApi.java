// Backend stand-in (BackendServer): banners, FAQ, terms, policy, about, feedback, levels, settings,
// offline agents and go-live permission, the fraud list, the game service's configuration, the
// pictures it serves, and control routes under "stub/" that play the operator and agent panels.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.backend.Store.User;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.obj;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.page;
import static stubs.backend.BackendServer.reply;

final class InfoApi {
    private InfoApi() {
    }

    static void install(BackendServer s) {
        Store st = s.store;
        Catalog cat = st.catalog;

        s.route("getBannerList", c -> {
            c.me();
            JsonArray list = new JsonArray();
            for (Catalog.Banner b : cat.banners)
                list.add(obj("id", b.id, "url", st.mediaUrl(b.file), "bannerUrl", s.baseUrl() + "pages/banner-" + b.id, "contentType", b.page));
            return ok("Banners", "bannerList", list);
        });
        s.route("getFaqList", c -> {
            JsonArray list = new JsonArray();
            for (String[] f : cat.faqs) list.add(obj("question", f[0], "answer", f[1]));
            return ok("FAQ", "faqList", list);
        });
        s.route("getTermsConditions", c -> ok("Terms and conditions", "termsConditions", cat.terms));
        s.route("getPrivacyPolicy", c -> ok("Privacy policy", "privacyPolicy", cat.privacy));
        s.route("getAboutUs", c -> ok("About us", "aboutUs", cat.about));
        s.route("saveFeedback", c -> {
            User me = c.me();
            String text = c.text("feedback").trim();
            if (text.isEmpty()) return fail("Message is empty");
            st.record("FEEDBACK", obj("by", me.id, "feedback", text));
            return ok("Thanks for your feedback");
        });
        s.route("getLevelList", c -> {
            c.me();
            JsonArray list = new JsonArray();
            for (Catalog.Level l : cat.levels) list.add(obj("levelId", l.level, "level", l.level, "wealthXp", l.xp, "charmXp", l.xp));
            return ok("Levels", "levelList", list);
        });

        s.route("updateSettingsAppAlert", c -> {
            User me = c.me();
            for (String key : new ArrayList<>(me.appAlerts.keySet())) if (c.has(key)) me.appAlerts.put(key, c.integer(key) == 1 ? 1 : 0);
            return ok("Alert settings saved", "settingsAppAlert", me.appAlerts);
        });
        s.route("updateSettingsRoomEffect", c -> {
            User me = c.me();
            for (String key : new ArrayList<>(me.roomEffects.keySet())) if (c.has(key)) me.roomEffects.put(key, c.integer(key) == 1 ? 1 : 0);
            return ok("Room effect settings saved", "settingsRoomEffect", me.roomEffects);
        });

        // ---- offline agents: the recharge agents' list, and the agent a user asks for live permission
        s.route("getAgentList", c -> {
            c.me();
            List<JsonElement> list = new ArrayList<>();
            for (Catalog.Agent a : cat.agents) list.add(agentJson(a));
            return ok("Agents", "agentList", page(list, c.page(), "fraudOrAgentList"));
        });
        s.route("getFraudList", c -> {
            c.me();
            List<JsonElement> list = new ArrayList<>();
            for (Catalog.Agent a : cat.fraudAccounts) list.add(agentJson(a));
            return ok("Fraud list", "fraudList", page(list, c.page(), "fraudOrAgentList"));
        });
        s.route("searchAgent", c -> {
            c.me();
            Catalog.Agent a = cat.agentByUniqueId(c.integer("uniqueAdminId"));
            // An unknown ID is status 1 without an agent (adminId 0), which the app answers with its own message.
            if (a == null) return ok("No Account found for this Account ID!");
            JsonObject details = agentJson(a);
            details.addProperty("userName", a.username);
            details.addProperty("profilePicUrl", "NA");
            return ok("Agent found", "agentDetails", details);
        });
        // The agent decides in the agent panel (not rebuilt; the control route stub/agent/acceptLivePermission
        // plays it), so the request stays "requested" (2) until then.
        s.route("sendLivePermissionRequest", c -> {
            User me = c.me();
            Catalog.Agent a = cat.agent(c.integer("adminId"));
            if (a == null) return fail("Agent not found");
            if (me.livePermission == 1) return fail("You already have live permission");
            me.livePermission = 2;
            me.liveAgentId = a.adminId;
            st.record("AGENT_PANEL", obj("request", "LIVE_PERMISSION", "userId", me.id, "adminId", a.adminId));
            return ok("Request sent to " + a.name + "; wait for approval");
        });

        // ---- the game provider (Baishun) is an outside service that is not rebuilt: no configuration and
        // no games, unless the operator turned games on for the user (stub/games/enable); then its
        // configuration and a small list of game pages (addresses only: nothing serves them here)
        s.route("game/baishun/getBaishunConfiguration", c -> {
            User me = c.me();
            if (!me.gameVisibility.equals("1"))
                return reply(0, "Games are not available", obj("configuration", obj("appChannel", "", "appId", 0, "code", "")));
            return ok("Configuration", "configuration", obj("appChannel", "galrirex", "appId", 1234, "code", "bs-" + me.uniqueId));
        });
        s.route("game/baishun/getBaishunGameList", c -> {
            User me = c.me();
            if (!me.gameVisibility.equals("1")) return obj("code", 1, "msg", "Games are not available", "data", new JsonArray());
            JsonArray games = new JsonArray();
            String[] names = {"Greedy", "Lucky Wheel", "Teen Patti"};
            for (int i = 0; i < names.length; i++)
                games.add(obj("name", names[i], "gameIcon", s.baseUrl() + "media/game-" + (i + 1) + ".png",
                        "gameUrl", "https://games.baishun.example/" + names[i].toLowerCase(java.util.Locale.ROOT).replace(' ', '-') + "/index.html"));
            return obj("code", 0, "msg", "Games", "data", games);
        });

        // ---- pictures: uploads, and plain generated placeholders for catalogue art (themes, gifts, ...)
        s.route("media/", c -> {
            String name = c.path.substring("media/".length());
            byte[] bytes = st.media.get(name);
            if (bytes == null && name.matches("[a-z-]+-[0-9]+\\.png")) bytes = placeholder(name);
            if (bytes == null) throw new BackendServer.HttpError(404, "No such picture");
            c.exchange.getResponseHeaders().set("Content-Type", "image/png");
            BackendServer.send(c.exchange, 200, bytes);
            return null;
        });
        s.route("pages/", c -> {
            String title = "Galrirex";
            for (Catalog.Banner b : cat.banners) if (c.path.equals("pages/banner-" + b.id)) title = b.page;
            String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2></body></html>";
            c.exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            BackendServer.send(c.exchange, 200, html.getBytes(StandardCharsets.UTF_8));
            return null;
        });

        // ---- control routes (not in APIs.java): what operators and agents do in their own panels
        s.route("stub/agent/acceptLivePermission", c -> {
            User u = target(st, c);
            if (u == null) return fail("User not found");
            u.livePermission = 1;
            if (u.liveAgentId == 0) u.liveAgentId = cat.agents.get(0).adminId;
            st.record("PUSH", obj("to", u.id, "notifyType", "LIVE_PERMISSION_ACCEPTED"));
            return ok("Live permission granted to " + u.displayName);
        });
        s.route("stub/agent/recharge", c -> {
            User u = target(st, c);
            int coins = c.integer("coins");
            if (u == null || coins <= 0) return fail("User and a positive number of coins are required");
            st.moveCoins(0, u.id, coins, "RECHARGE", "Recharge by agent", 0);
            st.record("PUSH", obj("to", u.id, "notifyType", "NEW_RECHARGE", "coins", coins));
            return ok("Recharged " + coins + " coins", "availableCoins", u.coins);
        });
        s.route("stub/games/enable", c -> {
            User u = target(st, c);
            if (u == null) return fail("User not found");
            u.gameVisibility = "1";
            u.joySdkGameAuthToken = "joy-" + u.uniqueId;
            return ok("Games enabled for " + u.displayName);
        });
        s.route("stub/flagFraud", c -> {
            String name = c.str("name");
            if (name.isEmpty()) return fail("name is required");
            cat.fraudAccounts.add(new Catalog.Agent(0, c.integer("uniqueId"), name, c.str("username"), c.str("isdCode"), c.str("phone"), c.str("country")));
            return ok("Flagged " + name);
        });
        s.route("stub/recorded", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : st.recorded) list.add(o);
            return ok("Recorded requests to services that are not rebuilt", "recorded", list);
        });
    }

    static JsonObject agentJson(Catalog.Agent a) {
        return obj("adminId", a.adminId, "uniqueAdminId", a.uniqueAdminId, "name", a.name, "username", a.username,
                "isdCode", a.isdCode, "phone", a.phone, "country", a.country, "profilePic", "NA");
    }

    static User target(Store st, BackendServer.Call c) {
        if (c.has("uniqueUserId")) return st.userByUniqueId(c.integer("uniqueUserId"));
        return st.user(c.integer("userId"));
    }

    /** A plain square in a colour taken from the name, so different items look different. */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.55f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
