/*
 * Bottom sheet for editing a room: its title, seat count and social links, plus a password row for
 * party rooms. onCreate takes the room model, its settings and the subscriber list from the
 * serialized arguments. onCreateView builds the layout once, gives the edit, seat and social-links
 * controls their click listeners, each built with this fragment, and fills the views from room and
 * roomSettings. Callbacks such as RoomTitleCallback read and change room, binding and context
 * directly, so they depend on onAttach and onCreateView having run; showLoading toggles the
 * overlay for them.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.galrirex.app.R;
import com.galrirex.app.models.ResponseModels.RoomSettingsRM;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;

import app.base.BaseBottomSheetFragment;

import app.bindings.MusicBottomSheetBinding;

import java.util.List;

public class RoomSettingsFragment extends BaseBottomSheetFragment {


    public static final int initialValue = 0;
    public Context context;
    public MusicBottomSheetBinding binding;
    /**
     * These defaults keep room and roomSettings non-null when there are no arguments. With
     * arguments they are replaced by what the bundle holds, and getSerializable returns null for a
     * missing key.
     */
    public RoomModel room = new RoomModel();
    public RoomSettingsRM.RoomSettings roomSettings = new RoomSettingsRM.RoomSettings();
    public List subscribers;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            room = (RoomModel) getArguments().getSerializable("roomModel");
            roomSettings = (RoomSettingsRM.RoomSettings) getArguments().getSerializable("roomSettings");
            subscribers = (List) getArguments().getSerializable("subscribers");
        }
    }

    /**
     * Window background and dim are set only when getDialog already returns a dialog; the dialog
     * returned comes from the base class.
     */
    @Nullable @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_top);
                getDialog().getWindow().setDimAmount(0.2f);
            }
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            // Built only once. The chain of lookups checks each required child in order and sets
            // missingId before each one, so the exception below names the first child that is
            // absent.
            View view = getLayoutInflater().inflate(2131558596, null, false);
            int missingId = 2131361970;
            ImageView increaseSeatLoads = (ImageView) view.findViewById(2131361970);
            if (increaseSeatLoads != null) {
                missingId = 2131362006;
                LinearLayout roomPasswordLayout = (LinearLayout) view.findViewById(2131362006);
                if (roomPasswordLayout != null) {
                    missingId = 2131362110;
                    CardView socialLinks = (CardView) view.findViewById(2131362110);
                    if (socialLinks != null) {
                        missingId = 2131362231;
                        ImageView editButton = (ImageView) view.findViewById(2131362231);
                        if (editButton != null) {
                            missingId = 2131362713;
                            FrameLayout lvLoading = (FrameLayout) view.findViewById(2131362713);
                            if (lvLoading != null) {
                                missingId = 2131362810;
                                ImageView decreaseSeatLoads = (ImageView) view.findViewById(2131362810);
                                if (decreaseSeatLoads != null) {
                                    missingId = 2131362858;
                                    EditText textInput = (EditText) view.findViewById(2131362858);
                                    if (textInput != null) {
                                        missingId = 2131362859;
                                        TextView roomTitle = (TextView) view.findViewById(2131362859);
                                        if (roomTitle != null) {
                                            missingId = 2131362896;
                                            TextView seatLoads = (TextView) view.findViewById(2131362896);
                                            if (seatLoads != null) {
                                                binding = new MusicBottomSheetBinding((FrameLayout) view, increaseSeatLoads,
                                                        roomPasswordLayout, socialLinks, editButton, lvLoading,
                                                        decreaseSeatLoads, textInput, roomTitle, seatLoads, 4);

                                                // Each control gets its own listener, built with
                                                // this fragment and a distinct number.
                                                editButton.setOnClickListener(new RoomActionClickListener(this, 0));

                                                ((ImageView) binding.increaseSeatLoads).setOnClickListener(new RoomActionClickListener(this, 1));

                                                ((ImageView) binding.decreaseSeatLoads).setOnClickListener(new RoomActionClickListener(this, 2));
                                                ((CardView) binding.socialLinks).setOnClickListener(new RoomClickListener(this, 12));

                                                // The title goes into both the label and the edit
                                                // field. The password row is shown only when the
                                                // room type equals PARTY, compared ignoring case.
                                                Constants.logData("RoomManagementFragment", "Password =====>" + room.getRoom().getRoomName());
                                                ((TextView) binding.roomTitle).setText(room.getRoom().getRoomName());
                                                ((EditText) binding.textInput).setText(room.getRoom().getRoomName());
                                                ((LinearLayout) binding.roomPasswordLayout).setVisibility(room.getRoom().getRoomType().equalsIgnoreCase("PARTY") ? View.VISIBLE : View.GONE);
                                                // Exactly 9 seats shows only the increase button;
                                                // any other count, e.g. 12, shows only the decrease
                                                // button.
                                                if (roomSettings.getMaxSeatCount() == 9) {
                                                    ((ImageView) binding.decreaseSeatLoads).setVisibility(View.GONE);
                                                    ((ImageView) binding.increaseSeatLoads).setVisibility(View.VISIBLE);
                                                } else {
                                                    ((ImageView) binding.decreaseSeatLoads).setVisibility(View.VISIBLE);
                                                    ((ImageView) binding.increaseSeatLoads).setVisibility(View.GONE);
                                                }
                                                ((TextView) binding.seatLoads).setText(String.valueOf(roomSettings.getMaxSeatCount()));
                                                return (FrameLayout) binding.root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only if one of the lookups above returned null.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return (FrameLayout) binding.root;
    }

    /**
     * Depends on binding, so it may be called only after onCreateView has built it.
     */
    public final void showLoading(boolean isLoading) {
        ((FrameLayout) binding.lvLoading).setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

}
