/*
 * Clears the error shown on one of InputFormFragment's three input layouts once the user types
 * enough into the matching field. The index chosen at construction picks the layout; the other
 * TextWatcher callbacks do nothing.
 */
package app.leaderboard;

import android.text.Editable;
import android.text.TextWatcher;

public final class ErrorClearingTextWatcher
  implements TextWatcher {

	public final int index;
	public final InputFormFragment owner;

	public ErrorClearingTextWatcher(InputFormFragment owner, int index) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// No action needed here
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Index 0 maps to firstLayout, 1 to secondLayout, and any other value to thirdLayout. Text
		// needs two or more characters to clear the error: typing "a" keeps it, "ab" clears it.
		switch (this.index) {
			case 0 -> {
				if (s.length() > 1) {
					this.owner.firstLayout.setError(null); // Clear error
				}

			}
			case 1 -> {
				if (s.length() > 1) {
					this.owner.secondLayout.setError(null); // Clear error
				}

			}
			default -> {
				if (s.length() > 1) this.owner.thirdLayout.setError(null); // Clear error
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// No action needed here
	}
}
