/*
 * Handles the reply to a request for terms and conditions on the go-live screen. It first
 * dismisses the progress dialog if it is showing. On status 1, it renders the HTML terms in an
 * alert built from the validation-type layout, with an agree button as the only visible action.
 * Transport failures are shown as short toasts and other statuses as long toasts.
 */
package app.live.callbacks;


import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrirex.app.R;
import com.galrirex.app.activities.GoLive;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class GoLiveTermsResponse implements VolleyHelper.OnResponseHelper {
    public final GoLive activity;
    public final Dialog dialog;

    public GoLiveTermsResponse(GoLive goLive, Dialog dialog) {
        this.activity = goLive;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(String str) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Constants.showToastShort(this.activity, str);
    }

    @Override
    public final void onSuccess(String str) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, str);
        if (simpleResponseModel.getStatus() == 1) {
            // Html.fromHtml turns the server's HTML terms into styled text for the description
            // view.
            Spanned fromHtml = Html.fromHtml(simpleResponseModel.getPayload().getTermsConditions());
            int defaultCode = GoLive.defaultIndex;
            GoLive goLive = this.activity;
            // The dialog is built only while the activity is not finishing, so no alert is
            // attached to a closing screen.
            if (!goLive.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(goLive);
                View inflate = LayoutInflater.from(goLive).inflate(R.layout.dialog_validation_type, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_description);
                TextView textView2 = (TextView) inflate.findViewById(R.id.btn_ok);
                TextView textView3 = (TextView) inflate.findViewById(R.id.btn_cancel);
                ((CheckBox) inflate.findViewById(R.id.cb_donotremindag)).setVisibility(8);
                textView3.setVisibility(8);
                textView.setText(fromHtml);
                textView2.setText(R.string.agree_and_continue);
                builder.setView(inflate);
                AlertDialog create = builder.create();
                // The rounded background is applied only when the dialog has a window to style.
                if (create.getWindow() != null) {
                    create.getWindow().setBackgroundDrawableResource(R.drawable.layout_bg_rounded);
                }
                // Both buttons share one listener type, told apart by the index 0 or 1. The hidden
                // cancel button still gets its own listener.
                textView2.setOnClickListener(new DismissClickListener(create, 0));
                textView3.setOnClickListener(new DismissClickListener(create, 1));
                create.show();
                return;
            }
            return;
        }
        Constants.showToastLong(this.activity, simpleResponseModel.getMsg());
    }
}
