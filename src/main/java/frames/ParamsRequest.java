/*
 * Fields are final once built, but the map is the caller's own reference and is not copied, so
 * later changes to it show through.
 */
package frames;

import java.util.Map;

/** A parameter update for one FaceUnity item: the item, its key/value map and whether to force it. */
public final class ParamsRequest {
    public final FuItem item;
    public final Map params;
    public final boolean forceUpdate;

    public ParamsRequest(FuItem item, Map params, boolean forceUpdate) {
        this.item = item;
        this.params = params;
        this.forceUpdate = forceUpdate;
    }
}
