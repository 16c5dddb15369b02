/*
 * Handles two buttons of the agent search screen, selected by the action code. Code 0 checks the
 * typed account id and starts a search. Any other code sends a go-live request for the agent
 * already found, reading fragment.agentDetails, so it relies on an earlier successful search
 * having set that field.
 */
package app.leaderboard;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.json.JsonParser;
import app.util.ConversionUtils;

public final class GoLiveClickListener
implements View.OnClickListener {
    public final int action;
    public final AgentSearchFragment target;

    public GoLiveClickListener(AgentSearchFragment agentSearchFragment, int n) {
        this.action = n;
        this.target = agentSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        AgentSearchFragment fragment = this.target;
        switch (n) {
            default: {
                // n is reused to hold the found agent's admin id.
                n = fragment.agentDetails.getAdminId();
                // The dialog goes to GoLiveRequestCallback whether or not it was shown.
                Dialog dialog = Constants.getProgressDialog(fragment.context);
                if (!fragment.listener.isInactive()) {
                    dialog.show();
                }
                String string = JsonParser.concat("{\"adminId\" : ", n, "}");
                ConversionUtils.builderWithDataString(fragment.context, 1, string).setUrl(APIs.getRequestTOGoLiveUrl()).setResponseHelper(new GoLiveRequestCallback(fragment, dialog)).execute();
                break;
            }
            case 0: {
                n = AgentSearchFragment.INITIAL_STATE;
                fragment.getClass();
                try {
                    // Empty input becomes "0", so it takes the same error branch as a typed zero.
                    // Thus "" and "0" both show the prompt, " 42 " searches for 42, and "-5" also
                    // searches.
                    long l = Long.parseLong(fragment.searchInput.getText().toString().trim().isEmpty() ? "0"
                            : fragment.searchInput.getText().toString().trim());
                    if (l == 0L) {
                        fragment.listener.showMessage(2131951893);
                        fragment.inputLayout.setError(fragment.context.getString(2131951893));
                        fragment.searchInput.setText(null);
                        fragment.searchInput.requestFocus();
                    } else {
                        fragment.searchAgentById(l);
                    }
                }
                catch (NumberFormatException numberFormatException) {
                    // Non-numeric or out-of-range input, such as "abc" or a 20-digit number, ends
                    // here with a toast and a log entry.
                    Constants.showToastShort(fragment.context, 2131952386);
                    Constants.logData("RequestToGoLive", "RequestToGoLive: exception => " + numberFormatException.getLocalizedMessage());
                }
                break;
            }
        }
    }
}
