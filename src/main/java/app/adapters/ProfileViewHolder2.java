/*
 * Row holder that looks up eleven views once, in its constructor, so binding code reads fields
 * instead of searching the view tree each time.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;

import app.recycler.RecyclerViewHolder;

public final class ProfileViewHolder2 extends RecyclerViewHolder {
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final TextView coinsText;
    public final TextView countText;
    public final TextView dateText;
    /**
     * The only field FrameImageTask uses, for kind 3, as the target of frame drawables and images.
     */
    public final SVGAImageView frameAnimation;
    public final ImageView iconImage;
    public final TextView levelText;
    public final TextView rankText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * findViewById returns null for an id absent from the layout, and nothing here checks for
     * that, so a layout missing one of these views leaves that field null.
     */
    public ProfileViewHolder2(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(2131362208);
        this.subtitleText = (TextView) view.findViewById(2131362469);
        this.countText = (TextView) view.findViewById(2131362093);
        this.levelText = (TextView) view.findViewById(2131361943);
        this.rankText = (TextView) view.findViewById(2131362520);
        this.coinsText = (TextView) view.findViewById(2131362358);
        this.dateText = (TextView) view.findViewById(2131361999);
        this.avatarImage = (ImageView) view.findViewById(2131362439);
        this.badgeImage = (ImageView) view.findViewById(2131363102);
        this.iconImage = (ImageView) view.findViewById(2131362017);
        this.frameAnimation = (SVGAImageView) view.findViewById(2131362331);
    }
}
