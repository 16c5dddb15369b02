/*
 * Row holder that finds a title and a subtitle TextView once and exposes each under two field
 * names.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class TitleSubtitleHolder extends RecyclerViewHolder {
    public final TextView title;
    public final TextView subtitle;
    // The names CoinHistoryAdapter binds the row under (the same two views).
    public final TextView titleView;
    public final TextView subtitleView;

    public TitleSubtitleHolder(View view) {
        super(view);
        title = view.findViewById(2131362773);
        subtitle = view.findViewById(2131361987);
        // Aliases, not copies: titleView and title are the same object, as are subtitleView and
        // subtitle.
        titleView = title;
        subtitleView = subtitle;
    }
}
