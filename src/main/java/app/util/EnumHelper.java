package app.util;

/**
 * The branch index of a FaceUnity AI model type (the kit's switch over its processor types): 9 for
 * the face processor, 16 for the human processor, 0 for any other type.
 */
public final class EnumHelper {
    /** FaceUnity's AI type bits (FUAITYPE_FACEPROCESSOR, FUAITYPE_HUMAN_PROCESSOR). */
    public static final int FACE_PROCESSOR = 1 << 8;
    public static final int HUMAN_PROCESSOR = 1 << 9;

    private EnumHelper() {
    }

    public static int ordinal(int type) {
        if (type == FACE_PROCESSOR) return 9;
        if (type == HUMAN_PROCESSOR) return 16;
        return 0;
    }
}
