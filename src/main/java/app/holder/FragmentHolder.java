/*
 * Immutable wrapper that carries one fragment reference, typed as Object, into a posted task.
 */
package app.holder;

/** Holds a fragment for a task posted on its behalf (DispatchRunnable case 27). */
public final class FragmentHolder {
    public final Object fragment;

    public FragmentHolder(Object fragment) {
        this.fragment = fragment;
    }
}
