// Catalogue data of the backend stand-in (BackendServer): what an operator would have entered in the
// real backend's admin panel (levels, themes, gifts, store items, agents, banners, FAQ and info pages).
package stubs.backend;

import java.util.ArrayList;
import java.util.List;

final class Catalog {
    static final class Level {
        final int level;
        final long xp;

        Level(int level, long xp) {
            this.level = level;
            this.xp = xp;
        }
    }

    static final class Theme {
        final int id;
        final String name, file;

        Theme(int id, String name) {
            this.id = id;
            this.name = name;
            this.file = "theme-" + id + ".png";
        }
    }

    static final class GiftCategory {
        final int id;
        final String name;

        GiftCategory(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Gift {
        final int id, categoryId, price;
        final String name;
        final boolean lucky;

        Gift(int id, int categoryId, String name, int price, boolean lucky) {
            this.id = id;
            this.categoryId = categoryId;
            this.name = name;
            this.price = price;
            this.lucky = lucky;
        }
    }

    static final class LeasePrice {
        final int id, price, days;

        LeasePrice(int id, int price, int days) {
            this.id = id;
            this.price = price;
            this.days = days;
        }
    }

    static final class StoreItem {
        final int assetId;
        final String type, name, file;
        final List<LeasePrice> prices = new ArrayList<>();

        StoreItem(int assetId, String type, String name, int basePrice) {
            this.assetId = assetId;
            this.type = type;
            this.name = name;
            this.file = type.toLowerCase().replace('_', '-') + "-" + assetId + ".png";
            prices.add(new LeasePrice(assetId * 10 + 1, basePrice, 7));
            prices.add(new LeasePrice(assetId * 10 + 2, basePrice * 2, 15));
            prices.add(new LeasePrice(assetId * 10 + 3, basePrice * 3, 30));
        }
    }

    static final class Agent {
        final int adminId, uniqueAdminId;
        final String name, username, isdCode, phone, country;

        Agent(int adminId, int uniqueAdminId, String name, String username, String isdCode, String phone, String country) {
            this.adminId = adminId;
            this.uniqueAdminId = uniqueAdminId;
            this.name = name;
            this.username = username;
            this.isdCode = isdCode;
            this.phone = phone;
            this.country = country;
        }
    }

    static final class Banner {
        final int id;
        final String file, page;

        Banner(int id, String page) {
            this.id = id;
            this.file = "banner-" + id + ".png";
            this.page = page;
        }
    }

    final List<Level> levels = new ArrayList<>();
    final List<Theme> themes = new ArrayList<>();
    final List<GiftCategory> giftCategories = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<StoreItem> storeItems = new ArrayList<>();
    final List<Agent> agents = new ArrayList<>();
    /** Accounts an operator flagged as fraud (filled through the stand-in's control route stub/flagFraud). */
    final List<Agent> fraudAccounts = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final List<String[]> faqs = new ArrayList<>();
    final String terms, privacy, about;

    Catalog() {
        for (int level = 1; level <= 30; level++) levels.add(new Level(level, 100L * level * level));
        String[] themeNames = {"Night sky", "Sunset", "Ocean", "Forest", "Neon"};
        for (int i = 0; i < themeNames.length; i++) themes.add(new Theme(i + 1, themeNames[i]));
        giftCategories.add(new GiftCategory(1, "Popular"));
        giftCategories.add(new GiftCategory(2, "Lucky"));
        giftCategories.add(new GiftCategory(3, "Luxury"));
        String[][] giftData = {{"Rose", "1", "10"}, {"Heart", "1", "20"}, {"Kiss", "1", "50"}, {"Cake", "1", "99"},
                {"Clover", "2", "10"}, {"Dice", "2", "30"}, {"Car", "3", "500"}, {"Castle", "3", "2000"}, {"Rocket", "3", "5000"}};
        for (int i = 0; i < giftData.length; i++)
            gifts.add(new Gift(i + 1, Integer.parseInt(giftData[i][1]), giftData[i][0], Integer.parseInt(giftData[i][2]), giftData[i][1].equals("2")));
        storeItems.add(new StoreItem(1, "GARAGE", "Scooter", 300));
        storeItems.add(new StoreItem(2, "GARAGE", "Sports car", 1200));
        storeItems.add(new StoreItem(3, "GARAGE", "Yacht", 5000));
        storeItems.add(new StoreItem(4, "PROFILE_FRAME", "Silver ring", 200));
        storeItems.add(new StoreItem(5, "PROFILE_FRAME", "Gold ring", 800));
        storeItems.add(new StoreItem(6, "PROFILE_FRAME", "Diamond ring", 3000));
        storeItems.add(new StoreItem(7, "LUCKY_ID", "777777", 1000));
        storeItems.add(new StoreItem(8, "LUCKY_ID", "888888", 1500));
        storeItems.add(new StoreItem(9, "LUCKY_ID", "123456", 800));
        agents.add(new Agent(1, 500001, "Asha Recharge", "asha.agent", "+91", "9000000001", "India"));
        agents.add(new Agent(2, 500002, "Ravi Coins", "ravi.agent", "+91", "9000000002", "India"));
        banners.add(new Banner(1, "Welcome to Galrirex"));
        banners.add(new Banner(2, "Weekly gifter contest"));
        faqs.add(new String[]{"How do I go live?", "Ask an agent for live permission from Settings, then tap Go Live."});
        faqs.add(new String[]{"How do I get coins?", "Top up from the store or through an offline agent."});
        faqs.add(new String[]{"What are levels?", "Sending gifts raises your wealth level; receiving them raises your charm level."});
        terms = "<h3>Terms and conditions</h3><p>Be respectful in rooms. Gifts are final once sent.</p>";
        privacy = "<h3>Privacy policy</h3><p>We keep your profile, posts and messages to run the service.</p>";
        about = "<h3>About us</h3><p>Galrirex: live rooms, parties and PK battles.</p>";
    }

    Theme theme(int id) {
        for (Theme t : themes) if (t.id == id) return t;
        return themes.isEmpty() ? null : themes.get(0);
    }

    Gift gift(int id) {
        for (Gift g : gifts) if (g.id == id) return g;
        return null;
    }

    StoreItem storeItem(int assetId) {
        for (StoreItem s : storeItems) if (s.assetId == assetId) return s;
        return null;
    }

    Agent agentByUniqueId(int uniqueAdminId) {
        for (Agent a : agents) if (a.uniqueAdminId == uniqueAdminId) return a;
        return null;
    }

    Agent agent(int adminId) {
        for (Agent a : agents) if (a.adminId == adminId) return a;
        return null;
    }
}
