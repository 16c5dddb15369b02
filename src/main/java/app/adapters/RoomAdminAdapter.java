/*
 * Shows room admins from a caller-supplied list. onCreateViewHolder inflates the row and builds an
 * ItemRoomAdminBinding by hand, checking that each required child view exists. onBindViewHolder
 * fills the name, id and avatar and wires the remove button to a RoomAdminClickListener.
 * onViewRecycled clears those listeners again. The list is stored as given, so getItemCount
 * follows later changes to it.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galrirex.app.models.ResponseModels.RoomAdminListResponseModel;
import com.galrirex.app.utils.Constants;

import app.format.ItemRoomAdminBinding;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Adapter for the room admin list. */
public final class RoomAdminAdapter extends FaqAdapterUpdater {
    public final MarkerInterface listener;
    public final Activity activity;
    public final List items;

    public RoomAdminAdapter(ArrayList items, MarkerInterface listener, androidx.fragment.app.FragmentActivity activity) {
        this.items = items;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        DialogViewHolder top = (DialogViewHolder) holder;
        // The position comes from getAdapterPosition, and the same value is captured by the remove
        // button's listener.
        int pos = top.getAdapterPosition();
        RoomAdminListResponseModel.RoomAdminModel item = (RoomAdminListResponseModel.RoomAdminModel) this.items.get(pos);
        // The unique id is shown in its string form, built by appending it to an empty string.
        ItemRoomAdminBinding binding = top.binding;
        ((TextView) binding.nameText).setText(item.getDisplayName());
        Locale.getDefault();
        ((TextView) binding.idText).setText(new StringBuilder().append("").append(item.getUniqueUserId()).toString());
        String profilePic = (item.getProfilePic().isEmpty() || item.getProfilePic().equalsIgnoreCase("https://")) ? "na" : item.getProfilePic();
        Constants.loadImage(this.activity, profilePic, (RoundedImageView) binding.avatarImage, 2131231598);
        ((ImageView) binding.removeButton).setOnClickListener(new RoomAdminClickListener(this, pos, item));
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // The required children are checked in turn. idIdx is updated before each lookup so that,
        // when one is missing, the exception names that view's resource.
        View view = ConversionUtils.inflateItemView(parent, 2131558763, parent, false);
        int idIdx = 2131361943;
        TextView idText = (TextView) view.findViewById(idIdx);
        if (idText != null) {
            idIdx = 2131362111;
            ImageView removeButton = (ImageView) view.findViewById(idIdx);
            if (removeButton != null) {
                idIdx = 2131362155;
                ImageView avatarImage = (ImageView) view.findViewById(idIdx);
                if (avatarImage != null) {
                    idIdx = 2131362208;
                    TextView nameText = (TextView) view.findViewById(idIdx);
                    if (nameText != null) {
                        idIdx = 2131362439;
                        RoundedImageView avatarImage3 = (RoundedImageView) view.findViewById(idIdx);
                        if (avatarImage3 != null) {
                            // The inflated root must be a LinearLayout; it serves as both the
                            // binding root and the holder's item view.
                            LinearLayout layout = (LinearLayout) view;
                            // The variant value 9 set here is what onViewRecycled switches on, and
                            // it falls into the default branch.
                            ItemRoomAdminBinding binding = new ItemRoomAdminBinding(layout, idText, removeButton, avatarImage, nameText, avatarImage3, 9);
                            DialogViewHolder holder = new DialogViewHolder(layout);
                            holder.binding = binding;
                            return holder;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(idIdx)));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder holder) {
        DialogViewHolder top = (DialogViewHolder) holder;
        ItemRoomAdminBinding binding = top.binding;
        // Case 8 and the default share one branch, so every variant clears the root's listener
        // before the remove button's listener is cleared.
        switch (binding.variant) {
            case 8:
            default:
                ((LinearLayout) binding.root).setOnClickListener(null);
                break;
        }
        ((ImageView) top.binding.removeButton).setOnClickListener(null);
    }

}
