/*
 * Describes a color setup (space, range, transfer and an optional HDR static-info byte array) as a
 * value that can be written to and read from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: three ints, a presence flag, then the
 * bytes. equals and hashCode both cover all four fields and compare the array by content. The hash
 * is computed on first use and cached in a mutable field.
 */
package app.color;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.MediaUtil;

import java.util.Arrays;

public final class ColorInfo implements Parcelable {
    public static final Creator<ColorInfo> CREATOR = new android.support.v4.media.a_2(24);

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;
    /**
     * Zero means not yet computed, so an object whose real hash is 0 recomputes it on every call.
     */
    public int cachedHash;

    public ColorInfo(Parcel parcel) {
        this.colorSpace = parcel.readInt();
        this.colorRange = parcel.readInt();
        this.colorTransfer = parcel.readInt();
        int level = MediaUtil.level;
        // A nonzero flag means a byte array follows, and 0 restores null, so null and an empty
        // array stay distinct after a round trip.
        this.hdrStaticInfo = parcel.readInt() != 0 ? parcel.createByteArray() : null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        boolean classCheck = false;
        if (o != null) {
            Class cls = o.getClass();
            // Only the exact ColorInfo class matches, and Arrays.equals treats two null arrays as
            // equal.
            if (ColorInfo.class == cls) {
                ColorInfo other = (ColorInfo) o;
                if (this.colorSpace != other.colorSpace ||
                        this.colorRange != other.colorRange ||
                        this.colorTransfer != other.colorTransfer ||
                        !Arrays.equals(this.hdrStaticInfo, other.hdrStaticInfo)) {
                    equal = false;
                }
                classCheck = equal;
            }
        }
        return classCheck;
    }

    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
            // The 31-multiplier combination is seeded with 527 (17*31). For space 1, range 2,
            // transfer 3 and no HDR bytes: ((528*31+2)*31+3)*31 = 15731663, plus
            // Arrays.hashCode(null) = 0.
            int hashCode = (((((527 + this.colorSpace) * 31) + this.colorRange) * 31) + this.colorTransfer) * 31;
            byte[] hdrInfo = this.hdrStaticInfo;
            int infoHash = Arrays.hashCode(hdrInfo != null ? hdrInfo : null);
            this.cachedHash = hashCode + infoHash;
        }
        return this.cachedHash;
    }

    @Override
    public final String toString() {
        // Prints only whether HDR info exists, not its bytes, e.g. ColorInfo(1, 2, 3, false).
        return "ColorInfo(" + this.colorSpace + ", " + this.colorRange + ", " + this.colorTransfer + ", " + (this.hdrStaticInfo != null) + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.colorSpace);
        parcel.writeInt(this.colorRange);
        parcel.writeInt(this.colorTransfer);
        byte[] hdrInfo = this.hdrStaticInfo;
        int hasInfo = hdrInfo != null ? 1 : 0;
        int level = MediaUtil.level;
        // The flag is written before the array so the reader knows whether to read one.
        parcel.writeInt(hasInfo);
        if (hdrInfo != null) {
            parcel.writeByteArray(hdrInfo);
        }
    }
}
