/*
 * One level entry linking a level number to wealth and charm XP values, with its id read from the
 * JSON key "levelId".
 */
package com.galrirex.app.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LevelModel implements Serializable {
    /**
     * Distinct from level; Gson fills it from "levelId".
     */
    @SerializedName("levelId")
    private int id = 0;
    private int level = 0;
    private int wealthXp = 0;
    private int charmXp = 0;

    @Override
    public String toString() {
        // Prints without a class label, as {id=..., level=..., wealthXp=..., charmXp=...}.
        return "{" +
                "id=" + id +
                ", level=" + level +
                ", wealthXp=" + wealthXp +
                ", charmXp=" + charmXp +
                '}';
    }

    public int getCharmXp() {
        return charmXp;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getWealthXp() {
        return wealthXp;
    }

    public void setCharmXp(int charmXp) {
        this.charmXp = charmXp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setWealthXp(int wealthXp) {
        this.wealthXp = wealthXp;
    }
}
