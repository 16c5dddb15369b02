/*
 * Callback reporting a clicked badge together with its list position.
 */
package app.adapters;

import com.galrirex.app.models.BadgeModel;

public interface BadgeClickListener {
    void onBadgeClicked(int i, BadgeModel badgeModel);
}
