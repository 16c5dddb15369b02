/*
 * A full-screen bottom sheet that shows chat screens in one container and opens on the private
 * messages list. showTab replaces the shown child fragment, pushes it on the child back stack
 * under its tag, and toggles two header controls: the close button is visible only on MESSAGES,
 * and the messages button on every other tab. The header clicks go through TabClickListener:
 * action 0 dismisses the sheet, and action 1 shows a new messages list.
 */
package app.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galrirex.app.R;

import app.base.BaseBottomSheetFragment;
import app.databinding.MentionDialogBinding;
import androidx.fragment.app.FragmentTransaction;

public class ChatTabsFragment extends BaseBottomSheetFragment {
    public static final int DEFAULT_INT = 0;

    public MentionDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens once per view; onDestroyView clears it so a reshown sheet inflates
        // afresh and reopens the first tab.
        if (binding == null) {
            View view = inflater.inflate(2131558592, null, false);
            // missingId tracks the view being looked up, so the exception below names the first
            // required view the layout lacks.
            int missingId = 2131362111;
            View closeButton = (ImageView) view.findViewById(2131362111);
            if (closeButton != null) {
                missingId = R.id.fragmentContainer;
                FrameLayout fragmentContainer = (FrameLayout) view.findViewById(R.id.fragmentContainer);
                if (fragmentContainer != null) {
                    missingId = 2131362367;
                    Button messagesButton = (Button) view.findViewById(2131362367);
                    if (messagesButton != null) {
                        binding = new MentionDialogBinding((LinearLayout) view, closeButton, fragmentContainer, messagesButton, 23);

                        closeButton.setOnClickListener(new TabClickListener(this, 0));
                        ((Button) binding.messagesButton).setOnClickListener(new TabClickListener(this, 1));
                        // The first tab is attached while the view is built. binding must already
                        // be assigned at this point, because showTab reads the header views from
                        // it.
                        showTab(new PrivateChatFragment(), "MESSAGES");
                        return binding.getRoot();
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Needs a live binding; after onDestroyView sets it to null, the header updates throw
     * NullPointerException.
     */
    public void showTab(Fragment privateChatFragment, final String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // replace removes whichever child was shown before. The container id must exist in the
        // inflated layout.
        transaction.replace(R.id.fragmentContainer, privateChatFragment, tag);
        // Every call adds a back-stack entry named by the tag, even when the same tab is shown
        // again.
        transaction.addToBackStack(tag);
        // commit runs asynchronously, so the new child attaches on a later main-thread pass, while
        // the header visibility below changes at once.
        transaction.commit();

        ((ImageView) binding.closeButton).setVisibility(tag.equals("MESSAGES") ? View.VISIBLE : View.GONE);
        ((Button) binding.messagesButton).setVisibility(tag.equals("MESSAGES") ? View.GONE : View.VISIBLE);
    }
}
