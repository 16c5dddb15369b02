/*
 * Fills the banner's two text lines before making it visible. When the slide ends, it delegates to
 * a new SlideAnimatorListener so the exit follows the shared slide path instead of code of its
 * own.
 */
package app.live.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;

/**
 * The room's sliding banner (frameC holding frameA): kind 2 is LiveRoom.showSlideInBanner's
 * message, kind 3 a game-win flash (RoomCommandTask) with the game's name as second line. The
 * text is set as the slide-in starts; when it ends the banner waits 2 s and slides out like
 * every other slide (SlideAnimatorListener mode 0).
 */
public final class BannerAnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final LiveRoom room;
    public final String message;
    public final String gameName;

    public BannerAnimationListener(int kind, LiveRoom room, String message) {
        // The short constructor has no game name, so the second line gets an empty string instead
        // of null.
        this(room, message, "", kind);
    }

    public BannerAnimationListener(LiveRoom room, String message, String gameName, int kind) {
        this.kind = kind;
        this.room = room;
        this.message = message;
        this.gameName = gameName;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        room.binding.textG.setText(message);
        room.binding.textH.setText(gameName);
        // Only kind 3 shows the second line; for other kinds it is GONE, so an empty gameName
        // takes no space.
        room.binding.textH.setVisibility(kind == 3 ? View.VISIBLE : View.GONE);
        room.binding.frameA.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A new listener is built with the room's recorded start X and mode 0, and its end
        // handling is called directly with this same animation object.
        new SlideAnimatorListener(room, room.binding.frameA, room.bannerStartX, 0).onAnimationEnd(animation);
    }
}
