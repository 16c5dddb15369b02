/*
 * Shows a list of banned users in a RecyclerView. onCreateViewHolder inflates the room-admin row
 * layout, checks that each required child view exists and wraps them in a binding.
 * onBindViewHolder fills the name, unique user id and avatar for the item at the holder's
 * position, and wires the action button to a click handler that carries that position and model.
 * onViewRecycled clears both click listeners, so a reused row does not keep the previous user's
 * handler. The item list is held by reference, so changes to it show only after the adapter is
 * notified.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galrirex.app.R;
import com.galrirex.app.models.ResponseModels.BannedUsersResponseModel;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.format.ItemRoomAdminBinding;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

public final class BannedUsersAdapter extends FaqAdapterUpdater {

    /**
     * Raw list. Each element is cast to BanUserModel on bind, so an element of any other type
     * fails with ClassCastException.
     */
    public final List items;
    public final BanUserListener listener;
    public final Activity activity;

    public BannedUsersAdapter(ArrayList arrayList, BanUserListener banUserListener, Activity activity) {
        items = arrayList;
        listener = banUserListener;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {
        SimpleViewHolder2 holder = (SimpleViewHolder2) viewHolder;
        // Uses the holder's current adapter position rather than the passed index i. The click
        // handler captures this same value.
        final int position = holder.getAdapterPosition();
        BannedUsersResponseModel.BanUserModel model = (BannedUsersResponseModel.BanUserModel) items.get(position);
        ItemRoomAdminBinding binding = holder.binding;
        ((TextView) binding.title).setText(model.getDisplayName());
        TextView subtitle = (TextView) binding.subtitle;
        Locale.getDefault();
        subtitle.setText("" + model.getUniqueUserId());
        String profileImg = (model.getProfilePic().isEmpty() || model.getProfilePic().equalsIgnoreCase("https://")) ? "na" : model.getProfilePic();
        Constants.loadImage(activity, profileImg, (RoundedImageView) binding.avatar, R.drawable.universe);

        ((TextView) binding.action).setOnClickListener(new BanUserClickListener(this, position, model));
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = ConversionUtils.inflateItemView(parent, R.layout.item_room_admin, parent, false);
        // i tracks the id being looked up at each step, so the exception at the end can name the
        // first view that was missing.
        int i = 2131361943;
        TextView nameTextView = (TextView) view.findViewById(2131361943);
        if (nameTextView != null) {
            i = 2131362155;
            ImageView lockIcon = (ImageView) view.findViewById(2131362155);
            if (lockIcon != null) {
                i = 2131362208;
                TextView kickIcon = (TextView) view.findViewById(2131362208);
                if (kickIcon != null) {
                    i = R.id.avatar;
                    RoundedImageView banIcon = (RoundedImageView) view.findViewById(R.id.avatar);
                    if (banIcon != null) {
                        i = 2131363079;
                        TextView animator = (TextView) view.findViewById(2131363079);
                        if (animator != null) {
                            LinearLayout linearLayout = (LinearLayout) view;
                            // 8 marks which layout this shared binding class holds
                            ItemRoomAdminBinding binding = new ItemRoomAdminBinding(linearLayout, nameTextView, lockIcon, kickIcon, banIcon, animator, 8);
                            // The binding is attached after the holder is built, so
                            // onBindViewHolder and onViewRecycled depend on this method having
                            // created the holder.
                            SimpleViewHolder2 holder = new SimpleViewHolder2(linearLayout);
                            holder.binding = binding;
                            return holder;
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById returned null. For example, if the avatar lookup fails,
        // i still holds R.id.avatar, and that id's resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder recyclerViewHolder) {
        SimpleViewHolder2 holder = (SimpleViewHolder2) recyclerViewHolder;
        // The switch has only a default branch, so the root click listener is cleared whatever the
        // binding kind. The action listener is cleared after it.
        switch (holder.binding.kind) {
            default:
                ((LinearLayout) holder.binding.root).setOnClickListener(null);
                break;
        }
        ((TextView) holder.binding.action).setOnClickListener(null);
    }
}
