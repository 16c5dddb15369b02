package controllers;

/** The FaceUnity kit's filter/scene controller: its own thread, released on surface teardown. */
public final class FilterController extends OptionsVisitor {
    private static final FilterController INSTANCE = new FilterController();

    public static FilterController getInstance() {
        return INSTANCE;
    }
}
