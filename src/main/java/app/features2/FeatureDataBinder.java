/*
 * Checks that a FrameRequest is non-null, then schedules it by its request kind and payload, with
 * an EffectTask (tag 9) that carries this runner and the request.
 */
package app.features2;

import app.camera.ParamValidator;

import app.effect.EffectTask;

import app.frames.FrameRequest;

import app.tasks.TaskRunner;

public final class FeatureDataBinder extends TaskRunner {
   @Override
   public final void run(FrameRequest featuresData) {
      ParamValidator.requireNotNull(featuresData, "featuresData");
      this.schedule(featuresData.requestKind, featuresData.payload, new EffectTask(9, this, featuresData));
   }
}
