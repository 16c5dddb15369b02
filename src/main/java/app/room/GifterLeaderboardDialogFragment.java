/*
 * Shows a sheet listing the top gifters of one room. onCreate reads roomId from the arguments and
 * applies DialogTheme, and onCreateDialog gives the window a rounded background and a light dim.
 * The first onCreateView builds the binding, attaches GifterLeaderboardAdapter over the gifters
 * list, shows the progress layout and requests the leaderboard. GifterLeaderboardResponseHelper
 * later fills gifters, hides the progress layout and toggles the empty text.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;

import app.adapters.GifterClickListener;
import app.adapters.GifterLeaderboardAdapter;
import app.base.BaseBottomSheetFragment;
import app.util.ConversionUtils;
import app.databinding.MentionDialogBinding;

import java.util.ArrayList;

public class GifterLeaderboardDialogFragment extends BaseBottomSheetFragment implements GifterClickListener {
    public MentionDialogBinding binding;
    public GifterLeaderboardAdapter adapter;
    /**
     * Raw list shared with the adapter; it stays empty until GifterLeaderboardResponseHelper fills
     * it.
     */
    public final ArrayList gifters = new ArrayList<>();
    /**
     * Room whose leaderboard is requested; it stays 0 when no arguments were passed.
     */
    public int roomId = 0;
    public Context context;

    public GifterLeaderboardDialogFragment() {
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        if (this.getArguments() != null) {
            roomId = this.getArguments().getInt("roomId");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window styling is skipped when the dialog has no window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_corner_radius_date);
            dialog.getWindow().setDimAmount(0.2F);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Only the first call inflates and sends the request; later calls return the cached root,
        // so recreating the view does not refetch.
        if (binding == null) {
            final View view = inflater.inflate(2131558536, null, false);
            // Each lookup runs only if the previous view was found, and missingId then names the
            // view that failed.
            int missingId = 2131362630;
            final TextView emptyText = (TextView) view.findViewById(2131362630);
            if (emptyText != null) {
                missingId = 2131362713;
                final FrameLayout progressLayout = (FrameLayout) view.findViewById(2131362713);
                if (progressLayout != null) {
                    missingId = 2131362869;
                    final RecyclerView giftersList = (RecyclerView) view.findViewById(2131362869);
                    if (giftersList != null) {
                        binding = new MentionDialogBinding((LinearLayout) view, emptyText, progressLayout, giftersList, 20);
                    }
                }
            }
            if (binding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }

            adapter = new GifterLeaderboardAdapter(gifters, this, requireActivity());
            ((RecyclerView) binding.recyclerView).setAdapter(adapter);

            ((FrameLayout) binding.actionView).setVisibility(View.VISIBLE);

            // The progress layout is shown just before the request, and both helper callbacks hide
            // it again.
            ConversionUtils.builderWithDataString(context, 0, null).setUrl(APIs.getGifterLeaderboardUrl(roomId)).setResponseHelper(new GifterLeaderboardResponseHelper(this)).execute();
        }
        return binding.getRoot();
    }
}
