/*
 * A report reason and its selected flag, both given to the constructor; only selected can change
 * afterwards.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * A reason a user can give when reporting; selected marks the one chosen.
 */
public class ReportReasonModel implements Serializable {
    private String reason = "";
    private boolean selected = false;

    /**
     * The only constructor takes both values, so the class has no no-argument constructor and the
     * field defaults above are always overwritten when it is called.
     */
    public ReportReasonModel(String reason, boolean selected) {
        this.reason = reason;
        this.selected = selected;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this reason; leaving a single reason chosen is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
