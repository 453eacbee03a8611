// Stand-in for Play Billing's SkuDetails: a product of the store's catalogue, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String originalJson;
    public final JSONObject json;

    public SkuDetails(String json) throws JSONException {
        this.originalJson = json;
        this.json = new JSONObject(json);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getSkuPackageName() {
        return json.optString("packageName");
    }
}
