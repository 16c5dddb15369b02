/*
 * Shows a grid of items from the "list" argument inside a bottom sheet that cannot be dragged, and
 * reports picks through its GameSelectCallback role. onCreate applies the sheet theme and reads
 * the items. onCreateDialog locks dragging. onCreateView builds the binding once, with a
 * four-column grid and a close-icon handler. resultLauncher is registered as a field so that it
 * exists before the fragment is created, which the Activity Result API requires.
 */
package app.room;

import app.live.callbacks.ChatResultCallback;
import app.adapters.GameSelectCallback;
import app.adapters.GameListAdapter;
import app.databinding.ItemListBinding;
import app.base.BaseBottomSheetFragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;

import java.util.ArrayList;
import java.util.List;
import androidx.activity.result.contract.ActivityResultContracts;

public class ItemListFragment extends BaseBottomSheetFragment implements GameSelectCallback {

    public static final int NONE = 0;
    public Context context;
    public ItemListBinding binding;
    /**
     * Raw List, so any serialized list from the arguments fits; it stays empty when no arguments
     * were given.
     */
    public List items = new ArrayList();

    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChatResultCallback(this, 26));

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog so the dialog is built with this theme.
        setStyle(0, R.style.AppBottomSheetDialogTheme);
        if (getArguments() != null) {
            items = (List) getArguments().getSerializable("list");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener3(0));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only once; later calls reuse the same root and adapter.
        if (binding == null) {
            View root = inflater.inflate(R.layout.item_list, null, false);

            // id tracks the lookup in progress so the exception can name the missing view.
            int id = R.id.icon;
            ImageView icon = (ImageView) root.findViewById(id);
            if (icon != null) {
                id = R.id.itemList;
                RecyclerView list = (RecyclerView) root.findViewById(id);
                if (list != null) {
                    binding = new ItemListBinding((LinearLayout) root, icon, list, 0);
                    list.setAdapter(new GameListAdapter(items, this));
                    // Four columns: 9 items fill two full rows and put one item on a third.
                    binding.list.setLayoutManager(new GridLayoutManager(requireContext(), 4));
                    binding.icon.setOnClickListener(new RoomViewClickDispatcher(this, 19));
                    return binding.root;
                }
            }

            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return binding.root;
    }


}
