/*
 * Shows an agent search screen with an ID field, a search button, a go-live request area and a
 * details card for the agent that was found. onCreateView builds the views and listeners only once
 * and keeps rootView, but it resets the host toolbar on every call. searchAgentById posts the
 * lookup with a GoLivePermissionResponse callback. updateAgentView, which GoLiveRequestCallback
 * also calls, redraws the status area from the stored user model and the card from agentDetails.
 */
package app.leaderboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputLayout;
import com.galrirex.app.R;
import com.galrirex.app.models.ResponseModels.SearchAgentResponseModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.host.HostActivity;
import app.util.ConversionUtils;
import app.format.TextChangeWatcher;

import java.util.Locale;

public class AgentSearchFragment extends Fragment
{
    public static final int INITIAL_STATE = 0;

    public View rootView;
    public Context context;
    public HostActivity listener;
    /**
     * Holds the agent shown in the card; updateAgentView(false) swaps it for a fresh empty
     * instance, and updateAgentView(true) reads its fields.
     */
    public SearchAgentResponseModel.AgentDetails agentDetails = new SearchAgentResponseModel.AgentDetails();

    public Button actionButton, searchButton;
    public EditText searchInput;
    public ImageView profileImage;
    public TextView statusText, nameText, accountIdText, countryText;

    public CardView detailsCard;
    public LinearLayout permissionLayout;
    public TextInputLayout inputLayout;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException if the hosting activity is not a HostActivity; every toolbar
        // and progress call below goes through listener.
        this.listener = (HostActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Views and listeners are bound only on the first call; later calls return the same cached
        // view tree, so the entered ID stays in the field.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.agent_search_fragment, container, false);
            actionButton = rootView.findViewById(R.id.requestGoLive);
            statusText = rootView.findViewById(R.id.statusDescription);
            inputLayout = rootView.findViewById(R.id.inputLayoutRoomId);
            searchInput = rootView.findViewById(R.id.enterRoomId);
            searchButton = rootView.findViewById(R.id.searchButton);
            permissionLayout = rootView.findViewById(R.id.goLiveRequestLayout);
            detailsCard = rootView.findViewById(R.id.detailsCard);
            nameText = rootView.findViewById(R.id.agentName);
            accountIdText = rootView.findViewById(R.id.accountId);
            countryText = rootView.findViewById(R.id.country);
            profileImage = rootView.findViewById(R.id.agentProfilePic);

            // One listener class serves both buttons and is told apart by its second argument, 0
            // for search and 1 for the action button.
            searchButton.setOnClickListener(new GoLiveClickListener(this, 0));
            actionButton.setOnClickListener(new GoLiveClickListener(this, 1));
            searchInput.addTextChangedListener(new TextChangeWatcher(this, 7));

            // Starts with the details card hidden and the status text taken from the saved go-live
            // permission.
            updateAgentView(false);
        }

        // These run on every view creation, not just the first, so the toolbar is set up again
        // each time the fragment returns.
        listener.setToolbarTitle(R.string.agentSearch);
        listener.setNavigationVisibility(View.INVISIBLE);
        listener.setToolbarSubtitle("");
        listener.setBackEnabled(true);
        return rootView;
    }

    public void searchAgentById(long uniqueAdminId)
    {
        // The dialog is created even when it is not shown, because it is passed to the response
        // callback either way.
        Dialog dialog = Constants.getProgressDialog(context);
        if (!listener.shouldSkipProgress())
            dialog.show();

        // The long is written unquoted as a JSON number; for example, 1234 gives {"uniqueAdminId"
        // : 1234}.
        String requestString = "{\"uniqueAdminId\" : " + uniqueAdminId + "}";
        ConversionUtils.builderWithDataString(context, Request.Method.POST, requestString)
                .setUrl(APIs.getSearchAgentUrl())
                .setResponseHelper(new GoLivePermissionResponse(this, dialog))
                .execute();
    }

    /**
     * hasValidData true fills the card from agentDetails; false hides it and clears agentDetails,
     * so a later true call without a new lookup shows empty fields.
     */
    public void updateAgentView(boolean hasValidData)
    {
        String userGoLiveStatus = Constants.getPrefs().getUserModel().getGoLivePermissionStatus();
        if (userGoLiveStatus.equalsIgnoreCase(Constants.GO_LIVE_PERMISSION_NOT_AVAILABLE))
        {
            statusText.setText(R.string.applyForLive);
            permissionLayout.setVisibility(View.VISIBLE);
        } else
        {
            // Any status other than not-available and accepted, such as a pending request, shows
            // the awaiting-approval text.
            int statusMessage = userGoLiveStatus.equalsIgnoreCase(Constants.GO_LIVE_PERMISSION_ACCEPTED)
                    ? R.string.youCanve2Live
                    : R.string.awaitingApproval;

            statusText.setText(statusMessage);
            permissionLayout.setVisibility(View.GONE);
        }

        if (hasValidData)
        {
            detailsCard.setVisibility(View.VISIBLE);
            // Shows the user name followed by the name in brackets; for example, agent7 and Agent
            // Seven give "agent7 (Agent Seven)".
            nameText.setText(agentDetails.getUserName() + " (" + agentDetails.getName() + ")");
            // The default locale sets the digit format of the %d value.
            accountIdText.setText(String.format(Locale.getDefault(), "Account ID : %d", agentDetails.getUniqueAdminId()));
            countryText.setText(agentDetails.getCountry());
            // requireActivity throws if the fragment is no longer attached when this runs.
            Constants.loadImage(requireActivity(), agentDetails.getProfilePicUrl(), profileImage, R.drawable.profile_default_image);
        } else
        {
            detailsCard.setVisibility(View.GONE);
            agentDetails = new SearchAgentResponseModel.AgentDetails();
        }
    }
}
