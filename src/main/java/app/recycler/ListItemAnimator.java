package app.recycler;

/** The feed and store lists' item animator: the same default animations as ItemAnimator. */
public class ListItemAnimator extends ItemAnimator {
}
