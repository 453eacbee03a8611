// Stand-in for Play Billing's BillingClientImpl, talking to a local "store" that supports every feature.
// It answers unpaid: no products and no purchases unless a test adds them to the lists below.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    public static final List<SkuDetails> products = new CopyOnWriteArrayList<>();
    /** The app sells only subscriptions, so every purchase is of type "subs". */
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    /** The client the store served last; a buy flow reports its outcome to it. */
    static BillingClientImpl served;
    private static final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });

    /** Feature flags (see ButtonClickListener). */
    public boolean subscriptionsSupported, subscriptionUpdateSupported, extraParamsSupported, pendingPurchasesSupported,
            offerIdTokenSupported, skuPackageNameSupported, multiItemSupported, pendingPurchasesEnabled;
    public String libraryVersion = "3.0.3";
    public Context context;
    PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isReady() {
        return ready;
    }

    /** Runs a store call in the background; the callers wait with their own timeout. */
    public Future<?> executeAsync(Callable<?> call, long timeoutMs, Runnable onTimeout) {
        served = this;
        return executor.submit(call);
    }

    /** Reports a failure to the PurchasesUpdatedListener. */
    public BillingResult reportPurchasesUpdated(BillingResult result) {
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        ready = subscriptionsSupported = subscriptionUpdateSupported = extraParamsSupported = pendingPurchasesSupported
                = offerIdTokenSupported = skuPackageNameSupported = multiItemSupported = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products) {
            if (params.skus.contains(details.getSku()) && details.getType().equals(params.type)) {
                found.add(details);
            }
        }
        deliver(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        deliver(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    /** Answers on the main thread, unless the connection has ended by then. */
    private void deliver(Runnable answer) {
        main.post(() -> {
            if (ready) {
                answer.run();
            }
        });
    }
}
