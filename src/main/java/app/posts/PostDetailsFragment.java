/*
 * Shows one post with its author, image, description, posting time and like and comment counts,
 * taking the post and its list position from the fragment arguments. The view is inflated and
 * bound once. A like tap sends a request whose reply LikePostResponseHelper writes back into post
 * before calling bindPost again. A comment tap opens PostCommentsFragment as a child sheet. While
 * the view exists, an UpdateReceiver built with this fragment listens for POST_DETAILS_UPDATED
 * broadcasts.
 */
package app.posts;

import app.json.SvgaActionHandler;

import app.profile.NoOpSvgaErrorCallback;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.ConversionUtils;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.room.PostCommentsFragment;

import handlers.UpdateReceiver;

import app.host.HostActivity;



import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PostDetailsFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    public ImageView userAvatar;
    public TextView nameView;
    public TextView timeView;
    public ImageView postImage;
    public ImageView likeButton;
    public ImageView commentButton;
    public ImageView goLiveBadge;
    public ImageView badgeImage;
    public TextView likesView;
    public TextView commentsView;
    public TextView descriptionView;
    /**
     * Starts as an empty PostModel. onCreate replaces it when arguments are present.
     */
    public PostModel post;
    public SVGAImageView profileFrame;
    /**
     * Index of this post in the list it came from. It is sent with the like broadcast and passed
     * to the comments sheet.
     */
    public int position;
    public HostActivity host;
    public Context context;
    public View rootView;
    /**
     * Listens for POST_DETAILS_UPDATED; registered whenever the view is built and unregistered in
     * onDestroyView.
     */
    public final UpdateReceiver postUpdateReceiver;

    public PostDetailsFragment() {
        this.post = new PostModel();
        this.position = 0;
        // A single instance is created with the fragment so that the same object is registered and
        // unregistered across view recreations.
        this.postUpdateReceiver = new UpdateReceiver(this, 15);
    }

    /**
     * Copies post into the views. It runs on first inflation and again after a successful like. It
     * needs the views found in onCreateView and an attached activity for requireActivity.
     */
    public final void bindPost() {
        Constants.loadImage(this.requireActivity(), this.post.getUserDetails().getProfilePicUrl(), this.userAvatar, 2131231598);
        Constants.loadImage(this.requireActivity(), this.post.getUserDetails().getLastAchievedBadge().getImageUrl(), this.badgeImage, -1);

        // 0 is View.VISIBLE and 8 is View.GONE, so the badge shows only when the go-live status
        // equals the accepted constant.
        this.goLiveBadge.setVisibility(this.post.getUserDetails().getGoLivePermissionStatus().equals(Constants.GO_LIVE_PERMISSION_ACCEPTED) ? 0 : 8);

        // The frame is first tried as an SVGA animation from its URL. If the string cannot form a
        // URL, for example because it has no scheme, it is loaded as a plain image instead.
        try {
            Constants.getSvgaParser().decodeFromURL(new URL(this.post.getUserDetails().getProfileFrame()), new SvgaActionHandler(this, 2), new NoOpSvgaErrorCallback());
        } catch (MalformedURLException e) {
            Constants.logData("PostDetails", "MalformedURLException: " + e.getLocalizedMessage());
            Constants.loadImage(this.requireActivity(), this.post.getUserDetails().getProfileFrame(), this.profileFrame, -1);
        }

        // Only the first image is loaded. It is loaded only while the activity is neither
        // finishing nor destroyed, since Glide refuses to start loads for a destroyed activity.
        if (post.getPostDetails().getImages().size() > 0) {

            if (!requireActivity().isDestroyed() && !requireActivity().isFinishing()) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(((PostModel.Post.Image) this.post.getPostDetails().getImages().get(0)).getImgUrl()).placeholder(2131231147)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).transform(new RoundedCorners((int) this.context.getResources().getDimension(2131165939)))).centerCrop()).into(this.postImage);
            }
        }

        // GONE removes the image from layout entirely when the post has no images.
        postImage.setVisibility(post.getPostDetails().getImages().size() > 0 ? View.VISIBLE : View.GONE);

        /* Final binds to UI */
        this.nameView.setText(this.post.getUserDetails().getDisplayName());
        Locale.getDefault();
        this.timeView.setText(Constants.getAgoTimeString(this.post.getPostDetails().getDatePosted()) + " " + this.context.getString(2131951668));
        this.descriptionView.setText(this.post.getPostDetails().getPostDescription());

        /* Set Likes and Comments Counts */
        this.likesView.setText(Constants.getFormattedCountString(this.post.getPostDetails().getTotalLiked()));
        this.commentsView.setText(Constants.getFormattedCountString(this.post.getPostDetails().getTotalCommented()));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.host = (HostActivity) context;
    }

    @Override
    public final void onClick(View view) {
        if (view.equals(this.likeButton)) {

            /* SEND LIKE API HERE */
            String postParams = "{\"postId\":" + "\"" + post.getPostDetails().getPostId() + "\"}";
            // The body built just above is a one-field JSON object, so post id 42 gives
            // {"postId":"42"}. The reply is handled by LikePostResponseHelper.
            ConversionUtils.createRequest(this.context, 1, postParams).setUrl(APIs.getLikePostUrl()).setResponseHelper(new LikePostResponseHelper(this)).execute();
        } else if (view.equals(this.commentButton)) {
            PostModel model = this.post;
            // The sheet receives the whole post and its position in a Bundle. It is shown through
            // the child fragment manager, which ties it to this fragment.
            PostCommentsFragment commentsSheet = new PostCommentsFragment();
            Bundle args = new Bundle();
            args.putSerializable("model", model);
            args.putInt("pos", this.position);
            commentsSheet.setArguments(args);
            commentsSheet.show(this.getChildFragmentManager(), "Comments");
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the empty default post and position 0 stay in place. A missing pos
        // key also falls back to 0.
        if (this.getArguments() != null) {
            this.post = (PostModel) this.getArguments().getSerializable("model");

            Constants.logData("PostDetails", this.post.toString());
            this.position = this.getArguments().getInt("pos", 0);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, listeners and the first bind happen only when the view is first inflated. The
        // receiver is registered on every view creation, as onDestroyView unregisters it.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(2131558583, container, false);
            this.userAvatar = this.rootView.findViewById(2131362439);
            this.goLiveBadge = this.rootView.findViewById(2131363102);
            this.postImage = this.rootView.findViewById(2131362744);
            this.nameView = this.rootView.findViewById(2131363046);
            this.descriptionView = this.rootView.findViewById(2131362192);
            this.timeView = this.rootView.findViewById(2131363043);
            TextView labelView = this.rootView.findViewById(2131363043);
            this.likeButton = this.rootView.findViewById(2131362486);
            this.commentButton = this.rootView.findViewById(2131362126);
            this.likesView = this.rootView.findViewById(2131362485);
            this.commentsView = this.rootView.findViewById(2131362125);
            this.badgeImage = this.rootView.findViewById(2131362017);
            this.profileFrame = this.rootView.findViewById(2131362331);
            this.likeButton.setOnClickListener(this);
            this.commentButton.setOnClickListener(this);
            this.bindPost();
        }
        LocalBroadcastManager broadcastHelper = LocalBroadcastManager.getInstance(this.context);
        IntentFilter filter = new IntentFilter("POST_DETAILS_UPDATED");
        broadcastHelper.registerReceiver(this.postUpdateReceiver, filter);

        Constants.CURRENT_FRAG = "POST_DETAILS";
        this.host.setNavigationVisibility(4);
        this.host.setSubtitle("");
        // The title is the author's display name, so post must already carry user details here.
        this.host.setTitleText(this.post.getUserDetails().getDisplayName());
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Keeps registrations balanced. Otherwise the next onCreateView would register the same
        // receiver again and each broadcast would be delivered twice.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.postUpdateReceiver);
        super.onDestroyView();
    }
}
