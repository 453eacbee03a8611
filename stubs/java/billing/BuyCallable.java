// Stand-in for Play Billing's "get buy intent" call to the store: RESPONSE_CODE OK (0) and a
// BUY_INTENT when the SKU is in the store's catalogue, otherwise ITEM_UNAVAILABLE (4).
package billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class BuyCallable implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails sku;
    private final String itemType;

    public BuyCallable(BillingClientImpl client, BillingParams params, SkuDetails sku) {
        this(client, sku, sku.getType(), 0);
    }

    public BuyCallable(BillingClientImpl client, SkuDetails sku, String itemType, int apiVersion) {
        this.client = client;
        this.sku = sku;
        this.itemType = itemType;
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 4);
        for (SkuDetails product : BillingClientImpl.products) {
            if (product.getSku().equals(sku.getSku()) && product.getType().equals(itemType)) {
                bundle.putInt("RESPONSE_CODE", 0);
                Intent intent = new Intent(client.context, ProxyBillingActivity.class);
                bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(client.context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            }
        }
        return bundle;
    }
}
