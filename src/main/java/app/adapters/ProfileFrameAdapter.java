/*
 * Shows purchasable profile frames in a RecyclerView using the DialogSubscriberOptionsBinding view
 * binding. onCreateViewHolder checks that every required view exists before it builds the binding.
 * onBindViewHolder copies a ProfileFrameModel into the binding and installs FrameClickListener
 * instances for the action button and the whole row. onViewRecycled clears both listeners so that
 * a reused row never acts on an item it showed earlier.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.models.ProfileFrameModel;
import com.galrirex.app.utils.Constants;

import app.util.ConversionUtils;

import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;

import app.format.DialogSubscriberOptionsBinding;

import java.util.ArrayList;
import java.util.List;

public final class ProfileFrameAdapter extends FaqAdapterUpdater {
   public final List items;
   public final SelectionListener listener;
   public final Activity activity;

   /**
    * The list is stored as given, not copied, so the caller's changes are seen on the next bind.
    */
   public ProfileFrameAdapter(ArrayList items, SelectionListener listener, FragmentActivity activity) {
      this.items = items;
      this.listener = listener;
      this.activity = activity;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
      ViewBindingViewHolder frameHolder = (ViewBindingViewHolder)holder;
      int adapterPosition = frameHolder.getAdapterPosition();
      ProfileFrameModel model = (ProfileFrameModel)this.items.get(adapterPosition);
      DialogSubscriberOptionsBinding binding = frameHolder.binding;
      // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so the badge keeps its space in the
      // layout even when hidden.
      Constants.loadImage(this.activity, model.getImageUrl(), (ImageView)binding.frameImage, -1);
      ((ImageView)binding.purchasedBadge).setVisibility(model.getIsPurchased() ? 0 : 4);
      ((TextView)binding.nameText).setText(model.getName());
      ((TextView)binding.priceText)
            .setText(model.getLeaseDetailsList().size() > 0
            ? "" + ((ProfileFrameModel.LeaseDetails)model.getLeaseDetailsList().get(0)).getPrice() : "0");
      ((TextView)binding.periodText)
            .setText(model.getLeaseDetailsList().size() > 0
            ? "/" + ((ProfileFrameModel.LeaseDetails)model.getLeaseDetailsList().get(0)).getLeasePeriod() : "");
      ((Button)binding.actionButton).setEnabled(!model.getIsPurchased());
      ((Button)binding.actionButton).setOnClickListener(model.getIsPurchased() ? null : new FrameClickListener(this, adapterPosition, model, 0));
      binding.getRoot().setOnClickListener(new FrameClickListener(this, adapterPosition, model, 1));
   }

   @Override
   public final RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
      View itemView = ConversionUtils.inflate(parent, 2131558736, parent, false);
      // missingId always holds the ID being checked right now, so the exception names the first
      // view that is missing.
      int missingId = 2131362063;
      Button actionButton = (Button)itemView.findViewById(2131362063);
      if (actionButton != null) {
         missingId = 2131362094;
         ImageView purchasedBadge = (ImageView)itemView.findViewById(2131362094);
         if (purchasedBadge != null) {
            missingId = 2131362225;
            TextView periodText = (TextView)itemView.findViewById(2131362225);
            if (periodText != null) {
               missingId = 2131362439;
               ImageView frameImage = (ImageView)itemView.findViewById(2131362439);
               if (frameImage != null) {
                  missingId = 2131362608;
                  TextView nameText = (TextView)itemView.findViewById(2131362608);
                  if (nameText != null) {
                     missingId = 2131362753;
                     TextView priceText = (TextView)itemView.findViewById(2131362753);
                     if (priceText != null) {
                        // The cast requires the inflated root to be a FrameLayout.
                        FrameLayout root = (FrameLayout)itemView;
                        DialogSubscriberOptionsBinding binding = new DialogSubscriberOptionsBinding(root, actionButton, purchasedBadge, periodText, frameImage, nameText, priceText, 10);
                        return new ViewBindingViewHolder(binding);
                     }
                  }
               }
            }
         }
      }

      // This is reached only when one of the findViewById calls returned null.
      throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onViewRecycled(RecyclerViewHolder holder) {
      ViewBindingViewHolder frameHolder = (ViewBindingViewHolder)holder;
      frameHolder.binding.getRoot().setOnClickListener(null);
      ((Button)frameHolder.binding.actionButton).setOnClickListener(null);
   }
}
