/*
 * Read-only badge data whose fields default to empty text and 0, so a reply that leaves a key out
 * still gives a non-null value.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * A badge on a user's profile; earned is 1 once the user has it.
 */
public class BadgeModel implements Serializable {
    private String name = "";
    private String desc = "";
    private String imageUrl = "";
    private int earned = 0;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the raw int despite the is prefix, so callers compare it to 1 themselves; 0 is both
     * the default and the value for a missing key.
     */
    public int isEarned() {
        return earned;
    }
}
