/*
 * Tests the subscription screen against the billing stubs and the in-memory Backend: showing
 * plans, acknowledging purchases, a cancelled buy flow, moving a plan between devices, and the
 * codes a blocked buy flow reports. The static products and purchases lists of BillingClientImpl
 * act as the store's catalogue and the user's purchases. They are shared by every test, so
 * clearStore empties them around each one. open brings up the subscription screen once Home has
 * loaded. record wraps the client's listener so a test can read each response code while the app
 * still handles it.
 */
package com.dorbeza.onlinemonitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.*;
import com.dorbeza.onlinemonitor.model.OrderDTO;
import com.dorbeza.onlinemonitor.model.Subscription;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;
import com.dorbeza.onlinemonitor.ui.subscription.SubscriptionFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.network.ApiFactory;
import app.ui.dialog.ButtonClickListener;
import backend.Backend;
import purchases.PurchaseUpdateListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SubscriptionTest extends AppTestBase {
    /**
     * The one catalogue entry the tests sell: a monthly subscription whose productId matches the
     * purchases built by purchase() and the order saved in the transfer test.
     */
    private static final String SKU = "{\"productId\":\"2_number_1_month\",\"type\":\"subs\",\"title\":\"Two (monthly) plan\"}";
    private MainActivity activity;

    /**
     * Runs both before and after each test, so store contents never leak from one test into the
     * next.
     */
    @Before
    @After
    public void clearStore() {
        BillingClientImpl.products.clear();
        BillingClientImpl.purchases.clear();
    }

    private SubscriptionFragment open() {
        activity = launch(true);
        // Home must have loaded its subscription before the bottom navigation switches to the
        // subscription screen.
        waitFor(() -> screen(activity) instanceof HomeFragment && ((HomeFragment) screen(activity)).subscription != null);
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        SubscriptionFragment f = screen(activity);
        // Waiting for skuDetailsList makes sure the store's answer to the SKU query has arrived
        // before the test reads the screen.
        waitFor(() -> f.skuDetailsList != null);
        return f;
    }

    private static Purchase purchase(String json) throws Exception {
        // Extra JSON fields are spliced in after the token, so the argument must be empty or start
        // with a comma. For example, ",\"orderId\":\"o1\",\"acknowledged\":false" gives
        // {"productId":"2_number_1_month","purchaseToken":"tok","orderId":"o1","acknowledged":false}.
        // Adding the purchase to the store lets acknowledgePurchase find it by the token "tok".
        Purchase p = new Purchase("{\"productId\":\"2_number_1_month\",\"purchaseToken\":\"tok\"" + json + "}");
        BillingClientImpl.purchases.add(p);
        return p;
    }

    /** Records the codes the client reports to the app's PurchasesUpdatedListener. */
    private static List<Integer> record(BillingClientImpl client) throws Exception {
        List<Integer> codes = new ArrayList<>();
        // Reflection is needed because listener is package-private in another package.
        Field field = BillingClientImpl.class.getDeclaredField("listener");
        field.setAccessible(true);
        PurchasesUpdatedListener app = (PurchasesUpdatedListener) field.get(client);
        // The spy records each code and then forwards it to the app's own listener, so the app's
        // handling still runs.
        field.set(client, (PurchasesUpdatedListener) (r, p) -> {
            codes.add(r.getResponseCode());
            app.onPurchasesUpdated(r, p);
        });
        return codes;
    }

    @Test
    public void screenShowsPlanAndAcknowledgesPurchase() throws Exception {
        // The account starts on a one-number plan. The assertions below show that acknowledging
        // the two-number purchase moves it to VALID_2_number_1_month.
        Backend.setPlan(DEVICE, Subscription.VALID_1_number_1_month);
        BillingClientImpl.products.add(new SkuDetails(SKU));
        Purchase purchase = purchase(",\"orderId\":\"o1\",\"acknowledged\":false");
        SubscriptionFragment f = open();

        assertEquals(1, f.adapter.getItemCount());
        assertEquals(View.GONE, f.binding.progressBar.getVisibility());
        assertEquals(View.GONE, f.binding.subscribeButton.getVisibility());
        assertEquals("Two (monthly)", f.binding.statusText.getText().toString());
        // After acknowledging, the app goes back to Home and toasts success with the SKU's full
        // title.
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.navigation_home);
        assertEquals(app.getString(R.string.success_purchase) + " Two (monthly) plan", ShadowToast.getTextOfLatestToast());
        assertTrue(purchase.isAcknowledged());
        assertEquals(Subscription.VALID_2_number_1_month, Backend.account(DEVICE).getSubscription());
    }

    @Test
    public void buyingEndsUnpaid() throws Exception {
        BillingClientImpl.products.add(new SkuDetails(SKU));
        SubscriptionFragment f = open();
        assertEquals(app.getString(R.string.none), f.binding.statusText.getText().toString());
        List<Integer> codes = record(f.billingClient);

        idle();
        // Tapping the first plan row starts a buy flow. The store stub answers with a BUY_INTENT
        // for ProxyBillingActivity because the SKU is in its catalogue, and nothing is reported to
        // the listener yet.
        f.binding.recyclerViewSubscriptions.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getParcelableExtra("BUY_INTENT"));
        assertTrue(codes.isEmpty());
        // Creating ProxyBillingActivity from that intent ends the flow. The single USER_CANCELED
        // (1) and the unchanged TRIAL plan show that no purchase was made.
        Robolectric.buildActivity(ProxyBillingActivity.class, intent).create();
        assertEquals(List.of(BillingClient.BillingResponseCode.USER_CANCELED), codes);
        assertEquals(Subscription.TRIAL, Backend.account(DEVICE).getSubscription());

        // a flow that reports a purchase made gets it acknowledged
        Purchase bought = purchase(",\"acknowledged\":false");
        // Calls the app's purchase listener directly with OK (0) and a new purchase, as a
        // completed buy flow would, then waits for the acknowledgement to reach the store.
        new PurchaseUpdateListener(f).onPurchasesUpdated(new BillingResult(0), List.of(bought));
        waitFor(bought::isAcknowledged);
        assertEquals(Subscription.VALID_2_number_1_month, Backend.account(DEVICE).getSubscription());
    }

    @Test
    public void transferMovesPlanAfterConfirming() throws Exception {
        Backend.setPlan(DEVICE, Subscription.VALID);
        purchase("");
        SubscriptionFragment f = open();
        assertEquals(View.VISIBLE, f.binding.subscribeButton.getVisibility());
        assertEquals(View.GONE, f.binding.statusText.getVisibility());

        // no saved order for the purchase: the backend refuses
        f.binding.subscribeButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> app.getString(R.string.error_transferring_subscription).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.navigation_dashboard, activity.navController.getCurrentDestination().getId());

        // Saving an order for "tok" under device-2 makes that device the plan's holder. The
        // confirmed transfer then gives this device the two-number plan and sets device-2 to
        // INVALID.
        OrderDTO order = new OrderDTO();
        order.setProductId("2_number_1_month");
        order.setPurchaseToken("tok");
        ApiFactory.getApiService().saveOrder("device-2", order).execute();
        f.binding.subscribeButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> app.getString(R.string.subscription_transferred).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.navigation_home, activity.navController.getCurrentDestination().getId());
        assertEquals(Subscription.VALID_2_number_1_month, Backend.account(DEVICE).getSubscription());
        assertEquals(Subscription.INVALID, Backend.account("device-2").getSubscription());
    }

    @Test
    public void launchFlowGatesReportEachErrorOnce() throws Exception {
        SubscriptionFragment f = open();
        BillingClientImpl client = f.billingClient;
        List<Integer> codes = record(client);
        SkuDetails sku = new SkuDetails(SKU);
        // Each run clicks a listener built directly for the SKU with a null view, so it starts one
        // buy flow without going through the list.
        Runnable tap = () -> new ButtonClickListener(f.adapter, sku, 2).onClick(null);

        tap.run(); // not in the store's catalogue
        client.subscriptionsSupported = false; // subscriptions unsupported
        tap.run();
        client.subscriptionsSupported = true;
        BillingClientImpl.products.add(sku);
        client.context = null; // the store call throws
        tap.run();
        client.endConnection();
        tap.run();
        // One code per tap, in order: ITEM_UNAVAILABLE (4) for an SKU the store lacks,
        // FEATURE_NOT_SUPPORTED (-2) for missing subscription support, then SERVICE_UNAVAILABLE
        // (2) both for the store call that throws and for the ended connection. No error is
        // reported twice.
        assertEquals(List.of(4, -2, 2, 2), codes);
        // No tap got as far as starting the purchase screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
