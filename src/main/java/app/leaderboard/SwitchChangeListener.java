/*
 * Saves every alert setting whenever any AppAlertsFragment switch changes. Each branch calls
 * saveSettings, so the index given to each switch never changes the outcome.
 */
package app.leaderboard;

import android.widget.CompoundButton;

public final class SwitchChangeListener
  implements CompoundButton.OnCheckedChangeListener {

	public final int index;
	public final AppAlertsFragment owner;

	public SwitchChangeListener(AppAlertsFragment owner, int index) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (index) {
			case 0, 1, 2, 3 -> this.owner.saveSettings();
			default -> this.owner.saveSettings();
		}
	}
}
