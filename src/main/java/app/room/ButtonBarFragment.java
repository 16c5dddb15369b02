/*
 * Shows a bar with one FAQ button inside a parent TabbedBottomSheet. Clicks on the button go to
 * RoomViewClickDispatcher with action code 24, and the dispatcher is given this fragment.
 */
package app.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.galrirex.app.R;

public class ButtonBarFragment extends Fragment {
    public TabbedBottomSheet parent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires this fragment to be nested in a TabbedBottomSheet. Any other parent
        // throws ClassCastException at creation, and with no parent fragment, parent stays null.
        parent = (TabbedBottomSheet) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no container, so no layout params from a container are
        // applied; its root is returned as it is.
        View view = inflater.inflate(R.layout.item_button_bar, null, false);
        Button faqButton = (Button) view.findViewById(R.id.faqButton);
        // Fails at once with the resource name when the layout lacks the button, instead of
        // failing later when the click listener is set.
        if (faqButton == null) {
            String resourceName = view.getResources().getResourceName(R.id.faqButton);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) view;
        faqButton.setOnClickListener(new RoomViewClickDispatcher(this, 24));
        return root;
    }
}
