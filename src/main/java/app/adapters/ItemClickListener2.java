/*
 * A single click handler shared by three adapters that picks its behaviour by action type and
 * reads the untyped data and extra fields to match. Type 0 toggles an FAQ entry: it sets the
 * subtitle visibility and arrow icon from the model's current expanded flag, then flips that flag
 * in FaqFragment's list. Type 1 makes the clicked friend the only selected one in SelectFriend and
 * recolours the row. Any other type builds a UserModel from chat user info and opens a profile
 * card in LiveRoom. Callers must pair the action type with matching adapter, data and extra types,
 * or the casts throw.
 */
package app.adapters;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard.FaqFragment;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.activities.SelectFriend;
import com.galrirex.app.models.FaqModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.AgoraChatHelper;

import io.agora.chat.UserInfo;

public final class ItemClickListener2 implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object data; // Can be SimpleViewHolder, UserModel, or AgoraChatExtraUserInfo depending on actionType
    public final Object extra; // Can be FaqModel, RoomSeatViewHolder, or UserInfo depending on actionType
    public final int position;
    public final int actionType; // 0 for FAQ, 1 for Friend Selection, otherwise Visitor Profile

    public ItemClickListener2(RecyclerView.Adapter adapter, Object data, Object extra, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.data = data;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (this.actionType) {
            case 0:
                // FAQ Expand/Collapse logic (from MultiTypeAdapter)
                MultiTypeAdapter faqAdapter = (MultiTypeAdapter) this.adapter;
                SimpleViewHolder viewHolder = (SimpleViewHolder) this.data;
                FaqModel model = (FaqModel) this.extra;

                faqAdapter.getClass();

                // Both views are set from the flag before it is flipped below, so an entry that
                // reads expanded = true ends with its subtitle GONE, the up arrow shown, and the
                // flag false.
                int subtitleVisibility = model.isExpanded() ? View.GONE : View.VISIBLE;
                viewHolder.subtitleText.setVisibility(subtitleVisibility);

                int iconDrawable = model.isExpanded()
                        ? R.drawable.keyboard_arrow_up_24px
                        : R.drawable.keyboard_arrow_down_24px;
                viewHolder.iconImage.setImageResource(iconDrawable);

                // Toggle the item in FaqFragment's list
                FaqFragment fragment = (FaqFragment) faqAdapter.host;
                if (this.position > -1) {
                    // The toggled item is fetched from the fragment's list by position, and only a
                    // negative position is guarded, so the position must also be below
                    // items.size().
                    FaqModel item = (FaqModel) fragment.items.get(this.position);
                    item.setExpanded(!item.isExpanded());
                } else {
                    fragment.getClass();
                }
                break;

            case 1:
                // Friend Selection Logic (from MultiTypeAdapter2)
                MultiTypeAdapter2 friendAdapter = (MultiTypeAdapter2) this.adapter;
                UserModel user = (UserModel) this.data;
                RoomSeatViewHolder friendHolder = (RoomSeatViewHolder) this.extra;

                SelectFriend selectFriend = (SelectFriend) friendAdapter.listener;
                if (this.position > -1) {
                    // Deselect all
                    for (int i = 0; i < selectFriend.friends.size(); i++) {
                        ((UserModel) selectFriend.friends.get(i)).setSelected(false);
                    }
                    // Select current
                    ((UserModel) selectFriend.friends.get(this.position)).setSelected(true);
                    // Notify range
                    selectFriend.adapter.notifyItemRangeChanged(0, selectFriend.friends.size());
                } else {
                    selectFriend.getClass();
                }

                // Update colors
                int bgColor = user.isSelected() ? R.color.purple_alpha40 : R.color.white;
                friendHolder.container.setBackgroundColor(
                        ResourcesCompat.getColor(friendHolder.itemView.getResources(), bgColor, friendHolder.itemView.getContext().getTheme()));
                break;

            default:
                // Profile Visitor Logic (from VisitorsAdapter)
                VisitorsAdapter visitorsAdapter = (VisitorsAdapter) this.adapter;
                AgoraChatHelper.AgoraChatExtraUserInfo dataInfo = (AgoraChatHelper.AgoraChatExtraUserInfo) this.data;
                UserInfo extraInfo = (UserInfo) this.extra;

                visitorsAdapter.getClass();

                UserModel visitor = new UserModel();
                visitor.setId(dataInfo.getUserId());
                // The chat user id must be a decimal integer string; anything else makes
                // Integer.parseInt throw NumberFormatException.
                visitor.setUniqueId(Integer.parseInt(extraInfo.getUserId()));
                visitor.setProfilePicUrl(extraInfo.getAvatarUrl());
                visitor.setProfileFrame(dataInfo.getProfileFrame());

                LiveRoom room = (LiveRoom) visitorsAdapter.listener;
                room.getClass();
                // The profile card opens only for a non-negative position and a visitor other than
                // the logged-in user, so tapping your own entry does nothing.
                if (this.position > -1 && visitor.getId() != LiveRoom.getLoggedInUser().getId()) {
                    room.showProfileCard(visitor);
                    return;
                }
                break;
        }
    }

    /**
     * Convenience constructor for the friend-selection path; it fixes the action type at 1, so
     * data must be the UserModel and extra the row's RoomSeatViewHolder.
     */
    public ItemClickListener2(MultiTypeAdapter2 adapter, int position, UserModel data, RoomSeatViewHolder extra) {
        this.actionType = 1;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
        this.extra = extra;
    }
}
