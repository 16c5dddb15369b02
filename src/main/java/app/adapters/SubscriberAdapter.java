/*
 * Shows one row per subscriber, and the only state bound to a row is an animation view made
 * visible for active speakers. onCreateViewHolder inflates the row and builds its
 * NodeSearchVisitor binding by hand from the root FrameLayout, the Lottie view and a LinearLayout,
 * failing at once if either child is absent.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NodeSearchVisitor;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;

import java.util.ArrayList;
import java.util.List;

public final class SubscriberAdapter extends FaqAdapterUpdater {
    public final List<SubscribersResponseModel.Payload.Subscribers> items;

    public SubscriberAdapter(ArrayList<SubscribersResponseModel.Payload.Subscribers> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        SubscriberViewHolder viewHolder = (SubscriberViewHolder) holder;
        int adapterPosition = viewHolder.getAdapterPosition();
        // Using INVISIBLE rather than GONE keeps the animation's space, so a row has the same
        // layout whether or not the subscriber is speaking.
        SubscribersResponseModel.Payload.Subscribers subscribers = (SubscribersResponseModel.Payload.Subscribers) items.get(adapterPosition);
        ((LottieAnimationView) viewHolder.binding.matcher).setVisibility(subscribers.isActiveSpeaker() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558751, recyclerView, false);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) itemView.findViewById(2131362943);
        // Each required child is checked, and a missing one throws NullPointerException naming the
        // resource, so a layout mismatch fails at row creation rather than at bind.
        if (lottieAnimationView != null) {
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(2131362944);
            if (linearLayout != null) {
                // The root is cast to FrameLayout, so the row layout's top element must be one.
                FrameLayout frameLayout = (FrameLayout) itemView;
                NodeSearchVisitor nodeSearchVisitor = new NodeSearchVisitor(frameLayout, lottieAnimationView, linearLayout);
                return new SubscriberViewHolder(nodeSearchVisitor);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(2131362944)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(2131362943)));
    }
}
