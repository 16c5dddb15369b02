/*
 * Bundles game session settings: app channel and id, user and room ids, a code, game and scene
 * modes, language, currency icon and a gsp value. Fields are plain values with empty or zero
 * defaults and no validation. They pass through getters, setters and Java serialization unchanged.
 */
package com.galrirex.app.models;

import java.io.Serializable;

public class GameConFigModel implements Serializable {
    private String appChannel = "";
    /**
     * A long, unlike the user and room ids, which are strings here.
     */
    private long appId = 0;
    private String userId = "";
    private String code = "";
    private String roomId = "";
    private String gameMode = "";
    private String language = "";
    /**
     * An integer mode, whereas gameMode is a string.
     */
    private int sceneMode = 0;
    private String currencyIcon = "";
    private int gsp = 0;

    @Override
    public String toString() {
        // Quotes sceneMode and gsp as if they were strings even though both are ints, so the text
        // shows, for example, sceneMode='0'.
        return "GameConFigModel{" +
                "appChannel='" + appChannel + '\'' +
                ", appId=" + appId +
                ", userId='" + userId + '\'' +
                ", code='" + code + '\'' +
                ", roomId='" + roomId + '\'' +
                ", gameMode='" + gameMode + '\'' +
                ", language='" + language + '\'' +
                ", sceneMode='" + sceneMode + '\'' +
                ", currencyIcon='" + currencyIcon + '\'' +
                ", gsp='" + gsp + '\'' +
                '}';
    }

    public String getAppChannel() {
        return appChannel;
    }

    public long getAppId() {
        return appId;
    }

    public String getCode() {
        return code;
    }

    public String getCurrencyIcon() {
        return currencyIcon;
    }

    public String getGameMode() {
        return gameMode;
    }

    public int getGsp() {
        return gsp;
    }

    public String getLanguage() {
        return language;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getSceneMode() {
        return sceneMode;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    /**
     * Accepts the full long range, with no check against zero.
     */
    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrencyIcon(String currencyIcon) {
        this.currencyIcon = currencyIcon;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public void setGsp(int gsp) {
        this.gsp = gsp;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSceneMode(int sceneMode) {
        this.sceneMode = sceneMode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
