package app.util;

import android.opengl.GLES20;
import android.widget.ImageView;

import app.benchmark.ChipInfo;
import app.benchmark.DefaultScorer;

import com.galrirex.app.activities.Splash;

import java.util.concurrent.CountDownLatch;

/**
 * Runnable that performs one of several small posted tasks, picked by {@code kind}, on a target and
 * one argument (a dispatcher: each caller's kind has its own case).
 */
public final class ChatMessageRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ChatMessageRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13: {
                // Splash.onResume, 500 ms after the resume: the app name fades in, then Splash's
                // handler opens the next screen (DispatchRunnable 19).
                Splash splash = (Splash) this.target;
                ImageView appName = (ImageView) this.arg;
                appName.setAlpha(0.0f);
                appName.animate().alpha(1.0f).setDuration(1000L).start();
                splash.handler.postDelayed(splash.runnable, 1500L);
                return;
            }
            case 14: {
                // The device benchmark of DispatchRunnable 21, on the FaceUnity worker thread whose
                // EGL context is current: the GPU is rated by its renderer name and the waiting
                // benchmark is released.
                CountDownLatch latch = (CountDownLatch) this.target;
                double[] gpuScores = (double[]) this.arg;
                String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
                ChipInfo.gpuName = renderer;
                gpuScores[0] = new DefaultScorer().score(renderer);
                latch.countDown();
                return;
            }
            default:
                throw new IllegalArgumentException("ChatMessageRunnable: no case for kind " + this.kind);
        }
    }
}
