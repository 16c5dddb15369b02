// Stand-in for Agora Chat's io.agora.chat.ChatOptions (the SDK is not served): the settings a chat
// client is initialised with. The stand-in uses the push config and the delivery-ack setting; the
// others have no effect in it (one app, relay over plain HTTP on this machine, no statistics).
package io.agora.chat;

import io.agora.push.PushConfig;

public class ChatOptions {
    String appKey;
    boolean requireDeliveryAck;
    PushConfig pushConfig;

    public ChatOptions() {
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAutoLogin(boolean autoLogin) {
    }

    public void setEnableStatistics(boolean enable) {
    }

    public void setSortMessageByServerTime(boolean sortByServerTime) {
    }

    public void setAutoDownloadThumbnail(boolean autoDownload) {
    }

    public void setAutoTransferMessageAttachments(boolean transfer) {
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setRequireAck(boolean requireAck) {
    }

    public void setLoadEmptyConversations(boolean load) {
    }

    public void setUsingHttpsOnly(boolean httpsOnly) {
    }

    public void setPushConfig(PushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }
}
