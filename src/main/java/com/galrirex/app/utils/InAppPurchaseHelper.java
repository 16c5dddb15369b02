package com.galrirex.app.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

import billing.BillingClientBase;
import billing.BillingClientConnection;
import billing.BillingLogger;
import billing.BillingOutcome;
import app.billing.BillingResults;
import billing.BillingServiceConnection;
import billing.BillingStateListener;
import billing.ElementChecks;
import billing.FlowParams;
import billing.LaunchFlowTask;
import billing.LogEvents;
import billing.MainProfileFragment;
import app.billing.ProductDetailsListener;
import billing.ProductParams;
import billing.ProductQuery;
import billing.ProductQueryBuilder;
import billing.ProductQueryParams;
import billing.SortableItem;
import billing.TokenParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.format.DispatchRunnable;
import app.format.ProductParamsBuilder;

import collect.ArrayFrozenList;
import collect.FrozenList;
import collect.ListSentinel;
import collect.ReadOnlyListIterator;

import logging.PagerBinding;

import query.ProductQueryParamsBuilder;

import tasks.TimeoutNotifier;

import update.SubscriptionUpdate;

import util.Values;

import org.json.JSONObject;

public class InAppPurchaseHelper {
    /**
     * This field is static and shared by all callers. The latest getInstance call replaces it.
     */
    private static IapBillingCallbacks billingCallbacks;
    private static final String TAG = "InAppPurchaseHelper";
    private static volatile InAppPurchaseHelper instance;
    private final Activity activity;
    private final BillingClientBase billingClient;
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
        billingClient = new BillingClientConnection(activity, listener);
    }

    /**
     * This is a public entry point to the private logger. It only logs and never reaches
     * billingCallbacks.
     */
    public static void logConsumeResponse(BillingOutcome result, String purchaseToken) {
        logConsumeResult(result, purchaseToken);
    }

    private void acknowledgePurchase(Purchase purchase, boolean isConsumable) {
        JSONObject json = purchase.c;
        // Get ACKNOWLEDGE purchase token
        String purchaseToken = json.optString("token", json.optString("purchaseToken"));
        // optString does not return null here. A missing token yields an empty string, which the
        // empty-token branch below rejects.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        TokenParams acknowledgePurchaseParams = new TokenParams(1);
        acknowledgePurchaseParams.purchaseToken = purchaseToken;
        //it's an asynchronous function & it has a callback.
        AcknowledgeResponseRelay acknowledgeListener = new AcknowledgeResponseRelay(this, isConsumable, purchase);
        //method to acknowledge purchase
        BillingClientConnection client = (BillingClientConnection) billingClient;
        // This is the second argument to LogEvents.failure in this method. The null-future branch
        // passes the same value as a literal.
        final int BILLING_CLIENT = 3;
        BillingLogger mPaLogger;
        BillingOutcome billingResult;
        // The checks run in this order: connection, empty token, then iapV9Supported. The first
        // failure decides the reported result.
        if (!client.isReady()) {
            mPaLogger = client.logger;
            billingResult = BillingResults.serviceDisconnected;
            zzgh billingLog = LogEvents.failure(2, BILLING_CLIENT, billingResult);
            PagerBinding eventLogger = (PagerBinding) mPaLogger;
            eventLogger.logFailure(billingLog);
        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.getPurchaseToken())) {
            zzb.zzk("BillingClient", "Please provide a valid purchase token.");
            mPaLogger = client.logger;
            billingResult = BillingResults.emptyPurchaseToken;
            zzgh billingLog = LogEvents.failure(26, BILLING_CLIENT, billingResult);
            PagerBinding eventLogger = (PagerBinding) mPaLogger;
            eventLogger.logFailure(billingLog);
        } else if (!client.iapV9Supported) {
            mPaLogger = client.logger;
            billingResult = BillingResults.apiVersionNotV9;
            zzgh billingLog = LogEvents.failure(27, BILLING_CLIENT, billingResult);
            PagerBinding eventLogger = (PagerBinding) mPaLogger;
            eventLogger.logFailure(billingLog);
        } else {
            Future<?> future = client.executeAsync(new MainProfileFragment(client, acknowledgePurchaseParams, acknowledgeListener, 3
            ),
                    30000L, new DispatchRunnable(
                            client, acknowledgeListener, 7
                    ), client.callbackHandler());
            // A non-null future means the result will reach acknowledgeListener later. Every
            // synchronous failure above falls through to the shared delivery at the end.
            if (future != null) {
                return; //do nothing here because callback will handle
            } else {
                //elseIf future is null, set value and update the error in mPaLogger
                billingResult = client.resultForNullFuture();
                mPaLogger = client.logger;
                zzgh billingLog = LogEvents.failure(25, 3, billingResult);
                PagerBinding eventLogger = (PagerBinding) mPaLogger;
                eventLogger.logFailure(billingLog);
            }
        }
        // Synchronous failures go to the same listener as asynchronous results, so
        // handleAcknowledgeResult sees both.
        acknowledgeListener.onResult(billingResult); //callback listener
    }

    /**
     * This is a static bridge that passes an acknowledgement result back to the owning helper
     * instance.
     */
    public static void onAcknowledgeResponse(
            InAppPurchaseHelper inAppPurchaseHelper, boolean isConsumable, Purchase purchase,
            BillingOutcome result
    ) {
        inAppPurchaseHelper.handleAcknowledgeResult(
                isConsumable, purchase, result
        );
    }

    /**
     * This is a static entry point for purchase updates. They reach whichever callbacks the latest
     * getInstance call set.
     */
    public static void dispatchPurchasesUpdate(BillingOutcome result, List<Purchase> purchases) {
        notifyBillingCallbacks(result, purchases);
    }

    private void consumePurchase(Purchase purchase) {
        JSONObject json = purchase.c;
        //get CONSUME purchase token
        String purchaseToken = json.optString("token", json.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        TokenParams consumeParams = new TokenParams(3);
        consumeParams.purchaseToken = purchaseToken;
        BillingResponseRelay listener = new BillingResponseRelay(3);
        //method to consume purchase
        BillingClientConnection client = (BillingClientConnection) billingClient;
        final int BILLING_CLIENT = 4;
        BillingLogger mPaLogger;
        BillingOutcome billingResult;
        if (!client.isReady()) {
            mPaLogger = client.logger;
            billingResult = BillingResults.serviceDisconnected;
            zzgh billingLog = LogEvents.failure(2, BILLING_CLIENT, billingResult);
            PagerBinding eventLogger = (PagerBinding) mPaLogger;
            eventLogger.logFailure(billingLog);
        } else {
            Future<?> future = client.executeAsync(new MainProfileFragment(client, consumeParams, listener, 0
            ),
                    30000L,
                    new TimeoutNotifier(
                            client, listener, consumeParams, 5, 0
                    ), client.callbackHandler());
            // The result arrives at the BillingResponseRelay, not through billingCallbacks.
            if (future != null) {
                return; //do nothing here because callback will handle
            } else {
                //elseIf future is null, set value and update the error in mPaLogger
                billingResult = client.resultForNullFuture();
                mPaLogger = client.logger;
                zzgh billingLog = LogEvents.failure(25, 4, billingResult);
                PagerBinding eventLogger = (PagerBinding) mPaLogger;
                eventLogger.logFailure(billingLog);
            }
        }
        // A synchronous consume failure is only logged. It is not passed to billingCallbacks.
        logConsumeResult(billingResult, consumeParams.getPurchaseToken());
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
     * Requires getInstance to have run, since it reads instance.billingClient. There are four
     * outcomes. A ready client reports alreadyConnected at once. State 1 reports
     * alreadyConnecting. State 3 reports a closed client. Any other state attempts a bind, and on
     * success the result arrives later through the BillingServiceConnection.
     */
    private static void initiateBillingClient() {
        BillingClientBase billingClient = instance.billingClient;
        BillingStateListener responseListener = new BillingStateListener() {
            @Override
            public void onBillingSetupFinished(BillingOutcome result) {
                setBillingClientConnected(result.responseCode == 0);
                Constants.logData(TAG, "Billing client setup finished successfully.");
                getBillingCallbacks().onClientConnectedSuccessfully();
            }

            @Override
            public void onBillingServiceDisconnected() {
                setBillingClientConnected(false);
                getBillingCallbacks().onClientNotConnected();
                reconnectBillingClient();
            }
        };
        BillingClientConnection client = (BillingClientConnection) billingClient;
        final int DEAD_CLIENT = 6;
        BillingLogger mPaLogger;
        BillingOutcome billingResult;
        zzgh billingLog;
        if (client.isReady()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            mPaLogger = client.logger;
            zzgl billingLog1 = LogEvents.success(DEAD_CLIENT);
            PagerBinding eventLogger = (PagerBinding) mPaLogger;
            eventLogger.logSuccess(billingLog1);
            responseListener.onBillingSetupFinished(BillingResults.alreadyConnected);
        } else {
            int clientState = client.clientState;
            int billingResponseCode = 1;
            if (clientState == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                mPaLogger = client.logger;
                billingResult = BillingResults.alreadyConnecting;
                //"Client is already in the process of connecting to billing service.", 37
                billingResponseCode = 37;
                billingLog = LogEvents.failure(billingResponseCode, DEAD_CLIENT, billingResult);
                PagerBinding eventLogger = (PagerBinding) mPaLogger;
                eventLogger.logFailure(billingLog);
                responseListener.onBillingSetupFinished(billingResult);
            } else if (client.clientState != 3) {
                // State is set to 1 before binding, so an overlapping call takes the
                // alreadyConnecting branch instead of binding twice.
                client.clientState = 1;
                zzb.zzj("BillingClient", "Starting in-app billing setup.");
                client.serviceConnection = new BillingServiceConnection(client, responseListener);
                Intent playStoreIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                playStoreIntent.setPackage("com.android.vending");
                List<ResolveInfo> intentServices = client.context.getPackageManager()
                        .queryIntentServices(playStoreIntent, 0);
                // The logged code records why binding did not happen. 41 means no service
                // resolved. 40 means the first match is not in com.android.vending or has no class
                // name. 39 means bindService returned false. If the first match has no
                // serviceInfo, the code stays at 1.
                if (intentServices != null && !intentServices.isEmpty()) {
                    ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        // Binding goes ahead only when the first resolved service belongs to
                        // com.android.vending and names a class.
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(playStoreIntent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                            if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.");
                                return; //do nothing here because callback will handle it
                            }
                            zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                            billingResponseCode = 39;
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                            //"The device doesn't have valid Play Store.", 40
                            billingResponseCode = 40;
                        }
                    }
                } else {
                    billingResponseCode = 41;
                }
                // State goes back to 0 on every failed bind, so a later call can try again instead
                // of being rejected as already connecting.
                client.clientState = 0;
                zzb.zzj("BillingClient", "Billing service unavailable on device.");
                mPaLogger = client.logger;
                billingResult = BillingResults.billingUnavailable;
                billingLog = LogEvents.failure(billingResponseCode, DEAD_CLIENT, billingResult);
                PagerBinding eventLogger = (PagerBinding) mPaLogger;
                eventLogger.logFailure(billingLog);
                responseListener.onBillingSetupFinished(billingResult);
            } else {
                zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                mPaLogger = client.logger;
                billingResult = BillingResults.serviceDisconnected;
                //"Client was already closed and can't be reused. Please create another instance.", 38
                billingResponseCode = 38;
                billingLog = LogEvents.failure(billingResponseCode, DEAD_CLIENT, billingResult);
                PagerBinding eventLogger = (PagerBinding) mPaLogger;
                eventLogger.logFailure(billingLog);
                responseListener.onBillingSetupFinished(billingResult);
            }
        }
    }

    /**
     * A purchase is consumed only after a successful acknowledgement, and only when it is
     * consumable. A failed acknowledgement is logged and never consumed.
     */
    private void handleAcknowledgeResult(
            boolean isConsumable, Purchase purchase, BillingOutcome result
    ) {
        if (result.responseCode == 0) {
            Constants.logData(TAG, "onAcknowledgePurchaseResponse: Success ");
            if (isConsumable) {
                consumePurchase(purchase);
            }
        } else {
            Constants.logData(TAG, "Acknowledgement Result: code =>" + result.responseCode + ", debugMsg => " + result.debugMessage);
        }
    }

    private static void logConsumeResult(BillingOutcome result, String purchaseToken) {
        if (result.responseCode == 0) {
            Constants.logData(TAG, "onConsumeResponse: OnSuccess => " + purchaseToken);
        } else {
            Constants.logData(TAG, "Consume Result: code =>" + result.responseCode + ", debugMsg => " + result.debugMessage);
        }
    }

    /**
     * Nothing is reported when no callbacks are set. Code 0 with a null list goes to
     * onBillingFailed(0, ...), not onBillingSuccess.
     */
    private static void notifyBillingCallbacks(BillingOutcome result, List<Purchase> purchases) {
        IapBillingCallbacks callback = InAppPurchaseHelper.billingCallbacks;
        if (callback != null) {
            int responseCode = result.responseCode;
            if (responseCode == 0 && purchases != null) {
                callback.onBillingSuccess(purchases);
            } else if (responseCode == 1) {
                callback.onUserCancelledFlow();
            } else {
                callback.onBillingFailed(responseCode, result.debugMessage);
            }
        }
    }

    public void StartBillingFlow(SortableItem productDetails, String offerToken) {
        //Get built flow parameters & check if billing client is connected
        if (billingClient.isReady()) {
            //get ProductDetailsParamsList based on the @Nullable offer token
            ArrayFrozenList productDetailsParamsList;
            // Without an explicit token, the product's one-time offer token is used when present.
            // Otherwise the params carry no offer token.
            if (offerToken == null) {
                ProductParamsBuilder paramsBuilder = new ProductParamsBuilder();
                paramsBuilder.productDetails = productDetails;
                if (productDetails.getOneTimeOffer() != null) {
                    String defaultOfferToken = productDetails.getOneTimeOffer().offerToken;
                    if (defaultOfferToken != null) {
                        paramsBuilder.offerToken = defaultOfferToken;
                    }
                }
                ProductParams productParams = paramsBuilder.build();
                ListSentinel sentinel = FrozenList.sentinel;
                Object[] elements = {productParams};
                ElementChecks.checkElementsNotNull(1, elements);
                productDetailsParamsList = FrozenList.fromArray(1, elements);
            } else {
                ProductParamsBuilder paramsBuilder = new ProductParamsBuilder();
                paramsBuilder.productDetails = productDetails;
                if (productDetails.getOneTimeOffer() != null) {
                    String defaultOfferToken = productDetails.getOneTimeOffer().offerToken;
                    if (defaultOfferToken != null) {
                        paramsBuilder.offerToken = defaultOfferToken;
                    }
                }
                // An explicit offerToken overrides the one-time offer token set just above. If
                // both exist, the caller's token wins.
                paramsBuilder.offerToken = offerToken;
                ProductParams productParams = paramsBuilder.build();
                ListSentinel sentinel = FrozenList.sentinel;
                Object[] elements = {productParams};
                ElementChecks.checkElementsNotNull(1, elements);
                productDetailsParamsList = FrozenList.fromArray(1, elements);
            }
            List<ProductParams> productDetailsParamsList1 = new ArrayList<>(productDetailsParamsList);
            boolean containsSpecialProduct = !productDetailsParamsList1.isEmpty();
            if (!containsSpecialProduct) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            ProductParams params = productDetailsParamsList1.get(0);
            for (int i = 0; i < productDetailsParamsList1.size(); i++) {
                ProductParams productDetailsParams = productDetailsParamsList1.get(i);
                if (productDetailsParams == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                // play_pass_subs products are exempt from the same-type rule, and below they are
                // also exempt from the same-package rule.
                if (i != 0 && !productDetailsParams.productDetails.productType.equals(params.productDetails.productType)
                        && !productDetailsParams.productDetails.productType.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
            String packageName = params.productDetails.parsedJson.optString("packageName");
            for (ProductParams productDetailsParams : productDetailsParamsList1) {
                if (!params.productDetails.productType.equals("play_pass_subs")
                        && !productDetailsParams.productDetails.productType.equals("play_pass_subs")
                        && !packageName.equals(productDetailsParams.productDetails.parsedJson.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            // Setup the flow parameters.
            FlowParams params1 = new FlowParams();
            // This is true when the first product's JSON has a non-empty packageName. That alone
            // makes extraParamsSet true below, so client.extraParamsSupported is then required or
            // the launch fails with code 18.
            params1.hasSkuPackageName = (containsSpecialProduct && !((ProductParams) productDetailsParamsList1.get(0)).productDetails
                    .parsedJson.optString("packageName")
                    .isEmpty());
            params1.obfuscatedAccountId = null;
            params1.obfuscatedProfileId = null;
            boolean hasOldSkuOrToken = !TextUtils.isEmpty(null)
                    || !TextUtils.isEmpty(null);
            boolean hasOldSkuAndToken = !TextUtils.isEmpty(null);
            if (hasOldSkuOrToken && hasOldSkuAndToken) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information("
                        + "token/id) or original external transaction id, not both.");
            }
            // The update holds no old purchase token and both modes are 0, so no prorationMode or
            // oldSkuPurchaseToken extras are produced.
            SubscriptionUpdate mSubscriptionUpdateParams = new SubscriptionUpdate();
            mSubscriptionUpdateParams.oldPurchaseToken = null;
            mSubscriptionUpdateParams.replaceSkusProrationMode = 0;
            mSubscriptionUpdateParams.replacementMode = 0;
            mSubscriptionUpdateParams.originalExternalTransactionId = null;
            params1.subscriptionUpdate = mSubscriptionUpdateParams;
            params1.skuDetailsList = new ArrayList<>();
            params1.offerPersonalized = false;
            params1.productParamsList = zzai.zzj(productDetailsParamsList1);
            //Start Launch Billing flow
            BillingClientConnection client = (BillingClientConnection) billingClient;
            BillingOutcome billingResult;
            BillingLogger mPaLogger;
            zzgh billingLog;
            // Without a purchases listener the launch is only logged. Nothing is passed to
            // notifyFailure and no callback fires.
            if (client.listenerHolder == null || client.listenerHolder.purchasesListener == null) {
                mPaLogger = client.logger;
                billingResult = BillingResults.missingPurchasesListener;
                billingLog = LogEvents.failure(12, 2, billingResult);
                PagerBinding eventLogger = (PagerBinding) mPaLogger;
                eventLogger.logFailure(billingLog);
            } else {
                if (client.isReady()) {
                    ArrayList mSubscriptionUpdateParams1 = new ArrayList<>();
                    mSubscriptionUpdateParams1.addAll(params1.skuDetailsList);
                    List mProductsList = params1.productParamsList;
                    Values.consume(zzan.zza(mSubscriptionUpdateParams1, null));
                    SortableItem mSkuDetails =
                            ((ProductParams) zzan.zza(mProductsList, null))
                                    .productDetails;
                    String sku = mSkuDetails.productId;
                    String skuType = mSkuDetails.productType;
                    int billingResponseCode;
                    // A subs product needs subscriptionsSupported. Otherwise the flow stops with
                    // log code 9.
                    if (skuType.equals("subs") && !client.subscriptionsSupported) {
                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                        mPaLogger = client.logger;
                        billingResult = BillingResults.subscriptionsNotSupported;
                        billingResponseCode = 9;
                        billingLog = LogEvents.failure(billingResponseCode, 2, billingResult);
                        PagerBinding eventLogger = (PagerBinding) mPaLogger;
                        eventLogger.logFailure(billingLog);
                        client.notifyFailure(billingResult);
                        return;
                    }
                    // Any non-default extra forces the extra-params path. If the client lacks
                    // support for it, the flow stops with extraParamsNotSupported.
                    boolean extraParamsSet = params1.obfuscatedAccountId != null || params1.obfuscatedProfileId != null ||
                            (String) params1.subscriptionUpdate.originalExternalTransactionId != null
                            || params1.subscriptionUpdate.replaceSkusProrationMode != 0 ||
                            params1.subscriptionUpdate.replacementMode != 0 || params1.hasSkuPackageName || params1.offerPersonalized;
                    if (!extraParamsSet || client.extraParamsSupported) {
                        int mBillingClientResponseCode, mPaLoggerEventCode;
                        // The capability checks run in this order: multi-item support first, then
                        // ProductDetails support, and only then the launch.
                        if (mSubscriptionUpdateParams1.size() > 1 && !client.multiItemSupported) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            mPaLogger = client.logger;
                            billingResult = BillingResults.multiItemNotSupported;
                            mBillingClientResponseCode = 19;
                            mPaLoggerEventCode = 2;
                        } else if (!mProductsList.isEmpty() && !client.productDetailsSupported) {
                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            mPaLogger = client.logger;
                            billingResult = BillingResults.productDetailsNotSupported;
                            mBillingClientResponseCode = 20;
                            mPaLoggerEventCode = 2;
                        } else {
                            Future future;
                            int errorEvent;
                            if (client.extraParamsSupported) {
                                boolean enablePendingPurchases = client.iapV9Supported;
                                boolean enableAlternativeBilling = client.alternativeBillingEnabled;
                                String billingLibraryVersion = client.libraryVersion;

                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", billingLibraryVersion);
                                // replacementMode takes precedence. replaceSkusProrationMode is
                                // used only when replacementMode is 0, and both go under the same
                                // "prorationMode" key.
                                int prorationMode = params1.subscriptionUpdate.replacementMode;
                                if (prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationMode);
                                } else {
                                    prorationMode = params1.subscriptionUpdate.replaceSkusProrationMode;
                                    if (prorationMode != 0) {
                                        extraParams.putInt("prorationMode", prorationMode);
                                    }
                                }
                                if (!TextUtils.isEmpty(params1.obfuscatedAccountId)) {
                                    extraParams.putString("accountId", params1.obfuscatedAccountId);
                                }
                                if (!TextUtils.isEmpty(params1.obfuscatedProfileId)) {
                                    extraParams.putString("obfuscatedProfileId", params1.obfuscatedProfileId);
                                }
                                if (params1.offerPersonalized) {
                                    extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList((String) null)));
                                }
                                if (!TextUtils.isEmpty((String) params1.subscriptionUpdate.oldPurchaseToken)) {
                                    extraParams.putString("oldSkuPurchaseToken", (String) params1.subscriptionUpdate.oldPurchaseToken);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty((String) params1.subscriptionUpdate.originalExternalTransactionId)) {
                                    extraParams.putString("originalExternalTransactionId",
                                            (String) params1.subscriptionUpdate.originalExternalTransactionId);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }
                                if (enablePendingPurchases) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (enableAlternativeBilling) {
                                    extraParams.putBoolean("enableAlternativeBilling", true);
                                }
                                if (!mSubscriptionUpdateParams1.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator iterator = mSubscriptionUpdateParams1.iterator();
                                    if (iterator.hasNext()) {
                                        Values.consume(iterator.next());
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (mSubscriptionUpdateParams1.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(mSubscriptionUpdateParams1.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(mSubscriptionUpdateParams1.size() - 1);
                                        if (1 < mSubscriptionUpdateParams1.size()) {
                                            Values.consume(mSubscriptionUpdateParams1.get(1));
                                            throw null;
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // The first product becomes the primary sku passed to
                                    // LaunchFlowTask, and products from index 1 on go into
                                    // additionalSkus and additionalSkuTypes. With 3 products, both
                                    // additional lists hold 2 entries.
                                    int productsSize = mProductsList.size();
                                    ArrayList<String> additionalSkus = new ArrayList<>(productsSize - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productsSize - 1);
                                    ArrayList<String> serializedDocumentHashes = new ArrayList<>();
                                    ArrayList<String> productIds = new ArrayList<>();
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    for (int i = 0; i < productsSize; i++) {
                                        String productType;
                                        ProductParams productDetailsParams = (ProductParams) mProductsList.get(i);
                                        SortableItem itemDetails = productDetailsParams.productDetails;
                                        String skuDetailsToken = itemDetails.skuDetailsToken;
                                        // skuDetailsToken must not be null, since isEmpty is
                                        // called on it directly. Empty tokens are left out of the
                                        // list.
                                        if (!skuDetailsToken.isEmpty()) {
                                            skuDetailsTokens.add(skuDetailsToken);
                                        }
                                        // Every product's offerToken is added, including null
                                        // ones, so the token list stays index-aligned with the
                                        // products.
                                        productIds.add(productDetailsParams.offerToken);
                                        String serializedDocid = itemDetails.serializedDocid;
                                        if (!TextUtils.isEmpty(serializedDocid)) {
                                            serializedDocumentHashes.add(serializedDocid);
                                        }
                                        if (i > 0) {
                                            String productId1 = ((ProductParams) mProductsList.get(i)).productDetails.productId;
                                            productType = ((ProductParams) mProductsList.get(i)).productDetails.productType;
                                            additionalSkus.add(productId1);
                                            additionalSkuTypes.add(productType);
                                        }
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", productIds);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocumentHashes.isEmpty()) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocumentHashes);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                //check if the request contains offer tokens while they are not supported
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST")
                                        && !client.offerTokensSupported) {
                                    mPaLogger = client.logger;
                                    billingResult = BillingResults.offerTokenNotSupported;
                                    billingLog = LogEvents.failure(21, 2, billingResult);
                                    PagerBinding eventLogger = (PagerBinding) mPaLogger;
                                    eventLogger.logFailure(billingLog);
                                    client.notifyFailure(billingResult);
                                    return;
                                }
                                // This is true only when skuPackageName was added to the extras.
                                // Only then can the version-15 request be chosen below.
                                boolean isOldRequest = true;
                                String subscriptionScopeId = mSkuDetails.parsedJson.optString("packageName");
                                if (!TextUtils.isEmpty(subscriptionScopeId)) {
                                    extraParams.putString("skuPackageName", mSkuDetails.parsedJson.optString("packageName"));
                                } else {
                                    isOldRequest = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                // The proxy package comes from the Activity's launching intent.
                                // When that package is not installed, its version is sent as
                                // "package not found".
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    zzb.zzk("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    try {
                                        extraParams.putString("proxyPackageVersion", client.context.getPackageManager()
                                                .getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // This picks the request version passed to LaunchFlowTask. 17 is
                                // used when product details are supported and the list is
                                // non-empty. 15 is used when skuPackageName was added and
                                // iapV15Supported is set. Otherwise 9 is used when iapV9Supported
                                // is set, and 6 if not.
                                if (!mProductsList.isEmpty() && client.productDetailsSupported) {
                                    mBillingClientResponseCode = 17;
                                } else if (isOldRequest && client.iapV15Supported) {
                                    mBillingClientResponseCode = 15;
                                } else if (client.iapV9Supported) {
                                    mBillingClientResponseCode = 9;
                                } else {
                                    mBillingClientResponseCode = 6;
                                }

                                future = client.executeAsync(new LaunchFlowTask(client, mBillingClientResponseCode, sku, skuType, params1, extraParams), 5000L, null, client.mainHandler);
                                errorEvent = 78;
                            } else {
                                // Without extra-params support, the launch uses only the sku and
                                // type, and ignores every value collected in params1.
                                future = client.executeAsync(new MainProfileFragment(client, sku, skuType, 2), 5000L, null, client.mainHandler);
                                errorEvent = 80;
                            }

                            BillingOutcome mBillingResult = null;
                            try {
                                if (future == null) {
                                    mPaLogger = client.logger;
                                    billingResult = BillingResults.serviceDisconnected;
                                    billingLog = LogEvents.failure(25, 2, billingResult);
                                    PagerBinding eventLogger = (PagerBinding) mPaLogger;
                                    eventLogger.logFailure(billingLog);
                                    client.notifyFailure(billingResult);
                                } else {
                                    // This blocks the calling thread for up to 5000 ms (5 s). A
                                    // timeout or cancellation is reported as serviceTimeout with
                                    // log code 4.
                                    Bundle resultBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode2 = zzb.zzb(resultBundle, "BillingClient");
                                    String debugMessage = zzb.zzg(resultBundle, "BillingClient");
                                    if (responseCode2 == 0) {
                                        // Only the ProxyBillingActivity is started here. This
                                        // method does not call onBillingSuccess.
                                        activity.startActivity(new Intent(activity, ProxyBillingActivity.class)
                                                .putExtra("BUY_INTENT", (PendingIntent) resultBundle.getParcelable("BUY_INTENT")));
                                        BillingOutcome launchResult = BillingResults.ok;
                                    } else {
                                        zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode2);
                                        mBillingResult = BillingResults.of(responseCode2, debugMessage);
                                        mPaLogger = client.logger;
                                        boolean hasBundle = resultBundle != null;
                                        // A non-zero response is logged as 23 when a bundle came
                                        // back. Without a bundle, errorEvent keeps 78 from the
                                        // extra-params path or 80 from the plain path.
                                        errorEvent = hasBundle ? 23 : errorEvent;
                                        billingLog = LogEvents.failure(errorEvent, 2, mBillingResult);
                                        PagerBinding eventLogger = (PagerBinding) mPaLogger;
                                        eventLogger.logFailure(billingLog);
                                        client.notifyFailure(mBillingResult);
                                    }
                                }
                            } catch (TimeoutException | CancellationException e) {
                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                mBillingClientResponseCode = 4;
                                mPaLogger = client.logger;
                                billingResult = BillingResults.serviceTimeout;
                                billingLog = LogEvents.failure(mBillingClientResponseCode, 2, billingResult);
                                PagerBinding eventLogger = (PagerBinding) mPaLogger;
                                eventLogger.logFailure(billingLog);
                                client.notifyFailure(billingResult);
                            } catch (Exception e1) {
                                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e1);
                                mPaLogger = client.logger;
                                billingResult = BillingResults.serviceDisconnected;
                                mBillingClientResponseCode = 5;
                                billingLog = LogEvents.failure(mBillingClientResponseCode, 2, billingResult);
                                PagerBinding eventLogger = (PagerBinding) mPaLogger;
                                eventLogger.logFailure(billingLog);
                                client.notifyFailure(billingResult);
                            }
                            // Every launch attempt returns here. The shared logging below runs
                            // only for the multi-item (19) and product-details (20) failures,
                            // where mBillingClientResponseCode and mPaLoggerEventCode were set.
                            return;
                        }
                        // Worked example: a client without product details support logs
                        // failure(20, 2, productDetailsNotSupported) and then notifies it.
                        billingLog = LogEvents.failure(mBillingClientResponseCode, mPaLoggerEventCode, billingResult);
                        PagerBinding eventLogger = (PagerBinding) mPaLogger;
                        eventLogger.logFailure(billingLog);
                        client.notifyFailure(billingResult);
                    } else {
                        zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                        mPaLogger = client.logger;
                        billingResult = BillingResults.extraParamsNotSupported;
                        billingLog = LogEvents.failure(18, 2, billingResult);
                        PagerBinding eventLogger = (PagerBinding) mPaLogger;
                        eventLogger.logFailure(billingLog);
                        client.notifyFailure(billingResult);
                    }
                } else {
                    mPaLogger = client.logger;
                    billingResult = BillingResults.serviceDisconnected;
                    billingLog = LogEvents.failure(2, 2, billingResult);
                    PagerBinding eventLogger = (PagerBinding) mPaLogger;
                    eventLogger.logFailure(billingLog);
                    client.notifyFailure(billingResult);
                }
            }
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
        ProductQueryParamsBuilder builder = new ProductQueryParamsBuilder((Object) null);

        ProductQueryBuilder param1 = new ProductQueryBuilder();
        param1.productId = "product_100";            //set your product's id
        param1.productType = "inapp";
        ProductQuery product_1 = param1.build();

        ProductQueryBuilder param2 = new ProductQueryBuilder();
        param2.productId = "product_490";            //set your product's id
        param2.productType = "inapp";
        ProductQuery product_2 = param2.build();

        ProductQueryBuilder param3 = new ProductQueryBuilder();
        param3.productId = "product_990";            //set your product's id
        param3.productType = "inapp";
        ProductQuery product_3 = param3.build();

        ProductQueryBuilder param4 = new ProductQueryBuilder();
        param4.productId = "product_1950";            //set your product's id
        param4.productType = "inapp";
        ProductQuery product_4 = param4.build();

        ProductQueryBuilder param5 = new ProductQueryBuilder();
        param5.productId = "product_4950";            //set your product's id
        param5.productType = "inapp";
        ProductQuery product_5 = param5.build();

        ProductQueryBuilder param6 = new ProductQueryBuilder();
        param6.productId = "product_9900";            //set your product's id
        param6.productType = "inapp";
        ProductQuery product_6 = param6.build();

        ProductQueryBuilder param7 = new ProductQueryBuilder();
        param7.productId = "product_14800";            //set your product's id
        param7.productType = "inapp";
        ProductQuery product_7 = param7.build();

        //creating the query to query products
        ListSentinel sentinel = FrozenList.sentinel;
        Object[] productArray = {product_1, product_2, product_3, product_4, product_5, product_6, product_7};
        // The count passed must match the array length, here 7 products.
        ElementChecks.checkElementsNotNull(7, productArray);
        ArrayFrozenList products = FrozenList.fromArray(7, productArray);
        if (products == null || products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet<String> productTypes = new HashSet<>();
        ReadOnlyListIterator it = products.listIterator(0);
        while (it.hasNext()) {
            ProductQuery product = (ProductQuery) it.next();
            // play_pass_subs is left out of the type set, so it can be mixed with one other type.
            // All seven queries here are "inapp", so the set holds one entry.
            if (!"play_pass_subs".equals(product.productType)) {
                productTypes.add(product.productType);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        builder.productList = zzai.zzj(products);
        ProductQueryParams queryProductDetailsParams = new ProductQueryParams(builder);

        //query products using billingClient & products
        BillingClientBase billingClient = this.billingClient;
        ProductDetailsListener listener = new ProductDetailsListener() {
            @Override
            public void onProductDetailsResponse(BillingOutcome billingResult, List<SortableItem> productDetailsList) {
                if (billingResult.responseCode == 0) {
                    getBillingCallbacks().onQueryProductsSuccess(productDetailsList);
                } else if (billingResult.responseCode == 1) {
                    getBillingCallbacks().onUserCancelledFlow();
                } else {
                    getBillingCallbacks().onQueryProductsFailed(billingResult.responseCode, billingResult.debugMessage);
                    Constants.logData(TAG, "Billing Result: code =>" + billingResult.responseCode + ", debugMsg => " + billingResult.debugMessage);
                }
            }
        };
        BillingClientConnection client = (BillingClientConnection) billingClient;
        BillingLogger mPaLogger;
        BillingOutcome billingResult;
        zzgh billingLog;
        if (client.isReady()) {
            if (client.productDetailsSupported) {
                //Batch query to query product details
                Future<?> future = client.executeAsync(new MainProfileFragment(client, queryProductDetailsParams, listener, 1
                ),
                        30000L, new DispatchRunnable(
                                client, listener, 5
                        ), client.callbackHandler());
                if (future != null) {
                    return; //do nothing here because callback will handle
                } else {
                    //elseIf future is null, set value and update the error in mPaLogger
                    billingResult = client.resultForNullFuture();
                    mPaLogger = client.logger;
                    billingLog = LogEvents.failure(25, 7, billingResult);
                    PagerBinding eventLogger = (PagerBinding) mPaLogger;
                    eventLogger.logFailure(billingLog);

                    // Synchronous failures give the same listener an empty list. The caller
                    // therefore always receives either onQueryProductsSuccess or
                    // onQueryProductsFailed, unless the code is 1.
                    List<SortableItem> result = new ArrayList<>();
                    listener.onProductDetailsResponse(billingResult, result);
                }
            } else {
                zzb.zzk("BillingClient", "Querying product details is not supported.");
                mPaLogger = client.logger;
                billingResult = BillingResults.productDetailsNotSupported;
                billingLog = LogEvents.failure(20, 7, billingResult);
                PagerBinding eventLogger = (PagerBinding) mPaLogger;
                eventLogger.logFailure(billingLog);

                List<SortableItem> result = new ArrayList<>();
                listener.onProductDetailsResponse(billingResult, result);
            }
        } else {
            mPaLogger = client.logger;
            billingResult = BillingResults.serviceDisconnected;
            billingLog = LogEvents.failure(2, 7, billingResult);
            PagerBinding eventLogger = (PagerBinding) mPaLogger;
            eventLogger.logFailure(billingLog);

            List<SortableItem> result = new ArrayList<>();
            listener.onProductDetailsResponse(billingResult, result);
        }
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

        void onQueryProductsSuccess(List<SortableItem> productDetails);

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
