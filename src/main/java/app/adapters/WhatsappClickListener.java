/*
 * Handles clicks on agent rows of MultiTypeAdapter2. Kind 0 opens a WhatsApp chat with the row's
 * number, and any other kind takes no further action. The chat link is opened as a VIEW intent
 * only after the WhatsApp package is found. A successful launch is followed by a local broadcast.
 */
package app.adapters;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import app.leaderboard.FraudAgentsFragment;
import com.galrirex.app.models.FraudOrAgentUserModel;
import com.galrirex.app.utils.Constants;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class WhatsappClickListener implements View.OnClickListener {
    public final int kind;
    public final MultiTypeAdapter2 host;
    public final int position;
    public final FraudOrAgentUserModel info;

    public WhatsappClickListener(MultiTypeAdapter2 multiTypeAdapter2, int position, FraudOrAgentUserModel fraudOrAgentUserModel, int kind) {
        this.kind = kind;
        this.host = multiTypeAdapter2;
        this.position = position;
        this.info = fraudOrAgentUserModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        MultiTypeAdapter2 adapter = this.host;
        switch (kind) {
            case 0:
                FraudAgentsFragment fraudAgentsFragment = (FraudAgentsFragment) ((AgentActionCallback) adapter.listener);
                fraudAgentsFragment.getClass();
                if (this.position > -1) {
                    FraudOrAgentUserModel fraudOrAgentUserModel = this.info;
                    // The dialling code and the number are joined with no separator; for example,
                    // code "44" with phone "7000000000" gives phone=447000000000.
                    String str = "https://api.whatsapp.com/send?phone=" + fraudOrAgentUserModel.getIsdCode() + fraudOrAgentUserModel.getPhone();
                    Constants.logData("OfflineAgents", "onClick: Whatsapp Support url => ".concat(str));
                    try {
                        // getPackageInfo throws NameNotFoundException when WhatsApp is not
                        // installed, which lands in the catch that shows a toast and logs the
                        // message.
                        fraudAgentsFragment.context.getPackageManager().getPackageInfo("com.whatsapp", 1);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                        // If no activity can handle the link, nothing is started and no broadcast
                        // is sent.
                        if (intent.resolveActivity(fraudAgentsFragment.context.getPackageManager()) != null) {
                            fraudAgentsFragment.startActivity(intent);
                            // The broadcast goes through LocalBroadcastManager, so only receivers
                            // registered inside this app get it, with shouldEndLiveRoom set to
                            // false.
                            LocalBroadcastManager.getInstance(fraudAgentsFragment.context).sendBroadcast(new Intent("ACTION_TRYING_TO_RECHARGE").putExtra("shouldEndLiveRoom", false));
                            return;
                        }
                        return;
                    } catch (PackageManager.NameNotFoundException exception) {
                        Constants.showToastShort(fraudAgentsFragment.context, "Whatsapp is not installed on your phone.");
                        exception.printStackTrace();
                        Constants.logData("OfflineAgents", "onWhatsappClicked : Exception => " + exception.getLocalizedMessage());
                        return;
                    }
                }
                return;
            default:
                ((AgentActionCallback) adapter.listener).getClass();
                return;
        }
    }
}
