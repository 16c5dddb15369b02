/*
 * Handles clicks on a garage item row for GarageAdapter and passes them to the adapter's
 * garageListener as a GarageFragment. Kind 0 opens a details bottom sheet for the item; any other
 * kind plays the item's animation file. Both act only for a row index above -1, and only while the
 * fragment is idle: host unlocked, lottie view not animating, svgaView.b false and loading false.
 * A click that arrives during a running animation or load therefore starts nothing.
 */
package app.adapters;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.leaderboard.GarageAnimationRunnable;
import app.leaderboard.GarageFragment;
import app.leaderboard.GarageItemsFragment;
import com.galrirex.app.models.GarageItemModel;

public final class GarageItemClickListener implements View.OnClickListener {
    public final int kind;
    public final GarageAdapter host;
    public final GarageItemModel item;
    public final int position;

    public GarageItemClickListener(GarageAdapter garageAdapter, int position, GarageItemModel garageItemModel, int kind) {
        this.kind = kind;
        this.host = garageAdapter;
        this.position = position;
        this.item = garageItemModel;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        GarageItemModel garageItemModel = this.item;
        int position = this.position;
        GarageAdapter adapter = this.host;
        switch (kind) {
            case 0:
                GarageFragment garageFragment = (GarageFragment) adapter.garageListener;
                if (position <= -1) {
                    garageFragment.getClass();
                    return;
                }
                if (!garageFragment.host.isLocked() && !garageFragment.lottieView.isAnimating() && !garageFragment.svgaView.b && !garageFragment.loading) {
                    Bundle bundle = new Bundle();
                    // The item is passed to the sheet under "model", and the sheet is shown on the
                    // fragment's child fragment manager.
                    bundle.putSerializable("model", garageItemModel);
                    GarageItemsFragment detailsFragment = new GarageItemsFragment();
                    detailsFragment.setArguments(bundle);
                    detailsFragment.show(garageFragment.getChildFragmentManager(), "GarageItemDetailsBottomSheetFragment");
                    return;
                }
                return;
            default:
                GarageFragment previewFragment = (GarageFragment) adapter.garageListener;
                if (position <= -1) {
                    previewFragment.getClass();
                    return;
                }
                if (!previewFragment.host.isLocked() && !previewFragment.lottieView.isAnimating() && !previewFragment.svgaView.b && !previewFragment.loading) {
                    // Posting with zero delay runs the animation runnable on a later pass of the
                    // looper, after this click returns; new Handler() binds to the current
                    // thread's looper.
                    new Handler().postDelayed(new GarageAnimationRunnable(previewFragment, garageItemModel.getAnimationFile(), "", 0L, 0), 0L);
                    return;
                }
                return;
        }
    }
}
