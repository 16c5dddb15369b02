/*
 * Single shared prop controller, created when the class loads; it holds no state.
 */
package props;

/** The FaceUnity kit's prop (sticker) controller. The app loads no props. */
public final class PropController {
    private static final PropController INSTANCE = new PropController();

    public static PropController getInstance() {
        return INSTANCE;
    }
}
