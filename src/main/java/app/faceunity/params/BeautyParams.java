/*
 * Keeps every beauty value as a public mutable field that the panel writes and the sender reads.
 * Each shape value with several algorithms has its own Mode field beside it, which decides the key
 * its value goes under. The controller is reached through a lazy holder, so HandlerHolder is not
 * asked for until first use.
 */
package app.faceunity.params;

import app.lazy.SyncLazy;

import bundles.FuBundle;

import frames.FuItem;

import handlers.HandlerHolder;

/**
 * The FaceUnity face-beauty parameters (the kit's FaceBeauty): filter, skin and face-shape values,
 * the mode of each shape value that has several algorithms, and the item and bundle they are set
 * on. SurfaceTask sends them to the kit as one key map; the beauty panel edits them.
 */
public final class BeautyParams {
    /** Which algorithm a shape value uses: MODE1 sends the plain key, MODE2/MODE3 the _mode2/_mode3 key. */
    public enum Mode {
        MODE1, MODE2, MODE3
    }

    public boolean applied;
    /**
     * Set to true by BeautyDataFactory on every panel change, whether or not beauty is currently
     * on.
     */
    public boolean forceUpdate;
    /**
     * Resolves HandlerHolder.getInstance on first read only and keeps that result.
     */
    public final SyncLazy controller = new SyncLazy(HandlerHolder::getInstance);
    public FuItem item = new FuItem();
    public FuBundle bundle = new FuBundle("graphics/face_beautification.bundle");

    /**
     * Starts as filter "origin" with filterIntensity 0.
     */
    public String filterName = "origin";
    public double filterIntensity;
    public double blurLevel;
    public boolean skinSegEnabled;
    public double blurType = 2.0;
    public boolean blurUseMask;
    /**
     * Mode defaults differ by value: most start at MODE2, while eyeEnlarging and mouth start at
     * MODE3 and chin at MODE1.
     */
    public Mode colorLevelMode = Mode.MODE2;
    public double colorLevel;
    public double redLevel;
    public double sharpen;
    public double eyeBright;
    public double toothWhiten;
    public Mode removePouchMode = Mode.MODE2;
    public double removePouchStrength;
    public Mode nasolabialFoldsMode = Mode.MODE2;
    public double removeNasolabialFoldsStrength;
    public double clarity;
    public double delspotLevel;
    public double faceShape = 4.0;
    public double faceShapeLevel = 1.0;
    public Mode cheekThinningMode = Mode.MODE2;
    public double cheekThinning;
    public double cheekV;
    public double cheekLong;
    public double cheekCircle;
    public Mode cheekNarrowMode = Mode.MODE2;
    public double cheekNarrow;
    public double cheekShort;
    public Mode cheekSmallMode = Mode.MODE2;
    public double cheekSmall;
    public double cheekbones;
    public double lowerJaw;
    public Mode eyeEnlargingMode = Mode.MODE3;
    public double eyeEnlarging;
    public Mode chinMode = Mode.MODE1;
    /**
     * Most skin values above start at 0, while chin, forehead, mouth and many of the shape values
     * below start at 0.5.
     */
    public double chin = 0.5;
    public Mode foreheadMode = Mode.MODE2;
    public double forehead = 0.5;
    public Mode noseMode = Mode.MODE2;
    public double nose;
    public Mode mouthMode = Mode.MODE3;
    public double mouth = 0.5;
    public double canthus;
    public double eyeSpace = 0.5;
    public double eyeRotate = 0.5;
    public double longNose = 0.5;
    public double philtrum = 0.5;
    public double smile;
    public double eyeCircle;
    public double browHeight = 0.5;
    public double browSpace = 0.5;
    public double eyeLid;
    public double eyeHeight = 0.5;
    public double browThick = 0.5;
    public double lipThick = 0.5;
    public double faceThreed;
}
