/*
 * Base class giving a controller a public handler slot and a thread id that stays -1 until a
 * thread is assigned.
 */
package controllers;

import android.os.Handler;

/**
 * The base of the FaceUnity kit's thread-owning controllers: the handler of the controller's own
 * thread (made on first use) and that thread's id, so work already on it runs inline.
 */
public class OptionsVisitor {
    public Handler controllerHandler;
    public long controllerThreadId = -1;
}
