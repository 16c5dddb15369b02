/*
 * Holds a user row's name text, avatar, level badge, verified icon and SVGA animation view, each
 * found once by ID in the constructor; findViewById returns null for an ID the layout lacks.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class UserViewHolder extends RecyclerViewHolder {
	public final TextView nameView;
	public final ImageView avatarImage;
	public final ImageView badgeImage;
	public final ImageView verifiedIcon;
	public final SVGAImageView animationView;
	
	public UserViewHolder(View root) {
		super(root);
		this.nameView = root.findViewById(R.id.name);
		this.avatarImage = root.findViewById(R.id.img);
		this.badgeImage = root.findViewById(R.id.levelBadge);
		this.verifiedIcon = root.findViewById(R.id.verifiedBadge);
		this.animationView = (SVGAImageView) root.findViewById(R.id.animation);
	}
}
