/*
 * Callback a lucky ID list uses to hand the tapped row's position and model to its host.
 */
package app.adapters;

import com.galrirex.app.models.LuckyIdItemModel;

/** Host of LuckyIdAdapter: a tapped lucky ID opens its details. */
public interface LuckyIdListener {
    void showDetails(int position, LuckyIdItemModel model);
}
