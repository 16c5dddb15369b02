/*
 * Holds the twenty views of a post row, found once by id when the holder is created, so binding
 * does not search the view tree again. The constructor first resolves each view into a descriptive
 * field, then copies that reference into a second field. Every view therefore has two names, and
 * writing through either name changes the same widget.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;
import com.opensource.svgaplayer.SVGAImageView;

public final class DetailViewHolder extends RecyclerViewHolder {
    public final TextView nameText;
    public final TextView levelText;
    public final TextView rankText;
    public final TextView coinText;
    public final ImageView giftIcon;
    public final ImageView crownIcon;
    public final ImageView badgeIcon;
    public final ImageView vipIcon;
    public final TextView timeText;
    public final TextView countText;
    public final TextView statusText;
    public final ImageView avatarFrame;
    public final ImageView coverImage;
    public final SVGAImageView svgaAnimation;
    public final ImageView levelIcon;
    public final ImageView medalIcon;
    public final ImageView frameIcon;
    public final ImageView cardIcon;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    // The names SquarePostAdapter binds the post row under (the same views as the fields above).
    public final ImageView imageView;
    public final ImageView imageView4;
    public final ImageView imageView10;
    public final ImageView imageView9;
    public final LinearLayout linearLayout;
    public final SVGAImageView svgaImageView;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final LinearLayout imageView7;
    public final TextView textView2;
    public final ImageView gridImageView2;
    public final ImageView gridImageView3;
    public final ImageView iconImage;
    public final ImageView imageView8;
    public final TextView textView7;
    public final TextView textView6;
    public final TextView textView8;
    public final TextView textView10;
    public final TextView textView5;
    public final TextView textView9;

    public DetailViewHolder(View view) {
        super(view);
        // Each lookup yields null when the inflated layout lacks the id, and the cast accepts
        // null, so such a field fails only when binding uses it; a view of another type fails here
        // with ClassCastException.
        this.nameText = (TextView) view.findViewById(2131362208);
        this.levelText = (TextView) view.findViewById(2131363043);
        this.rankText = (TextView) view.findViewById(2131362192);
        this.coinText = (TextView) view.findViewById(2131362788);
        this.giftIcon = (ImageView) view.findViewById(2131362744);
        this.crownIcon = (ImageView) view.findViewById(2131362746);
        this.badgeIcon = (ImageView) view.findViewById(2131362745);
        this.vipIcon = (ImageView) view.findViewById(2131362747);
        this.timeText = (TextView) view.findViewById(2131362442);
        this.countText = (TextView) view.findViewById(2131362485);
        this.statusText = (TextView) view.findViewById(2131362125);
        this.avatarFrame = (ImageView) view.findViewById(2131362439);
        this.coverImage = (ImageView) view.findViewById(2131363102);
        // The layout must declare an SVGAImageView at this id, or this cast throws when the holder
        // is created.
        this.svgaAnimation = (SVGAImageView) view.findViewById(2131362331);
        this.levelIcon = (ImageView) view.findViewById(2131362017);
        this.medalIcon = (ImageView) view.findViewById(2131362486);
        this.frameIcon = (ImageView) view.findViewById(2131362126);
        this.cardIcon = (ImageView) view.findViewById(2131362917);
        this.topLayout = (LinearLayout) view.findViewById(2131363038);
        this.bottomLayout = (LinearLayout) view.findViewById(2131362815);
        // SquarePostAdapter's names for the same views.
        this.imageView = this.avatarFrame;
        this.imageView4 = this.cardIcon;
        this.imageView10 = this.medalIcon;
        this.imageView9 = this.frameIcon;
        this.linearLayout = this.bottomLayout;
        this.svgaImageView = this.svgaAnimation;
        this.imageView5 = this.giftIcon;
        this.imageView6 = this.crownIcon;
        // imageView7 is declared as a LinearLayout and holds topLayout.
        this.imageView7 = this.topLayout;
        this.textView2 = this.timeText;
        this.gridImageView2 = this.badgeIcon;
        this.gridImageView3 = this.vipIcon;
        this.iconImage = this.levelIcon;
        this.imageView8 = this.coverImage;
        // The textView5 to textView10 aliases map to the coin, level, name, count, rank and status
        // views in a non-sequential order, so check this list before changing which text an alias
        // shows.
        this.textView7 = this.nameText;
        this.textView6 = this.levelText;
        this.textView8 = this.countText;
        this.textView10 = this.statusText;
        this.textView5 = this.coinText;
        this.textView9 = this.rankText;
    }
}
