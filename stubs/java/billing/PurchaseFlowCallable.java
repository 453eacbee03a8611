// Stand-in for Play Billing's "get buy intent with extra params" call; the store ignores the extras.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClientImpl;

public class PurchaseFlowCallable extends BuyCallable {
    public PurchaseFlowCallable(BillingClientImpl client, int apiVersion, SkuDetails sku, String itemType, Bundle extras) {
        super(client, sku, itemType, apiVersion);
    }
}
