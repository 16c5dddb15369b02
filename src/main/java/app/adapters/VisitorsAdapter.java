/*
 * Shows a list of chat UserInfo visitors, each row with a rounded avatar and an SVGA frame view.
 * Binding loads the avatar, parses the user's ext JSON into AgoraChatExtraUserInfo, and hands the
 * avatar URL with a VisitorSvgaCallback to the shared SVGA parser. It then attaches an
 * ItemClickListener2 carrying the parsed info. onViewRecycled detaches that listener and calls d()
 * on the frame view.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.R;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;

import io.agora.chat.UserInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.databinding.NodeSearchVisitor;
import app.live.callbacks.CompatDelegate;
import app.util.ConversionUtils;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;

public final class VisitorsAdapter extends FaqAdapterUpdater {
    public final List visitors;
    public final EmptyMarkerInterface listener;
    public final Activity activity;

    public VisitorsAdapter(ArrayList visitors, EmptyMarkerInterface listener, Activity activity) {
        this.visitors = visitors;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        final View itemView = ConversionUtils.inflateItemView(parent, R.layout.node_search_visitor, parent, false);
        // id tracks the view being looked up, so the exception after the checks names the first
        // one missing, e.g. results when the SVGA view is absent.
        int id = R.id.results;
        final SVGAImageView svgaView = (SVGAImageView) itemView.findViewById(id);
        if (svgaView != null) {
            id = R.id.target;
            final RoundedImageView avatarView = (RoundedImageView) itemView.findViewById(id);
            if (avatarView != null) {
                FrameLayout layout = (FrameLayout) itemView;
                // The kind passed here is 4, not 2, so VisitorViewHolder and both switches below
                // choose binding.target for holders made by this adapter.
                NodeSearchVisitor binding = new NodeSearchVisitor(layout, svgaView, avatarView, 4);
                return new VisitorViewHolder(binding);
            }
        }

        final String missingId = itemView.getResources().getResourceName(id);
        final String errorMsg = "Missing required view with ID: ".concat(missingId);
        throw new NullPointerException(errorMsg);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        VisitorViewHolder visitorHolder = (VisitorViewHolder) holder;
        // Rows without a context are skipped entirely, including their click listener.
        if (visitorHolder.itemView.getContext() != null) {
            int pos = visitorHolder.getAdapterPosition();
            UserInfo userInfo = (UserInfo) visitors.get(pos);

            String avatarUrl = userInfo.getAvatarUrl();
            NodeSearchVisitor binding = visitorHolder.binding;
            Constants.loadImage(activity, avatarUrl, (RoundedImageView) binding.matcher, R.drawable.dummy_user_model_drawable);

            // Gson returns null when ext is null, and the result is passed on as is to both the
            // SVGA callback and the click listener.
            AgoraChatHelper.AgoraChatExtraUserInfo extInfo = (AgoraChatHelper.AgoraChatExtraUserInfo) new Gson().fromJson(userInfo.getExt(), AgoraChatHelper.AgoraChatExtraUserInfo.class);

            try {
                // The avatar URL doubles as the SVGA source. A string that is not a valid URL is
                // only logged, and binding still goes on to attach the click listener.
                URL svgaUrl = new URL(userInfo.getAvatarUrl());
                VisitorSvgaCallback callback = new VisitorSvgaCallback(this, binding, extInfo);
                CompatDelegate delegate = new CompatDelegate(this, 9);

                Constants.getSvgaParser().g(svgaUrl, callback, delegate);
            } catch (MalformedURLException exception) {
                Constants.logData("VisitorsRvAdapter", "MalformedURLException: " + exception.getLocalizedMessage());
            }

            View targetView;
            switch (binding.kind) {
                case 2:
                    targetView = (FrameLayout) binding.results;
                    break;
                default:
                    targetView = (FrameLayout) binding.target;
                    break;
            }
            // The click listener receives the parsed extra info, the raw UserInfo, the position
            // and type 2.
            targetView.setOnClickListener(new ItemClickListener2(this, extInfo, userInfo, pos, 2));
        }
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder holder) {
        VisitorViewHolder visitorHolder = (VisitorViewHolder) holder;
        NodeSearchVisitor binding = visitorHolder.binding;
        View targetView;
        switch (binding.kind) {
            case 2:
                targetView = (FrameLayout) binding.results;
                break;
            default:
                targetView = (FrameLayout) binding.target;
                break;
        }
        // Detaches the listener set in onBindViewHolder, picking the view by the same kind rule.
        targetView.setOnClickListener((View.OnClickListener) null);
        ((SVGAImageView) visitorHolder.binding.results).d();
    }
}
