/*
 * Handles the confirm button of two kinds of dialogs, and the integer action type fixed at
 * construction picks which one. Every type except 6 checks a typed room password against a
 * RoomModel. On a match it opens the LiveRoom screen through the owning screen: an activity starts
 * it directly, and a fragment uses its result launcher. Type 6 reads a recharge amount, builds a
 * JSON body, posts it to the transaction id endpoint and hands the reply to
 * TransactionIdResponseListener. Each branch casts the untyped target, source and data fields, so
 * the constructor arguments must match the action type used.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.databinding.DialogViewBinding;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.io.Serializable;

import app.format.GameConfigFormatter;
import app.home.GlobalRoomsFragment;
import app.home.LiveRoomsFragment;
import app.home.PartyRoomsFragment;
import app.home.PkRoomsFragment;
import app.leaderboard.LiveRoomsOfFollowingsFragment;
import app.leaderboard.ProfileFragment;
import app.leaderboard.TransactionIdResponseListener;
import app.search.RoomsFragment;
import app.util.ConversionUtils;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick. The first constructor takes it from the caller, and the
     * second always sets 6.
     */
    public final int actionType;
    /**
     * The owning screen that opens the room or starts the recharge. It is cast to Home, one of the
     * room fragments, ProfileFragment or RoomsFragment, according to actionType.
     */
    public final Object target;
    /**
     * Either the dialog binding, whose field e holds the password EditText, or the amount EditText
     * itself for type 6.
     */
    public final Object source;
    /**
     * The RoomModel to join for the password branches, or for type 6 the payment app package name
     * used to choose the UPI type.
     */
    public final Serializable data;
    /**
     * The dialog this listener confirms. It is dismissed on success so it does not stay on top of
     * the next screen.
     */
    public final Dialog dialog;

    /**
     * Builds a password-check listener. actionType decides which screen class target is cast to on
     * click, so a target of the wrong class fails there with a ClassCastException.
     */
    public ActionClickListener2(Object target, DialogViewBinding source, RoomModel data, Dialog dialog, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.source = source;
        this.data = data;
        this.dialog = dialog;
    }

    /**
     * Builds the recharge listener. data holds the chosen payment app package name, and source is
     * the amount field.
     */
    public ActionClickListener2(ProfileFragment target, EditText source, Dialog dialog, String data) {
        this.actionType = 6;
        this.target = target;
        this.source = source;
        this.dialog = dialog;
        this.data = data;
    }

    /**
     * Runs on the confirm click. Each branch either finishes and dismisses the dialog, or shows a
     * toast and returns focus to the input so the user can try again.
     */
    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                Home h = (Home) target;
                DialogViewBinding holder = (DialogViewBinding) source;
                RoomModel model = (RoomModel) data;
                final Dialog dialog = (Dialog) this.dialog;

                // Trimmed so spaces typed around the password do not cause a mismatch, for example
                // " 1234 " is compared as "1234".
                String password = ((EditText) holder.e).getText().toString().trim();
                if (!password.isEmpty()) {
                    // Either the room password or the master password lets the user in.
                    // String.equals makes the comparison exact and case-sensitive.
                    if (model.getRoom().getPassword().equals(password) || model.getRoom().getMasterPassword().equals(password)) {
                        Log.e("Home", "showPasswordDialog: " + model);
                        // The model goes in the "model" extra as a Serializable. From Home the
                        // activity is started directly, not through a result launcher.
                        h.startActivity(new Intent(h, LiveRoom.class).putExtra("model", model));
                        dialog.dismiss();
                        // Returning here skips the requestFocus at the end of the case, which is
                        // only wanted after a failed attempt.
                        return;
                    } else if (password.equals(model.getRoom().getMasterPassword()) && password.equals(model.getRoom().getPassword())) {
                        dialog.dismiss();
                        return;
                    } else {
                        Constants.showToastShort(h, "Wrong password");
                    }
                } else {
                    Constants.showToastShort(h, "Please enter password");
                }
                ((EditText) holder.e).requestFocus();
                break;
            }
            case 1: {
                LiveRoomsFragment l = (LiveRoomsFragment) target;
                DialogViewBinding holder = (DialogViewBinding) source;
                RoomModel model = (RoomModel) data;
                final Dialog dialog = (Dialog) this.dialog;

                String password = ((EditText) holder.e).getText().toString().trim();
                if (!password.isEmpty()) {
                    if (model.getRoom().getPassword().equals(password) || model.getRoom().getMasterPassword().equals(password)) {
                        // Launched through the fragment's ActivityResultLauncher so the fragment
                        // can receive the LiveRoom result. The intent is built from the fragment's
                        // stored context.
                        l.launcher.launch(new Intent(l.context, LiveRoom.class).putExtra("model", model));
                        Log.e("Live", "showPasswordDialog");
                        dialog.dismiss();
                        return;
                    } else if (password.equals(model.getRoom().getMasterPassword()) && password.equals(model.getRoom().getPassword())) {
                        Log.e("Live", "showPasswordDialog");
                        dialog.dismiss();
                        return;
                    } else {
                        Constants.showToastShort(l.context, "Wrong password");
                    }
                } else {
                    Constants.showToastShort(l.context, "Please enter password");
                }
                ((EditText) holder.e).requestFocus();
                break;
            }
            case 2: {
                GlobalRoomsFragment g = (GlobalRoomsFragment) target;
                DialogViewBinding holder = (DialogViewBinding) source;
                RoomModel model = (RoomModel) data;
                final Dialog dialog = (Dialog) this.dialog;

                String password = ((EditText) holder.e).getText().toString().trim();
                if (!password.isEmpty()) {
                    if (model.getRoom().getPassword().equals(password) || model.getRoom().getMasterPassword().equals(password)) {
                        // Same flow as case 1, using the global rooms fragment's launcher and
                        // context.
                        g.launcher.launch(new Intent(g.context, LiveRoom.class).putExtra("model", model));
                        Log.e("Live", "showPasswordDialog");
                        dialog.dismiss();
                        return;
                    } else if (password.equals(model.getRoom().getMasterPassword()) && password.equals(model.getRoom().getPassword())) {
                        Log.e("Live", "showPasswordDialog");
                        dialog.dismiss();
                        return;
                    } else {
                        Constants.showToastShort(g.context, "Wrong password");
                    }
                } else {
                    Constants.showToastShort(g.context, "Please enter password");
                }
                ((EditText) holder.e).requestFocus();
                break;
            }
            case 3: {
                PartyRoomsFragment p = (PartyRoomsFragment) target;
                DialogViewBinding holder = (DialogViewBinding) source;
                RoomModel model = (RoomModel) data;
                final Dialog dialog = (Dialog) this.dialog;

                String password = ((EditText) holder.e).getText().toString().trim();
                if (!password.isEmpty()) {
                    if (model.getRoom().getPassword().equals(password) || model.getRoom().getMasterPassword().equals(password)) {
                        // Same flow as case 1 for the party rooms fragment, without the log line.
                        p.launcher.launch(new Intent(p.context, LiveRoom.class).putExtra("model", model));
                        dialog.dismiss();
                        return;
                    } else if (password.equals(model.getRoom().getMasterPassword()) && password.equals(model.getRoom().getPassword())) {
                        dialog.dismiss();
                        return;
                    } else {
                        Constants.showToastShort(p.context, "Wrong password");
                    }
                } else {
                    Constants.showToastShort(p.context, "Please enter password");
                }
                ((EditText) holder.e).requestFocus();
                break;
            }
            case 4: {
                PkRoomsFragment pk = (PkRoomsFragment) target;
                DialogViewBinding holder = (DialogViewBinding) source;
                RoomModel model = (RoomModel) data;
                final Dialog dialog = (Dialog) this.dialog;

                String password = ((EditText) holder.e).getText().toString().trim();
                if (!password.isEmpty()) {
                    if (model.getRoom().getPassword().equals(password) || model.getRoom().getMasterPassword().equals(password)) {
                        // Same flow as case 3 for the PK rooms fragment.
                        pk.launcher.launch(new Intent(pk.context, LiveRoom.class).putExtra("model", model));
                        dialog.dismiss();
                        return;
                    } else if (password.equals(model.getRoom().getMasterPassword()) && password.equals(model.getRoom().getPassword())) {
                        dialog.dismiss();
                        return;
                    } else {
                        Constants.showToastShort(pk.context, "Wrong password");
                    }
                } else {
                    Constants.showToastShort(pk.context, "Please enter password");
                }
                ((EditText) holder.e).requestFocus();
                break;
            }
            case 5: {
                LiveRoomsOfFollowingsFragment f = (LiveRoomsOfFollowingsFragment) target;
                DialogViewBinding holder = (DialogViewBinding) source;
                RoomModel model = (RoomModel) data;
                final Dialog dialog = (Dialog) this.dialog;

                String password = ((EditText) holder.e).getText().toString().trim();
                if (!password.isEmpty()) {
                    if (model.getRoom().getPassword().equals(password) || model.getRoom().getMasterPassword().equals(password)) {
                        // In this fragment the launcher field is named activityLauncher, but the
                        // steps match cases 1 to 4.
                        f.activityLauncher.launch(new Intent(f.context, LiveRoom.class).putExtra("model", model));
                        dialog.dismiss();
                        return;
                    } else if (password.equals(model.getRoom().getMasterPassword()) && password.equals(model.getRoom().getPassword())) {
                        dialog.dismiss();
                        return;
                    } else {
                        Constants.showToastShort(f.context, "Wrong password");
                    }
                } else {
                    Constants.showToastShort(f.context, "Please enter password");
                }
                ((EditText) holder.e).requestFocus();
                break;
            }
            case 6: {
                ProfileFragment profileFragment = (ProfileFragment) target;
                EditText input = (EditText) source;
                String type = (String) this.data;
                Dialog dialog = this.dialog;

                // Not trimmed, unlike the passwords. The text must parse as an int for the check
                // below.
                String amount = input.getText().toString();
                // An empty field stops here, before Integer.parseInt is called.
                if (!amount.isEmpty()) {
                    // Any whole amount of 1 or more goes ahead, for example "0" ends in the toast
                    // below and "250" goes on to the request.
                    if (Integer.parseInt(amount) >= 1) {
                        // The amount dialog is closed before the request, so only the progress
                        // dialog can remain on screen.
                        dialog.dismiss();

                        String description = profileFragment.context.getString(R.string.recharge);
                        // Created even when it is not shown, because this same instance is passed
                        // to TransactionIdResponseListener together with the type and amount.
                        final Dialog progressDialog = Constants.getProgressDialog(profileFragment.context);
                        if (!profileFragment.callback.g()) {
                            progressDialog.show();
                        }

                        // Maps the chosen payment app package name to one of four UPI type codes.
                        // Matching ignores case, and any package not listed falls through to the
                        // last code.
                        String upiType = type.equalsIgnoreCase("com.google.android.apps.nbu.paisa.user") ? "GOOGLE_PAY" : type.equalsIgnoreCase("com.phonepe.app") ? "PHONE_PE" : type.equalsIgnoreCase("net.one97.paytm") ? "PAYTM" : "AMAZON_PAY";

                        // Builds a JSON object whose title is the localized recharge string, with
                        // an empty description, the amount as a string and the UPI type. For
                        // example, amount 250 produces "amount" : "250" in the body.
                        String dataString = ConversionUtils.concat(GameConfigFormatter.join("{\"title\" : \"", description, "\", \"description\" : \"" + "\", \"amount\" : \"", amount, "\", \"upiType\" : \""), upiType, "\"}");
                        // Posts the body to the transaction id URL. The reply goes to
                        // TransactionIdResponseListener, which gets the fragment, the progress
                        // dialog, the package name and the amount.
                        ConversionUtils.buildRequest(profileFragment.context, Request.Method.POST, dataString)
                                .setUrl(APIs.getTransactionIdUrl())
                                .setResponseHelper(new TransactionIdResponseListener(profileFragment, progressDialog, type, amount))
                                .execute();
                    } else {
                        Constants.showToastShort(profileFragment.context, "Please enter minimum 100");
                        input.requestFocus();
                    }
                } else {
                    Constants.showToastShort(profileFragment.context, "Please enter amount");
                    input.requestFocus();
                }
                break;
            }
            default: {
                // Any action type outside 0 to 6 lands here and treats target as the search
                // RoomsFragment. It launches through resultLauncher but otherwise follows the same
                // password rules.
                RoomsFragment r = (RoomsFragment) target;
                DialogViewBinding holder = (DialogViewBinding) source;
                RoomModel model = (RoomModel) data;
                final Dialog dialog = (Dialog) this.dialog;

                String password = ((EditText) holder.e).getText().toString().trim();
                if (!password.isEmpty()) {
                    if (model.getRoom().getPassword().equals(password) || model.getRoom().getMasterPassword().equals(password)) {
                        Log.e("SearchRooms", "showPasswordDialog: " + model);
                        r.resultLauncher.launch(new Intent(r.context, LiveRoom.class).putExtra("model", model));
                        dialog.dismiss();
                        return;
                    } else if (password.equals(model.getRoom().getMasterPassword()) && password.equals(model.getRoom().getPassword())) {
                        dialog.dismiss();
                        return;
                    } else {
                        Constants.showToastShort(r.context, "Wrong password");
                    }
                } else {
                    Constants.showToastShort(r.context, "Please enter password");
                }
                ((EditText) holder.e).requestFocus();
                break;
            }
        }
    }
}
