/*
 * Wraps one of three unrelated layouts behind a single set of loosely typed fields. variant
 * records which constructor built the binding: 0 for the first, 1 for the join requests sheet and
 * 2 for the private chat screen. Each inflate method inflates its layout, looks up every child by
 * id and passes them to the matching constructor. The shared fields are typed View, TextView or
 * ViewGroup so that, for example, actionButton can hold a RadioGroup, a CardView or a
 * RecyclerView. Callers must check variant before casting a field back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.galrirex.app.R;

public final class ItemRowBinding {
  /**
   * Set only by the constructors, to 0, 1 or 2. Because it is final, a binding never changes
   * variant.
   */
  public final int variant;

  public final FrameLayout frame;

  public final View icon;

  public final View primaryView;

  public final TextView secondaryView;

  public final RecyclerView list;

  public final View titleView;

  public final TextView subtitle;

  public final ViewGroup actionButton;

  public final View avatar;

  public final TextView editor;

  public final View rowView;

  public final View animation;

  public final View container;

  /** Variant 2 (the private chat screen) under the names PrivateChatFragment reads; null otherwise. */
  public TextView textStatus;
  public View Circleimageprofile, lbback, call, video, more, send, attachment;
  public EditText message;
  public Object messageInput, cameraButton;

  /**
   * Variant 0 takes a form made of a check box, radio buttons, a radio group and an edit text. The
   * chat-role fields stay null.
   */
  public ItemRowBinding(FrameLayout frame, CheckBox titleView, RadioButton primaryView,
      RecyclerView list, ImageView icon, TextView subtitle, TextView secondaryView,
      RadioGroup actionButton, EditText editor, LinearLayout container, TextView avatar,
      TextView animation, RadioButton rowView) {
    this.variant = 0;
    this.frame = frame;
    this.titleView = titleView;
    this.primaryView = primaryView;
    this.list = list;
    this.icon = icon;
    this.subtitle = subtitle;
    this.secondaryView = secondaryView;
    this.actionButton = actionButton;
    this.editor = editor;
    this.container = container;
    this.avatar = avatar;
    this.animation = animation;
    this.rowView = rowView;
  }

  /**
   * Besides the shared fields, fills the chat-role names. message and messageInput are the same
   * EditText, and attachment and cameraButton are the same ImageView passed as container.
   * messageInput and cameraButton are typed Object, so readers must cast them.
   */
  public ItemRowBinding(FrameLayout frame, ImageView icon, ImageView titleView,
      ImageView primaryView, ImageView rowView, RoundedImageView avatar, EditText editor,
      LottieAnimationView animation, RecyclerView list, CardView actionButton, TextView subtitle,
      TextView secondaryView, ImageView container) {
    this.variant = 2;
    this.lbback = icon;
    this.call = titleView;
    this.video = primaryView;
    this.more = rowView;
    this.Circleimageprofile = avatar;
    this.message = editor;
    this.messageInput = editor;
    this.send = actionButton;
    this.textStatus = subtitle;
    this.attachment = container;
    this.cameraButton = container;
    this.frame = frame;
    this.icon = icon;
    this.titleView = titleView;
    this.primaryView = primaryView;
    this.rowView = rowView;
    this.avatar = avatar;
    this.editor = editor;
    this.animation = animation;
    this.list = list;
    this.actionButton = actionButton;
    this.subtitle = subtitle;
    this.secondaryView = secondaryView;
    this.container = container;
  }

  /**
   * frame holds a NestedScrollView, which fits the FrameLayout field because NestedScrollView
   * extends FrameLayout. Both actionButton and list are RecyclerViews in this variant.
   */
  public ItemRowBinding(NestedScrollView frame, LinearLayout container, TextView subtitle,
      RecyclerView list, TextView secondaryView, Button titleView, TextView avatar,
      TextView animation, SwitchCompat primaryView, TextView rowView, TextView icon,
      RecyclerView actionButton, TextView editor) {
    this.variant = 1;
    this.frame = frame;
    this.container = container;
    this.subtitle = subtitle;
    this.list = list;
    this.secondaryView = secondaryView;
    this.titleView = titleView;
    this.avatar = avatar;
    this.animation = animation;
    this.primaryView = primaryView;
    this.rowView = rowView;
    this.icon = icon;
    this.actionButton = actionButton;
    this.editor = editor;
  }

  /** Inflates the join requests sheet (variant 1). */
  public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // When attach is true and parent is non-null, LayoutInflater returns parent instead of the
    // sheet. The NestedScrollView cast therefore needs the returned view to be the sheet's own
    // root.
    View view = inflater.inflate(R.layout.join_requests_sheet, parent, attach);
    // findViewById results are not checked, so an id absent from the layout leaves its field null
    // rather than failing here.
    return new ItemRowBinding((NestedScrollView) view, (LinearLayout) view.findViewById(R.id.joinRequestsContent),
        (TextView) view.findViewById(R.id.joinRequestsNotice), (RecyclerView) view.findViewById(R.id.joinRequestsGuests),
        (TextView) view.findViewById(R.id.joinRequestsSwitchLabel), (Button) view.findViewById(R.id.joinRequestsJoin),
        (TextView) view.findViewById(R.id.joinRequestsTitle), (TextView) view.findViewById(R.id.joinRequestsDisabled),
        (SwitchCompat) view.findViewById(R.id.joinRequestsSwitch), (TextView) view.findViewById(R.id.joinRequestsGuestCount),
        (TextView) view.findViewById(R.id.joinRequestsEmpty), (RecyclerView) view.findViewById(R.id.joinRequestsList),
        (TextView) view.findViewById(R.id.joinRequestsCount));
  }

  /** Inflates the private chat screen (variant 2). */
  public static ItemRowBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes are not applied and the caller
    // must attach getRoot() to a container itself.
    View view = inflater.inflate(R.layout.private_chat_screen, null, false);
    return new ItemRowBinding((FrameLayout) view, (ImageView) view.findViewById(R.id.privateChatBack),
        (ImageView) view.findViewById(R.id.privateChatCall), (ImageView) view.findViewById(R.id.privateChatVideo),
        (ImageView) view.findViewById(R.id.privateChatMore), (RoundedImageView) view.findViewById(R.id.privateChatAvatar),
        (EditText) view.findViewById(R.id.privateChatInput), (LottieAnimationView) view.findViewById(R.id.privateChatTyping),
        (RecyclerView) view.findViewById(R.id.privateChatList), (CardView) view.findViewById(R.id.privateChatSend),
        (TextView) view.findViewById(R.id.privateChatName), (TextView) view.findViewById(R.id.privateChatStatus),
        (ImageView) view.findViewById(R.id.privateChatAttachment));
  }

  /**
   * Returns frame: the NestedScrollView for variant 1, and the FrameLayout passed in for the other
   * variants.
   */
  public View getRoot() {
    return frame;
  }
}
