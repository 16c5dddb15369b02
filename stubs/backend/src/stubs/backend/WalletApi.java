// Backend stand-in (BackendServer): coins. Gifts and coin transfers move coins between accounts and
// feed the leaderboards, histories and earnings; the store leases garage items, frames and lucky
// IDs for coins; UPI and Play purchases are recorded but stay unpaid (no payment service here).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.backend.BackendServer.Call;
import stubs.backend.Store.CoinEvent;
import stubs.backend.Store.Lease;
import stubs.backend.Store.LiveSession;
import stubs.backend.Store.Room;
import stubs.backend.Store.Transaction;
import stubs.backend.Store.User;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.obj;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.page;
import static stubs.backend.BackendServer.refuse;

final class WalletApi {
    private WalletApi() {
    }

    static void install(BackendServer s) {
        Store st = s.store;

        s.route("getGiftCategoryList", c -> {
            c.me();
            JsonArray list = new JsonArray();
            for (Catalog.GiftCategory g : st.catalog.giftCategories) list.add(obj("catId", g.id, "catName", g.name));
            return ok("Gift categories", "giftCatList", list);
        });
        s.route("getGiftList", c -> {
            c.me();
            int category = c.integer("categoryId");
            List<JsonElement> list = new ArrayList<>();
            for (Catalog.Gift g : st.catalog.gifts)
                if (category == 0 || g.categoryId == category) list.add(giftJson(st, g));
            return ok("Gifts", "gifts", page(list, c.page(), "giftsList"));
        });

        // A gift: giftId, count (default 1) for each receiver (receiverId: one id or a list), in roomId
        // (the PK room id when isPkMode is "1"). Lucky gifts pay back a tenth of their price.
        s.route("sendGift", c -> {
            User me = c.me();
            Catalog.Gift gift = st.catalog.gift(c.integer("giftId", c.integer("id")));
            if (gift == null) return fail("Gift not found");
            int count = Math.max(1, c.integer(c.has("count") ? "count" : c.has("quantity") ? "quantity" : "giftCount", 1));
            Room room = roomOf(st, c);
            List<User> receivers = receivers(st, c, me);
            long cost = (long) gift.price * count * receivers.size();
            if (cost > me.coins) return fail("You don't have enough coins");
            for (User to : receivers) {
                Room target = targetRoom(st, room, to);
                st.moveCoins(me.id, to.id, gift.price * count, "GIFT", gift.name + " x" + count, target == null ? 0 : target.id);
                credit(target, me, gift.price * count);
            }
            int lucky = gift.lucky ? (int) (cost / 10) : 0;
            if (lucky > 0) st.moveCoins(0, me.id, lucky, "LUCKY", "Lucky gift bonus", room == null ? 0 : room.id);
            for (User to : receivers)
                st.record("PUSH", obj("to", to.id, "notifyType", "NEW_GIFT", "from", me.id, "giftId", gift.id, "count", count));
            return ok("Gift sent", "availableCoins", me.coins, "luckyGiftEarned", lucky);
        });

        // Coins to one or more users in a room: {"roomId", "receiverId": [ids], "coins" (each), "isPkMode"}.
        s.route("sendCoin", c -> {
            User me = c.me();
            int coins = c.integer("coins");
            if (coins <= 0) return fail("Enter how many coins to send");
            Room room = roomOf(st, c);
            List<User> receivers = receivers(st, c, me);
            if ((long) coins * receivers.size() > me.coins) return fail("You don't have enough coins");
            for (User to : receivers) {
                Room target = targetRoom(st, room, to);
                st.moveCoins(me.id, to.id, coins, "COIN", "Coins sent", target == null ? 0 : target.id);
                credit(target, me, coins);
            }
            return ok("Coins sent", "availableCoins", me.coins);
        });

        // ---- store: lease lists and purchases
        s.route("getStoreGarageList", c -> ok("Garage", "storeData", page(storeList(st, c.me(), "GARAGE"), c.page(), "assetList")));
        s.route("getStoreLuckyIdList", c -> ok("Lucky IDs", "storeData", page(storeList(st, c.me(), "LUCKY_ID"), c.page(), "assetList")));
        s.route("getStoreProfileFrameList", c -> ok("Profile frames", "storeList", page(storeList(st, c.me(), "PROFILE_FRAME"), c.page(), "frameList")));
        s.route("purchaseStoreItem", c -> {
            User me = c.me();
            Catalog.StoreItem item = st.catalog.storeItem(c.integer("storeId"));
            if (item == null || !item.type.equalsIgnoreCase(c.str("storeType"))) return fail("Item not found");
            Catalog.LeasePrice price = null;
            for (Catalog.LeasePrice p : item.prices) if (p.id == c.integer("leasePriceId")) price = p;
            if (price == null) return fail("Choose a lease period");
            if (price.price > me.coins) return fail("You don't have enough coins");
            long now = System.currentTimeMillis();
            if (item.type.equals("LUCKY_ID"))
                for (User other : st.users.values()) {
                    Lease l = st.activeLease(other, "LUCKY_ID");
                    if (other.id != me.id && l != null && l.assetId == item.assetId) return fail("This lucky ID is taken");
                }
            Lease lease = null;
            for (Lease l : me.leases) if (l.assetId == item.assetId && l.until > now) lease = l;
            if (lease == null) {
                lease = new Lease();
                lease.storeType = item.type;
                lease.assetId = item.assetId;
                lease.until = now;
                me.leases.add(lease);
            }
            lease.leasePriceId = price.id;
            lease.until += price.days * 86_400_000L;
            // The newest lease of a kind is the one in use.
            me.leases.remove(lease);
            me.leases.add(lease);
            switch (item.type) {
                case "GARAGE":
                    me.entryAnimation = st.mediaUrl(item.file);
                    me.entrySound = "NA";
                    break;
                case "PROFILE_FRAME":
                    me.profileFrame = st.mediaUrl(item.file);
                    break;
                default:
                    me.luckyId = item.name;
            }
            st.moveCoins(me.id, 0, price.price, "STORE", item.name + " (" + price.days + " days)", 0);
            return ok(item.name + " is yours until " + Store.date(lease.until), "availableCoins", me.coins);
        });

        // ---- leaderboards: all users ranked by coins sent (gifters) or received (artists) in the period
        s.route("getGifterLeaderboardList", c -> leaderboard(st, c, true));
        s.route("getArtistLeaderboardList", c -> leaderboard(st, c, false));
        s.route("getAgencyLeaderboardList", c -> {
            c.me();
            long since = Store.periodStart(c.str("timeDuration"));
            Map<Integer, Long> received = st.coinTotals(false, since);
            List<Object[]> rows = new ArrayList<>();
            for (Catalog.Agent a : st.catalog.agents) {
                long sum = 0;
                for (User u : st.users.values()) if (u.liveAgentId == a.adminId) sum += received.getOrDefault(u.id, 0L);
                rows.add(new Object[]{a, sum});
            }
            rows.sort((x, y) -> Long.compare((Long) y[1], (Long) x[1]));
            JsonArray list = new JsonArray();
            int rank = 1;
            for (Object[] row : rows) {
                Catalog.Agent a = (Catalog.Agent) row[0];
                list.add(obj("rank", rank++, "adminId", a.adminId, "adminUniqueId", a.uniqueAdminId, "name", a.name, "displayName", a.name,
                        "profilePicUrl", "NA", "coins", row[1], "leaderboardFrame", "NA", "levelImage", "NA"));
            }
            return ok("Agency leaderboard", "leaderboardList", list);
        });

        s.route("getCoinsReceivedHistory", c -> {
            User me = c.me();
            JsonArray list = new JsonArray();
            for (int i = st.coinEvents.size() - 1; i >= 0; i--) {
                CoinEvent e = st.coinEvents.get(i);
                if (e.toId == me.id) list.add(historyJson(st, e, e.fromId));
            }
            return ok("Coins received", "coinReceived", list);
        });
        s.route("getCoinsSpendHistory", c -> {
            User me = c.me();
            JsonArray list = new JsonArray();
            for (int i = st.coinEvents.size() - 1; i >= 0; i--) {
                CoinEvent e = st.coinEvents.get(i);
                if (e.fromId == me.id) list.add(historyJson(st, e, e.toId));
            }
            return ok("Coins spent", "coinSpent", list);
        });
        s.route("getMyOverallStatistics", c -> ok("Lifetime", "stats", stats(st, c.me(), 0)));
        s.route("getMyMonthlyStatistics", c -> {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return ok("This month", "stats", stats(st, c.me(), cal.getTimeInMillis()));
        });
        s.route("getLiveHistory", c -> {
            User me = c.me();
            long video = 0, audio = 0, received = 0, spent = 0;
            Set<String> days = new HashSet<>();
            for (LiveSession ls : me.sessions) {
                long secs = seconds(ls);
                if (ls.streamType.equals("VIDEO_STREAM")) video += secs;
                else audio += secs;
                days.add(Store.date(ls.start).substring(0, 10));
            }
            for (CoinEvent e : st.coinEvents) {
                if (e.toId == me.id && e.fromId != 0) received += e.amount;
                if (e.fromId == me.id) spent += e.amount;
            }
            return ok("Live history", "liveHistory", obj("totalVideoTime", video, "totalAudioTime", audio, "totalDay", days.size(),
                    "coinsReceived", received, "coinsSpend", spent));
        });

        // ---- payments: UPI transactions and Play purchases. No payment service runs here, so nothing
        // is ever confirmed: transactions stay unpaid and no coins are credited.
        s.route("saveTransaction", c -> {
            User me = c.me();
            String amount = c.str("amount").trim();
            double value;
            try {
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                return fail("Enter a valid amount");
            }
            if (value < 1) return fail("Enter a valid amount");
            Transaction t = new Transaction();
            t.transactionId = "TXN" + System.currentTimeMillis() + (st.nextTxn++);
            t.userId = me.id;
            t.amount = (int) value;
            t.title = c.str("title");
            t.description = c.str("description");
            t.upiType = c.str("upiType");
            st.transactions.add(t);
            return ok("Transaction created", "transactionId", t.transactionId);
        });
        s.route("updateTransaction", c -> {
            User me = c.me();
            Transaction t = null;
            for (Transaction x : st.transactions) if (x.transactionId.equals(c.str("transactionId")) && x.userId == me.id) t = x;
            if (t == null) return fail("Transaction not found");
            t.reportedStatus = c.str("txnStatus").toUpperCase(Locale.ROOT);
            st.record("PAYMENT", obj("transactionId", t.transactionId, "reportedStatus", t.reportedStatus, "amount", t.amount));
            if (t.reportedStatus.equals("FAILURE")) {
                t.status = "FAILURE";
                return ok("Payment failed");
            }
            t.status = "PENDING";
            return ok("Payment is waiting for confirmation; coins are added once it is confirmed", "status", t.status);
        });
        s.route("getTransactionHistoryList", c -> {
            User me = c.me();
            List<JsonElement> list = new ArrayList<>();
            for (int i = st.transactions.size() - 1; i >= 0; i--) {
                Transaction t = st.transactions.get(i);
                if (t.userId == me.id)
                    list.add(obj("transactionId", t.transactionId, "amount", t.amount, "upiType", t.upiType, "status", t.status,
                            "title", t.title, "date", Store.date(t.at), "createdAt", Store.date(t.at)));
            }
            return ok("Transactions", "transactionData", page(list, c.page(), "transactionList"));
        });
        s.route("saveInAppPurchase", c -> {
            User me = c.me();
            st.record("PAYMENT", obj("by", me.id, "txnId", c.str("txnId"), "coins", c.str("coins"), "price", c.str("price"), "currency", c.str("currency")));
            return fail("The purchase could not be verified with Google Play");
        });
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject giftJson(Store st, Catalog.Gift g) {
        String url = st.mediaUrl("gift-" + g.id + ".png");
        return obj("id", g.id, "giftId", g.id, "name", g.name, "price", g.price, "imageUrl", url, "animationFile", url,
                "audioFile", "NA", "categoryId", g.categoryId, "isLucky", g.lucky ? 1 : 0);
    }

    /** The room a gift or coin transfer happens in: its id, or the PK id when isPkMode is "1". */
    static Room roomOf(Store st, Call c) {
        if (c.integer("isPkMode") == 1) {
            for (Room r : st.rooms.values()) if (r.pk != null && r.pk.pkRoomId.equals(c.str("roomId"))) return r;
            throw refuse("No PK is running");
        }
        return st.rooms.get(c.integer("roomId"));
    }

    static List<User> receivers(Store st, Call c, User me) {
        List<User> list = new ArrayList<>();
        JsonElement e = c.element("receiverId");
        List<Integer> ids = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsInt());
        else if (c.integer("receiverId") != 0) ids.add(c.integer("receiverId"));
        for (int id : ids) {
            User u = st.user(id);
            if (u == null) throw refuse("Receiver not found");
            if (u.id == me.id) throw refuse("You cannot send to yourself");
            if (!list.contains(u)) list.add(u);
        }
        if (list.isEmpty()) throw refuse("Choose who receives it");
        return list;
    }

    /** During a PK, the side of the receiver (its host, or someone seated there); otherwise the room itself. */
    static Room targetRoom(Store st, Room room, User to) {
        if (room == null || room.pk == null) return room;
        Room a = st.rooms.get(room.pk.hostRoomId), b = st.rooms.get(room.pk.opponentRoomId);
        if (b != null && (b.ownerId == to.id || b.seatOf(to.id) != null)) return b;
        return a != null ? a : room;
    }

    /** Room-side effects of coins received in a room: the room's gifter ranking and the PK score. */
    static void credit(Room room, User from, long amount) {
        if (room == null) return;
        room.giftersThisLive.merge(from.id, amount, Long::sum);
        if (room.pk != null) room.pk.coins.merge(room.id, amount, Long::sum);
    }

    static List<JsonElement> storeList(Store st, User me, String type) {
        long now = System.currentTimeMillis();
        List<JsonElement> list = new ArrayList<>();
        for (Catalog.StoreItem item : st.catalog.storeItems) {
            if (!item.type.equals(type)) continue;
            Lease mine = null;
            for (Lease l : me.leases) if (l.assetId == item.assetId && l.until > now) mine = l;
            JsonArray prices = new JsonArray();
            for (Catalog.LeasePrice p : item.prices)
                prices.add(obj("leasePriceId", p.id, "price", p.price, "leasePeriod", p.days + " Days"));
            list.add(obj("assetId", item.assetId, "name", item.name, "image", st.mediaUrl(item.file), "animationFile", st.mediaUrl(item.file),
                    "isPurchased", mine != null ? 1 : 0, "purchasedLeasePriceId", mine != null ? mine.leasePriceId : 0,
                    "validTill", mine != null ? Store.date(mine.until) : "", "leasePrice", prices));
        }
        return list;
    }

    static JsonObject leaderboard(Store st, Call c, boolean gifters) {
        User me = c.me();
        Map<Integer, Long> totals = st.coinTotals(gifters, Store.periodStart(c.str("timeDuration")));
        List<User> ranked = new ArrayList<>(st.users.values());
        ranked.sort((a, b) -> {
            int byCoins = Long.compare(totals.getOrDefault(b.id, 0L), totals.getOrDefault(a.id, 0L));
            return byCoins != 0 ? byCoins : Integer.compare(a.id, b.id);
        });
        JsonArray list = new JsonArray();
        JsonObject mine = null;
        int rank = 1;
        for (User u : ranked) {
            long coins = totals.getOrDefault(u.id, 0L);
            String frame = st.activeLease(u, "PROFILE_FRAME") != null ? u.profileFrame : "NA";
            JsonObject row = obj("rank", rank, "userId", u.id, "userUniqueId", u.uniqueId, "uniqueUserId", u.uniqueId, "name", u.name,
                    "displayName", u.displayName, "profilePicUrl", u.profilePic, "profilePic", u.profilePic, "coins", coins,
                    "leaderboardFrame", frame, "levelImage", st.levelAnimation(gifters ? u.wealthXp : u.charmXp));
            list.add(row);
            if (u.id == me.id) mine = obj("rank", rank, "displayName", u.displayName, "profilePicUrl", u.profilePic, "coins", coins);
            rank++;
        }
        return ok(gifters ? "Gifter leaderboard" : "Artist leaderboard", "leaderboardList", list, "myRankDetails", mine);
    }

    static JsonObject historyJson(Store st, CoinEvent e, int otherId) {
        User other = st.user(otherId);
        return obj("amount", e.amount, "purpose", e.purpose, "type", e.kind, "date", Store.date(e.at), "createdAt", Store.date(e.at),
                "userId", otherId, "displayName", other == null ? "" : other.displayName);
    }

    static long seconds(LiveSession ls) {
        long end = ls.end == 0 ? System.currentTimeMillis() : ls.end;
        return Math.max(0, (end - ls.start) / 1000);
    }

    static JsonObject stats(Store st, User me, long since) {
        int rooms = 0;
        long time = 0, earned = 0;
        for (LiveSession ls : me.sessions) {
            if (ls.start < since) continue;
            rooms++;
            time += seconds(ls);
        }
        for (CoinEvent e : st.coinEvents)
            if (e.toId == me.id && e.fromId != 0 && e.at >= since) earned += e.amount;
        return obj("roomCount", rooms, "streamTime", time, "coinsEarned", earned);
    }
}
