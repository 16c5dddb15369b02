/*
 * Single shared holder of the filter controller's keyed state: native item handles, scene ids and
 * filter bundle paths, each kept in insertion order. StoreLambda's teardown reads and empties all
 * three maps, which are public and not synchronized here.
 */
package controllers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The FaceUnity kit's filter/scene controller: its own thread, and the native item handles, scene
 * ids and filter bundle paths it holds (by key), all released on surface teardown
 * (datastore.StoreLambda case 3). The app loads no filter bundles, so they stay empty here.
 */
public final class FilterController extends OptionsVisitor {
    private static final FilterController INSTANCE = new FilterController();

    public final Map<String, Integer> itemHandles = new LinkedHashMap<>();
    public final Map<String, Integer> sceneIds = new LinkedHashMap<>();
    public final Map<String, String> filterPaths = new LinkedHashMap<>();

    public static FilterController getInstance() {
        return INSTANCE;
    }

    /** Drops one filter bundle path. */
    public void removeFilter(String key) {
        filterPaths.remove(key);
    }
}
