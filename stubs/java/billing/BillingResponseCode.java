// Stand-in for Play Billing's internal table of launch-flow results: SERVICE_TIMEOUT (-3),
// SERVICE_UNAVAILABLE (2), OK (0) and FEATURE_NOT_SUPPORTED (-2).
package billing;

import com.android.billingclient.api.BillingResult;

public final class BillingResponseCode {
    public static final BillingResult TIMED_OUT = new BillingResult(-3);
    public static final BillingResult SERVICE_UNAVAILABLE = new BillingResult(2);
    public static final BillingResult FLOW_LAUNCHED = new BillingResult(0);
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = new BillingResult(-2);
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = new BillingResult(-2);
    public static final BillingResult SUBSCRIPTION_UPDATE_NOT_SUPPORTED = new BillingResult(-2);
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = new BillingResult(-2);
    public static final BillingResult OFFER_ID_TOKEN_NOT_SUPPORTED = new BillingResult(-2);
}
