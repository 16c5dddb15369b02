/*
 * Carries the settings for creating a room: a stream type and a room type as strings that default
 * to "AUDIO_STREAM" and "INDIVIDUAL", and a background id that Gson reads and writes under the
 * JSON key "themeId" and that defaults to 1.
 */
package com.galrirex.app.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RoomCreationModel implements Serializable {

    private String streamType = "AUDIO_STREAM";

    private String roomType = "INDIVIDUAL";

    @SerializedName("themeId")
    private int backgroundId = 1;

    @Override
    public String toString() {
        return "RoomCreationModel{" +
                ", streamType='" + streamType + '\'' +
                ", roomType='" + roomType + '\'' +
                ", backgroundId=" + backgroundId +
                '}';
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    /**
     * Any string is accepted; nothing limits the value to a fixed set such as the defaults.
     */
    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

}
