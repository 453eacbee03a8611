package app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.ui.home.AddEditFragment;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;
import com.dorbeza.onlinemonitor.ui.subscription.SubscriptionFragment;
import com.dorbeza.onlinemonitor.ui.subscription.SetupListener;

import app.ui.listeners.AddEditSubmitListener;
import app.ui.listeners.ConstantClickListener;

import transfer.TransferConfirmListener;

import billing.BillingParams;
import billing.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import billing.BuyCallable;
import billing.PurchaseFlowCallable;

import billinglog.BillingLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves five click sites chosen by kind. 0 opens a notification for editing, 1 shows a dialog, 2
 * starts a purchase for one SKU, 3 asks to confirm a delete, and any other kind asks to confirm a
 * subscription transfer. The types of target and payload depend on kind.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ButtonClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:{
                NotificationAdapter adapter = (NotificationAdapter) target;
                NotificationDTO notificationDTO = (NotificationDTO)payload;

                HomeFragment homeFragment = (HomeFragment) adapter.fragment;
                // Unlike kind 1, this path does not check subscriptionValid.
                homeFragment.openNotification(notificationDTO);
                return;
            }

            case 1:{
                NotificationAdapter adapter = (NotificationAdapter) target;
                Dialog dialog = (Dialog)payload;

                HomeFragment homeFragment = (HomeFragment) adapter.fragment;
                // The dialog only opens for a valid subscription.
                if (homeFragment.subscriptionValid) {
                    dialog.show();
                }
                return;
            }

            case 2:{
                SubscriptionAdapter adapter = (SubscriptionAdapter) target;
                SkuDetails details = (SkuDetails)payload;
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) adapter.owner;

                Objects.requireNonNull(subscriptionFragment);
                // The list always holds exactly the tapped SKU. The emptiness check can never
                // fire, a null details fails the loop below, and the multi-SKU checks are skipped.
                ArrayList<SkuDetails> skuDetails = new ArrayList<>();
                skuDetails.add(details);
                if (skuDetails.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                for (SkuDetails sku : skuDetails) {
                    if (sku == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (skuDetails.size() > 1) {
                    SkuDetails first = skuDetails.get(0);
                    String firstType = first.getType();
                    int size = skuDetails.size();
                    for (int index = 0; index < size; index++) {
                        SkuDetails other = skuDetails.get(index);
                        // A Play Pass SKU on either side exempts the pair from the same-type rule.
                        // The package check below has the same exemption.
                        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !firstType.equals(other.getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = first.getSkuPackageName();
                    int size2 = skuDetails.size();
                    for (int index = 0; index < size2; index++) {
                        SkuDetails other = skuDetails.get(index);
                        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !firstPackage.equals(other.getSkuPackageName())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                BillingParams flowParams = new BillingParams();
                // This is the only field below that can be non-default. A first SKU with a
                // non-empty getSkuPackageName() therefore counts as an extra parameter later on.
                flowParams.hasSkuPackageName = !skuDetails.get(0).getSkuPackageName().isEmpty();
                flowParams.accountId = null;
                flowParams.obfuscatedProfileId = null;
                flowParams.skuToReplace = null;
                flowParams.oldSkuPurchaseToken = null;
                flowParams.prorationMode = 0;
                flowParams.skuDetailsList = skuDetails;
                flowParams.vr = false;

                BillingClientImpl billingClient = subscriptionFragment.billingClient;
                // When extraParamsSupported is set, this activity must be non-null, because its intent is read and it
                // starts the purchase screen.
                Activity activity = subscriptionFragment.getActivity();
                BillingResult billingResult;
                // Every outcome except a started flow or a reported error code is passed to the client below
                report: {
                    // The gates run in this order, and the first unmet one picks the result. The
                    // client must be ready, a "subs" item needs subscriptionsSupported, a replaced
                    // SKU needs subscriptionUpdateSupported, extra parameters need
                    // extraParamsSupported, and more than one item needs multiItemSupported.
                    if (billingClient.isReady()) {
                        ArrayList<SkuDetails> items = new ArrayList<>();
                        items.addAll(flowParams.skuDetailsList);
                        SkuDetails firstSku = items.get(0);
                        String itemType = firstSku.getType();
                        if (!itemType.equals("subs") || billingClient.subscriptionsSupported) {
                            String skuToReplace = flowParams.skuToReplace;
                            if (skuToReplace == null || billingClient.subscriptionUpdateSupported) {
                                boolean hasExtraParams = flowParams.vr || flowParams.accountId != null || flowParams.obfuscatedProfileId != null
                                        || flowParams.prorationMode != 0 || flowParams.hasSkuPackageName;
                                if (!hasExtraParams || billingClient.extraParamsSupported) {
                                    if (items.size() <= 1 || billingClient.multiItemSupported) {
                                        // Joins the items' string forms with ", " and no trailing
                                        // separator. Items x and y give "x, y".
                                        String skuList = "";
                                        for (int index = 0; index < items.size(); index++) {
                                            String previous = String.valueOf(skuList);
                                            String item = String.valueOf(items.get(index));
                                            skuList = previous.concat(item);
                                            if (index < items.size() - 1) {
                                                skuList = String.valueOf(skuList).concat(", ");
                                            }
                                        }
                                        String skuListText = String.valueOf(skuList);
                                        // 41 is the length of the two fixed pieces: 28 for
                                        // "Constructing buy intent for " and 13 for ", item type:
                                        // ". The capacity is only a sizing hint.
                                        BillingLogger.log("BillingClient", new StringBuilder(skuListText.length() + 41 + itemType.length()).append("Constructing buy intent for ").append(skuList).append(", item type: ").append(itemType).toString());
                                        launch: {
                                            Callable call;
                                            // With extraParamsSupported, the request is built from a bundle.
                                            // Otherwise a BuyCallable is used, with the replace
                                            // parameters only when a SKU is being replaced.
                                            if (billingClient.extraParamsSupported) {
                                                boolean supportsPendingPurchases = billingClient.pendingPurchasesSupported;
                                                boolean pendingPurchasesEnabled = billingClient.pendingPurchasesEnabled;
                                                String libraryVersion = billingClient.libraryVersion;
                                                Bundle bundle = new Bundle();
                                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                                if (flowParams.prorationMode != 0) {
                                                    bundle.putInt("prorationMode", flowParams.prorationMode);
                                                }
                                                if (!TextUtils.isEmpty(flowParams.accountId)) {
                                                    bundle.putString("accountId", flowParams.accountId);
                                                }
                                                if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                                    bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                                                }
                                                if (flowParams.vr) {
                                                    bundle.putBoolean("vr", true);
                                                }
                                                if (!TextUtils.isEmpty(flowParams.skuToReplace)) {
                                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(flowParams.skuToReplace)));
                                                }
                                                if (!TextUtils.isEmpty(flowParams.oldSkuPurchaseToken)) {
                                                    bundle.putString("oldSkuPurchaseToken", flowParams.oldSkuPurchaseToken);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("oldSkuPurchaseId", null);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("paymentsPurchaseParams", null);
                                                }
                                                // The pending-purchases flag is sent only when the
                                                // client supports pending purchases and they are enabled.
                                                if (supportsPendingPurchases && pendingPurchasesEnabled) {
                                                    bundle.putBoolean("enablePendingPurchases", true);
                                                }
                                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                                ArrayList<String> offerIds = new ArrayList<>();
                                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                                boolean hasOfferIdToken = false;
                                                boolean hasOfferId = false;
                                                boolean hasOfferType = false;
                                                for (int index = 0; index < items.size(); index++) {
                                                    SkuDetails sku = items.get(index);
                                                    // A skuDetailsToken is collected only when present.
                                                    // The three offer lists get one entry per item, even
                                                    // when empty, so positions match the item order.
                                                    if (!sku.json.optString("skuDetailsToken").isEmpty()) {
                                                        skuDetailsTokens.add(sku.json.optString("skuDetailsToken"));
                                                    }
                                                    String offerIdToken = "";
                                                    try {
                                                        offerIdToken = new JSONObject(sku.originalJson).optString("offer_id_token");
                                                    } catch (JSONException ignore) { }
                                                    String offerId = sku.json.optString("offer_id");
                                                    int offerType = sku.json.optInt("offer_type");
                                                    offerIdTokens.add(offerIdToken);
                                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                    offerIds.add(offerId);
                                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                                    offerTypes.add(Integer.valueOf(offerType));
                                                    hasOfferType |= offerType != 0;
                                                }
                                                // Each list is sent only if at least one entry is
                                                // non-empty or non-zero.
                                                if (!skuDetailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                }
                                                if (hasOfferIdToken) {
                                                    // Without offerIdTokenSupported, a token present in any item ends the
                                                    // attempt. The result is then reported by the shared
                                                    // call after the gates.
                                                    if (!billingClient.offerIdTokenSupported) {
                                                        billingResult = BillingResponseCode.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                                        break launch;
                                                    }
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                }
                                                if (hasOfferId) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                }
                                                if (hasOfferType) {
                                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                }
                                                boolean hasPackageName;
                                                if (!TextUtils.isEmpty(firstSku.getSkuPackageName())) {
                                                    bundle.putString("skuPackageName", firstSku.getSkuPackageName());
                                                    hasPackageName = true;
                                                } else {
                                                    hasPackageName = false;
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("accountName", null);
                                                }
                                                // The first item is the primary SKU. Every later
                                                // item goes into additionalSkus, with its type at
                                                // the same position in additionalSkuTypes.
                                                if (items.size() > 1) {
                                                    ArrayList<String> additionalSkus = new ArrayList<>(items.size() - 1);
                                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(items.size() - 1);
                                                    for (int index = 1; index < items.size(); index++) {
                                                        additionalSkus.add(items.get(index).getSku());
                                                        additionalSkuTypes.add(items.get(index).getType());
                                                    }
                                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                }
                                                // A PROXY_PACKAGE extra on the launching activity's
                                                // intent is forwarded with its version. An
                                                // uninstalled package is reported as "package not
                                                // found".
                                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                                    String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                                    bundle.putString("proxyPackage", stringExtra);
                                                    try {
                                                        bundle.putString("proxyPackageVersion", billingClient.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        bundle.putString("proxyPackageVersion", "package not found");
                                                    }
                                                }
                                                // The first match wins: 15 when skuPackageNameSupported
                                                // is set and a package name was put, else 9 when
                                                // pendingPurchasesSupported is set, else 7
                                                // for vr, else 6.
                                                int apiVersion = 6;
                                                if (billingClient.skuPackageNameSupported && hasPackageName) {
                                                    apiVersion = 15;
                                                } else if (billingClient.pendingPurchasesSupported) {
                                                    apiVersion = 9;
                                                } else if (flowParams.vr) {
                                                    apiVersion = 7;
                                                }
                                                call = new PurchaseFlowCallable(billingClient, apiVersion, firstSku, itemType, bundle);
                                            } else if (skuToReplace != null) {
                                                call = new BuyCallable(billingClient, flowParams, firstSku);
                                            } else {
                                                call = new BuyCallable(billingClient, firstSku, itemType, 0);
                                            }
                                            // The executor timeout and the wait below both use
                                            // 5000 ms.
                                            Future future = billingClient.executeAsync(call, 5000L, null);
                                            try {
                                                try {
                                                    // Blocks the click handler for up to 5000 ms.
                                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                    int responseCode = BillingLogger.readResponseCode(response, "BillingClient");
                                                    BillingLogger.readMessage(response, "BillingClient");
                                                    if (responseCode != BillingClient.BillingResponseCode.OK) {
                                                        // 52 is the 41-character text plus 11, the longest
                                                        // printed int ("-2147483648").
                                                        StringBuilder errorMessage = new StringBuilder(52);
                                                        errorMessage.append("Unable to buy item, Error response code: ");
                                                        errorMessage.append(responseCode);
                                                        BillingLogger.warn("BillingClient", errorMessage.toString());
                                                        billingResult = new BillingResult();
                                                        billingResult.responseCode = responseCode;
                                                        // This error is reported here, and break report
                                                        // skips the shared report, so it is not sent twice.
                                                        billingClient.reportPurchasesUpdated(billingResult);
                                                        break report;
                                                    }
                                                    // The BUY_INTENT pending intent is handed to
                                                    // ProxyBillingActivity, which is started from this
                                                    // activity.
                                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                    activity.startActivity(intent);
                                                } catch (TimeoutException | CancellationException e) {
                                                    int length = String.valueOf(skuList).length();
                                                    // 68 is the length of the fixed text: 50 for the
                                                    // prefix and 18 for "; try to reconnect".
                                                    StringBuilder timeoutMessage = new StringBuilder(length + 68);
                                                    timeoutMessage.append("Time out while launching billing flow: ; for sku: ");
                                                    timeoutMessage.append(skuList);
                                                    timeoutMessage.append("; try to reconnect");
                                                    BillingLogger.warn("BillingClient", timeoutMessage.toString());
                                                    // A timeout or a cancellation gives TIMED_OUT, and
                                                    // any other exception below gives
                                                    // SERVICE_UNAVAILABLE. Both leave through break
                                                    // launch and are reported once by the shared call.
                                                    billingResult = BillingResponseCode.TIMED_OUT;
                                                    break launch;
                                                }
                                            } catch (Exception e) {
                                                int length2 = String.valueOf(skuList).length();
                                                // 69 because "Exception" is one character longer
                                                // than "Time out".
                                                StringBuilder exceptionMessage = new StringBuilder(length2 + 69);
                                                exceptionMessage.append("Exception while launching billing flow: ; for sku: ");
                                                exceptionMessage.append(skuList);
                                                exceptionMessage.append("; try to reconnect");
                                                BillingLogger.warn("BillingClient", exceptionMessage.toString());
                                                billingResult = BillingResponseCode.SERVICE_UNAVAILABLE;
                                                break launch;
                                            }
                                            billingResult = BillingResponseCode.FLOW_LAUNCHED;
                                            break report;
                                        }
                                    } else {
                                        BillingLogger.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                                        billingResult = BillingResponseCode.MULTI_ITEM_NOT_SUPPORTED;
                                    }
                                } else {
                                    BillingLogger.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    billingResult = BillingResponseCode.EXTRA_PARAMS_NOT_SUPPORTED;
                                }
                            } else {
                                BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions update.");
                                billingResult = BillingResponseCode.SUBSCRIPTION_UPDATE_NOT_SUPPORTED;
                            }
                        } else {
                            BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions.");
                            billingResult = BillingResponseCode.SUBSCRIPTIONS_NOT_SUPPORTED;
                        }
                    } else {
                        billingResult = BillingResponseCode.SERVICE_UNAVAILABLE;
                    }
                    billingClient.reportPurchasesUpdated(billingResult);
                }
                Objects.requireNonNull(billingResult);
                return;
            }
            case 3:{
                AddEditFragment addEditFragment = (AddEditFragment) target;
                String deviceId = (String)payload;
                Objects.requireNonNull(addEditFragment);

                // Deleting is refused within 1000 * 60 * 5 = 300000 ms (five minutes) of creation.
                // A null creation date throws here.
                if((new Date().getTime() - addEditFragment.notification.getCreatedAt().getTime()) < 1000 * 60 * 5){
                    Toast.makeText(
                            view.getContext(),
                            R.string.please_wait_before_deleting,
                            Toast.LENGTH_SHORT
                    ).show();
                }else {
                    // The confirmation shows the notification's name. Confirming hands the device
                    // id and the clicked view to AddEditSubmitListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(addEditFragment.getActivity());
                    builder.setMessage(addEditFragment.notification.getName())
                            .setTitle(R.string.delete_number)
                            .setPositiveButton(
                                    R.string.delete,
                                    new AddEditSubmitListener(addEditFragment, deviceId, view)
                            )
                            .setNegativeButton(R.string.cancel, ConstantClickListener.ADD_EDIT);
                    builder.create().show();
                }
                return;
            }
            default:{
                SetupListener listener = (SetupListener) target;
                Purchase purchase = (Purchase)payload;

                Objects.requireNonNull(listener);
                // The transfer runs only if the user confirms, and the listener and purchase are
                // passed along to TransferConfirmListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(listener.fragment.getActivity());
                builder.setMessage(R.string.confirm_subscription_transfer)
                        .setTitle(R.string.confirm)
                        .setPositiveButton(R.string.ok, new TransferConfirmListener(listener, purchase))
                        .setNegativeButton(R.string.cancel, ConstantClickListener.HISTORY);
                builder.show();
                return;
            }
        }
    }
}
