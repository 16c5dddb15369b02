/*
 * Keeps a layout's kind, its root and its single content view together; getRoot returns the root
 * for the caller to attach.
 */
package app.binding;

import android.view.View;

/**
 * A layout made of a root and one content view, built by its users as (kind, root, content):
 * 20 the beauty panel of a live room (its FaceUnityView).
 */
public final class ViewBindingHolder {
    public final int kind;
    public final View root;
    /**
     * content is typed Object, so users cast it to the view class they expect.
     */
    public final Object content;

    public ViewBindingHolder(int kind, View root, Object content) {
        this.kind = kind;
        this.root = root;
        this.content = content;
    }

    public View getRoot() {
        return root;
    }
}
