/*
 * Handles taps on seat items for two adapters, chosen by the kind value. Kind 0 passes the
 * position to the OnItemClickListener host of a MultiTypeAdapter. Any other kind works on the
 * LiveRoom of a SubscriberAdapter2. There, an empty seat may offer a join-call dialog, and a seat
 * held by someone else opens that user's profile card.
 */
package app.adapters;

import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;

import app.dialogs.JoinCallClickListener;

import app.recycler.FaqAdapterUpdater;

import java.util.ArrayList;

public final class SeatClickListener implements View.OnClickListener {
   public final int kind;
   public final FaqAdapterUpdater adapter;
   public final int position;

   public SeatClickListener(FaqAdapterUpdater adapter, int position, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      int position = this.position;
      // Kind 0 expects a MultiTypeAdapter; any other kind casts the adapter to SubscriberAdapter2, and a
      // mismatched adapter throws ClassCastException.
      switch (this.kind) {
         case 0:
            ((OnItemClickListener)((MultiTypeAdapter)this.adapter).host).onItemClick(position);
            return;
         default:
            LiveRoom room = (LiveRoom)((SubscriberAdapter2)this.adapter).liveRoom;
            // A negative position is ignored.
            if (position > -1) {
               boolean isHost = room.isHost;
               ArrayList subscribers = room.subscribers;
               // an empty seat offers to join the call, an occupied one opens the user's profile
               if (!isHost && !room.isSubscriber && ((SubscribersResponseModel.Payload.Subscribers)subscribers.get(position)).getUserId() == 0) {
                  boolean seatLocked = LiveRoom.roomSubscribers.getPayload().isSeatLocked(position);
                  LiveRoom activity = room;
                  if (seatLocked) {
                     Constants.showToastLong(activity, "Sorry! this seat is locked.");
                  } else if (!room.isFinishing()) {
                     Constants.getDoubleActionDialog(activity, "Do you want to join the call?", "No", "Join Call",
                           new JoinCallClickListener(room, position, 5)).show();
                  }
               } else if (((SubscribersResponseModel.Payload.Subscribers)subscribers.get(position)).getUniqueUserId()
                     != LiveRoom.getLoggedInUser().getUniqueId()
                     && ((SubscribersResponseModel.Payload.Subscribers)subscribers.get(position)).getUserId() != 0) {
                  // A UserModel is built from the seat's ID, unique ID, display name and picture,
                  // and passed to showProfileCard.
                  UserModel model = new UserModel();
                  model.setId(((SubscribersResponseModel.Payload.Subscribers)subscribers.get(position)).getUserId());
                  model.setUniqueId(((SubscribersResponseModel.Payload.Subscribers)subscribers.get(position))
                        .getUniqueUserId());
                  model.setDisplayName(((SubscribersResponseModel.Payload.Subscribers)subscribers.get(position))
                        .getDisplayName());
                  model.setProfilePicUrl(((SubscribersResponseModel.Payload.Subscribers)subscribers.get(position))
                        .getProfilePic());
                  room.showProfileCard(model);
               }
            }
            return;
      }
   }
}
