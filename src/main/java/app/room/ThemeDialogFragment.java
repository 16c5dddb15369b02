/*
 * Presents a sheet of room backgrounds in a three-column grid, where clicks keep at most one
 * marked selected. onCreate takes the room, its settings and a subscriber list from the arguments.
 * The first onCreateView binds the layout, attaches the adapter, a scroll listener and click
 * handlers for the card and the button, and then calls loadBackgrounds, which shows the progress
 * layout and requests page 1 for BackgroundsResponseHandler. setLoading is the shared switch for
 * the progress layout, and ThemeSelectResponseHelper also calls it.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.models.BackgroundModel;
import com.galrirex.app.models.ResponseModels.RoomSettingsRM;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.APIs;

import app.adapters.BackgroundClickHandler;
import app.adapters.MultiTypeAdapter2;
import app.base.BaseBottomSheetFragment;

import app.recycler.ScrollListener;
import app.util.ConversionUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeDialogFragment extends BaseBottomSheetFragment implements BackgroundClickHandler {
    public static final int INITIAL_POSITION = 0;
    public app.databinding.DialogViewBinding binding;
    public GridLayoutManager layoutManager;
    public MultiTypeAdapter2 adapter;
    public RoomModel room = new RoomModel();
    /**
     * Replaced by the roomSettings argument when arguments exist; ThemeSelectResponseHelper writes
     * the new theme into it.
     */
    public RoomSettingsRM.RoomSettings roomSettings = new RoomSettingsRM.RoomSettings();
    /**
     * Raw list from the subscribers argument; it is null when no arguments were passed.
     */
    public List subscribers;
    public final ArrayList<BackgroundModel> backgrounds = new ArrayList<>();
    /**
     * Paging state; loadBackgrounds always requests page 1 rather than currentPage.
     */
    public int currentPage = 1, totalPages = 1;
    public Context context;

    public ThemeDialogFragment() {
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            room = (RoomModel) getArguments().getSerializable("roomModel");
            roomSettings = (RoomSettingsRM.RoomSettings) getArguments().getSerializable("roomSettings");
            subscribers = (List) getArguments().getSerializable("subscribers");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Setup and the first background request run once per fragment, because the binding is
        // cached.
        if (binding == null) {
            final View view = getLayoutInflater().inflate(2131558599, null, false);
            // Each lookup runs only if the previous view was found, and missingId names the view
            // that failed.
            int missingId = 2131362041;
            final RecyclerView backgroundsList = (RecyclerView) view.findViewById(2131362041);
            if (backgroundsList != null) {
                missingId = 2131362110;
                final CardView card = (CardView) view.findViewById(2131362110);
                if (card != null) {
                    missingId = 2131362713;
                    final FrameLayout progressLayout = (FrameLayout) view.findViewById(2131362713);
                    if (progressLayout != null) {
                        missingId = 2131363088;
                        final Button button = (Button) view.findViewById(2131363088);
                        if (button != null) {
                            binding = new app.databinding.DialogViewBinding((FrameLayout) view, backgroundsList, card, progressLayout, button, 10);
                        }
                    }
                }
            }
            if (binding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }

            // The adapter receives this fragment as its BackgroundClickHandler, so grid clicks
            // arrive in onBackgroundClick.
            adapter = new MultiTypeAdapter2(backgrounds, this, requireActivity(), 0);
            ((RecyclerView) binding.c).setAdapter(adapter);
            ((RecyclerView) binding.c).setLayoutManager(layoutManager = new GridLayoutManager(requireContext(), 3));
            ((RecyclerView) binding.c).addOnScrollListener(new ScrollListener(this, 12));

            ((CardView) binding.d).setOnClickListener(new RoomClickListener(this, 13));

            ((Button) binding.f).setOnClickListener(new RoomViewClickDispatcher(this, 26));

            loadBackgrounds();
        }
        return binding.a();
    }

    @Override
    public void onBackgroundClick(final MultiTypeAdapter2 adapter, final int position, final BackgroundModel backgroundModel) {
        // Positions outside 0 to size minus 1 are ignored.
        if (-1 < position && position < backgrounds.size()) {
            // Clicking the selected background deselects it and refreshes only that row. Clicking
            // another one clears every flag, selects it and refreshes all rows. For example, with
            // item 2 selected, a click on 4 leaves only 4 selected, and a second click on 4 leaves
            // none.
            if (backgroundModel.isSelected()) {
                backgroundModel.setSelected(!backgroundModel.isSelected());
                this.adapter.notifyItemChanged(position);
            } else {
                for (int i = 0; i < backgrounds.size(); i++) {
                    backgrounds.get(i).setSelected(false);
                }
                backgrounds.get(position).setSelected(true);
                this.adapter.notifyItemRangeChanged(0, backgrounds.size());
            }
        }
    }

    /**
     * Progress layout toggle used by this fragment and by response helpers: VISIBLE while loading,
     * otherwise GONE.
     */
    public void setLoading(final boolean loading) {
        ((FrameLayout) binding.e).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows progress first, then sends a request with mode 0 and an empty body for the first page
     * of backgrounds.
     */
    public void loadBackgrounds() {
        setLoading(true);
        ConversionUtils.builderWithDataString(context, 0, "").setUrl(APIs.getBackgroundsUrl(1)).setResponseHelper(new BackgroundsResponseHandler(this)).execute();
    }

    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_corner_radius_date);
            getDialog().getWindow().setDimAmount(0.2F);
        }
        return super.onCreateDialog(savedInstanceState);
    }
}
