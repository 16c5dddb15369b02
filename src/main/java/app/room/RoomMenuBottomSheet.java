/*
 * Room options bottom sheet. It copies the room model, settings and subscriber list from its
 * arguments and builds its view binding once, checking every lookup. Five of its six rows get a
 * RoomMenuClickListener whose action number picks what opens, and those listeners read the room
 * data back from this fragment's fields.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.galrirex.app.models.ResponseModels.RoomSettingsRM;
import com.galrirex.app.models.RoomModel;

import java.util.List;

import app.format.DialogSubscriberOptionsBinding;
import app.base.BaseBottomSheetFragment;

public class RoomMenuBottomSheet extends BaseBottomSheetFragment
{
    public static final int MENU_CONSTANT = 0;

    public DialogSubscriberOptionsBinding binding;
    public Context context;
    /**
     * These defaults stay only when there are no arguments; if arguments exist but lack a key,
     * getSerializable returns null and the field becomes null.
     */
    public RoomModel roomModel = new RoomModel();
    public RoomSettingsRM.RoomSettings roomSettings = new RoomSettingsRM.RoomSettings();
    /**
     * Stays null without arguments, and is cast to Serializable when the listeners forward it.
     */
    public List subscribersList;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            roomModel = (RoomModel) getArguments().getSerializable("roomModel");
            roomSettings = (RoomSettingsRM.RoomSettings) getArguments().getSerializable("roomSettings");
            subscribersList = (List) getArguments().getSerializable("subscribers");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Styling applies only when this fragment already has a dialog with a window; that dialog
        // gets the background drawable and a 0.2 dim behind it.
        if(getDialog() != null && getDialog().getWindow() != null)
        {
            getDialog().getWindow().setBackgroundDrawableResource(2131231184);
            getDialog().getWindow().setDimAmount(0.2f);
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        if (binding == null)
        {
            View view = inflater.inflate(2131558574, null, false);
            // id always holds the ID of the last lookup, so a missing view is named in the
            // exception thrown below.
            int id = 2131361976;
            LinearLayout adminSS = (LinearLayout) view.findViewById(2131361976);
            if (adminSS != null)
            {
                id = 2131362025;
                LinearLayout bannedUsersSS = (LinearLayout) view.findViewById(2131362025);
                if (bannedUsersSS != null)
                {
                    id = 2131362510;
                    View actViewProfile = (LinearLayout) view.findViewById(2131362510);
                    if (actViewProfile != null)
                    {
                        id = 2131362603;
                        LinearLayout otherOption = (LinearLayout) view.findViewById(2131362603);
                        if (otherOption != null)
                        {
                            id = 2131362851;
                            LinearLayout roomManagement = (LinearLayout) view.findViewById(2131362851);
                            if (roomManagement != null)
                            {
                                id = 2131363029;
                                LinearLayout roomThemeSS = (LinearLayout) view.findViewById(2131363029);
                                if (roomThemeSS != null)
                                {
                                    binding = new DialogSubscriberOptionsBinding((FrameLayout) view, adminSS, bannedUsersSS, actViewProfile,
                                            otherOption, roomManagement, roomThemeSS, 7);

                                    // The action numbers are 0 for profile, 4 for admins, 2 for
                                    // management, 1 for theme and 3 for banned users;
                                    // RoomMenuClickListener decides what each one does.
                                    actViewProfile.setOnClickListener(new RoomMenuClickListener(this, 0));

                                    ((LinearLayout) binding.adminSS).setOnClickListener(new RoomMenuClickListener(this, 4));

                                    ((LinearLayout) binding.roomManagement).setOnClickListener(new RoomMenuClickListener(this, 2));

                                    ((LinearLayout) binding.roomThemeSS).setOnClickListener(new RoomMenuClickListener(this, 1));

                                    ((LinearLayout) binding.bannedUsersSS).setOnClickListener(new RoomMenuClickListener(this, 3));

                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Later calls return the root of the first binding.
        return binding.getRoot();
    }

}
