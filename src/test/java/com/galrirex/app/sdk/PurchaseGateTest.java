/*
 * Runs InAppPurchaseHelper against the real billing library inside Robolectric, where no Play
 * Store service can bind. A Recorder collects the helper's callbacks. The test asks for products
 * and starts a billing flow for a hand-built ProductDetails. It expects at least two not-connected
 * reports and no products or purchases.
 */
package com.galrirex.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.InAppPurchaseHelper;
import com.galrirex.app.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The coin purchase goes through the real Play Billing client; with no Play Store service here the
 * client never connects, so no product is listed and a purchase attempt ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseGateTest {
    @Test
    public void purchaseAttemptWithoutPlayStoreStaysUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As on a device: unbinding a connection that was never bound throws (Robolectric would
        // instead report it disconnected, and the helper reconnects on every disconnect).
        shadowOf(activity.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // Prefs are placed in Constants before the helper is obtained.
        Constants.setPrefs(new Prefs(activity));
        Recorder recorder = new Recorder();
        InAppPurchaseHelper helper = InAppPurchaseHelper.getInstance(activity, recorder);
        // Idling lets the helper's first connection attempt run.
        shadowOf(Looper.getMainLooper()).idle();

        helper.getProducts();
        helper.StartBillingFlow(product("product_100"), null);
        shadowOf(Looper.getMainLooper()).idle();

        // Two or more reports are required; the exact count is left open.
        assertTrue("the client must report not connected", recorder.notConnected >= 2);
        assertEquals(0, recorder.products.size());
        assertEquals(0, recorder.purchases.size());
    }

    /** A product as Play's product-details reply would describe it (the class has no public constructor). */
    private static ProductDetails product(String id) throws Exception {
        // ProductDetails is built from its JSON through a private String constructor reached by
        // reflection.
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        // priceAmountMicros 10000000 is 10 in the currency's units, matching the formatted "INR
        // 10".
        return c.newInstance("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"100 Coins\",\"name\":\"100 Coins\","
                + "\"description\":\"100\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":10000000,"
                + "\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"INR 10\",\"offerIdToken\":\"t1\"}}");
    }

    /**
     * Keeps every product and purchase it is given and counts not-connected reports; the other
     * callbacks are ignored.
     */
    private static final class Recorder implements InAppPurchaseHelper.IapBillingCallbacks {
        final List<Purchase> purchases = new ArrayList<>();
        final List<ProductDetails> products = new ArrayList<>();
        int notConnected;

        @Override
        public void onBillingSuccess(List<Purchase> list) {
            purchases.addAll(list);
        }

        @Override
        public void onQueryProductsSuccess(List<ProductDetails> list) {
            products.addAll(list);
        }

        @Override
        public void onUserCancelledFlow() {
        }

        @Override
        public void onBillingFailed(int code, String message) {
        }

        @Override
        public void onQueryProductsFailed(int code, String message) {
        }

        @Override
        public void onClientConnectedSuccessfully() {
        }

        @Override
        public void onClientNotConnected() {
            // One increment per report, so repeated reconnect failures each count.
            notConnected++;
        }
    }
}
