package purchases;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dorbeza.onlinemonitor.ui.subscription.SubscriptionFragment;

import java.util.List;

/**
 * Acknowledges the purchases that a billing flow reports as made.
 */
public final class PurchaseUpdateListener implements PurchasesUpdatedListener {

    public final SubscriptionFragment fragment;

    public PurchaseUpdateListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                fragment.acknowledgePurchase(purchase);
            }
        }
    }
}
