/*
 * Carries three untyped arguments whose meaning depends on kind, and invoke casts them back. Kind
 * 0 lets another thread wait on the latch until the release action has run on the controller's
 * thread. Kind 1 is a parameter update, applied only when the controller is a HandlerHolder.
 */
package controllers;

import java.util.concurrent.CountDownLatch;

import bundles.FuBundle;

import frames.ParamsRequest;

import handlers.HandlerHolder;

import kotlin.jvm.functions.Function0;

import messaging.MessageController;

/**
 * Work posted to a FaceUnity kit controller's thread. Kind 0 (latch, controller, action): runs a
 * release action, then counts the latch down. Kind 1 (controller, bundle, request): sets a
 * parameter request on the beauty item of that bundle.
 */
public final class PostedTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PostedTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public void invoke() {
        // The finally counts the latch down even if the action throws, so a thread waiting on it
        // is not left blocked.
        if (kind == 0) {
            try {
                ((Function0<?>) third).invoke();
            } finally {
                ((CountDownLatch) first).countDown();
            }
            return;
        }
        MessageController controller = (MessageController) first;
        FuBundle bundle = (FuBundle) second;
        ParamsRequest request = (ParamsRequest) third;
        // Other controller types get nothing; wrongly typed arguments fail with ClassCastException
        // in the casts above.
        if (controller instanceof HandlerHolder) ((HandlerHolder) controller).setItemParams(bundle, request);
    }

    /**
     * Lets the task go straight to a Handler as well as through PostTask.
     */
    @Override
    public void run() {
        invoke();
    }
}
