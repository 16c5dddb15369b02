/*
 * Routes billing-client callbacks to InAppPurchaseHelper's static handlers, choosing by the kind
 * fixed at construction. The class implements both listener interfaces, yet each instance reacts
 * to only one. A kind-2 relay ignores consume results, a kind-3 relay ignores purchase updates,
 * and any other kind drops both.
 */
package com.galrirex.app.utils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The billing client's listeners for InAppPurchaseHelper, one class with a kind: 2 passes purchase
 * updates to the helper's callbacks, 3 logs a consume result.
 */
final class BillingResponseRelay implements PurchasesUpdatedListener, ConsumeResponseListener {
    private final int kind;

    BillingResponseRelay(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // The result and the list are passed on unchanged, whatever the list holds, null included.
        if (kind == 2) InAppPurchaseHelper.dispatchPurchasesUpdate(result, purchases);
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        if (kind == 3) InAppPurchaseHelper.logConsumeResponse(result, purchaseToken);
    }
}
