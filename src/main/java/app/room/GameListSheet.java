/*
 * Bottom sheet that lists every game from JoySdkGameDataUtil in a four-column grid with a close
 * button. onCreate applies the bottom-sheet theme and reads the arguments, and onCreateDialog adds
 * a show listener. onCreateView builds the layout once and makes this sheet the GamesAdapter's
 * click listener. While outsideRoom is true, dismissing the sheet also finishes the hosting
 * activity. activityLauncher is registered for activity results with a ChatResultCallback.
 */
package app.room;

import app.live.callbacks.ChatResultCallback;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.utils.JoySdkGameDataUtil;

import androidx.activity.result.ActivityResultLauncher;
import app.base.BaseBottomSheetFragment;
import app.databinding.GameListBinding;
import app.adapters.GameClickListener;
import app.adapters.GamesAdapter;
import androidx.activity.result.contract.ActivityResultContracts;

public class GameListSheet extends BaseBottomSheetFragment implements GameClickListener {

    public static final int DEFAULT_VALUE = 0;
    public GameListBinding binding;
    public Context context;
    /**
     * Defaults to true, so a sheet created without arguments also finishes its activity when
     * dismissed.
     */
    public boolean outsideRoom = true;
    /**
     * registerForActivityResult must be called before the fragment is started, and a field
     * initializer runs during construction, which meets that rule.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChatResultCallback(this, 27));

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it runs before the dialog is created, which is why it is
        // called in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        if (getArguments() != null) {
            getArguments().getInt("roomId", DEFAULT_VALUE);
            getArguments().getInt("pkRoomId", DEFAULT_VALUE);
            getArguments().getString("chatRoomId");
            getArguments().getString("pkChatRoomId");
            // getBoolean returns false for an absent key, so any arguments bundle without
            // outsideRoom turns it off.
            outsideRoom = getArguments().getBoolean("outsideRoom");
        }
    }

    @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener3(1));
        return dialog;
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once, and later calls return the same root. missingId tracks the child
        // being looked up, so the exception names the one that is absent.
        if (binding == null) {
            View view = inflater.inflate(2131558532, null, false);
            int missingId = 2131362111;
            ImageView ivClose = (ImageView) view.findViewById(2131362111);
            if (ivClose != null) {
                missingId = 2131362349;
                RecyclerView lvGameImages = (RecyclerView) view.findViewById(2131362349);
                if (lvGameImages != null) {
                    binding = new GameListBinding((LinearLayout) view, ivClose, lvGameImages, 1);
                    GamesAdapter adapter = new GamesAdapter(JoySdkGameDataUtil.getAllGamesList(), this);
                    lvGameImages.setAdapter(adapter);
                    binding.lvGameImages.setLayoutManager(new GridLayoutManager(requireContext(), 4));
                    binding.ivClose.setOnClickListener(new RoomViewClickDispatcher(this, 20));
                    return binding.root;
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return binding.root;
    }

    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal finishes the host activity while outsideRoom is true.
        if (outsideRoom) requireActivity().finish();
    }
}
