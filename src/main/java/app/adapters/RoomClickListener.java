/*
 * Contract for reacting to a room row, given its position and RoomModel.
 */
package app.adapters;

import com.galrirex.app.models.RoomModel;

public abstract interface RoomClickListener
{
    void onRoomClick(int position, RoomModel item);
}
