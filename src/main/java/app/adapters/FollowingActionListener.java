package app.adapters;

/** Host of FollowingAdapter (the following feed); its post actions cast it back to the screen. */
public interface FollowingActionListener {
}
