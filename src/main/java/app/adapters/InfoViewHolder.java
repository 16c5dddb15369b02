/*
 * Holds the views of one info row, looked up once by id when the holder is built, and exposes the
 * same views under a second set of names for binding code. Field suffixes do not follow the id
 * names: textView3 holds textView13 and imageView13 holds imageView15.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.app.R;
import app.recycler.RecyclerViewHolder;

public final class InfoViewHolder extends RecyclerViewHolder {
    public final TextView textView5;
    public final TextView textView3;
    public final TextView textView2;
    public final ImageView imageView13;
    public final ImageView imageView3;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView descriptionText;
    public final ImageView badgeImage;

    public InfoViewHolder(View view) {
        super(view);
        this.textView3 = (TextView) view.findViewById(R.id.textView13);
        this.textView2 = (TextView) view.findViewById(R.id.textView16);
        this.textView5 = (TextView) view.findViewById(R.id.textView4);
        this.imageView13 = (ImageView) view.findViewById(R.id.imageView15);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView11);
        this.imageView3 = imageView;
        // Made visible only here, once; binding code that hides this image must show it again for
        // reused rows.
        imageView.setVisibility(View.VISIBLE);
        // The agent row binds avatar, name, time, country and its WhatsApp button under these names.
        this.iconImage = this.imageView13;
        this.titleText = this.textView3;
        this.timeText = this.textView2;
        this.descriptionText = this.textView5;
        this.badgeImage = this.imageView3;
    }
}
