/*
 * Reacts to the billing client finishing its connection attempt. On success it asks Play Billing
 * for details of a fixed set of subscription products, and the reply goes to a
 * SubscriptionRefreshListener built around this listener, which exposes the owning fragment and
 * its billing client.
 */
package com.dorbeza.onlinemonitor.ui.subscription;

import app.ui.listeners.SubscriptionRefreshListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public final class SetupListener implements BillingClientStateListener
{
    public SetupListener(SubscriptionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult)
    {
        // Any other response code leaves the product list unqueried, and no retry is made here.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            List<String> skuListSubscription = new ArrayList<>();
            skuListSubscription.add("1_number_1_month_");
            skuListSubscription.add("2_number_1_month");
            skuListSubscription.add("3_number_1_month");
            skuListSubscription.add("4_number_1_month");
            skuListSubscription.add("5_number_1_month");
            skuListSubscription.add("5_number_3_month");

            // SUBS limits the lookup to subscription products, and the IDs are sent exactly as
            // listed above.
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuListSubscription)
                    .setType(BillingClient.SkuType.SUBS)
                    .build();
            fragment.billingClient.querySkuDetailsAsync(params, new SubscriptionRefreshListener(this));
        }
    }

    @Override
    public void onBillingServiceDisconnected()
    {
    }

    public final SubscriptionFragment fragment;
}
