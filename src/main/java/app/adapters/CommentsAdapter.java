/*
 * Shows a list of comments, each with the commenter's avatar, display name, comment text and
 * relative time. CommentViewHolder supplies the row views. Binding reads the user details and
 * comment details of the item at the holder's adapter position.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.models.CommentModel;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import app.util.ConversionUtils;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;

public final class CommentsAdapter extends FaqAdapterUpdater {
    public final List comments;
    public final Activity activity;

    /**
     * Takes a FragmentActivity and keeps it as a plain Activity for image loading.
     */
    public CommentsAdapter(FragmentActivity activity, ArrayList comments) {
        this.comments = comments;
        this.activity = activity;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View itemView = ConversionUtils.inflateItemView(parent, R.layout.item_comment, parent, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        CommentViewHolder commentHolder = (CommentViewHolder) holder;

        // Rows whose view has no context are left unbound.
        if (commentHolder.itemView.getContext() != null) {
            int pos = commentHolder.getAdapterPosition();
            // The list is held by reference, so the adapter must be notified after items are added
            // or removed, or this index can be stale.
            CommentModel comment = (CommentModel) comments.get(pos);

            String profilePicUrl = comment.getUserDetails().getProfilePicUrl();
            Constants.loadImage(activity, profilePicUrl, commentHolder.avatarView, R.drawable.dummy_user_model_drawable);

            String displayName = comment.getUserDetails().getDisplayName();
            commentHolder.nameView.setText(displayName);

            String commentText = comment.getCommentDetails().getComment();
            commentHolder.commentView.setText(commentText);

            // Turns the creation time into an "ago" string at bind time, so the text only
            // refreshes when the row is bound again.
            String timeAgo = Constants.getAgoTimeString(comment.getCommentDetails().getCreatedAt());
            commentHolder.timeView.setText(timeAgo);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
