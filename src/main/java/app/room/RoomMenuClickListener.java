/*
 * Handles taps on the room menu rows. Action 0 shows a "Coming soon!" toast, and actions 1 to 3,
 * and any other value, each open a dialog fragment as a child of the menu sheet. Every opened
 * dialog gets the same three arguments from the owner sheet, under the keys "roomModel",
 * "roomSettings" and "subscribers", and is shown under its own tag.
 */
package app.room;

import android.os.Bundle;
import android.view.View;

import com.galrirex.app.utils.Constants;

import java.io.Serializable;

public final class RoomMenuClickListener implements View.OnClickListener
{
    public final RoomMenuBottomSheet owner;
    public final int actionId;

    public RoomMenuClickListener(RoomMenuBottomSheet sheet, int id)
    {
        owner = sheet;
        actionId = id;
    }

    @Override
    public void onClick(View v)
    {
        switch (actionId)
        {
            case 0:
                Constants.showToastShort(owner.context, "Coming soon!");
                break;
            case 1:
            {
                ThemeDialogFragment fragment = new ThemeDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomModel", owner.roomModel);
                bundle.putSerializable("roomSettings", owner.roomSettings);
                // The cast is needed because List itself is not Serializable; the stored list must
                // be a Serializable type such as ArrayList, while null passes the cast unchanged.
                bundle.putSerializable("subscribers", (Serializable) owner.subscribersList);
                fragment.setArguments(bundle);
                // The child fragment manager ties the dialog to the menu sheet, and the tag lets
                // findFragmentByTag locate it.
                fragment.show(owner.getChildFragmentManager(), "RoomThemeSettingsFragment");
                break;
            }
            case 2:
            {
                RoomSettingsFragment fragment = new RoomSettingsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomModel", owner.roomModel);
                bundle.putSerializable("roomSettings", owner.roomSettings);
                bundle.putSerializable("subscribers", (Serializable) owner.subscribersList);
                fragment.setArguments(bundle);
                fragment.show(owner.getChildFragmentManager(), "RoomManagementFragment");
                break;
            }

            case 3:
            {
                BannedUsersFragment fragment = new BannedUsersFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomModel", owner.roomModel);
                bundle.putSerializable("roomSettings", owner.roomSettings);
                bundle.putSerializable("subscribers", (Serializable) owner.subscribersList);
                fragment.setArguments(bundle);
                fragment.show(owner.getChildFragmentManager(), "BannedUsersBs");
                break;
            }

            // Every action outside 0 to 3 opens the admins dialog, not only 4.
            default: //case 4:
            {
                RoomAdminsDialogFragment fragment = new RoomAdminsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomModel", owner.roomModel);
                bundle.putSerializable("roomSettings", owner.roomSettings);
                bundle.putSerializable("subscribers", (Serializable) owner.subscribersList);
                fragment.setArguments(bundle);
                fragment.show(owner.getChildFragmentManager(), "RoomAdminsBs");
                break;
            }
        }
    }
}
