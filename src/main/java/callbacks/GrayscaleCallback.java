package callbacks;

import android.graphics.Bitmap;

/** Told on the main thread whether Constants.colorToBlackAndWhite made its grey copy, and given it. */
public interface GrayscaleCallback {
    void onSuccess(Bitmap grayscale);

    void onFailure();
}
