/*
 * Holds the views of the home screen in two groups. The constructor fills the final, layout-named
 * fields from its arguments, one to one. The second group is plain mutable fields under role names
 * that the constructor never touches. They start null and the room code assigns them afterwards,
 * so a callback that reads one before that assignment gets null. The two PkSideViews holders are
 * the exception: they are created with the binding itself, though the mic icon inside each still
 * starts null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class HomeScreenBinding {
  public final CoordinatorLayout coordinatorRoot;

  public final SVGAImageView svgaBanner;

  public final RecyclerView listMain;

  public final CardView cardTop;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final CountryCodePicker countryPicker;

  public final CardView cardA;

  public final RecyclerView listB;

  public final CardView cardB;

  public final LottieAnimationView lottieLoader;

  public final CardView cardC;

  public final TextView titleA;

  public final TextView titleB;

  public final TextView titleC;

  public final CardView cardD;

  public final TextView titleD;

  public final CardView cardE;

  public final ImageView iconE;

  public final TextView textE;

  public final TextView textF;

  public final ImageView iconF;

  public final FrameLayout frameA;

  public final FrameLayout frameB;

  public final FrameLayout frameC;

  public final ImageView iconG;

  public final TextView textG;

  public final TextView textH;

  public final CardView cardF;

  public final SVGAImageView svgaOverlay;

  public final CardView cardG;

  public final CardView cardH;

  public final RoundedImageView avatar;

  public final CardView cardI;

  public final CardView cardJ;

  public final ImageView iconH;

  public final CardView cardK;

  public final ImageView iconI;

  public final FrameLayout frameD;

  public final RoundedImageView avatarB;

  public final CardView cardL;

  public final View dividerView;

  public final LinearLayout rowA;

  public final TextView textI;

  public final TextView textJ;

  public final RoundedImageView avatarC;

  public final LottieAnimationView lottieEmpty;

  public final FrameLayout frameE;

  public final CardView cardM;

  public final CardView cardN;

  public final CardView cardO;

  public final TextView textK;

  public final TextView textL;

  public final LinearLayout rowB;

  public final TextView textM;

  public final CardView cardP;

  public final FrameLayout frameF;

  public final FrameLayout frameG;

  public final ImageView iconJ;

  public final CardView cardQ;

  public final SeekBar seekBar;

  public final FrameLayout frameH;

  public final CardView cardR;

  public final ImageView iconK;

  public final TextView textN;

  public final View dividerB;

  public final TextView textO;

  public final TextView textP;

  public final RoundedImageView avatarD;

  public final RecyclerView listC;

  public final CardView cardS;

  public final CardView cardT;

  public final RecyclerView listD;

  public final LinearLayout rowC;

  public final RecyclerView listE;

  public final TextView textQ;

  // Role names the room's callbacks read; LiveRoom points each at its view after building the binding.
  public TextView hostCoinsText;
  /**
   * None of these role fields is final, so they can be reassigned at any time. A later assignment
   * changes what every reader of the binding sees from then on.
   */
  public TextView opponentCoinsText;
  public ImageView micButton;
  public ImageView cameraButton;
  /**
   * followButton, gameIcon and hostActionsCard are typed CardView, so only a CardView or a
   * subclass can be assigned, and readers get CardView methods without a cast.
   */
  public CardView followButton;
  public CardView gameIcon;
  public CardView hostActionsCard;
  public ImageView roomBackground;
  public ImageView themeImage;
  public FrameLayout menuOverlay;
  /**
   * joinRequestBadge is a plain View, so readers can use only View methods such as visibility
   * without casting it.
   */
  public View joinRequestBadge;
  /**
   * pkTimerText and timerText here, and pkCountdownText below, are three separate timer texts.
   * Code updating a countdown must set the field that the relevant callback reads.
   */
  public TextView pkTimerText;
  public TextView suggestionText;
  public TextView timerText;
  public CardView slideInCard;
  public TextView userNameText;
  public RoundedImageView userAvatar;
  /**
   * The pk fields cover both PK sides: local and remote score texts, video containers, cards and
   * mic icons, alongside the host's name text and avatar.
   */
  public TextView pkHostNameTv;
  public RoundedImageView pkHostImageIv;
  public TextView pkLocalScoreView;
  public TextView pkRemoteScoreView;
  public CardView pkInviteButton;
  public FrameLayout pkLayout;
  public FrameLayout individualLayout;
  public FrameLayout pkLocalVideoContainer;
  public FrameLayout pkRemoteVideoContainer;
  public CardView pkLocalView;
  public CardView pkRemoteView;
  public ImageView pkRemoteMicIv;
  public ImageView remoteMicIcon;
  public FrameLayout animatedFrame;
  public FrameLayout gameFlashContainer;
  public FrameLayout gameFlashContent;
  public FrameLayout gameFlashFrame;
  public SVGAImageView profileFrameView;
  /**
   * chatInput is typed TextView. An EditText fits because it extends TextView, but using it as an
   * EditText needs a cast.
   */
  public TextView chatInput;
  public TextView coinsText;
  public ImageView localMicIcon;
  public ImageView individualMicIv;
  public FrameLayout individualVideoContainer;
  public FrameLayout videoContainer;
  public ImageView muteRemoteAudioButton;
  public ImageView guestMicButton;
  public ImageView pkLocalMicIv;
  /**
   * notLiveLayout is a LinearLayout, so a view found elsewhere must be a LinearLayout to be stored
   * here.
   */
  public LinearLayout notLiveLayout;
  public CardView individualHostCard;
  public CardView hostControls;
  public SVGAImageView animationView;
  public SVGAImageView seatEmojiImage;
  public SVGAImageView avatarImage;
  /**
   * seatActionView is a CardView, unlike the plain-View actionView set further down; the two are
   * separate fields.
   */
  public CardView seatActionView;

  // Views LiveRoom looks up itself and sets here after building the binding.
  public View actionView;
  /**
   * Typed as plain View, so whatever LiveRoom finds can be stored here without a cast; readers
   * cast it back if they need more than View methods.
   */
  public View roomContainer;

  // The PK views the PK callbacks read (LiveRoom sets them after building the binding): the
  // last-ten-seconds countdown, the overlays hidden when a PK starts or ends, the result shown to
  // the host when the other side leaves, the room's publisher mic icon, and the opponent mic icon
  // on each side.
  public TextView pkCountdownText;
  /**
   * pkOverlay, pkOverlayView and overlayView are three independent fields. Hiding the view behind
   * one name does not affect the others unless they hold the same object.
   */
  public View pkOverlay;
  public View pkOverlayView;
  public View overlayView;
  public View pkResultLayout;
  public ImageView publisherMicIcon;
  /**
   * Both holders are created by field initialisers, which run before the constructor body. So
   * hostView and pkView are non-null right after construction, and a caller can set
   * hostView.ivOpponentMic directly. The fields are not final, so replacing a holder drops
   * whatever mic icon it held.
   */
  public PkSideViews hostView = new PkSideViews(), pkView = new PkSideViews();
  // Also read by the room's callbacks (the seat-hint, the two PK side panels hidden when the room
  // hides, the "audio only" notice); LiveRoom points them at their views.
  public View hintView, leftView, rightView, audioOnlyNotice;

  /** One side of a PK: the opponent's mic icon there. */
  public static final class PkSideViews {
    /**
     * Starts null. Each side's icon is set separately, so hostView and pkView may point at
     * different views or at the same one.
     */
    public ImageView ivOpponentMic;
  }

  /**
   * Assigns each of the 76 arguments to the final field of the same name, in declaration order,
   * with no null checks. It sets no role field, so hostCoinsText and the rest are still null when
   * it returns.
   */
  public HomeScreenBinding(CoordinatorLayout coordinatorRoot, SVGAImageView svgaBanner,
      RecyclerView listMain, CardView cardTop, ImageView iconLeft, ImageView iconRight,
      CountryCodePicker countryPicker, CardView cardA, RecyclerView listB, CardView cardB,
      LottieAnimationView lottieLoader, CardView cardC, TextView titleA, TextView titleB,
      TextView titleC, CardView cardD, TextView titleD, CardView cardE, ImageView iconE,
      TextView textE, TextView textF, ImageView iconF, FrameLayout frameA, FrameLayout frameB,
      FrameLayout frameC, ImageView iconG, TextView textG, TextView textH, CardView cardF,
      SVGAImageView svgaOverlay, CardView cardG, CardView cardH, RoundedImageView avatar,
      CardView cardI, CardView cardJ, ImageView iconH, CardView cardK, ImageView iconI,
      FrameLayout frameD, RoundedImageView avatarB, CardView cardL, View dividerView,
      LinearLayout rowA, TextView textI, TextView textJ, RoundedImageView avatarC,
      LottieAnimationView lottieEmpty, FrameLayout frameE, CardView cardM, CardView cardN,
      CardView cardO, TextView textK, TextView textL, LinearLayout rowB, TextView textM,
      CardView cardP, FrameLayout frameF, FrameLayout frameG, ImageView iconJ, CardView cardQ,
      SeekBar seekBar, FrameLayout frameH, CardView cardR, ImageView iconK, TextView textN,
      View dividerB, TextView textO, TextView textP, RoundedImageView avatarD, RecyclerView listC,
      CardView cardS, CardView cardT, RecyclerView listD, LinearLayout rowC, RecyclerView listE,
      TextView textQ) {
    this.coordinatorRoot = coordinatorRoot;
    this.svgaBanner = svgaBanner;
    this.listMain = listMain;
    this.cardTop = cardTop;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.countryPicker = countryPicker;
    this.cardA = cardA;
    this.listB = listB;
    this.cardB = cardB;
    this.lottieLoader = lottieLoader;
    this.cardC = cardC;
    this.titleA = titleA;
    this.titleB = titleB;
    this.titleC = titleC;
    this.cardD = cardD;
    this.titleD = titleD;
    this.cardE = cardE;
    this.iconE = iconE;
    this.textE = textE;
    this.textF = textF;
    this.iconF = iconF;
    this.frameA = frameA;
    this.frameB = frameB;
    this.frameC = frameC;
    this.iconG = iconG;
    this.textG = textG;
    this.textH = textH;
    this.cardF = cardF;
    this.svgaOverlay = svgaOverlay;
    this.cardG = cardG;
    this.cardH = cardH;
    this.avatar = avatar;
    this.cardI = cardI;
    this.cardJ = cardJ;
    this.iconH = iconH;
    this.cardK = cardK;
    this.iconI = iconI;
    this.frameD = frameD;
    this.avatarB = avatarB;
    this.cardL = cardL;
    this.dividerView = dividerView;
    this.rowA = rowA;
    this.textI = textI;
    this.textJ = textJ;
    this.avatarC = avatarC;
    this.lottieEmpty = lottieEmpty;
    this.frameE = frameE;
    this.cardM = cardM;
    this.cardN = cardN;
    this.cardO = cardO;
    this.textK = textK;
    this.textL = textL;
    this.rowB = rowB;
    this.textM = textM;
    this.cardP = cardP;
    this.frameF = frameF;
    this.frameG = frameG;
    this.iconJ = iconJ;
    this.cardQ = cardQ;
    this.seekBar = seekBar;
    this.frameH = frameH;
    this.cardR = cardR;
    this.iconK = iconK;
    this.textN = textN;
    this.dividerB = dividerB;
    this.textO = textO;
    this.textP = textP;
    this.avatarD = avatarD;
    this.listC = listC;
    this.cardS = cardS;
    this.cardT = cardT;
    this.listD = listD;
    this.rowC = rowC;
    this.listE = listE;
    this.textQ = textQ;
  }
}
