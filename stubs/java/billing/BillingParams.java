// Stand-in for Play Billing's BillingFlowParams fields, as ButtonClickListener fills them.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingParams {
    public boolean hasSkuPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public String skuToReplace;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public List<SkuDetails> skuDetailsList;
    public boolean vr;
}
