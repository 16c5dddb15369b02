/*
 * A bottom sheet that lists the comments on one post and lets the user send a new one. The post
 * and its list position arrive as arguments. The view is built once and kept, and the first page
 * of comments is requested as soon as the view exists. page and lastPage are public and start at
 * 1; loadComments reads page, and the scroll, send and load listeners each receive this fragment.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CommentsAdapter;
import app.host.HostActivity;
import app.network.RequestFactory;
import app.recycler.ScrollListener;
import app.base.BaseBottomSheetFragment;


import com.galrirex.app.R;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;

public class PostCommentsFragment extends BaseBottomSheetFragment {
    public static final int DEFAULT_INT = 0;

    public Context context;
    public HostActivity callbacks;
    public PostModel post = new PostModel();
    public int position = DEFAULT_INT;

    public View rootView;
    public final ArrayList comments = new ArrayList<>();

    public RecyclerView recyclerView;
    public TextView emptyText;
    public CommentsAdapter adapter;
    public LinearLayoutManager layoutManager;
    public EditText commentInput;
    public CardView sendCard;

    public int page = 1;
    public int lastPage = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The hosting activity must be a HostActivity; any other host throws ClassCastException on
        // attach.
        callbacks = (HostActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, post keeps its blank default and position stays 0. A bundle
            // without "model" sets post to null.
            post = (PostModel) getArguments().getSerializable("model");
            position = getArguments().getInt("pos", DEFAULT_INT);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // An OnShowListener fires each time this dialog is shown, not only the first time.
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so later calls return the same views, adapter and listeners and
        // do not load again. The first load happens once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.post_comment_bottomsheet, container, false);

            recyclerView = rootView.findViewById(R.id.recyclerView);
            commentInput = rootView.findViewById(R.id.commentInput);
            sendCard = rootView.findViewById(R.id.sendCard);
            emptyText = rootView.findViewById(R.id.emptyText);

            recyclerView.setAdapter(adapter = new CommentsAdapter(requireActivity(), comments));
            // reverseLayout true places index 0 at the bottom edge, and later items are stacked
            // upward.
            recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true));
            recyclerView.addOnScrollListener(new ScrollListener(this, 11));

            sendCard.setOnClickListener(new RoomClickListener(this, 10));

            loadComments();
        }
        return rootView;
    }

    public void loadComments() {
        // A progress dialog is created on every load but shown only when the host activity asks
        // for it. It is passed to CommentsLoadListener in either case.
        Dialog progressDialog = Constants.getProgressDialog(context);
        if (callbacks.shouldShowProgress()) {
            progressDialog.show();
        }

        // No request body is sent. The URL carries the post id and the current value of page, so
        // page must be set before this call.
        RequestFactory.builderWithDataString(context, 0, null)
                .setUrl(APIs.getCommentsUrl(post.getPostDetails().getPostId(), page))
                .setResponseHelper(new CommentsLoadListener(this, progressDialog))
                .execute();
    }
}
