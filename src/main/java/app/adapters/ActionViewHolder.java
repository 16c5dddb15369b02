/*
 * Holds the six views of a store row, found once by id when the holder is built, and exposes each
 * one under a second field name that points to the same view, so writing through either name
 * changes the same widget.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class ActionViewHolder extends RecyclerViewHolder {
    public final ImageView avatarImage;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final Button actionButton;
    // The names GarageAdapter binds the store row under (the same views as the fields above).
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final Button imageView;

    public ActionViewHolder(View view) {
        super(view);
        // A missing id yields null and casting null succeeds, so an absent view shows up only when
        // binding uses that field; a view of another type fails here with ClassCastException.
        this.avatarImage = (ImageView) view.findViewById(2131362439);
        this.iconImage = (ImageView) view.findViewById(2131362094);
        this.titleText = (TextView) view.findViewById(2131362608);
        this.subtitleText = (TextView) view.findViewById(2131362753);
        this.priceText = (TextView) view.findViewById(2131362225);
        this.actionButton = (Button) view.findViewById(2131362063);
        this.imageView5 = this.avatarImage;
        this.imageView6 = this.iconImage;
        this.textView2 = this.titleText;
        this.textView3 = this.subtitleText;
        this.textView4 = this.priceText;
        // imageView is declared as a Button and holds actionButton.
        this.imageView = this.actionButton;
    }
}
