// Stand-in for Agora Chat's io.agora.chat.FetchMessageOption (the SDK is not served): options of a
// history fetch. The app passes the defaults (newest messages first).
package io.agora.chat;

public class FetchMessageOption {
    public FetchMessageOption() {
    }
}
