/*
 * Carries three values from a mute request to its callback; the constructor accepts only a
 * RoomMembersFragment but stores it as an Object.
 */
package app.room;

/**
 * What a chat mute/unmute of one room member needs when its result comes back (built by
 * app.adapters.ChatPermissionAction, read by MuteStatusCallback): the members sheet, the member
 * and the member's row.
 */
public final class MemberUpdateHolder {
    /**
     * Readers cast it back to RoomMembersFragment.
     */
    public final Object fragment;
    public final Object member;
    public final int position;

    public MemberUpdateHolder(RoomMembersFragment fragment, Object member, int position) {
        this.fragment = fragment;
        this.member = member;
        this.position = position;
    }
}
