/*
 * Bottom sheet that shows a searchable grid of emojis. onCreate copies the serialized emoji list
 * from the arguments into allEmojis. onCreateView inflates the layout once, puts a
 * MultiTypeAdapter2 over filteredEmojis into a five-column grid, and attaches searchWatcher to the
 * search field. filterEmojis rebuilds filteredEmojis from allEmojis and reports the removed and
 * inserted ranges, so the adapter must exist before it is called. The sheet passes itself to the
 * adapter as its EmojiListener.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.models.EmojiModel;
import com.galrirex.app.utils.Constants;

import app.base.BaseBottomSheetFragment;
import app.databinding.MentionDialogBinding;
import app.adapters.EmojiListener;
import app.adapters.MultiTypeAdapter2;
import app.format.TextChangeWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EmojiSheet extends BaseBottomSheetFragment implements EmojiListener {
    public static final int DEFAULT_VALUE = 0;
    public Context context;
    public MentionDialogBinding binding;
    public MultiTypeAdapter2 adapter;
    /**
     * Holds the full list from the arguments; it is never displayed directly, only copied or
     * filtered into filteredEmojis.
     */
    public final ArrayList<EmojiModel> allEmojis = new ArrayList<>();
    /**
     * Backing list handed to the adapter; filterEmojis rewrites it in place, so the adapter keeps
     * working on the same reference.
     */
    public final ArrayList<Object> filteredEmojis = new ArrayList<>();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Clearing first means a repeated onCreate does not duplicate the emojis.
            allEmojis.clear();
            allEmojis.addAll((List) getArguments().getSerializable("emojiList"));
        }
    }

    @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window is styled only when a dialog already exists at this point; otherwise the base
        // dialog is returned as is.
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
        // The view and binding are built once and reused on later calls. Each required child is
        // looked up in turn, and missingId is updated before each lookup so the exception below
        // can name the first one that is absent.
        if (binding == null) {
            View view = inflater.inflate(2131558524, null, false);
            int missingId = 2131362869;
            RecyclerView lvMention = (RecyclerView) view.findViewById(2131362869);
            if (lvMention != null) {
                missingId = 2131362882;
                EditText searchView = (EditText) view.findViewById(2131362882);
                if (searchView != null) {
                    missingId = 2131362910;
                    Button button = (Button) view.findViewById(2131362910);
                    if (button != null) {
                        binding = new MentionDialogBinding((LinearLayout) view, lvMention, searchView, button, 19);
                        adapter = new MultiTypeAdapter2(requireActivity(), filteredEmojis, this);
                        // The grid layout and the search watcher are set up right after the
                        // adapter. The watcher is removed before it is added, so it is attached
                        // only once.
                        lvMention.setAdapter(adapter);
                        ((RecyclerView) binding.lvMention).setLayoutManager(new GridLayoutManager(requireContext(), 5));
                        ((EditText) binding.searchView).removeTextChangedListener(searchWatcher);
                        ((EditText) binding.searchView).addTextChangedListener(searchWatcher);
                        // Must run after the adapter is set, because filterEmojis notifies it. The
                        // empty query fills the grid with every emoji.
                        filterEmojis("");
                        return binding.getRoot();
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the numeric id into
            // its resource name for the message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return binding.getRoot();
    }

    /**
     * Created as a field initializer, so it exists before onCreateView attaches it to the search
     * field.
     */
    public final TextChangeWatcher searchWatcher = new TextChangeWatcher(this, 5);

    /**
     * Matches emoji names by case-insensitive substring, lowercasing both sides with the English
     * locale so results do not depend on the device locale; e.g. "SMI" matches "Smile". An empty
     * query copies every emoji. The old range is reported as removed before clearing, and the new
     * range as inserted after filling, both from index 0.
     */
    public final void filterEmojis(String searchVal) {
        adapter.notifyItemRangeRemoved(DEFAULT_VALUE, filteredEmojis.size());
        filteredEmojis.clear();
        if (searchVal.length() > 0) {
            for (EmojiModel emojiModel : allEmojis) if (emojiModel.getName().toLowerCase(Locale.ENGLISH).contains(searchVal.toLowerCase(Locale.ENGLISH))) filteredEmojis.add(emojiModel);
        } else {
            filteredEmojis.addAll(allEmojis);
        }
        adapter.notifyItemRangeInserted(DEFAULT_VALUE, filteredEmojis.size());
        Constants.logData("EmojiBS", "filtered list size => " + filteredEmojis.size());
    }
}
