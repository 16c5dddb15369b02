// Stand-in for Agora Chat's io.agora.chat.Presence (the SDK is not served): a user's published
// status and when it was published.
package io.agora.chat;

public class Presence {
    private final String publisher;
    private final String statusDescription;
    private final long lastTime;

    Presence(String publisher, String statusDescription, long lastTime) {
        this.publisher = publisher;
        this.statusDescription = statusDescription;
        this.lastTime = lastTime;
    }

    @Override
    public String toString() {
        return "Presence{publisher=" + publisher + ", status=" + statusDescription + ", lastTime=" + lastTime + "}";
    }
}
