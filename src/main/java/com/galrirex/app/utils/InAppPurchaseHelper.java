package com.galrirex.app.utils;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Arrays;
import java.util.List;

public class InAppPurchaseHelper {
    /**
     * This field is static and shared by all callers. The latest getInstance call replaces it.
     */
    private static IapBillingCallbacks billingCallbacks;
    private static final String TAG = "InAppPurchaseHelper";
    private static volatile InAppPurchaseHelper instance;
    private final Activity activity;
    private final BillingClient billingClient;
    /**
     * This flag is written only through setBillingClientConnected and read by getProducts.
     */
    private static boolean isBillingClientConnected;

    private InAppPurchaseHelper(Activity activity) {
        this.activity = activity;
        BillingResponseRelay listener = new BillingResponseRelay(2);
        // The relay above is created before this check, so a null activity still fails before any
        // client exists.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = BillingClient.newBuilder(activity).setListener(listener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
    }

    /**
     * This is a public entry point to the private logger. It only logs and never reaches
     * billingCallbacks.
     */
    public static void logConsumeResponse(BillingResult result, String purchaseToken) {
        logConsumeResult(result, purchaseToken);
    }

    private void acknowledgePurchase(Purchase purchase, boolean isConsumable) {
        // Get ACKNOWLEDGE purchase token
        String purchaseToken = purchase.getPurchaseToken();
        // getPurchaseToken does not return null here. A missing token yields an empty string,
        // which the billing client rejects with an error result.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken).build();
        //it's an asynchronous function & it has a callback.
        AcknowledgeResponseRelay acknowledgeListener = new AcknowledgeResponseRelay(this, isConsumable, purchase);
        //method to acknowledge purchase; the client checks the connection and the token itself,
        // and synchronous failures reach the same listener as asynchronous results, so
        // handleAcknowledgeResult sees both.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
    }

    /**
     * This is a static bridge that passes an acknowledgement result back to the owning helper
     * instance.
     */
    public static void onAcknowledgeResponse(
            InAppPurchaseHelper inAppPurchaseHelper, boolean isConsumable, Purchase purchase,
            BillingResult result
    ) {
        inAppPurchaseHelper.handleAcknowledgeResult(
                isConsumable, purchase, result
        );
    }

    /**
     * This is a static entry point for purchase updates. They reach whichever callbacks the latest
     * getInstance call set.
     */
    public static void dispatchPurchasesUpdate(BillingResult result, List<Purchase> purchases) {
        notifyBillingCallbacks(result, purchases);
    }

    private void consumePurchase(Purchase purchase) {
        //get CONSUME purchase token
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        BillingResponseRelay listener = new BillingResponseRelay(3);
        //method to consume purchase
        // The result arrives at the BillingResponseRelay, not through billingCallbacks: a consume
        // result is only logged.
        billingClient.consumeAsync(consumeParams, listener);
    }

    public static IapBillingCallbacks getBillingCallbacks() {
        return billingCallbacks;
    }

    public static void setBillingClientConnected(boolean billingClientConnected) {
        isBillingClientConnected = billingClientConnected;
    }

    public static void reconnectBillingClient() {
        initiateBillingClient();
    }

    /**
     * Requires getInstance to have run, since it reads instance.billingClient. The billing client
     * reports a ready client, a client already connecting, a closed client or a failed bind
     * through onBillingSetupFinished; on a successful bind the result arrives later.
     */
    private static void initiateBillingClient() {
        BillingClient billingClient = instance.billingClient;
        BillingClientStateListener responseListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                setBillingClientConnected(result.getResponseCode() == 0);
                Constants.logData(TAG, "Billing client setup finished with code " + result.getResponseCode() + ".");
                if (isBillingClientConnected) getBillingCallbacks().onClientConnectedSuccessfully();
                else getBillingCallbacks().onClientNotConnected();
            }

            @Override
            public void onBillingServiceDisconnected() {
                setBillingClientConnected(false);
                getBillingCallbacks().onClientNotConnected();
                reconnectBillingClient();
            }
        };
        billingClient.startConnection(responseListener);
    }

    /**
     * A purchase is consumed only after a successful acknowledgement, and only when it is
     * consumable. A failed acknowledgement is logged and never consumed.
     */
    private void handleAcknowledgeResult(
            boolean isConsumable, Purchase purchase, BillingResult result
    ) {
        if (result.getResponseCode() == 0) {
            Constants.logData(TAG, "onAcknowledgePurchaseResponse: Success ");
            if (isConsumable) {
                consumePurchase(purchase);
            }
        } else {
            Constants.logData(TAG, "Acknowledgement Result: code =>" + result.getResponseCode() + ", debugMsg => " + result.getDebugMessage());
        }
    }

    private static void logConsumeResult(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == 0) {
            Constants.logData(TAG, "onConsumeResponse: OnSuccess => " + purchaseToken);
        } else {
            Constants.logData(TAG, "Consume Result: code =>" + result.getResponseCode() + ", debugMsg => " + result.getDebugMessage());
        }
    }

    /**
     * Nothing is reported when no callbacks are set. Code 0 with a null list goes to
     * onBillingFailed(0, ...), not onBillingSuccess.
     */
    private static void notifyBillingCallbacks(BillingResult result, List<Purchase> purchases) {
        IapBillingCallbacks callback = InAppPurchaseHelper.billingCallbacks;
        if (callback != null) {
            int responseCode = result.getResponseCode();
            if (responseCode == 0 && purchases != null) {
                callback.onBillingSuccess(purchases);
            } else if (responseCode == 1) {
                callback.onUserCancelledFlow();
            } else {
                callback.onBillingFailed(responseCode, result.getDebugMessage());
            }
        }
    }

    public void StartBillingFlow(ProductDetails productDetails, String offerToken) {
        //Get built flow parameters & check if billing client is connected
        if (billingClient.isReady()) {
            //get ProductDetailsParamsList based on the @Nullable offer token
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
            // Without an explicit token, the product's one-time offer token is used when present
            // (setProductDetails takes it). Otherwise the params carry no offer token.
            if (offerToken == null) {
                BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).build();
                productDetailsParamsList = Arrays.asList(productParams);
            } else {
                // An explicit offerToken overrides the one-time offer token. If both exist, the
                // caller's token wins.
                BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).setOfferToken(offerToken).build();
                productDetailsParamsList = Arrays.asList(productParams);
            }
            // Setup the flow parameters.
            BillingFlowParams params1 = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList).build();
            //Start Launch Billing flow
            // The client starts the ProxyBillingActivity on success; failures reach the purchases
            // listener (BillingResponseRelay), which passes them to billingCallbacks.
            BillingResult launchResult = billingClient.launchBillingFlow(activity, params1);
            Constants.logData(TAG, "launchBillingFlow: code =>" + launchResult.getResponseCode() + ", debugMsg => " + launchResult.getDebugMessage());
        } else {
            // When the client is not ready, the purchase is not retried after reconnecting, so the
            // caller must start the flow again.
            initiateBillingClient();
            billingCallbacks.onClientNotConnected();
            Constants.logData(TAG, "Billing client is not connected. Trying to reconnect ... ");
        }
    }

    public void getProducts() {
        // This checks the static flag set by the setup callbacks, not billingClient.isReady() as
        // StartBillingFlow does. A ready client with a false flag still triggers a reconnect.
        if (!isBillingClientConnected) {
            initiateBillingClient();
            billingCallbacks.onClientNotConnected();
            Constants.logData(TAG, "Billing client is not connected. Trying to reconnect ... ");
            return;
        }
        //Start Get Products
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();

        QueryProductDetailsParams.Product.Builder param1 = QueryProductDetailsParams.Product.newBuilder();
        param1.setProductId("product_100");            //set your product's id
        param1.setProductType("inapp");
        QueryProductDetailsParams.Product product_1 = param1.build();

        QueryProductDetailsParams.Product.Builder param2 = QueryProductDetailsParams.Product.newBuilder();
        param2.setProductId("product_490");            //set your product's id
        param2.setProductType("inapp");
        QueryProductDetailsParams.Product product_2 = param2.build();

        QueryProductDetailsParams.Product.Builder param3 = QueryProductDetailsParams.Product.newBuilder();
        param3.setProductId("product_990");            //set your product's id
        param3.setProductType("inapp");
        QueryProductDetailsParams.Product product_3 = param3.build();

        QueryProductDetailsParams.Product.Builder param4 = QueryProductDetailsParams.Product.newBuilder();
        param4.setProductId("product_1950");            //set your product's id
        param4.setProductType("inapp");
        QueryProductDetailsParams.Product product_4 = param4.build();

        QueryProductDetailsParams.Product.Builder param5 = QueryProductDetailsParams.Product.newBuilder();
        param5.setProductId("product_4950");            //set your product's id
        param5.setProductType("inapp");
        QueryProductDetailsParams.Product product_5 = param5.build();

        QueryProductDetailsParams.Product.Builder param6 = QueryProductDetailsParams.Product.newBuilder();
        param6.setProductId("product_9900");            //set your product's id
        param6.setProductType("inapp");
        QueryProductDetailsParams.Product product_6 = param6.build();

        QueryProductDetailsParams.Product.Builder param7 = QueryProductDetailsParams.Product.newBuilder();
        param7.setProductId("product_14800");            //set your product's id
        param7.setProductType("inapp");
        QueryProductDetailsParams.Product product_7 = param7.build();

        //creating the query to query products
        List<QueryProductDetailsParams.Product> products = Arrays.asList(product_1, product_2, product_3, product_4, product_5, product_6, product_7);
        // The builder checks that the list is not empty and that all products are of one product
        // type (play_pass_subs may be mixed with one other type); all seven here are "inapp".
        builder.setProductList(products);
        QueryProductDetailsParams queryProductDetailsParams = builder.build();

        //query products using billingClient & products
        ProductDetailsResponseListener listener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                if (billingResult.getResponseCode() == 0) {
                    getBillingCallbacks().onQueryProductsSuccess(productDetailsList);
                } else if (billingResult.getResponseCode() == 1) {
                    getBillingCallbacks().onUserCancelledFlow();
                } else {
                    getBillingCallbacks().onQueryProductsFailed(billingResult.getResponseCode(), billingResult.getDebugMessage());
                    Constants.logData(TAG, "Billing Result: code =>" + billingResult.getResponseCode() + ", debugMsg => " + billingResult.getDebugMessage());
                }
            }
        };
        // A disconnected client or one without product details support answers the same listener
        // with an error and an empty list, so the caller always receives either
        // onQueryProductsSuccess or onQueryProductsFailed, unless the code is 1.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
    }


    /**
     * The callbacks are replaced on every call, even when the instance already exists, so the most
     * recent caller receives all later events. The activity is used only on the first call; later
     * activity arguments are ignored, and the first Activity is kept for the singleton's lifetime.
     */
    public static synchronized InAppPurchaseHelper getInstance(Activity activity, IapBillingCallbacks callbacks) {
        // Update or set the callback each time getInstance is called
        InAppPurchaseHelper.billingCallbacks = callbacks;
        if (instance == null) {
            synchronized (InAppPurchaseHelper.class) {
                if (instance == null) {
                    // instance must be assigned before initiateBillingClient runs, because that
                    // method reads the client from the static instance field.
                    instance = new InAppPurchaseHelper(activity);
                    Constants.logData("InAppPurchaseHelper", "getInstance: Connecting to Billing Client ... ");
                    initiateBillingClient();
                }
            }
        }
        return instance;
    }

    public void processConsumablePurchase(Purchase purchase) {
        acknowledgePurchase(purchase, true);
    }

    public void processNonConsumablePurchase(Purchase purchase) {
        acknowledgePurchase(purchase, false);
    }

    public interface IapBillingCallbacks {
        void onBillingSuccess(List<Purchase> purchases);

        void onQueryProductsSuccess(List<ProductDetails> productDetails);

        void onUserCancelledFlow();

        /**
         * The first argument receives the billing response code.
         */
        void onBillingFailed(int verificationStatus, String billingResultDetails);

        void onQueryProductsFailed(int responseCode, String debugMessage);

        void onClientConnectedSuccessfully();

        void onClientNotConnected();
    }
}
