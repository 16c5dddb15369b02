/*
 * RecyclerView adapter for a ranked list of gifters. Each row shows its rank, profile picture,
 * formatted coin count, display name and two SVGA level animations, one for wealth and one for
 * charm. onCreateViewHolder inflates the row and checks that every required child view exists
 * before wrapping them in a GifterRowBinding. onBindViewHolder then fills that binding from the
 * gifter at the holder's adapter position. Each level file is parsed from its URL by the shared
 * SVGA parser, with WealthLevelTask or CharmLevelTask as the callback. If the URL is malformed or
 * the parser throws IllegalStateException, the file is loaded as an ordinary image instead. The
 * avatar click listener is set on bind and removed on recycle.
 */
package app.adapters;

import app.databinding.GifterRowBinding;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.live.callbacks.ActionClickListener;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.ResponseModels.GifterLeaderboardResponseModel;
import com.galrirex.app.utils.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GifterLeaderboardAdapter extends FaqAdapterUpdater {

    public final Activity activity;
    /**
     * Backing list of GifterLeaderboardResponseModel.Gifters, taken by reference from the
     * constructor; list index plus one is the rank shown.
     */
    public final List gifters;
    public final GifterLeaderboardListener listener;

    public GifterLeaderboardAdapter(ArrayList arrayList, GifterLeaderboardListener gifterLeaderboardListener, androidx.fragment.app.FragmentActivity fragmentActivity) {
        this.gifters = arrayList;
        this.listener = gifterLeaderboardListener;
        this.activity = fragmentActivity;
    }

    @Override
    public final int getItemCount() {
        return this.gifters.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        GifterViewHolder gifterViewHolder = (GifterViewHolder) recyclerViewHolder;
        if (gifterViewHolder.itemView.getContext() != null) {
            // Uses the holder's current adapter position rather than the i argument. Both the
            // gifter and the rank text come from it, so position 0 shows "# 1".
            int adapterPosition = gifterViewHolder.getAdapterPosition();
            GifterLeaderboardResponseModel.Gifters gifter = (GifterLeaderboardResponseModel.Gifters) this.gifters.get(adapterPosition);
            GifterRowBinding gifterItemBinding = gifterViewHolder.binding;
            ((TextView) gifterItemBinding.h).setText(String.format(Locale.getDefault(), "# %d", new Object[]{adapterPosition + 1}));
            String profilePic = gifter.getProfilePic();
            RoundedImageView roundedImageView = (RoundedImageView) gifterItemBinding.g;
            Activity activity2 = this.activity;
            Constants.loadImage(activity2, profilePic, roundedImageView, 2131231598);
            ((TextView) gifterItemBinding.d).setText(Constants.getFormattedCountString(Integer.valueOf(gifter.getCoinCount())));
            ((TextView) gifterItemBinding.e).setText(gifter.getDisplayName());
            try {
                // Parses the wealth-level SVGA from its URL. WealthLevelTask is handed this row's
                // binding and gifter, and an EmptyCallback is passed as the other callback.
                Constants.getSvgaParser().g(new URL(gifter.getWealthLevelAnimationFile()), new WealthLevelTask(this, gifterItemBinding, gifter), new EmptyCallback());
            } catch (IllegalStateException | MalformedURLException e) {
                // A malformed URL and an IllegalStateException from the parser end up here alike.
                // The same string is then loaded as a plain image into the wealth view, passing -1
                // as the last argument.
                Constants.logData("GifterLeaderboardRvAdap", "MalformedURLException: " + e.getLocalizedMessage());
                // An IllegalStateException from the image load is only printed, so one bad file
                // does not stop the rest of the row from binding.
                try {
                    Constants.loadImage(activity2, gifter.getWealthLevelAnimationFile(), (SVGAImageView) gifterItemBinding.i, -1);
                } catch (IllegalStateException e2) {
                    e2.printStackTrace();
                }
            }
            try {
                // Same parse-then-fallback sequence for the charm level; both the SVGA result and
                // the fallback image go to the charm view.
                Constants.getSvgaParser().g(new URL(gifter.getCharmLevelAnimationFile()), new CharmLevelTask(this, gifterItemBinding, gifter), new EmptyCallback());
            } catch (IllegalStateException | MalformedURLException e3) {
                Constants.logData("GifterLeaderboardRvAdap", "MalformedURLException: " + e3.getLocalizedMessage());
                try {
                    Constants.loadImage(activity2, gifter.getCharmLevelAnimationFile(), (SVGAImageView) gifterItemBinding.c, -1);
                } catch (IllegalStateException e4) {
                    e4.printStackTrace();
                }
            }
            ((RoundedImageView) gifterItemBinding.g).setOnClickListener(new ActionClickListener(5, this, gifter));
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558765, recyclerView, false);
        // i2 always holds the id currently being looked up, so when a findViewById returns null
        // the exception below names exactly that view.
        int i2 = 2131362086;
        SVGAImageView sVGAImageView = (SVGAImageView) itemView.findViewById(i2);
        if (sVGAImageView != null) {
            i2 = 2131362118;
            TextView textView = (TextView) itemView.findViewById(i2);
            if (textView != null) {
                i2 = 2131362208;
                TextView textView2 = (TextView) itemView.findViewById(i2);
                if (textView2 != null) {
                    i2 = 2131362331;
                    SVGAImageView sVGAImageView2 = (SVGAImageView) itemView.findViewById(i2);
                    if (sVGAImageView2 != null) {
                        i2 = 2131362439;
                        RoundedImageView roundedImageView = (RoundedImageView) itemView.findViewById(i2);
                        if (roundedImageView != null) {
                            i2 = 2131362958;
                            TextView textView3 = (TextView) itemView.findViewById(i2);
                            if (textView3 != null) {
                                i2 = 2131363128;
                                SVGAImageView sVGAImageView3 = (SVGAImageView) itemView.findViewById(i2);
                                if (sVGAImageView3 != null) {
                                    // The inflated root itself is the LinearLayout given to the
                                    // binding as its root.
                                    LinearLayout linearLayout = (LinearLayout) itemView;
                                    GifterRowBinding gifterItemBinding = new GifterRowBinding(linearLayout, sVGAImageView, textView, textView2, sVGAImageView2, roundedImageView, textView3, sVGAImageView3, 4);
                                    return new GifterViewHolder(gifterItemBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns i2 into the readable
        // name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i2)));
    }

    /**
     * Drops the avatar listener so a recycled row keeps no reference to its previous gifter until
     * the next bind sets a new one.
     */
    @Override
    public final void onViewRecycled(RecyclerViewHolder recyclerViewHolder) {
        ((RoundedImageView) ((GifterViewHolder) recyclerViewHolder).binding.g).setOnClickListener(null);
    }
}
