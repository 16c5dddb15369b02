/*
 * Puts a profile or badge frame into one of several list-row view holders. The kind code chooses
 * which adapter, holder and model types the untyped fields are cast to. onVideoReady turns a
 * parsed result into a drawable and sets it on that holder's animation view, while clearImage
 * loads the frame's URL as an image into the same view. Both methods switch on the same kind
 * values, so a task must be built with an adapter, holder and model that match its kind, or the
 * casts throw ClassCastException.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.BadgeModel;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;

import app.util.registry.MultiRoleHolder;
import app.json.JsonParser;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

import app.recycler.FaqAdapterUpdater;

import java.io.Serializable;

public final class FrameImageTask implements SvgaPlayCallback {
    /**
     * Selects the branch in both methods: 0 badge in MultiRoleHolder, 1 UserViewHolder, 2
     * FollowingPostHolder, 3 ProfileViewHolder2, 4 PostViewHolder, 5 RoomSeatViewHolder; any other
     * value is treated as a DetailViewHolder from SquarePostAdapter.
     */
    public final int kind;
    public final FaqAdapterUpdater adapter;
    /**
     * Typed as Object because the holder class differs per kind; each branch casts it.
     */
    public final Object holder;
    /**
     * BadgeModel for kind 0, UserModel for kinds 1, 3 and 5, PostModel otherwise; for posts the
     * frame URL comes from the post's user details.
     */
    public final Serializable model;

    @Override // app.json.SvgaPlayCallback
    public final void clearImage() {
        switch (this.kind) {
            case 0:
                // Kind 0 loads the badge's image URL, not a profile frame, into the holder's
                // secondary view.
                Constants.loadImage(((MultiTypeAdapter2) this.adapter).activity, ((BadgeModel) this.model).getImageUrl(), (SVGAImageView) ((MultiRoleHolder) this.holder).secondary, -1);
                return;
            case 1:
                Constants.loadImage(((MultiTypeAdapter2) this.adapter).activity, ((UserModel) this.model).getProfileFrame(), ((UserViewHolder) this.holder).animationView, -1);
                return;
            case 2:
                // Kind 2 takes the activity from FollowingAdapter rather than MultiTypeAdapter2.
                Constants.loadImage(((FollowingAdapter) this.adapter).activity, ((PostModel) this.model).getUserDetails().getProfileFrame(), ((FollowingPostHolder) this.holder).frameView, -1);
                return;
            case 3:
                Constants.loadImage(((MultiTypeAdapter2) this.adapter).activity, ((UserModel) this.model).getProfileFrame(), ((ProfileViewHolder2) this.holder).frameAnimation, -1);
                return;
            case 4:
                // Kind 4 skips Constants.loadImage and never touches the adapter. It loads with
                // Glide keyed to the frame view and does nothing when the item view has no
                // context.
                PostViewHolder postViewHolder = (PostViewHolder) this.holder;
                if (postViewHolder.itemView.getContext() != null) {
                    SVGAImageView frameImage = postViewHolder.frameView;
                    Glide.with(frameImage).load(((PostModel) this.model).getUserDetails().getProfileFrame()).into(frameImage);
                    return;
                }
                return;
            case 5:
                Constants.loadImage(((MultiTypeAdapter2) this.adapter).activity, ((UserModel) this.model).getProfileFrame(), ((RoomSeatViewHolder) this.holder).animationView, -1);
                return;
            default:
                // Every kind not listed above reaches this branch, for example 6 or -1.
                Constants.loadImage(((SquarePostAdapter) this.adapter).activity, ((PostModel) this.model).getUserDetails().getProfileFrame(), ((DetailViewHolder) this.holder).svgaAnimation, -1);
                return;
        }
    }

    /**
     * No checks are made here; a mismatch between kind and argument types shows up only when a
     * callback runs.
     */
    public FrameImageTask(FaqAdapterUpdater adapter, Object itemHolder, Serializable model, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = itemHolder;
        this.model = model;
    }

    @Override // app.json.SvgaPlayCallback
    public final void onVideoReady(SvgaResult svgaParserResult) {
        SVGAImageView sVGAImageView;
        switch (this.kind) {
            // Kinds 0, 1, 3, 4 and 5 build the drawable with JsonParser.createDrawable against the
            // target view and 0.
            case 0:
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.holder;
                SvgaDrawable createDrawable = JsonParser.createDrawable((SVGAImageView) multiRoleHolder.secondary, 0, svgaParserResult);
                sVGAImageView = (SVGAImageView) multiRoleHolder.secondary;
                sVGAImageView.setImageDrawable(createDrawable);
                // Kind 0 returns right after setting the drawable, with no d() call on the view.
                return;
            case 1:
                UserViewHolder userViewHolder = (UserViewHolder) this.holder;
                SvgaDrawable createDrawable2 = JsonParser.createDrawable(userViewHolder.animationView, 0, svgaParserResult);
                sVGAImageView = userViewHolder.animationView;
                sVGAImageView.setImageDrawable(createDrawable2);
                sVGAImageView.d();
                return;
            case 2:
                // Kind 2 and the default branch build SvgaDrawable directly from the result
                // instead of going through JsonParser.createDrawable.
                SvgaDrawable drawable = new SvgaDrawable(svgaParserResult);
                FollowingPostHolder followingPostHolder = (FollowingPostHolder) this.holder;
                sVGAImageView = followingPostHolder.frameView;
                sVGAImageView.setImageDrawable(drawable);
                sVGAImageView.d();
                return;
            case 3:
                ProfileViewHolder2 profileViewHolder2 = (ProfileViewHolder2) this.holder;
                SvgaDrawable createDrawable3 = JsonParser.createDrawable(profileViewHolder2.frameAnimation, 0, svgaParserResult);
                sVGAImageView = profileViewHolder2.frameAnimation;
                sVGAImageView.setImageDrawable(createDrawable3);
                sVGAImageView.d();
                return;
            case 4:
                SvgaDrawable createDrawable4 = JsonParser.createDrawable(((PostViewHolder) this.holder).frameView, 0, svgaParserResult);
                sVGAImageView = ((PostViewHolder) this.holder).frameView;
                sVGAImageView.setImageDrawable(createDrawable4);
                sVGAImageView.d();
                return;
            case 5:
                RoomSeatViewHolder roomSeatViewHolder = (RoomSeatViewHolder) this.holder;
                SvgaDrawable createDrawable5 = JsonParser.createDrawable(roomSeatViewHolder.animationView, 0, svgaParserResult);
                sVGAImageView = roomSeatViewHolder.animationView;
                sVGAImageView.setImageDrawable(createDrawable5);
                sVGAImageView.d();
                return;
            default:
                SvgaDrawable drawable2 = new SvgaDrawable(svgaParserResult);
                DetailViewHolder detailViewHolder = (DetailViewHolder) this.holder;
                sVGAImageView = detailViewHolder.svgaAnimation;
                sVGAImageView.setImageDrawable(drawable2);
                sVGAImageView.d();
                return;
        }
    }
}
