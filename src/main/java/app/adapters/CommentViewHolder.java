/*
 * Caches the four views of an item_comment row so CommentsAdapter can fill them without repeating
 * the lookups.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class CommentViewHolder extends RecyclerViewHolder {
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView commentView;
    public final TextView timeView;

    /**
     * Each lookup assumes its id exists in the inflated layout; findViewById returns null for an
     * id that is absent.
     */
    public CommentViewHolder(View itemView) {
        super(itemView);
        this.avatarView = (ImageView) itemView.findViewById(R.id.ivImage);
        this.nameView = (TextView) itemView.findViewById(R.id.tvFullName);
        this.commentView = (TextView) itemView.findViewById(R.id.tvComment);
        this.timeView = (TextView) itemView.findViewById(R.id.tvTime);
    }
}
