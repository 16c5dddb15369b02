/*
 * Shows a subscriber list in which each row has a status label, a card whose color follows the
 * selection flag, and a profile picture. onCreateViewHolder checks that the three child views
 * exist and wraps them in a binding. onBindViewHolder reads the subscriber at the holder's adapter
 * position, colors and fills the row, and attaches an ItemClickListener of kind 6. onViewRecycled
 * removes that listener again, and the row count is the list size.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;

import app.databinding.MentionDialogBinding;
import app.util.ConversionUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import androidx.core.content.res.ResourcesCompat;

public final class SubscribersAdapter extends FaqAdapterUpdater {

    /**
     * The list is kept by reference, so getItemCount and bind always see its current contents.
     */
    public final List items;
    public final HostClickListener listener;

    public SubscribersAdapter(ArrayList arrayList, HostClickListener hostClickListener) {
        this.items = arrayList;
        this.listener = hostClickListener;
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558738, recyclerView, false);
        // missingId is moved to each id before that view is looked up. When a lookup fails, it
        // already names that view, so a missing card reports the card's id.
        int missingId = 2131361982;
        TextView textView = (TextView) itemView.findViewById(missingId);

        if (textView != null) {

            missingId = 2131362073;
            CardView cardView = (CardView) itemView.findViewById(missingId);

            if (cardView != null) {
                missingId = 2131362439;
                RoundedImageView item_border_image = (RoundedImageView) itemView.findViewById(missingId);
                if (item_border_image != null) {

                    FrameLayout item_row = (FrameLayout) itemView;
                    // The binding slots are first the label, second the card and third the
                    // picture; bind reads them back in that order.
                    MentionDialogBinding binding = new MentionDialogBinding(item_row, textView, cardView, item_border_image, 27);

                    ItemViewHolder2 holder = new ItemViewHolder2(binding.getFrameRoot());
                    holder.item = binding;

                    return holder;
                }
            }
        }

        String resourceName = itemView.getResources().getResourceName(missingId);

        String message = "Missing required view with ID: ".concat(resourceName);

        throw new NullPointerException(message);
    }


    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {
        ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) viewHolder;

        int position = itemViewHolder2.getAdapterPosition();
        SubscribersResponseModel.Payload.Subscribers subscribers = (SubscribersResponseModel.Payload.Subscribers) this.items.get(position);

        MentionDialogBinding binding5 = itemViewHolder2.item;
        TextView status = (TextView) binding5.first;

        // The label shows only on the first row, and only when that subscriber's user id is 0.
        // Position 0 with user id 15 hides it, and so does any later position.
        int visibility = position == 0 && subscribers.getUserId() == 0 ? 0 : 8;

        status.setVisibility(visibility);


        CardView container1 = (CardView) binding5.second;
        Resources resources2 = binding5.getFrameRoot().getResources();
        boolean selected = subscribers.isSelected();
        // The card and the label use the same pair of color resources chosen by the selection
        // flag, and each is resolved with the row's theme.
        int colorId = selected ? 2131099717 : 2131100799;
        Resources.Theme theme2 = binding5.getFrameRoot().getContext().getTheme();

        int color4 = ResourcesCompat.getColor(resources2, colorId, theme2);

        container1.setCardBackgroundColor(color4);

        status = (TextView) binding5.first;
        resources2 = binding5.getFrameRoot().getResources();
        boolean selected2 = subscribers.isSelected();
        int statusColorId = selected2 ? 2131099717 : 2131100799;
        theme2 = binding5.getFrameRoot().getContext().getTheme();
        int color2 = ResourcesCompat.getColor(resources2, statusColorId, theme2);

        status.setBackgroundColor(color2);
        String url = subscribers.getProfilePic();

        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        // A picture value starting with http, which includes https, is loaded from the network
        // with a placeholder. A null value or any other value loads the placeholder drawable
        // itself. Both branches cache all data on disk.
        if (url != null && subscribers.getProfilePic().startsWith("http")) {
            BaseRequestOptions requestOptions = ((RequestBuilder) Glide.with((RoundedImageView) binding5.third)
                    .load(subscribers.getProfilePic())
                    .diskCacheStrategy(cacheStrategy))
                    .placeholder(2131231598);

            ((RequestBuilder) requestOptions).into((RoundedImageView) binding5.third);

        } else {
            RequestManager requestManager = Glide.with((RoundedImageView) binding5.third);

            Integer valueOf = Integer.valueOf(2131231598);
            requestManager.getClass();

            RequestBuilder requestBuilder = requestManager.asDrawable();

            BaseRequestOptions requestOptions = requestBuilder.load(valueOf).diskCacheStrategy(cacheStrategy);

            ((RequestBuilder) requestOptions).into((RoundedImageView) binding5.third);

        }
        MentionDialogBinding binding4 = itemViewHolder2.item;

        FrameLayout k3 = binding4.getFrameRoot();
        // The root gets an ItemClickListener of kind 6 with this position and subscriber, and
        // onViewRecycled removes it.
        k3.setOnClickListener(new ItemClickListener(this, position, subscribers, 6));

    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder viewHolder) {
        ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) viewHolder;

        MentionDialogBinding binding4 = itemViewHolder2.item;
        FrameLayout binding3 = binding4.getFrameRoot();
        binding3.setOnClickListener(null);

    }
}
