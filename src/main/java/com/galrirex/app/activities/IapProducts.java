/*
 * Shows the in-app products in a pull-to-refresh list and drives Play Billing through
 * InAppPurchaseHelper, whose callbacks this activity implements. Once the billing client connects,
 * a product query task runs on the UI thread, and its results come back through onQueryProducts*
 * to fill the shared products list. When a purchase completes, the matching product is looked up
 * in that list, and a hand-built JSON record of the transaction is posted to the server, with the
 * purchase passed to the response callback.
 */
package com.galrirex.app.activities;

import app.adapters.IapEventListener;
import app.adapters.MultiTypeAdapter;
import app.base.EditorHost;
import com.android.billingclient.api.ProductDetails;
import app.bridge.DispatchingCallback;
import app.live.callbacks.IapProductsTask;
import app.live.callbacks.PurchaseResponseCallback;
import app.databinding.ListScreenBinding;
import app.util.ChatMessageRunnable;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.Purchase;
import app.auth.listeners.ViewClickDispatcher;
import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.InAppPurchaseHelper;
import com.galrirex.app.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IapProducts extends EditorHost implements InAppPurchaseHelper.IapBillingCallbacks, IapEventListener {

    /**
     * Zero, used both as the empty-list threshold and as the index of the first product in a
     * purchase.
     */
    public static final int defaultCode = 0;
    public final ArrayList products = new ArrayList<>();
    public ListScreenBinding binding;
    public MultiTypeAdapter productAdapter;
    public InAppPurchaseHelper billingHelper;

    /**
     * Stops the refresh spinner and shows the title view only when the product list is empty.
     */
    public final void refreshProductList() {
        binding.refreshLayout.setRefreshing(false);
        binding.title.setVisibility((products.size() > defaultCode) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBillingFailed(int responseCode, String msg) {
        Constants.logData("IapProducts", "onBillingFailure: responseCode => " + responseCode + ", msg => " + msg);
    }

    @Override
    public void onBillingSuccess(List purchases) {
        // Each purchase in the batch is handled on its own, so a batch can produce several POSTs
        // and several toasts.
        for (Purchase purchase : (List<Purchase>) purchases) {
            Constants.logData("IapProducts", "onBillingSuccess: " + purchase.getOriginalJson());
            // A raw state of 4 means pending, everything else counts as purchased.
            final int state = purchase.getPurchaseState();

            // Only purchased or pending purchases are reported to the server; any other state just
            // shows the failure toast.
            if (state == Purchase.PurchaseState.PURCHASED || state == Purchase.PurchaseState.PENDING) {
                // Only the first product id of a purchase is used to find its details.
                final String productId = (String) purchase.getProducts().get(defaultCode);
                final Iterator iterator = products.iterator();

                String price;
                String coins;
                String formattedPrice;
                String currency;

                price = formattedPrice = currency = coins = "";

                // Linear search of the loaded products. If no product matches, coins, price,
                // formattedPrice and currency all stay empty strings.
                while (iterator.hasNext()) {
                    final ProductDetails next = (ProductDetails) iterator.next();
                    boolean flag = false;

                    if (next.getProductId().equals(productId)) flag = true;
                    if (flag) {
                        // The price is the whole-unit part of the micros amount from integer
                        // division, for example 1,990,000 micros becomes "1".
                        price = String.valueOf(next.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000);
                        formattedPrice = next.getOneTimePurchaseOfferDetails().getFormattedPrice();
                        currency = next.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                        coins = next.getName();
                        break;
                    }
                }

                final String txnId = purchase.getOrderId();
                // The JSON is assembled by string concatenation. An empty order id is written as
                // the text null inside quotes, and txnDetails embeds the purchase's original JSON
                // unquoted as a nested object.
                String data = ("{\"txnId\": \"" + (TextUtils.isEmpty(txnId) ? null : txnId) + "\", \"txnDetails\": " + purchase.getOriginalJson() +
                        ", \"coins\": \"" + coins + "\", \"price\": \"" + price + "\", \"formattedPrice\": \"" + formattedPrice +
                        "\", \"currency\": \"" + currency + "\"}");

                // 1 = POST
                VolleyHelper.builder(this).setMethod(1).setDataString(data).setUrl(APIs.getSaveIapDataUrl())
                        .setResponseHelper(new PurchaseResponseCallback(this, purchase))
                        .execute();
            } else Constants.showToastShort(this, "Purchase failed. If your balance was deducted then it will be refunded within 2-3 business days.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound by hand, and missingId always holds the id of the lookup being
        // attempted, so a failure reports the first absent view. For example, a layout without
        // recyclerView throws naming R.id.recyclerView.
        View view = getLayoutInflater().inflate(R.layout.activity_iap_products, null, false);
        int missingId = R.id.closeButton;
        ImageView icon = (ImageView) view.findViewById(R.id.closeButton);
        if (icon != null) {
            missingId = R.id.info_text_view;
            TextView title = (TextView) view.findViewById(R.id.info_text_view);
            if (title != null) {
                missingId = R.id.recyclerView;
                RecyclerView list = (RecyclerView) view.findViewById(R.id.recyclerView);
                if (list != null) {
                    missingId = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
                    if (refreshLayout != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new ListScreenBinding(root, icon, title, list, refreshLayout, 0);
                        setContentView(root);
                        binding.icon.setOnClickListener(new ViewClickDispatcher(this, 10));
                        binding.list.setAdapter(productAdapter = new MultiTypeAdapter(products, this, 1));
                        binding.list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        binding.refreshLayout.setOnRefreshListener(new DispatchingCallback(this, 18));
                        // The billing helper is obtained last, once the binding and adapter exist,
                        // since its callbacks update them.
                        billingHelper = InAppPurchaseHelper.getInstance(this, this);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onQueryProductsFailed(int responseCode, String msg) {
        Constants.logData("IapProducts", "onQueryProductsFailed: responseCode => " + responseCode + ", msg => " + msg);
        // The failure is handed to IapProductsTask code 1 on the UI thread, so any view work it
        // does runs on the main thread.
        runOnUiThread(new IapProductsTask(this, 1));
    }

    @Override
    public void onQueryProductsSuccess(List productDetails) {
        Constants.logData("IapProducts", "onQueryProductsSuccess: " + productDetails);
        // The product details are passed to ChatMessageRunnable code 8 on the UI thread.
        runOnUiThread(new ChatMessageRunnable(8, this, productDetails));
    }

    @Override
    public void onClientNotConnected() {
        Constants.logData("IapProducts", "onClientNotConnected: Billing client not connected");
        Constants.showToastShort(this, R.string.something_went_wrong_please_try_again);
    }

    @Override
    public void onUserCancelledFlow() {
        Constants.logData("IapProducts", "onUserCancelledFlow: User canceled the billing flow");
        Constants.showToastShort(this, "Purchase cancelled");
    }

    @Override
    public void onClientConnectedSuccessfully() {
        Constants.logData("IapProducts", "onClientConnectedSuccessfully: Billing client connected successfully");
        // The query task runs only when billingHelper is already assigned, which happens at the
        // end of onCreate.
        if (billingHelper != null) runOnUiThread(new IapProductsTask(this, 0));
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
