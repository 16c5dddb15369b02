// Stand-in for Agora Chat's io.agora.push.PushType (the SDK is not served): the push services a
// PushConfig can enable. Only FCM is used by the app.
package io.agora.push;

public enum PushType {
    FCM
}
