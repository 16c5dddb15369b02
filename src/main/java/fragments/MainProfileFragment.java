/*
 * Plain holder of renderer settings with no Fragment superclass. It keeps the render mode, a dirty
 * flag, a new beauty pipeline, and the kit components and render state singletons. beautyDirty is
 * volatile, so a flag set on one thread is seen by others.
 */
package fragments;

import app.faceunity.core.FuComponents;
import app.render.RenderState;

import pipeline.BeautyPipeline;

/**
 * The live room's FaceUnity renderer settings (LiveRoom.songPlayer): the render mode (5 = body
 * tracking, others face), the beauty pipeline, whether its parameters must be sent again, and the
 * kit components and render state it uses.
 */
public final class MainProfileFragment {
    public int mode;
    public volatile boolean beautyDirty;
    public BeautyPipeline pipeline = new BeautyPipeline();
    public FuComponents components = FuComponents.getInstance();
    public RenderState state = RenderState.getInstance();
}
