/*
 * Drives the coin store screen by handing it product lists and purchases directly, since no
 * billing service answers in the test. openStore signs a user in, builds the activity and feeds it
 * two products made by product. The tests check the rendered rows, what the backend recorded of
 * the purchase, and the user's coin balance, which must not change.
 */
package com.galrirex.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.galrirex.app.R;
import com.galrirex.app.activities.IapProducts;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/** The coin store (job J56): Play's products are listed; a completed purchase is posted, and the server credits nothing it cannot verify. */
@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {
    /**
     * Started once for the class, before any store is opened.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** A product as Play's product-details reply describes it (the class has no public constructor). */
    private static ProductDetails product(String id, String coins, String price) throws Exception {
        // ProductDetails is built by reflection from its JSON text, through the private String
        // constructor.
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        // The price is given in whole units and gets six zeros appended to become micros: "49"
        // gives 49000000 and the formatted price "INR 49".
        return c.newInstance("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"" + coins + " Coins\",\"name\":\"" + coins + "\","
                + "\"description\":\"" + coins + " coins\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":" + price + "000000,"
                + "\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"INR " + price + "\",\"offerIdToken\":\"t1\"}}");
    }

    /** Opens the coin store and hands it Play's product-details reply (no Play Store runs here to give it). */
    private static IapProducts openStore(String phone) throws Exception {
        // A user is signed in before the activity opens, so that the store has a profile whose
        // coins can be compared.
        WalletSupport.signIn(phone);
        // As on a device: unbinding a connection that was never bound throws.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // setup() takes the activity through create, start and resume.
        IapProducts store = Robolectric.buildActivity(IapProducts.class).setup().get();
        WalletSupport.idle();
        // The product list is passed in the way the billing client's reply would be; the idle that
        // follows lets the rows be drawn.
        store.onQueryProductsSuccess(Arrays.asList(product("product_100", "100", "10"), product("product_490", "490", "49")));
        WalletSupport.idle();
        return store;
    }

    @Test
    public void storeListsPlaysProducts() throws Exception {
        IapProducts store = openStore("9844400001");
        // There is one row per product, in the order given, so row 1 is the 490-coin product.
        assertEquals(2, store.binding.list.getChildCount());
        TextView count = store.binding.list.getChildAt(1).findViewById(R.id.extraCount);
        // The row shows the product's coin number with a leading plus.
        assertEquals("+490", count.getText().toString());
        assertEquals("INR 49", ((TextView) store.binding.list.getChildAt(1).findViewById(R.id.btnAction)).getText().toString());
    }

    @Test
    public void aCompletedPurchaseIsPostedAndTheServerCreditsNothingUnverified() throws Exception {
        IapProducts store = openStore("9844400003");
        // The balance before the purchase, kept to show afterwards that nothing was added.
        int coins = Constants.getPrefs().getUserModel().getCoins();
        // The test's own call stands in for Play reporting a completed purchase.
        store.onBillingSuccess(Arrays.asList(new Purchase("{\"orderId\":\"GPA.1234-5678\",\"packageName\":\"com.galrirex.app\","
                + "\"productId\":\"product_490\",\"productIds\":[\"product_490\"],\"purchaseState\":0,\"purchaseToken\":\"tok-1\",\"quantity\":1}", "sig")));
        // The verification reply arrives asynchronously, so the test waits for the toast that
        // reports it.
        WalletSupport.waitFor(() -> WalletSupport.lastToast() != null && WalletSupport.lastToast().contains("Google Play"));
        assertEquals("The purchase could not be verified with Google Play", WalletSupport.lastToast());
        // The backend's record of received requests shows that the order id, the coins and the
        // price were posted, even though no credit followed.
        String recorded = Backend.post("stub/recorded", "{}");
        assertTrue(recorded, recorded.contains("GPA.1234-5678") && recorded.contains("\"coins\":\"490\"") && recorded.contains("\"price\":\"49\""));
        // An unchanged balance shows that the unverifiable purchase added no coins.
        assertEquals(coins, Constants.getPrefs().getUserModel().getCoins());
    }

    @Test
    public void purchaseAttemptWithoutPlayStoreEndsUnpaid() throws Exception {
        IapProducts store = openStore("9844400002");
        int coins = Constants.getPrefs().getUserModel().getCoins();
        // Taps the buy button of the first row while no billing service is connected.
        store.binding.list.getChildAt(0).findViewById(R.id.btnAction).performClick();
        WalletSupport.idle();
        // The failure is reported with the generic error text, and the balance stays as it was.
        assertEquals(store.getString(R.string.something_went_wrong_please_try_again), WalletSupport.lastToast());
        assertEquals(coins, Constants.getPrefs().getUserModel().getCoins());
    }
}
