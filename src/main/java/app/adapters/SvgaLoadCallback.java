/*
 * Receives the outcome of an SVGA load for one room member row and puts the animation into one of
 * two views of its GifterRowBinding. Type 0 uses the holder's i view and the member's wealth
 * animation file; any other type uses its e view and the charm animation file.
 */
package app.adapters;

import app.databinding.GifterRowBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.RoomMemberModel;
import com.galrirex.app.utils.Constants;

import app.json.JsonParser;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

public final class SvgaLoadCallback implements SvgaPlayCallback {
	public final int type;
	public final MixedUserRvAdapter owner;
	public final GifterRowBinding svgaHolder;
	public final RoomMemberModel member;
	
	public SvgaLoadCallback(
			MixedUserRvAdapter owner, GifterRowBinding svgaHolder,
			RoomMemberModel member, int type
	) {
		this.type = type;
		this.owner = owner;
		this.svgaHolder = svgaHolder;
		this.member = member;
	}
	
	@Override
	public final void clearImage() {
		switch (type) {
			case 0: {
				var activity = owner.activity;
				var file = member.getWealthAnimationFile();
				var svgaImageView = (SVGAImageView) svgaHolder.i;
				Constants.loadImage(activity, file, svgaImageView, -1);
				
				break;
			}
			default: {
				var activity2 = owner.activity;
				var file2 = member.getCharmAnimationFile();
				var svgaImageView2 = (SVGAImageView) svgaHolder.e;
				Constants.loadImage(activity2, file2, svgaImageView2, -1);
				
				break;
			}
		}
	}
	
	@Override
	public final void onVideoReady(SvgaResult svgaResult) {
		// createDrawable gets the target view, this 0 and the result; the drawable is set on that
		// same view before d() is called on it.
		int i = 0;
		switch (type) {
			case 0: {
				var holder = this.svgaHolder;
				final var imageView = (SVGAImageView) holder.i;
				
				var drawable = JsonParser.createDrawable(imageView, i, svgaResult);
				((SVGAImageView) holder.i).setImageDrawable(drawable);
				((SVGAImageView) holder.i).d();
				break;
			}
			default: {
				var holder = this.svgaHolder;
				final var imageView2 = (SVGAImageView) holder.e;
				
				var drawable2 = JsonParser.createDrawable(imageView2, i, svgaResult);
				((SVGAImageView) holder.e).setImageDrawable(drawable2);
				((SVGAImageView) holder.e).d();
				break;
			}
		}
	}
	
}
