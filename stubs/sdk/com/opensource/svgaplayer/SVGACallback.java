// Stand-in for the SVGA player's SVGACallback (com.opensource.svgaplayer, not served): the playback
// listener type SVGAImageView.getCallback returns; only the member the app calls.
package com.opensource.svgaplayer;

public interface SVGACallback {
    /** The animation started another loop. */
    void onRepeat();
}
