/*
 * Shows a room's banned users in a bottom sheet list and lets the user lift a ban after a
 * confirmation dialog. onCreate reads the room from the "roomModel" argument. onCreateView builds
 * the binding once, wires the list, scroll listener, pull-to-refresh and close icon, then calls
 * loadBannedUsers. loadBannedUsers requests the current page for that room and hands the reply to
 * BannedUsersLoadCallback. The bannedUsers list is shared by reference with the adapter.
 * updateEmptyView is the step that stops the refresh spinner and toggles the empty message.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.BanUserListener;
import app.adapters.BannedUsersAdapter;
import app.bridge.DispatchingCallback;

import app.databinding.ListScreenBinding;
import app.live.callbacks.DismissClickListener;
import app.recycler.ScrollListener;
import app.base.BaseBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.ConversionUtils;

import com.galrirex.app.R;
import com.galrirex.app.models.ResponseModels.BannedUsersResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.APIs;

import java.util.ArrayList;

public class BannedUsersFragment extends BaseBottomSheetFragment implements BanUserListener {

    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public ListScreenBinding binding;
    public RoomModel room = new RoomModel();
    /**
     * Backing list handed to BannedUsersAdapter by reference; being final, the adapter and
     * updateEmptyView always look at the same instance.
     */
    public final ArrayList<BannedUsersResponseModel.BanUserModel> bannedUsers = new ArrayList<>();

    public BannedUsersAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * page is the page number that loadBannedUsers puts into the next request URL; both values
     * start at 1.
     */
    public int page = 1, lastPage = 1;

    /**
     * Static helper that takes the fragment explicitly, so any callback holding a fragment
     * reference can call it. binding.title is the view found under R.id.emptyView, so the message
     * shows only when the list is empty: 0 users gives VISIBLE, 3 users gives GONE. It needs
     * onCreateView to have set the binding.
     */
    public static void updateEmptyView(BannedUsersFragment frag) {
        frag.binding.refreshLayout.setRefreshing(false);
        frag.binding.title.setVisibility(frag.bannedUsers.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            room = (RoomModel) getArguments().getSerializable("roomModel");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener receives the BottomSheetDialog itself, so it can reach the sheet's
        // views once the dialog is on screen.
        dialog.setOnShowListener(new BanListShowListener(this, (BottomSheetDialog) dialog));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is built only on the first call; later calls return the same root and keep
        // the adapter and its list.
        if (binding == null) {
            View root = inflater.inflate(R.layout.list_screen, null, false);

            // id always holds the view id being looked up, so the exception below names whichever
            // view was missing first.
            int id = R.id.icon;
            ImageView icon = (ImageView) root.findViewById(id);
            if (icon != null) {
                id = R.id.emptyView;
                TextView title = (TextView) root.findViewById(id);
                if (title != null) {
                    id = R.id.list;
                    RecyclerView list = (RecyclerView) root.findViewById(id);
                    if (list != null) {
                        id = R.id.refreshLayout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root.findViewById(id);
                        if (refreshLayout != null) {

                            // The title slot of the binding is filled with the emptyView TextView,
                            // which is what updateEmptyView toggles.
                            binding = new ListScreenBinding((LinearLayout) root, icon, title, list, refreshLayout, 1);

                            list.addOnScrollListener(new ScrollListener(this, 7));

                            adapter = new BannedUsersAdapter(bannedUsers, this, requireActivity());
                            binding.list.setAdapter(adapter);
                            binding.list.setLayoutManager(layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                            binding.refreshLayout.setOnRefreshListener(new DispatchingCallback(this, 25));
                            binding.icon.setOnClickListener(new RoomClickListener(this, 8));
                            // The first request goes out as soon as the view is wired.
                            loadBannedUsers();

                            return binding.root;
                        }
                    }
                }
            }

            // Reached only when one of the four lookups returned null; the message carries that
            // view's resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return binding.root;
    }

    public void loadBannedUsers() {
        // Uses the current page value, so setting page before calling this picks which page is
        // fetched; room must already hold its room data here.
        ConversionUtils.builderWithDataString(context, 0, null).setUrl(APIs.getBanUserListUrl(room.getRoom().getRoomId(), page)).setResponseHelper(new BannedUsersLoadCallback(this)).execute();
    }

    @Override
    public void onUnbanUser(int index, BannedUsersResponseModel.BanUserModel userModel) {
        // Negative indexes and null models are ignored, so no dialog opens for a missing row.
        if (index > -1 && userModel != null) {
            Dialog dialog = new Dialog(context);
            // This local binding shadows the fragment's field and only describes the confirmation
            // dialog.
            app.databinding.DialogViewBinding binding = app.databinding.DialogViewBinding.c(getLayoutInflater());
            dialog.setContentView(binding.a());
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_inset);
            }
            ((TextView) binding.c).setText(requireActivity().getString(R.string.message_unban_user));
            ((Button) binding.d).setOnClickListener(new DismissClickListener(dialog, 3));
            ((Button) binding.e).setOnClickListener(new UnbanClickListener(this, dialog, index, userModel));
            // The first button only dismisses the dialog; the second passes the dialog, row index
            // and user to UnbanClickListener, which acts on that row.
            dialog.show();
        }
    }
}
