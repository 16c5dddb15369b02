/*
 * One background as parsed from a reply: an id and an image url with getters only, and a selected
 * flag, the only field with a setter, which starts false.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * A room background the user can pick; selected marks the one chosen in the list.
 */
public class BackgroundModel implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class's shape; changing these
     * fields makes copies serialized before the change unreadable.
     */
    private int id = 0;
    private String url = "";
    private boolean selected = false;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Marking one background does not unmark the others; a caller that wants a single choice must
     * clear the rest.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
