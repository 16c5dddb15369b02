package app.live.callbacks;

import anim.AnimationCallback;

import com.galrirex.app.activities.LiveRoom;

import datasource.ImageDataSource;
import drawable.AnimatedDrawable;
import imageload.ImageLoadListener;
import target.ImageTarget;

public final class LiveRoomViewCallback implements ImageLoadListener {
    public final LiveRoom liveRoom;

    public LiveRoomViewCallback(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, ImageTarget listener, ImageDataSource dataSource, boolean isFirstResource) {
        // The cast expects the load to produce an AnimatedDrawable; any other resource type throws
        // ClassCastException here.
        AnimatedDrawable animatedDrawable = (AnimatedDrawable) resource;
        // Plays three loops, not indefinitely.
        animatedDrawable.setLoopCount(3);
        animatedDrawable.registerAnimationCallback(new AnimationCallback(this, 2));
    }

    @Override
    public final void onLoadFailed() {
        // 8 is View.GONE, so a failed load takes the animation view out of the layout.
        this.liveRoom.binding.animationView.setVisibility(8);
    }
}
