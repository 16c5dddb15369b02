// Stand-in for the SVGA player's SVGACallback (com.opensource.svgaplayer, not served): the playback
// listener type SVGAImageView.getCallback returns; the app calls none of its methods.
package com.opensource.svgaplayer;

/**
 * None of the SVGA player's callbacks (onPause, onFinished, onRepeat or onStep) are declared here.
 */
public interface SVGACallback {
}
