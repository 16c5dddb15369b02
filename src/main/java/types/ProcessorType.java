/*
 * Three constants naming the tracking modes; declaration order fixes their ordinals.
 */
package types;

/** What the FaceUnity AI tracks: faces, bodies (human) or hand gestures. */
public enum ProcessorType {
    FACE_PROCESSOR,
    HUMAN_PROCESSOR,
    HAND_GESTURE_PROCESSOR
}
