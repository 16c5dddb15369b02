/*
 * Holds the wanted beauty parameters, starting from a default BeautyParams, next to the shared kit
 * components they are applied through.
 */
package pipeline;

import app.faceunity.core.FuComponents;
import app.faceunity.params.BeautyParams;

/** The live room's face-beauty effect: the parameters it wants and the kit components they go to. */
public final class BeautyPipeline {
    public final FuComponents components = FuComponents.getInstance();
    public BeautyParams params = new BeautyParams();
}
