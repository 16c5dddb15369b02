/*
 * Wraps each frame request in an effect task and hands it to the inherited task runner, keyed by
 * the request's id and data.
 */
package app.features;

import app.tasks.TaskRunner;

import app.frames.FrameRequest;

import app.camera.ParamChecks;
import app.effect.EffectTask;

public final class FeatureRenderer extends TaskRunner {
    @Override
    public final void process(FrameRequest featuresData) {
        // A null request fails here, before any task is built.
        ParamChecks.checkNotNull(featuresData, "featuresData");
        EffectTask task = new EffectTask(7, this, featuresData);

        super.submit(featuresData.id, featuresData.data, task);
    }
}
