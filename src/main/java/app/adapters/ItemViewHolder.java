/*
 * Caches the text, image and SVGA animation views of one item row, each looked up once in the
 * constructor so binders can reach them as plain fields. Those fields are final and set only here,
 * while views is left for outside code to fill in later.
 */
package app.adapters;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;

import app.recycler.RecyclerViewHolder;

public final class ItemViewHolder extends RecyclerViewHolder
{
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView durationView;
    public final TextView actionView;
    public final TextView countView;
    public final ImageView iconView;
    public final ImageView badgeView;
    public final ImageView thumbView;
    public final SVGAImageView effectView;
    public final SVGAImageView wealthAnimView;
    public final SVGAImageView charmAnimView;
    /** Views an ItemBinder looked up in this row, by id (ConversationAdapter mode 1). */
    public SparseArray views;

    public ItemViewHolder(View view)
    {
        super(view);

        // findViewById returns null for any id absent from the inflated layout, so the field for a
        // view that a given layout lacks stays null.
        this.titleView = (TextView) view.findViewById(2131362208);
        this.subtitleView = (TextView) view.findViewById(2131362469);
        this.priceView = (TextView) view.findViewById(2131362093);
        this.durationView = (TextView) view.findViewById(2131362358);
        this.actionView = (TextView) view.findViewById(2131361999);
        TextView statusView = (TextView) view.findViewById(2131362520);

        this.countView = (TextView) view.findViewById(2131361943);

        // Uses the same resource id as the avatar view in RoomViewHolder2.
        this.iconView = (ImageView) view.findViewById(2131362439);
        this.badgeView = (ImageView) view.findViewById(2131363102);
        this.thumbView = (ImageView) view.findViewById(2131362017);


        this.effectView = (SVGAImageView) view.findViewById(2131362331);





        // These two use the same resource ids as the wealth and charm views that RoomChatAdapter
        // requires.
        this.wealthAnimView = (SVGAImageView) view.findViewById(2131363128);


        this.charmAnimView = (SVGAImageView) view.findViewById(2131362086);
    }
}
