// Stand-in for Play Billing's Purchase: a purchase on the store's account, read from its JSON.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;
    boolean acknowledged;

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

    public String b() {
        return getSku();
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

    /** PurchasesResult. */
    public static class a_2 {
        public final List<Purchase> a;

        public a_2(List<Purchase> a) {
            this.a = a;
        }
    }
}
