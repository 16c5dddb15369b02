/*
 * Keeps a fixed catalogue of four games as three parallel arrays and builds lists of GamesModel
 * from them, either the whole catalogue or only chosen ids. Entry i of ids, names and iconRes
 * describes one game, so the three arrays must be edited together.
 */
package com.galrirex.app.utils;

import com.galrirex.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JoySdkGameDataUtil {
    private static final String[] names = {"Fruit Machine", "Horse Racing", "Roulette Wheel", "Dragon Tiger"};
    private static final int[] ids = {103, 13, 10, 12};
    private static final int[] iconRes = {R.drawable.ic_image_crate_103, R.drawable.ic_image_crate_101, R.drawable.ic_image_crate_102, R.drawable.ic_image_dragon_tiger};

    public static List<GamesModel> getAllGamesList() {
        List<GamesModel> list = new ArrayList<>();
        // The loop bound is ids.length, so names and iconRes must be at least as long.
        for (int i = 0; i < ids.length; i++) list.add(new GamesModel(ids[i], names[i], iconRes[i]));
        return list;
    }

    /**
     * Get the games whose ids are among the given ones
     *
     * @param allowedIds game ids to include
     */
    public static List<GamesModel> getAllowedGamesList(int... allowedIds) {
        List<GamesModel> list = new ArrayList<>();
        List<Integer> allowed = new ArrayList<>();
        // Boxes the ids so that List.contains can test membership.
        for (int it : allowedIds) allowed.add(it);
        for (int i = 0; i < ids.length; i++) {
            // Output follows catalogue order, not argument order, and an id given twice still
            // yields one entry. Unknown ids are ignored, and no arguments give an empty list. For
            // example, arguments 12 and 103 give Fruit Machine, then Dragon Tiger.
            if (allowed.contains(ids[i])) list.add(new GamesModel(ids[i], names[i], iconRes[i]));
        }
        return list;
    }


    /**
     * Immutable, since every field is final and set only in the constructor.
     */
    public static class GamesModel implements Serializable {
        private final int gameId;
        private final String name;
        private final int iconRes;

        @Override
        public String toString() {
            return "GamesModel{" +
                    "gameId=" + gameId +
                    ", name='" + name + '\'' +
                    ", iconRes=" + iconRes +
                    '}';
        }

        public GamesModel(int gameId, String name, int iconRes) {
            this.gameId = gameId;
            this.name = name;
            this.iconRes = iconRes;
        }

        public int getGameId() {
            return gameId;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getName() {
            return name;
        }
    }
}
