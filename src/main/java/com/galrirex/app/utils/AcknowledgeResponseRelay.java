/*
 * Bridges the billing client's single-argument acknowledge callback to InAppPurchaseHelper's
 * static handler. The callback supplies only the BillingResult, so the helper, the consumable flag
 * and the purchase are captured when the relay is built. When it fires, all four values are
 * forwarded together, which makes one relay serve exactly one acknowledgement.
 */
package com.galrirex.app.utils;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * The billing client's acknowledge listener: passes the result back to the helper that asked,
 * with the purchase and whether it is to be consumed next.
 */
final class AcknowledgeResponseRelay implements AcknowledgePurchaseResponseListener {
    private final InAppPurchaseHelper helper;
    private final boolean isConsumable;
    private final Purchase purchase;

    AcknowledgeResponseRelay(InAppPurchaseHelper helper, boolean isConsumable, Purchase purchase) {
        this.helper = helper;
        this.isConsumable = isConsumable;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        InAppPurchaseHelper.onAcknowledgeResponse(helper, isConsumable, purchase, result);
    }
}
