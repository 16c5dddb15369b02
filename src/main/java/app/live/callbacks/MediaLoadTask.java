/*
 * Plays a room entry animation from a URL once the room is idle, choosing the player by file type.
 * Mode 0 checks that no Lottie animation, banner flag b or PK run is in progress. If the room is
 * busy, it reschedules itself as mode 1 after 500 ms. Mode 1 then waits delayMillis before trying
 * mode 0 again, so the task keeps retrying until the room is free.
 */
package app.live.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import app.callbacks.CallbackAdapter;

import java.net.MalformedURLException;
import java.net.URL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class MediaLoadTask implements Runnable {

	public final long delayMillis;
	public final String url;
	public final String text;
	public final LiveRoom room;
	public final int mode;

	public MediaLoadTask(LiveRoom room, String url, String text, long delayMillis, int mode) {
		this.mode = mode;
		this.room = room;
		this.url = url;
		this.text = text;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		switch (mode) {
			case 0 -> {
				if(!room.binding.lottieEmpty.isAnimating() && !room.binding.svgaBanner.b && !room.isPkRunning) {
					// The suffix test drops query params and is case-sensitive. A .json path goes
					// to Lottie and .gif or .GIF to Glide; anything else, including .Gif, goes to
					// the SVGA parser.
					if (Constants.getUrlWithoutParams(url).endsWith(".json")) {
						room.binding.lottieEmpty.setVisibility(View.VISIBLE);
						room.binding.lottieEmpty.setCacheComposition(false);
						room.binding.lottieEmpty.setAnimationFromUrl(url);
						room.binding.lottieEmpty.playAnimation();
						room.playAnimationSound(text);
						room.binding.lottieEmpty.addAnimatorListener(new RoomHideAnimatorListener(room, 0));
					} else if (Constants.getUrlWithoutParams(url).endsWith(".gif") || Constants.getUrlWithoutParams(url).endsWith(".GIF")) {
						// The GIF is only loaded while the room is neither destroyed nor
						// finishing. LiveRoomEntryTask receives the Glide load result together
						// with text.
						if(!room.isDestroyed() && !room.isFinishing()) {
							((RequestBuilder) Glide.with(room.binding.svgaBanner).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
									.listener(new LiveRoomEntryTask(text, 0, room))
									.into(room.binding.svgaBanner);
						}
					}else {
						try {
							Constants.getSvgaParser().g(
								new URL(url),
									new ImageLoadCallback(room, text, 1),
									new CallbackAdapter(1)
							);
						} catch (MalformedURLException e) {
							e.printStackTrace();
							Constants.logData("LiveRoom", "SvgaImageView MalformedURLException: " + e.getLocalizedMessage());
						}
					}
				}else {
					// With delayMillis of 2000, each busy check is retried about 2.5 s later: 500
					// ms here plus 2000 ms in mode 1.
					new Handler(Looper.getMainLooper()).postDelayed(new MediaLoadTask(room, url, text, delayMillis, 1), 500);
				}
			}
			// new Handler() binds to the calling thread's looper. Mode 1 is posted to the main
			// looper by mode 0, so it runs there.
			default -> new Handler().postDelayed(new MediaLoadTask(room , url , text, delayMillis, 0), delayMillis);
		}
	}
}
