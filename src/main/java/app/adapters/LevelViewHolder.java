/*
 * Holds a level row's root layout, level and XP texts and badge icon, each found once by ID in the
 * constructor so binding needs no repeated lookups; a field is null if the layout lacks its ID.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class LevelViewHolder extends RecyclerViewHolder {
	public final LinearLayout root;
	public final TextView levelText;
	public final TextView xpText;
	public final ImageView badgeIcon;
	
	public LevelViewHolder(View rootView) {
		super(rootView);
		this.root = rootView.findViewById(R.id.layoutLevel);
		this.levelText = rootView.findViewById(R.id.level);
		this.xpText = rootView.findViewById(R.id.xp);
		this.badgeIcon = rootView.findViewById(2131362518);
	}
}
