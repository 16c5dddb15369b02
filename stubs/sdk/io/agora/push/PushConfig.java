// Stand-in for Agora Chat's io.agora.push.PushConfig (the SDK is not served): which push services
// the chat client may use, built with PushConfig.Builder.
package io.agora.push;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public class PushConfig {
    final Set<PushType> enabled;
    final String fcmSenderId;

    PushConfig(Set<PushType> enabled, String fcmSenderId) {
        this.enabled = enabled;
        this.fcmSenderId = fcmSenderId;
    }

    public static class Builder {
        private final Set<PushType> enabled = EnumSet.noneOf(PushType.class);
        private String fcmSenderId;

        public Builder(Context context) {
        }

        public Builder enableFCM(String senderId) {
            enabled.add(PushType.FCM);
            fcmSenderId = senderId;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(EnumSet.copyOf(enabled.isEmpty() ? EnumSet.noneOf(PushType.class) : enabled), fcmSenderId);
        }
    }
}
