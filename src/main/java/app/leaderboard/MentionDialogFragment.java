/*
 * A dialog fragment for writing a message with a mention. It inflates a layout with a message
 * field, a close icon and a list, and puts "@name " into the field from the displayName argument.
 * It hides the keyboard when cancelled or dismissed. The host activity must implement
 * MentionHostListener. The binding is built once after each required view is checked, and onCancel
 * and onDismiss both need it to exist.
 */
package app.leaderboard;

import app.adapters.EmptyMarker;
import app.adapters.MultiTypeAdapter;
import app.databinding.MentionDialogBinding;
import app.base.BaseBottomSheetFragment;
import app.host.MentionHostListener;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.utils.Constants;

public class MentionDialogFragment extends BaseBottomSheetFragment implements EmptyMarker
{
    public Context context;
    public MentionHostListener listener;
    public MentionDialogBinding binding;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException if the host activity does not implement MentionHostListener.
        this.listener = (MentionHostListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Applies a theme given as a resource ID along with the normal dialog style.
        setStyle(DialogFragment.STYLE_NORMAL, 2132017442);

        if (getArguments() != null)
        {
            int roomId = getArguments().getInt("roomId", 0);
            int pkRoomId = getArguments().getInt("pkRoomId", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The binding is built once; later calls return the same root view.
        if (binding == null)
        {
            View view = inflater.inflate(2131558517, null, false);
            // Tracks the view that is looked up, so a missing one can be reported by name
            int missingId = 2131362574;
            EditText message = (EditText) view.findViewById(2131362574);
            // Each lookup is checked in turn, and missingId moves ahead before each one, so the
            // exception names the first view that is absent.
            if (message != null)
            {
                missingId = 2131362912;
                ImageView closeIcon = (ImageView) view.findViewById(2131362912);
                if (closeIcon != null)
                {
                    missingId = 2131362981;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362981);
                    if (recyclerView != null)
                    {
                        binding = new MentionDialogBinding((FrameLayout) view, message, closeIcon, recyclerView, 18);
                        // The fragment itself is passed to the adapter as its EmptyMarker.
                        recyclerView.setAdapter(new MultiTypeAdapter(this));

                        ((ImageView) binding.closeIcon).setOnClickListener(new ClickActionListener(this, 0));

                        // getArguments() must be non-null here; a blank or whitespace-only name
                        // adds nothing, and " alex " becomes "@alex " with a trailing space so
                        // typing continues after it.
                        String mentionedUserName = getArguments().getString("displayName", "").trim();
                        if (!mentionedUserName.isEmpty())
                            ((EditText) binding.message).append("@" + mentionedUserName + " ");

                        ((EditText) binding.message).postDelayed(new DeferredActionRunnable(this, 0), 150L);
                        return binding.getRoot();
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the ID into its
            // resource name for the message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return binding.getRoot();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog)
    {
        Constants.hideKeyboard(context, (EditText) binding.message);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Both onCancel and onDismiss hide the keyboard using the message field, so both need
        // binding to have been created.
        Constants.hideKeyboard(context, (EditText) binding.message);
    }
}
