/*
 * Robolectric tests of the wallet tab inside Top-up, the UPI recharge it starts, and the Payments
 * list that records the recharge. openWallet opens Top-up from the drawer and returns its first
 * child. Each test then clicks the wallet's buttons and reads the dialog, started intent or toast
 * that results. A recharge leaves the server's transaction id in the wallet's title, and the same
 * id must appear in Payments and on the clipboard.
 */
package com.galrirex.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.IapProducts;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.leaderboard.PaymentsFragment;
import app.leaderboard.ProfileFragment;
import app.leaderboard.TopUpStoreFragment;

/** The drawer's Top-up and Payments (jobs J56, J57, J60): the wallet tab shows the balance, opens the coin store and starts a UPI recharge. */
@RunWith(RobolectricTestRunner.class)
public class TopUpStoreTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Opens Top-up from the drawer; its first tab is the wallet (ProfileFragment). */
    static ProfileFragment openWallet(Home home) {
        // Top-up fills its child container only after being shown, so the container is read once
        // it is non-null. A different first tab fails the instanceof assertion instead of a cast.
        home.findViewById(R.id.drawer_top_up).performClick();
        TopUpStoreFragment store = (TopUpStoreFragment) WalletSupport.shown(home, "TOP_UP_STORE");
        WalletSupport.waitFor(() -> store.getChildFragmentManager().findFragmentById(R.id.frameLayout) != null);
        Fragment tab = store.getChildFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(tab instanceof ProfileFragment);
        return (ProfileFragment) tab;
    }

    @Test
    public void walletShowsBalanceAndOpensCoinStore() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9822200001");
        ProfileFragment wallet = openWallet(home);
        // A new account has no coins, so the balance text must end in ": 0"; the label before it
        // is not checked.
        assertTrue(wallet.coinsText.getText().toString().endsWith(": 0"));

        assertEquals(View.VISIBLE, wallet.inviteButton.getVisibility());
        wallet.inviteButton.performClick();
        // nextStarted matches IapProducts by its component class name, skipping activities Home
        // started earlier.
        assertNotNull(WalletSupport.nextStarted(IapProducts.class.getName()));
    }

    @Test
    public void upiRechargeCreatesTransactionAndOpensUpiChooser() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9822200002");
        ProfileFragment wallet = openWallet(home);
        // The device's app chooser, which the UPI apps answer through.
        android.content.pm.ResolveInfo chooserApp = new android.content.pm.ResolveInfo();
        chooserApp.activityInfo = new android.content.pm.ActivityInfo();
        chooserApp.activityInfo.packageName = "android";
        chooserApp.activityInfo.name = "com.android.internal.app.ChooserActivity";
        // Gives the package manager an activity that answers ACTION_CHOOSER, so the chooser intent
        // the app starts can be resolved.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooserApp);
        wallet.giftButton.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputEditText)).setText("150");
        dialog.findViewById(R.id.btnYes).performClick();
        // The amount 150 passes the minimum of 100. title fills only when the server's reply
        // arrives, and the id it returns starts with TXN.
        WalletSupport.waitFor(() -> !wallet.title.isEmpty());
        assertTrue(wallet.title.startsWith("TXN"));
        Intent chooser = WalletSupport.nextStarted(Intent.ACTION_CHOOSER);
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(upi.getDataString().startsWith("upi://pay"));
        assertTrue(upi.getDataString().contains("am=150"));

        // The UPI app answers with its Status extra; the app reports it to the server (job J57).
        shadowOf(home).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().putExtra("Status", "success"));
        // Even with Status "success", the app reports the payment as pending, and no balance is
        // checked here.
        WalletSupport.waitFor(() -> "Payment is waiting for confirmation; coins are added once it is confirmed".equals(WalletSupport.lastToast()));
        assertEquals("Payment is waiting for confirmation; coins are added once it is confirmed", WalletSupport.lastToast());

        // Payment history (job J60) lists the recharge.
        home.findViewById(R.id.drawer_payments).performClick();
        PaymentsFragment payments = (PaymentsFragment) WalletSupport.shown(home, "PAYMENTS");
        // Both the model list and the drawn rows must reach exactly one, since this new account
        // made a single recharge.
        WalletSupport.waitFor(() -> payments.transactionList.size() == 1 && payments.recyclerView.getChildCount() == 1);
        assertEquals(1, payments.recyclerView.getChildCount());
        assertEquals(View.GONE, payments.emptyView.getVisibility());
        // The listed transaction must carry the same id the wallet received when the recharge
        // began.
        assertEquals(wallet.title, ((com.galrirex.app.models.TransactionModel) payments.transactionList.get(0)).getTransactionId());
        // Tapping the status copies the transaction id.
        ((app.adapters.InfoViewHolder2) payments.recyclerView.findViewHolderForAdapterPosition(0)).statusText.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) home.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold that id after the status text is tapped.
        assertEquals(wallet.title, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void upiRechargeNeedsAnAmount() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9822200003");
        ProfileFragment wallet = openWallet(home);
        wallet.shopButton.performClick();   // PhonePe
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty amount field is refused at once with a toast, before anything is sent.
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals("Please enter amount", WalletSupport.lastToast());
        ((EditText) dialog.findViewById(R.id.inputEditText)).setText("0");
        dialog.findViewById(R.id.btnYes).performClick();
        // 0 is below the minimum of 100. The dialog stays open, and title stays empty because no
        // transaction was created; no wait is needed since the check is local.
        assertEquals("Please enter minimum 100", WalletSupport.lastToast());
        assertTrue(dialog.isShowing());
        assertTrue(wallet.title.isEmpty());
    }
}
