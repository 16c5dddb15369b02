/*
 * Loads an SVGA preview for a profile frame from a URL, waiting while the fragment's SVGA view
 * flag b is set. Code 0 does the load, and any other code posts a new code 0 task to a handler.
 * While the flag stays set this forms a loop: code 0 posts code 1 after 500 ms, and code 1 falls
 * to default and posts code 0 again.
 */
package app.leaderboard;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.utils.Constants;

import app.json.SvgaActionHandler;
import app.callbacks.CallbackAdapter;

import java.net.MalformedURLException;
import java.net.URL;

public final class SvgaLoadTask implements Runnable {
    public final int action;
    public final String url;
    public final ProfileFramesFragment fragment;

    public SvgaLoadTask(ProfileFramesFragment fragment, String string, int n) {
        this.action = n;
        this.fragment = fragment;
        this.url = string;
    }

    @Override
    public final void run() {
        int n = this.action;
        String string = this.url;
        ProfileFramesFragment fragment = this.fragment;
        switch (n) {
            default: {
                int n2 = ProfileFramesFragment.NO_FLAGS;
                fragment.getClass();
                // new Handler() binds to the calling thread's looper, so this branch must run on a
                // thread that has one.
                new Handler().post(new SvgaLoadTask(fragment, string, 0));
                break;
            }
            case 0: {
                // While an animation is still playing, retry the load later.
                if (((SVGAImageView) fragment.binding.svgaImageView).b) {
                    new Handler(Looper.getMainLooper()).postDelayed(new SvgaLoadTask(fragment, string, 1), 500L);
                    break;
                }
                try {
                    // The URL is passed to the shared parser together with SvgaActionHandler code
                    // 1 and CallbackAdapter code 5.
                    Constants.getSvgaParser().g(new URL(string), new SvgaActionHandler(fragment, 1), new CallbackAdapter(5));
                }
                catch (MalformedURLException malformedURLException) {
                    // A string without a protocol, such as "frame.svga", ends here. The preview
                    // bitmap is cleared and its container set to GONE.
                    malformedURLException.printStackTrace();
                    Constants.logData("ProfileFrames", "SvgaImageView MalformedURLException: " + malformedURLException.getLocalizedMessage());
                    ((SVGAImageView) fragment.binding.svgaImageView).setImageBitmap(null);
                    ((FrameLayout) fragment.binding.frameContainer).setVisibility(8);
                }
                break;
            }
        }
    }
}
