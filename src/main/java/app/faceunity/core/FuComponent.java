/*
 * The one Supplier type behind each kit holder: each static constant carries a kind number, and
 * get switches on it to make or fetch that holder's object. Kinds 1, 2, 4 and 6 build a new object
 * on every call. Kinds 0, 3 and 5 return objects that already exist elsewhere, so whether repeated
 * calls share one object depends on the kind.
 */
package app.faceunity.core;

import java.util.function.Supplier;

import app.context.AppContext;
import app.faceunity.sdk.FaceUnityCore;

import assets.FuAssets;

import controllers.FilterController;

import sdk.FuApiController;

/** What each FaceUnity kit holder makes on first use (the SyncLazy suppliers of FuComponents, FuState, FuGlobals). */
public final class FuComponent implements Supplier<Object> {
    public static final FuComponent appContext = new FuComponent(0);
    public static final FuComponent core = new FuComponent(1);
    public static final FuComponent aiController = new FuComponent(2);
    public static final FuComponent component = new FuComponent(3);
    public static final FuComponent state = new FuComponent(4);
    public static final FuComponent stateEntry = new FuComponent(5);
    public static final FuComponent assets = new FuComponent(6);

    public final int kind;

    private FuComponent(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return AppContext.get();
            case 1:
                return new FaceUnityCore();
            case 2:
                return new AiModelController();
            case 3:
                return FuApiController.instance;
            case 4:
                return new FuState();
            case 5:
                return FilterController.getInstance();
            // Kind 6, and any kind not listed above, builds a new FuAssets.
            default:
                return new FuAssets();
        }
    }
}
