/*
 * Row holder that looks up the container, avatar, title and subtitle views once at construction,
 * so binds can set them directly. findViewById returns null for an id that is not in the inflated
 * layout, and that null is stored as is.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class UserRowHolder extends RecyclerViewHolder {
    public final LinearLayout container;
    public final ImageView avatar;
    public final TextView title;
    public final TextView subtitle;

    public UserRowHolder(View view) {
        super(view);
        container = view.findViewById(R.id.container);
        avatar = view.findViewById(R.id.avatar);
        title = view.findViewById(R.id.title);
        subtitle = view.findViewById(R.id.subtitle);
    }
}
