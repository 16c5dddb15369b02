/*
 * Forwards a row click to the adapter's listener with the position and user captured at creation.
 * clickType 0 calls onUserLongClick and every other value calls onUserClick, both triggered by an
 * ordinary click.
 */
package app.adapters;

import android.view.View;

import com.galrirex.app.models.UserModel;

/** Click listener that switches on clickType and forwards the user to the adapter's listener. */
public final class UserClickListener2 implements View.OnClickListener {

    public final int clickType;
    public final MixedUserRvAdapter adapter;
    public final int adapterPosition;
    public final UserModel item;

    public UserClickListener2(MixedUserRvAdapter adapter, int adapterPosition, UserModel item, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.adapterPosition = adapterPosition;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The listener is cast to UserActionListener, so a listener of any other type throws
        // ClassCastException on click.
        switch (this.clickType) {
            case 0:
                ((UserActionListener) this.adapter.listener).onUserLongClick(this.adapterPosition, this.item);
                return;
            default:
                ((UserActionListener) this.adapter.listener).onUserClick(this.adapterPosition, this.item);
                return;
        }
    }

}
