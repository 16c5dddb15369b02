/*
 * One handler class serves as the callback for many screens: the integer kind picks the branch
 * each interface method takes, and delegate is cast to the object that branch expects, such as a
 * fragment, a weak reference to a view, a pattern cache or another handler. Dialog callbacks
 * confirm, dismiss or navigate. Image results are rotated, downscaled and rewritten before being
 * read as base64. SVGA results are attached to a frame view and started. A handler's kind and
 * delegate must be paired at construction, because every branch casts delegate and a mismatched
 * pair fails with ClassCastException when that branch runs.
 */
package app.json;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.cache.PatternCache;
import app.chat.ConversationFragment;
import app.chat.MultiCallback;
import app.dialogs.DialogButtonListener;
import android.media.ExifInterface;
import app.format.DispatchRunnable;
import app.leaderboard.CacheSettingsFragment;
import app.leaderboard.ClearCacheCallback;
import app.leaderboard.DeferredActionRunnable;
import app.leaderboard.GarageItemsFragment;
import app.leaderboard.LiveRoomsOfFollowingsFragment;
import app.leaderboard.ProfileFragment;
import app.leaderboard.ProfileFrameFragment;
import app.leaderboard.ProfileFramesFragment;
import app.matcher.RuleMatcher;
import app.posts.AddPostFragment;
import app.posts.PostDetailsFragment;
import app.profile.LiveProfileFragment;
import app.profile.MyProfileFragment;
import app.recycler.BoundsCallback;
import app.recycler.ItemLayoutParams;
import app.result.ActivityResultData;
import app.result.ActivityResultListener;
import app.serial.SerialRecord;
import app.util.ConversionUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import io.agora.ValueCallBack;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared callback whose behaviour is selected by {@code kind}; {@code delegate} holds its target. */
public final class SvgaActionHandler
    implements SvgaPlayCallback,
        BoundsCallback,
        ValueCallBack,
        ActivityResultListener,
        DialogButtonListener,
        RuleMatcher {

  /**
   * Fixed at construction. Switches use 0 to 8, the no-argument constructor sets 12, and the cache
   * constructor sets 13; any value a switch does not list falls to its default branch.
   */
  public final int kind;
  /**
   * The branch for the current kind decides its runtime type, so one handler instance can only
   * serve the callbacks its kind was built for.
   */
  public final Object delegate;

  /**
   * Builds a matcher handler: kind 12 wraps an inner kind-13 handler whose PatternCache is built
   * with size 100, and matchesRule reaches the cache through that inner handler.
   */
  public SvgaActionHandler() {
    this.kind = 12;
    this.delegate = new SvgaActionHandler(100);
  }

  @Override
  public void dismissDialog(Dialog dialog) {
    // Every branch, including the default, dismisses the dialog, so kind does not change the
    // outcome here.
    switch (this.kind) {
      case 3:
        {
          dialog.dismiss();
          return;
        }
      case 4:
        {
          dialog.dismiss();
          return;
        }
      case 6:
        {
          dialog.dismiss();
          return;
        }
      case 8:
        {
          dialog.dismiss();
          return;
        }
      default:
        {
          dialog.dismiss();
          return;
        }
    }
  }

  @Override
  public void onDialogAction(Dialog dialog) {
    switch (this.kind) {
      case 3:
        {
          // Shows a progress dialog first, then requests the logout URL; ClearCacheCallback
          // receives the fragment, the progress dialog and the confirming dialog to handle the
          // response.
          CacheSettingsFragment cacheSettingsFragment = (CacheSettingsFragment) this.delegate;
          Dialog progressDialog = Constants.getProgressDialog(cacheSettingsFragment.context);
          progressDialog.show();
          ConversionUtils.builderWithDataString(cacheSettingsFragment.context, 1, null)
              .setUrl(APIs.getLogoutUrl())
              .setResponseHelper(
                  new ClearCacheCallback(cacheSettingsFragment, progressDialog, dialog))
              .execute();
          return;
        }
      case 4:
        {
          // The dialog is closed before navigating, and the profile screen is opened with the
          // "TOP_UP" tag through the fragment's activity listener.
          dialog.dismiss();
          ((GarageItemsFragment) this.delegate)
              .activityListener.openFragment(new ProfileFragment(), "TOP_UP");
          return;
        }
      case 6:
        {
          dialog.dismiss();
          // The frame's sheet goes too: restored on Back, it would bring back the view it keeps.
          ((ProfileFrameFragment) this.delegate).dismiss();
          ((ProfileFrameFragment) this.delegate)
              .listener.openFragment(new ProfileFragment(), "TOP_UP");
          return;
        }
      case 8:
        {
          // Kind 8 expects an AddPostFragment and the default branch expects a MyProfileFragment;
          // both open the app-info settings for that fragment's context before closing the dialog.
          Constants.openAppInfoSettings(((AddPostFragment) this.delegate).context);
          dialog.dismiss();
          return;
        }
      default:
        {
          Constants.openAppInfoSettings(((MyProfileFragment) this.delegate).context);
          dialog.dismiss();
          return;
        }
    }
  }

  @Override
  public void onError(int error, String description) {}

  @Override
  public void onImageChosen(Object result) {
    // Kind 2 expects a Boolean result; every other kind expects ActivityResultData and forwards it
    // to handleDialogResult.
    switch (this.kind) {
      case 2:
        {
          // A false result means no image was taken, so nothing is processed.
          if (((Boolean) result).booleanValue()) {
            ConversationFragment conversationFragment = (ConversationFragment) this.delegate;
            String imagePath = conversationFragment.imagePath;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            try {
              ExifInterface exifReader = new ExifInterface(imagePath);
              // Standard EXIF orientation codes: 3 turns the bitmap 180 degrees, 6 turns it 90 and
              // 8 turns it 270. Any other value, including the default of 0 when the tag is
              // missing, passes through a 0-degree rotation.
              int orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
              if (orientation == 3) {
                bitmap = ConversationFragment.rotateBitmap(bitmap, 180);
              } else if (orientation == 6) {
                bitmap = ConversationFragment.rotateBitmap(bitmap, 90);
              } else if (orientation == 8) {
                bitmap = ConversationFragment.rotateBitmap(bitmap, 270);
              } else {
                bitmap = ConversationFragment.rotateBitmap(bitmap, 0);
              }
            } catch (IOException e) {
              e.printStackTrace();
              Constants.logData(
                  "MessagingWithFriends", "getRotationFixed: " + e.getLocalizedMessage());
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Caps the width at 640 without upscaling, and integer division keeps the aspect
            // ratio. For example, 1280x960 becomes 640x480, while 500x1000 stays 500x1000.
            int width = Math.min(bitmap.getWidth(), 640);
            Bitmap scaledBitmap =
                Bitmap.createScaledBitmap(
                    bitmap, width, (width * bitmap.getHeight()) / bitmap.getWidth(), false);
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            // Re-encodes as JPEG at quality 80 into memory before writing.
            scaledBitmap.compress(compressFormat, 80, byteArrayOutputStream);
            try {
              // Overwrites the file at imagePath with the compressed bytes; if the write fails,
              // the trace is printed and reading still proceeds.
              FileOutputStream fileOutputStream =
                  new FileOutputStream(((ConversationFragment) this.delegate).imagePath);
              fileOutputStream.write(byteArrayOutputStream.toByteArray());
              byteArrayOutputStream.close();
              fileOutputStream.close();
            } catch (IOException e2) {
              e2.printStackTrace();
            }
            ConversationFragment conversationFragment2 = (ConversationFragment) this.delegate;
            // Reads photoUri rather than imagePath, and MultiCallback(this, 0) receives the base64
            // result.
            conversationFragment2.readFileAsBase64(
                conversationFragment2.photoUri, new MultiCallback(this, 0));
          }
          return;
        }
      case 5:
        {
          handleDialogResult((ActivityResultData) result);
          return;
        }
      case 7:
        {
          handleDialogResult((ActivityResultData) result);
          return;
        }
      default:
        {
          handleDialogResult((ActivityResultData) result);
          return;
        }
    }
  }

  @Override
  public void onProgress(int progress, String info) {
    // Keeps the interface's default progress behaviour.
    ValueCallBack.super.onProgress(progress, info);
  }

  @Override
  public void onSuccess(Object result) {
    RoomChatModel roomChatModel = (RoomChatModel) result;
  }

  @Override
  public void onVideoReady(SvgaResult videoItem) {
    switch (this.kind) {
      case 0:
        {
          // Kind 0 holds the view weakly. If the view has been collected the result is dropped;
          // otherwise DispatchRunnable with code 14 is posted so it runs on the view's UI thread.
          SVGAImageView view = (SVGAImageView) ((WeakReference) this.delegate).get();
          if (view != null) {
            view.post(new DispatchRunnable(view, videoItem, 14));
          }
          return;
        }
      case 1:
        {
          ProfileFramesFragment profileFramesFragment = (ProfileFramesFragment) this.delegate;
          ((FrameLayout) profileFramesFragment.binding.frameContainer).setVisibility(0);
          SvgaDrawable drawable =
              JsonParser.createDrawable(
                  (SVGAImageView) profileFramesFragment.binding.framePreview, 0, videoItem);
          ((SVGAImageView) profileFramesFragment.binding.framePreview).setImageDrawable(drawable);
          ((SVGAImageView) profileFramesFragment.binding.framePreview).startAnimation();
          // Handler() binds to the calling thread's Looper, so this must run on a looper thread.
          // After 5000 ms a DeferredActionRunnable with this handler and code 2 runs.
          new Handler().postDelayed(new DeferredActionRunnable(this, 2), 5000L);
          return;
        }
      case 2:
        {
          // Unlike kinds 1 and the default, kind 2 wraps the item in SvgaDrawable directly instead
          // of calling JsonParser.createDrawable.
          SvgaDrawable drawable = new SvgaDrawable(videoItem);
          PostDetailsFragment postDetailsFragment = (PostDetailsFragment) this.delegate;
          postDetailsFragment.profileFrame.setImageDrawable(drawable);
          postDetailsFragment.profileFrame.startAnimation();
          return;
        }
      default:
        {
          LiveProfileFragment liveProfileFragment = (LiveProfileFragment) this.delegate;
          SvgaDrawable drawable =
              JsonParser.createDrawable(
                  (SVGAImageView) liveProfileFragment.binding.profileFrame, 0, videoItem);
          ((SVGAImageView) liveProfileFragment.binding.profileFrame).setImageDrawable(drawable);
          ((SVGAImageView) liveProfileFragment.binding.profileFrame).startAnimation();
          return;
        }
    }
  }

  @Override
  public void clearImage() {
    switch (this.kind) {
      case 0:
        // Kind 0 has nothing to clear.
        return;
      case 1:
        {
          ((SVGAImageView) ((ProfileFramesFragment) this.delegate).binding.framePreview)
              .setImageBitmap(null);
          return;
        }
      case 2:
        {
          PostDetailsFragment postDetailsFragment = (PostDetailsFragment) this.delegate;
          // Kind 2 falls back to loading the post author's profile-frame image into the same view.
          Constants.loadImage(
              postDetailsFragment.requireActivity(),
              postDetailsFragment.post.getUserDetails().getProfileFrame(),
              postDetailsFragment.profileFrame,
              -1);
          return;
        }
      default:
        {
          LiveProfileFragment liveProfileFragment = (LiveProfileFragment) this.delegate;
          // The default branch reloads the live profile's frame image from userModel into its
          // frame view.
          Constants.loadImage(
              liveProfileFragment.requireActivity(),
              liveProfileFragment.userModel.getProfileFrame(),
              (SVGAImageView) liveProfileFragment.binding.profileFrame,
              -1);
          return;
        }
    }
  }

  /**
   * Kind 0 measures horizontally and any other kind vertically. The far edge is the view edge plus
   * the decoration inset plus the margin; for example, right 300, inset 8 and margin 12 give 320.
   * The layout params must be both ItemLayoutParams and MarginLayoutParams.
   */
  public int getRightSpace(View view) {
    switch (this.kind) {
      case 0:
        {
          return view.getRight()
              + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right
              + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin;
        }
      default:
        {
          return view.getBottom()
              + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom
              + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
        }
    }
  }

  /**
   * Mirrors getRightSpace on the near edge by subtracting the inset and margin. For example, left
   * 20, inset 4 and margin 6 give 10; other kinds use the top edge.
   */
  public int getLeftSpace(View view) {
    switch (this.kind) {
      case 0:
        {
          return view.getLeft()
              - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left
              - ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
        }
      default:
        {
          return view.getTop()
              - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top
              - ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
        }
    }
  }

  /**
   * Valid only on a kind-13 handler whose delegate is the PatternCache. On a miss the regex is
   * compiled once and stored, so later calls reuse it. An invalid regex throws from
   * Pattern.compile and nothing is stored.
   */
  public Pattern getCachedPattern(String regex) {
    Pattern pattern = (Pattern) ((PatternCache) this.delegate).get(regex);
    if (pattern == null) {
      pattern = Pattern.compile(regex);
      ((PatternCache) this.delegate).put(regex, pattern);
    }
    return pattern;
  }

  public boolean matchesRule(CharSequence sequence, SerialRecord record) {
    String str;
    // Every record kind currently reads the label, so the label is the regex; a null label fails
    // at the length check.
    switch (record.kind) {
      case 0:
      default:
        str = record.label;
        break;
    }
    // An empty label never matches anything, even an empty sequence.
    if (str.length() == 0) {
      return false;
    }
    // The delegate is another handler that owns the pattern cache.
    Matcher matcher = ((SvgaActionHandler) this.delegate).getCachedPattern(str).matcher(sequence);
    // The whole sequence must match. For example, label "a+" accepts "aaa" but rejects "aab", even
    // though "aab" starts with a match.
    return matcher.lookingAt() && matcher.matches();
  }

  public void handleDialogResult(ActivityResultData result) {
    switch (this.kind) {
      case 5:
        {
          // -1 is Activity.RESULT_OK
          if (result.resultCode == -1) {
            LiveRoomsOfFollowingsFragment fragment =
                (LiveRoomsOfFollowingsFragment) this.delegate;
            // Both page counters are reset to 1 before loadRooms, so the reload starts from the
            // first page.
            fragment.currentPage = 1;
            fragment.lastPage = 1;
            fragment.loadRooms();
          }
          return;
        }
      case 7:
        {
          // Kind 7 refreshes the profile only when the activity returned OK.
          if (result.resultCode == -1) {
            ((ProfileFragment) this.delegate).refreshProfileInfo();
          }
          return;
        }
      default:
        {
          // Other kinds ignore the result, which includes every kind routed here from
          // onImageChosen's default branch.
          return;
        }
    }
  }

  /**
   * Creates the cache owner that getCachedPattern requires, with kind 13 and a PatternCache built
   * from cacheSize and 1.
   */
  public SvgaActionHandler(int cacheSize) {
    this.kind = 13;
    this.delegate = new PatternCache(cacheSize, 1);
  }

  /**
   * The caller must pair kind with a delegate of the type that kind's branches cast to.
   */
  public SvgaActionHandler(Object delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }
}
