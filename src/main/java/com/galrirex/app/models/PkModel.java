/*
 * Holds one PK record: its id, a host and an opponent each described by an id, a unique id, a
 * name, an image and an int followed flag, and a start time kept as text. Every getter returns its
 * field exactly as stored, and nothing is derived or converted.
 */
package com.galrirex.app.models;

import java.io.Serializable;

public class PkModel implements Serializable {

    /**
     * Id of the record itself, separate from the host and opponent ids; it defaults to 0.
     */
    private int id = 0;
    private int hostId = 0;
    private int hostUniqueId = 0;
    private String hostName = "";
    private String hostImage = "";
    /**
     * Followed state kept as a raw int; getHostFollowed returns it unconverted, so callers must
     * interpret the value themselves.
     */
    private int hostFollowed = 0;
    /**
     * The opponent fields mirror the host fields one for one, with the same types and defaults.
     */
    private int opponentId = 0;
    private int opponentUniqueId = 0;
    private String opponentName = "";
    private String opponentImage = "";
    private int opponentFollowed = 0;
    /**
     * The start time stays a String and is never parsed here; it is empty until it is set.
     */
    private String pkStartTime = "";

    public int getHostFollowed() {
        return hostFollowed;
    }

    public int getHostId() {
        return hostId;
    }

    public String getHostImage() {
        return hostImage;
    }

    public String getHostName() {
        return hostName;
    }

    public int getHostUniqueId() {
        return hostUniqueId;
    }

    public int getId() {
        return id;
    }

    public int getOpponentFollowed() {
        return opponentFollowed;
    }

    public int getOpponentId() {
        return opponentId;
    }

    public String getOpponentImage() {
        return opponentImage;
    }

    public String getOpponentName() {
        return opponentName;
    }

    public int getOpponentUniqueId() {
        return opponentUniqueId;
    }

    public String getPkStartTime() {
        return pkStartTime;
    }

    public void setHostFollowed(int hostFollowed) {
        this.hostFollowed = hostFollowed;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public void setHostImage(String hostImage) {
        this.hostImage = hostImage;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostUniqueId(int hostUniqueId) {
        this.hostUniqueId = hostUniqueId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpponentFollowed(int opponentFollowed) {
        this.opponentFollowed = opponentFollowed;
    }

    public void setOpponentId(int opponentId) {
        this.opponentId = opponentId;
    }

    public void setOpponentImage(String opponentImage) {
        this.opponentImage = opponentImage;
    }

    public void setOpponentName(String opponentName) {
        this.opponentName = opponentName;
    }

    public void setOpponentUniqueId(int opponentUniqueId) {
        this.opponentUniqueId = opponentUniqueId;
    }

    public void setPkStartTime(String pkStartTime) {
        this.pkStartTime = pkStartTime;
    }

}
