// Stand-in for Agora RTC's io.agora.base.TextureBufferHelper (the RTC engine is native code that
// can't load here): a thread of its own on which GL work is run (invoke), and the wrapping of a
// texture id as a frame buffer. The stand-in has no GL context, so the work runs without one.
package io.agora.base;

import android.graphics.Matrix;

import io.agora.base.internal.video.EglBase;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TextureBufferHelper {
    private final ExecutorService thread;

    private TextureBufferHelper(String name) {
        thread = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * sharedContext is ignored and no EGL context is made; the library's create makes one on the
     * new thread that shares it.
     */
    public static TextureBufferHelper create(String threadName, EglBase.Context sharedContext) {
        return new TextureBufferHelper(threadName);
    }

    /** Runs the work on the helper's thread and waits for its result. */
    public <V> V invoke(Callable<V> callable) {
        try {
            return thread.submit(callable).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    public VideoFrame.TextureBuffer wrapTextureBuffer(int width, int height, VideoFrame.TextureBuffer.Type type, int textureId, Matrix transformMatrix) {
        return new VideoFrame.TextureBuffer() {
            @Override
            public int getTextureId() {
                return textureId;
            }

            @Override
            public Matrix getTransformMatrix() {
                return transformMatrix;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public VideoFrame.I420Buffer toI420() {
                // The library reads the texture back through GL to give I420 data; here it always
                // throws.
                throw new UnsupportedOperationException("no GL context to read the texture back");
            }

            @Override
            public void release() {
            }
        };
    }

    public void dispose() {
        thread.shutdown();
    }
}
