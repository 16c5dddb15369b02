/*
 * Gives span sizes for the seat grids: position 0 gets a wide span and every other seat one
 * column. Type 0 measures subscribers, and any other type measures subscriberPending. The first
 * span is the list size minus one, capped at 4, so 3 seats give 2 and 9 seats give 4.
 */
package app.live.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galrirex.app.activities.LiveRoom;

public final class SeatSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int type;
    public final LiveRoom room;

    public SeatSpanLookup(LiveRoom liveRoom, int i) {
        this.type = i;
        this.room = liveRoom;
    }

    @Override
    public final int getSpanSize(int i) {
        int i2 = this.type;
        LiveRoom liveRoom = this.room;
        switch (i2) {
            case 0:
                if (i == 0) {
                    return liveRoom.subscribers.size() < 5 ? liveRoom.subscribers.size() - 1 : 4;
                }
                return 1;
            default:
                if (i == 0) {
                    return liveRoom.subscriberPending.size() < 5 ? liveRoom.subscriberPending.size() - 1 : 4;
                }
                return 1;
        }
    }
}
