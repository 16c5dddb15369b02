// Stand-in for Agora Chat's io.agora.PresenceListener (the SDK is not served): told when a user
// whose presence this client subscribed to publishes a new status.
package io.agora;

import io.agora.chat.Presence;

import java.util.List;

public interface PresenceListener {
    void onPresenceUpdated(List<Presence> presences);
}
