/*
 * Read-only gift data from a reply plus a selected flag set through setSelected. price is a whole
 * number of coins held as an int, and the image, animation and audio are strings that stay empty
 * when the reply leaves them out.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * A gift: its price in coins, picture, animation and sound; selected marks the one chosen.
 */
public class GiftModel implements Serializable {
    private int id = 0;
    private String name = "";
    /**
     * A whole int count, so prices have no fractional part.
     */
    private int price = 0;
    private String imageUrl = "";
    private String animationFile = "";
    private String audioFile = "";
    /**
     * Starts false; only setSelected or a matching key in the reply changes it.
     */
    private boolean selected = false;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAnimationFile() {
        return animationFile;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only this object's flag changes; clearing the gift chosen before is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
