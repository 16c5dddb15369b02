/*
 * Receives a clicked background row: its adapter, its bound position and its BackgroundModel.
 */
package app.adapters;

import com.galrirex.app.models.BackgroundModel;

public interface BackgroundClickHandler {
    void onBackgroundClick(MultiTypeAdapter2 multiTypeAdapter2, int i, BackgroundModel backgroundModel);
}
