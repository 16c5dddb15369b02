/*
 * Declares a single-method callback, so a lambda can receive the BillingResult.
 */
package com.galrirex.app.utils;

import com.android.billingclient.api.BillingResult;

/** Told the outcome of one Play Billing call (an acknowledgement) that yields no other value. */
public interface BillingResultCallback {
    void onResult(BillingResult billingResult);
}
