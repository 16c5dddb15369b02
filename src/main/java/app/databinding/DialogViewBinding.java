/*
 * Generic binding for layouts made of a root plus four views. The factories inflate a layout with
 * no parent, look up its children by id, and let kind decide which named aliases are filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.galrirex.app.R;

/**
 * One holder for the layouts made of a root and four views (the shrunk androidx.fragment.app.g_2),
 * built by its users as (root b, c, d, e, f, kind) or inflated here:
 * c(inflater), kind 0, the confirm dialog: c the message, d cancel, e confirm;
 * d(inflater) or inflate(inflater), kind 1, the room password dialog: c the title, d cancel
 * (cancelButton), e the password, f enter (enterButton).
 * a() and getRoot() give the root.
 */
public final class DialogViewBinding {
    public final int kind;
    /** The kind again, under the name RoomMembersFragment reads. */
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    /** The password dialog's buttons under the names PasswordCheckCallback reads. */
    public final Object cancelButton;
    public final Object enterButton;
    /** Kind 8 (the room members sheet): its "no members" text, as DispatchRunnable reads it. */
    public final Object emptyView;

    public DialogViewBinding(Object root, Object c, Object d, Object e, Object f, int kind) {
        this.kind = kind;
        // a duplicates kind, so both fields always hold the same number.
        this.a = kind;
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        // Aliases follow kind: kind 1 exposes d and f as cancelButton and enterButton, and kind 8
        // exposes d as emptyView. Every other kind leaves all three null.
        this.cancelButton = kind == 1 ? d : null;
        this.enterButton = kind == 1 ? f : null;
        this.emptyView = kind == 8 ? d : null;
    }

    /** Inflates the confirm dialog: a message with cancel and confirm. */
    public static DialogViewBinding c(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root comes back unattached
        // for the caller to place in a dialog.
        View view = inflater.inflate(R.layout.dialog_confirm_action, null, false);
        // The confirm layout has only three children, so f is null; the message, cancel and
        // confirm views fill c, d and e in that order.
        return new DialogViewBinding(view, view.findViewById(R.id.confirmActionMessage),
                view.findViewById(R.id.confirmActionCancel), view.findViewById(R.id.confirmActionConfirm), null, 0);
    }

    /** Inflates the room password dialog: a title, the password, cancel and enter. */
    public static DialogViewBinding d(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_room_password, null, false);
        return new DialogViewBinding(view, view.findViewById(R.id.roomPasswordTitle),
                view.findViewById(R.id.roomPasswordCancel), view.findViewById(R.id.roomPasswordInput),
                view.findViewById(R.id.roomPasswordEnter), 1);
    }

    public static DialogViewBinding inflate(LayoutInflater inflater) {
        return d(inflater);
    }

    /**
     * a() and getRoot() both cast b, so they throw if the root given to the constructor was not a
     * View.
     */
    public View a() {
        return (View) b;
    }

    public View getRoot() {
        return (View) b;
    }
}
