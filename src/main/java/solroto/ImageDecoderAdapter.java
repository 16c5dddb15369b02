/*
 * Feeds image sources to the platform ImageDecoder, choosing the source type by decoderKind: kind
 * 0 takes a ByteBuffer and any other kind takes an InputStream. a() reports whether the image type
 * found by Glide's ImageHeaderParser list is animated WebP, or animated AVIF on API 31 and above.
 * b() builds an ImageDecoder.Source and passes it to the delegate with the requested size and
 * options.
 */
package solroto;

import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.format.A_2;

import o1.k_2;
import o1.m_2;

import q1.F_2;

import r1.g_2;

import H1.b_2;
import S4.a_2;

public final class ImageDecoderAdapter implements m_2 {
    public final A_2 delegate;
    public final int decoderKind;

    public ImageDecoderAdapter(A_2 delegate, int decoderKind) {
        this.decoderKind = decoderKind;
        this.delegate = delegate;
    }

    /**
     * The source must match decoderKind, a ByteBuffer for 0 and an InputStream otherwise, or the
     * cast throws ClassCastException.
     */
    @Override
    public final F_2 b(@NonNull Object source, int width, int height,
                           @NonNull k_2 options) throws IOException {
        switch (decoderKind) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) source;
                ImageDecoder.Source src = ImageDecoder.createSource(byteBuffer);
                return delegate.p(src, width, height, options);
            }
            default: {
                InputStream inputStream = (InputStream) source;
                // The stream goes through b_2.b to get the ByteBuffer that createSource is given.
                ByteBuffer data = b_2.b(inputStream);
                ImageDecoder.Source src = ImageDecoder.createSource(data);
                return delegate.p(src, width, height, options);
            }
        }
    }
    @Override
    public final boolean a(@NonNull Object source, @NonNull k_2 options) throws IOException {
        ImageHeaderParser.ImageType type;
        switch (decoderKind) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) source ;
                List<ImageHeaderParser> parsers = (List<ImageHeaderParser>) delegate.b;
                type = a_2.u(parsers, byteBuffer);
                // Only animated types count here. ANIMATED_AVIF gives false below API 31, for
                // example true on API 31 but false on API 30, while ANIMATED_WEBP gives true on
                // any version.
                return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            }

            default:{
                InputStream inputStream = (InputStream) source ;
                List<ImageHeaderParser> parsers = (List<ImageHeaderParser>) delegate.b;
                g_2 arrayPool = (g_2) delegate.c;
                type = a_2.v(arrayPool, inputStream, parsers);
                return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            }
        }
    }
}
