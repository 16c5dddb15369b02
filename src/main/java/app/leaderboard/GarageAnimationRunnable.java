/*
 * Plays a garage item's preview animation and its sound on GarageFragment's views through two
 * cooperating modes. Mode 1 waits the stored delay on the current thread's looper, then runs mode
 * 0. Mode 0 plays the URL only if no Lottie or SVGA animation is running and the fragment is not
 * loading. It uses Lottie for .json, Glide for .gif or .GIF, and the SVGA parser for anything
 * else. If something is still playing, mode 0 posts mode 1 after 500 ms, so each retry waits 500
 * ms plus the delay.
 */
package app.leaderboard;

import app.live.callbacks.ImageLoadCallback;
import anim.MultiAnimatorListener;
import app.callbacks.CallbackAdapter;

import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galrirex.app.utils.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class GarageAnimationRunnable implements Runnable {
    public final int mode;
    public final GarageFragment fragment;
    public final String url;
    public final String soundUrl;
    /**
     * Wait before each play attempt; with a delay of 1000 ms, a busy attempt is retried 1500 ms
     * later.
     */
    public final long delay;

    public GarageAnimationRunnable(GarageFragment fragment, String string, String string2, long l, int n) {
        this.mode = n;
        this.fragment = fragment;
        this.url = string;
        this.soundUrl = string2;
        this.delay = l;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        GarageFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                boolean lottiePlaying = fragment.lottieView.isAnimating();
                String url = this.url;
                String soundUrl = this.soundUrl;
                if (!lottiePlaying && !fragment.svgaView.isAnimating() && !fragment.loading) {
                    if (Constants.getUrlWithoutParams(url).endsWith(".json")) {
                        fragment.lottieView.setVisibility(0);
                        fragment.lottieView.setCacheComposition(false);
                        fragment.lottieView.setAnimationFromUrl(url);
                        fragment.lottieView.playAnimation();
                        fragment.playAnimationSound(soundUrl);
                        LottieAnimationView lottieView = fragment.lottieView;
                        MultiAnimatorListener listener = new MultiAnimatorListener(fragment, 12);
                        lottieView.addAnimatorListener(listener);
                    } else if (!Constants.getUrlWithoutParams(url).endsWith(".gif")
                            && !Constants.getUrlWithoutParams(url).endsWith(".GIF")) {
                        try {
                            // Parsing runs asynchronously, and ImageLoadCallback receives both the
                            // parsed result and the sound URL.
                            Constants.getSvgaParser().g(new URL(url), new ImageLoadCallback(fragment, soundUrl, 2), new CallbackAdapter(4));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            Constants.logData("Garage",
                                    "SvgaImageView MalformedURLException: " + e.getLocalizedMessage());
                            // On a malformed URL the view is cleared and any sound already playing
                            // is stopped, so no half-started preview remains.
                            fragment.svgaView.setImageBitmap(null);
                            fragment.stopAnimationSound();
                        }
                    } else if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed() && !fragment.getActivity().isFinishing()) {
                        ((RequestBuilder) Glide.with(fragment.svgaView).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.ALL))
                                .listener(new GarageGifListener(soundUrl, 1, fragment)).into(fragment.svgaView);
                    }
                } else {
                    // another animation is still running, try again shortly
                    new Handler(Looper.getMainLooper()).postDelayed(new GarageAnimationRunnable(fragment, url, soundUrl, this.delay, 1), 500L);
                }
                return;
            }
            default: {
                // The no-argument Handler binds to the calling thread's looper, so this mode must
                // run on a thread that has one.
                Handler handler = new Handler();
                String url = this.url;
                String soundUrl = this.soundUrl;
                long delay = this.delay;
                handler.postDelayed(new GarageAnimationRunnable(fragment, url, soundUrl, delay, 0), delay);
                return;
            }
        }
    }
}
