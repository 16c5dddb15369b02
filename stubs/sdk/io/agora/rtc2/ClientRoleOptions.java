// Stand-in for Agora RTC's io.agora.rtc2.ClientRoleOptions (the RTC engine is native code that can't
// load here): options of setClientRole. Only the member the app sets.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel;
}
