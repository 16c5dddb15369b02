/*
 * A read-only category id and name, defaulting to 0 and empty text.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * A gift category (a tab of the gift sheet).
 */
public class GiftCategoryModel implements Serializable {
    /**
     * 0 is both the default and the value for a missing key.
     */
    private int catId = 0;
    private String catName = "";

    public int getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
