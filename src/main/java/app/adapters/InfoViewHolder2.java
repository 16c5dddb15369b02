/*
 * Keeps the child views of one inflated list row, found once by id, so that a binder can fill them
 * without searching again. Three of the fields do not look up anything new. They point at views
 * that were already found, so two names lead to the same widget.
 */
package app.adapters;

import android.view.View;

import app.recycler.RecyclerViewHolder;
import android.widget.ImageView;
import android.widget.TextView;

public final class InfoViewHolder2

        extends RecyclerViewHolder {

    public final TextView nameText;
    public final TextView countText;
    public final TextView dateText;
    public final TextView mediaText;
    public final ImageView badgeImage;
    public final TextView timeText;
    public final TextView statusText;
    public final ImageView iconView;
    public final TextView labelText;

    /**
     * Nothing here checks the findViewById results, so a layout that lacks one of these ids leaves
     * that field null instead of failing in the constructor.
     */
    public InfoViewHolder2(View view) {
        super(view);
        this.nameText = (TextView) view.findViewById(2131361987);
        this.countText = (TextView) view.findViewById(2131363046);
        this.dateText = (TextView) view.findViewById(2131362192);
        this.mediaText = (TextView) view.findViewById(2131363058);
        TextView coinsTextView = (TextView) view.findViewById(2131362181);
        this.badgeImage = (ImageView) view.findViewById(2131362738);
        this.timeText = (TextView) view.findViewById(2131362739);
        // The transaction row binds its id, payment icon and payment name under these names.
        this.statusText = this.mediaText;
        // These are the same objects as the earlier fields, so setting statusText, iconView or
        // labelText also changes what mediaText, badgeImage or timeText show.
        this.iconView = this.badgeImage;
        this.labelText = this.timeText;
    }
}
