/*
 * Serves two unrelated callbacks, and what its two untyped fields mean depends on which callback
 * fires. As a Task listener it treats target as MainActivity and purchase as SharedPreferences,
 * and forwards the finished task to MainActivity.onPushTokenReady. As a billing acknowledgement
 * listener it treats them as SubscriptionFragment and Purchase, shows a success toast and
 * navigates to the home destination.
 */
package app.network;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dorbeza.onlinemonitor.MainActivity;
import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.ui.subscription.SubscriptionFragment;

import java.util.Objects;


import androidx.navigation.Navigation;

public final class PurchaseResultListener implements OnCompleteListener<String>, AcknowledgePurchaseResponseListener {

    /**
     * The fields are cast on use, so a listener built for one callback throws ClassCastException
     * if it receives the other.
     */
    public final Object target;
    public final Object purchase;

    public PurchaseResultListener(Object target, Object purchase) {
        this.target = target;
        this.purchase = purchase;
    }

    @Override
    public final void onComplete(Task<String> task) {
        MainActivity.onPushTokenReady((MainActivity) target, (SharedPreferences) purchase, task);
    }

    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        SubscriptionFragment fragment = (SubscriptionFragment) target;
        Purchase purchase = (Purchase) this.purchase;
        Objects.requireNonNull(fragment);
        // Only OK is handled, and any other code is ignored silently.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            String subProductName = "";
            // If several SKU details match, the last title wins. With no match, the toast text
            // ends in a trailing space.
            for (SkuDetails skuDetail : fragment.skuDetailsList) {
                if (purchase.getSku().equals(skuDetail.getSku())) {
                    subProductName = skuDetail.getTitle();
                }
            }

            Toast.makeText(fragment.getContext(),
               fragment.getResources().getString(R.string.success_purchase) + " " + subProductName,
                    Toast.LENGTH_LONG).show();
            // Finds the nav controller from the fragment's view, so the view must still exist when
            // the acknowledgement arrives.
            Navigation.findNavController(fragment.getView()).navigate(R.id.navigation_home, null, null);
        }
    }
}
