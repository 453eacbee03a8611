// Stand-in for Play Billing's Purchase: a purchase on the store's account, read from its JSON.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;
    boolean acknowledged;

    /**
     * Takes only the purchase JSON, unlike Play Billing's Purchase(json, signature), so this stub
     * keeps no signature.
     */
    public Purchase(String json) throws JSONException {
        this.json = new JSONObject(json);
        this.acknowledged = this.json.optBoolean("acknowledged", true);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    /** PENDING (2) for the store's state 4, else PURCHASED (1). */
    public int getPurchaseState() {
        return json.optInt("purchaseState") == 4 ? 2 : 1;
    }

    public static class PurchasesResult {
        public final List<Purchase> purchasesList;

        public PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }
    }
}
