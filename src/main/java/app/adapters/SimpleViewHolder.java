/*
 * Holds a row's title, subtitle and icon views, looked up once when the holder is constructed so
 * later binds can reuse the fields.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class SimpleViewHolder extends RecyclerViewHolder {
   public final ImageView iconImage;
   public final TextView subtitleText;
   public final TextView titleText;

   public SimpleViewHolder(View view) {
      super(view);
      this.titleText = (TextView)view.findViewById(2131362774);
      this.subtitleText = (TextView)view.findViewById(2131361991);
      this.iconImage = (ImageView)view.findViewById(2131361998);
   }
}
