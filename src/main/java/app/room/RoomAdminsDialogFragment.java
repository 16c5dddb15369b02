/*
 * A bottom sheet that lists the admins of one room, which is passed in as the roomModel argument.
 * The view is bound once; that step wires pull-to-refresh and the close card to shared listeners
 * and starts loading the admin list. RoomAdminsLoadCallback and RemoveAdminResponseCallback change
 * admins and notify adapter directly. They then call updateRefreshState, which stops the spinner
 * and shows the empty text when the list is empty.
 */
package app.room;

import app.adapters.MarkerInterface;
import app.adapters.RoomAdminAdapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrirex.app.models.ResponseModels.RoomAdminListResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.APIs;

import app.bridge.DispatchingCallback;
import app.network.RequestFactory;
import app.base.BaseBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;


import java.util.ArrayList;

public class RoomAdminsDialogFragment extends BaseBottomSheetFragment implements MarkerInterface {
    public static final int DEFAULT_INT = 0;

    public Context context;
    public RoomModel room = new RoomModel();

    // holds b: root, c: close card, d: empty text, e: list, f: refresh layout
    public app.databinding.DialogViewBinding binding;
    public RoomAdminAdapter adapter;
    /**
     * The list is final, so callbacks edit it in place and never replace it; the adapter is always
     * built from this same list.
     */
    public final ArrayList<RoomAdminListResponseModel.RoomAdminModel> admins = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept in a field because the load and remove callbacks read it here for requests, toasts
        // and broadcasts.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When arguments are set, they must hold "roomModel"; a missing key makes room null,
            // and loadRoomAdmins then throws NullPointerException.
            room = (RoomModel) getArguments().getSerializable("roomModel");
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The cast requires the base class's dialog to be a BottomSheetDialog.
        dialog.setOnShowListener(new BottomSheetShowListener2(this, (BottomSheetDialog) dialog));

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            View view = inflater.inflate(2131558590, null, false);
            // missingId follows each lookup, so the exception below names the first view the
            // layout lacks.
            int missingId = 2131362110;
            CardView closeCard = (CardView) view.findViewById(2131362110);
            if (closeCard != null) {
                missingId = 2131362630;
                TextView emptyText = (TextView) view.findViewById(2131362630);
                if (emptyText != null) {
                    missingId = 2131362869;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362869);
                    if (recyclerView != null) {
                        missingId = 2131362986;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(2131362986);
                        if (refreshLayout != null) {
                            binding = new app.databinding.DialogViewBinding((LinearLayout) view, closeCard, emptyText, recyclerView,
                                    refreshLayout, 9);

                            // The adapter receives the admins list and this fragment; the
                            // callbacks notify it after each change to the list.
                            recyclerView.setAdapter(adapter = new RoomAdminAdapter(admins, this, requireActivity()));
                            ((RecyclerView) binding.e).setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));

                            ((SwipeRefreshLayout) binding.f).setOnRefreshListener(new DispatchingCallback(this, 27));
                            ((CardView) binding.c).setOnClickListener(new RoomClickListener(this, 11));

                            // Loading starts only on the first bind; later onCreateView calls
                            // reuse the binding and do not fetch again.
                            loadRoomAdmins();
                            return (LinearLayout) binding.b;
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return (LinearLayout) binding.b;
    }

    /**
     * Sends a request with no body; the URL holds the room id. RoomAdminsLoadCallback handles both
     * outcomes and stops the spinner on either.
     */
    public void loadRoomAdmins() {
        RequestFactory.builderWithDataString(context, 0, null)
                .setUrl(APIs.getRoomAdminListUrl(room.getRoom().getRoomId()))
                .setResponseHelper(new RoomAdminsLoadCallback(this))
                .execute();
    }

    /**
     * Static, so callbacks can call it with the fragment. It needs a live binding, and
     * setRefreshing(false) has no effect when no refresh is running.
     */
    public static void updateRefreshState(RoomAdminsDialogFragment fragment) {
        ((SwipeRefreshLayout) fragment.binding.f).setRefreshing(false);
        ((TextView) fragment.binding.d).setVisibility(fragment.admins.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
