/*
 * Handles two separate events with one object. A pull-to-refresh freezes the home list layout and
 * reloads the account. A SKU details reply fills the subscription list and then checks existing
 * subscription purchases. For each purchase it finds, it shows either a subscribe button or the
 * owned subscription's title, depending on a stored preference, and acknowledges the purchase.
 * Calling a method whose role does not match the target's type throws ClassCastException.
 */
package app.ui.listeners;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.SubscriptionAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;
import com.dorbeza.onlinemonitor.ui.subscription.SubscriptionFragment;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesCallable;
import com.android.billingclient.api.SkuDetailsResponseListener;

import billinglog.BillingLogger;
import com.dorbeza.onlinemonitor.ui.subscription.SetupListener;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One class serves two roles. For onRefresh, target must be a HomeFragment. For
 * onSkuDetailsResponse, it must be a SetupListener.
 */
public final class SubscriptionRefreshListener implements SkuDetailsResponseListener, SwipeRefreshLayout.OnRefreshListener {

    public final Object target;

    public SubscriptionRefreshListener(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        HomeFragment fragment = (HomeFragment) target;
        fragment.binding.recyclerView.suppressLayout(true);
        fragment.loadAccount();
    }

    public void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        SetupListener setupListener = (SetupListener) target;
        SubscriptionFragment fragment = setupListener.fragment;
        // The same list is stored on both the fragment and the adapter before the refresh, so both
        // see the new SKUs.
        fragment.skuDetailsList = skuDetailsList;
        SubscriptionAdapter adapter = fragment.adapter;
        adapter.skus = skuDetailsList;
        adapter.notifyDataSetChanged();
        fragment.binding.progressBar.setVisibility(View.GONE);
        // Query subscription purchases; failures leave the purchase list null.
        BillingClientImpl billingClient = fragment.billingClient;
        Purchase.PurchasesResult purchasesResult;
        // A client that is not ready skips the query and is treated as having no purchases.
        if (!billingClient.isReady()) {
            purchasesResult = new Purchase.PurchasesResult(null);
        } else if (TextUtils.isEmpty("subs")) {
            BillingLogger.warn("BillingClient", "Please provide a valid SKU type.");
            purchasesResult = new Purchase.PurchasesResult(null);
        } else {
            // The query runs through the client and is waited on for at most 5000 ms, which blocks
            // the calling thread for up to that long.
            Future future = billingClient.executeAsync(new QueryPurchasesCallable(billingClient), 5000L, null);
            try {
                purchasesResult = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                purchasesResult = new Purchase.PurchasesResult(null);
            } catch (Exception e) {
                purchasesResult = new Purchase.PurchasesResult(null);
            }
        }
        List<Purchase> purchases = purchasesResult.purchasesList;
        // A null or empty list goes to the else branch, which shows the "none" text.
        if (purchases != null && purchases.size() > 0) {
            for (Purchase purchase : purchases) {
                // The preference is read again for each purchase. A missing value reads as "",
                // which does not contain "VALID_", so the subscribe button is shown and wired to
                // this purchase.
                if (!fragment.getActivity().getSharedPreferences(fragment.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                        .getString("CURRENT_SUBSCRIPTION", "")
                        .contains("VALID_")) {
                    fragment.binding.subscribeButton.setVisibility(View.VISIBLE);
                    fragment.binding.statusText.setVisibility(View.GONE);
                    fragment.binding.subscribeButton.setOnClickListener(
                            new ButtonClickListener(setupListener, purchase, 4));
                } else {
                    fragment.binding.subscribeButton.setVisibility(View.GONE);
                    for (SkuDetails skuDetails : (List<SkuDetails>) skuDetailsList) {
                        // Purchases are matched to their SKU details by SKU string, and if several
                        // purchases match, the last one processed sets the status text.
                        if (purchase.getSku().equals(skuDetails.getSku())) {
                            String text = skuDetails.getTitle();
                            // Keeps the title up to and including the first ")"; for example
                            // "Monthly (Plus) extra" becomes "Monthly (Plus)", and a title without
                            // ")" is shown whole.
                            if (text.contains(")")) {
                                text = text.substring(0, text.indexOf(")") + 1);
                            }
                            fragment.binding.statusText.setText(text);
                            fragment.binding.statusText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Every purchase is acknowledged, whichever branch ran.
                fragment.acknowledgePurchase(purchase);
            }
        } else {
            fragment.binding.statusText.setText(fragment.getResources().getString(R.string.none));
            fragment.binding.statusText.setVisibility(View.VISIBLE);
        }
    }


}
