// Stand-in for Play Billing's SkuDetails: a product of the store's catalogue, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    /** getSku(). */
    public String a() {
        return b.optString("productId");
    }

    /** getTitle(). */
    public String b() {
        return b.optString("title");
    }

    /** getType(). */
    public String c() {
        return b.optString("type");
    }

    public String d() {
        return b.optString("packageName");
    }
}
