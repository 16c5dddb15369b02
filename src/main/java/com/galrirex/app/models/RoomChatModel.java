/*
 * Represents one entry in a room's chat feed as a sender UserModel plus four payload parts:
 * message text, gift, coin transfer and game reward. All five parts start as non-null default
 * objects, so each getter returns an object until a setter replaces it. Nothing in the outer class
 * marks which payload applies; MessageInfo carries a free-form msgType string. Counts, receiver
 * ids and amounts in the payloads are held as strings, not numbers.
 */
package com.galrirex.app.models;

import java.io.Serializable;

public class RoomChatModel implements Serializable {

    /**
     * Each part is built eagerly so that code can read from it without checking for null first.
     */
    private UserModel userModel = new UserModel();
    private MessageInfo messageInfo = new MessageInfo();
    private GiftInfo giftInfo = new GiftInfo();
    private CoinSentInfo coinSentInfo = new CoinSentInfo();
    private GameRewardInfo gameRewardInfo = new GameRewardInfo();

    public CoinSentInfo getCoinSentInfo() {
        return coinSentInfo;
    }

    public GameRewardInfo getGameRewardInfo() {
        return gameRewardInfo;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setCoinSentInfo(CoinSentInfo coinSentInfo) {
        this.coinSentInfo = coinSentInfo;
    }

    public void setGameRewardInfo(GameRewardInfo gameRewardInfo) {
        this.gameRewardInfo = gameRewardInfo;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public static class MessageInfo implements Serializable {

        /**
         * The room id is kept with the message, but toString leaves it out.
         */
        private String liveRoomId = "";
        private String message = "";
        /**
         * A free-form type string that is empty by default; nothing here restricts its values.
         */
        private String msgType = "";

        @Override
        public String toString() {
            return "{" +
                    "message='" + message + '\'' +
                    ", msgType='" + msgType + '\'' +
                    '}';
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public String getMessage() {
            return message;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

    }

    public static class GiftInfo implements Serializable {

        private GiftModel giftModel = new GiftModel();
        /**
         * The gift count is kept as text and is empty by default, so code that needs a number must
         * parse it itself.
         */
        private String count = "";
        /**
         * The receiver id is kept as text and defaults to "-1".
         */
        private String receiverId = "-1";

        @Override
        public String toString() {
            return "GiftInfo{" +
                    "giftModel=" + giftModel +
                    ", count='" + count + '\'' +
                    ", receiverId='" + receiverId + '\'' +
                    '}';
        }

        public String getCount() {
            return count;
        }

        public GiftModel getGiftModel() {
            return giftModel;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setGiftModel(GiftModel giftModel) {
            this.giftModel = giftModel;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

    }

    public static class CoinSentInfo implements Serializable {

        /**
         * The coin count is text, empty by default; the receiver id defaults to "-1" as in
         * GiftInfo.
         */
        private String coinCount = "";
        private String receiverId = "-1";

        @Override
        public String toString() {
            return "{" +
                    "coinCount='" + coinCount + '\'' +
                    "receiverId='" + receiverId + '\'' +
                    '}';
        }

        public String getCoinCount() {
            return coinCount;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public void setCoinCount(String coinCount) {
            this.coinCount = coinCount;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

    }

    public static class GameRewardInfo implements Serializable {

        /**
         * The reward amount is text defaulting to "0", and the game name is empty by default.
         */
        private String amount = "0";
        private String gameName = "";

        @Override
        public String toString() {
            return "{" +
                    "amount='" + amount + '\'' +
                    ", gameName='" + gameName + '\'' +
                    '}';
        }

        public String getAmount() {
            return amount;
        }

        public String getGameName() {
            return gameName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }
    }

    /**
     * Builds the text from each part's own toString, so every payload appears even when it still
     * holds only its defaults.
     */
    @Override
    public String toString() {
        return "RoomChatModel{" +
                "userModel=" + userModel +
                ", messageInfo=" + messageInfo +
                ", giftInfo=" + giftInfo +
                ", coinSentInfo=" + coinSentInfo +
                ", gameRewardInfo=" + gameRewardInfo +
                '}';
    }

}
