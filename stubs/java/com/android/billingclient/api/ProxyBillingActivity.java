// Stand-in for Play Billing's ProxyBillingActivity, started with the BUY_INTENT extra. The store never
// takes payment: the flow ends unpaid, reported as USER_CANCELED to the client that launched it.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingClientImpl.served.reportPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED));
        finish();
    }
}
