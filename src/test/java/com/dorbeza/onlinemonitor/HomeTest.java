/*
 * Tests the home list against backend accounts and plans. openHome launches the app with the
 * agreement accepted and waits for the subscription and the expected entry count. It then lays out
 * the list so rows can be clicked through their view holders. Tests change the plan on the backend
 * and call loadAccount, or the refresh listener, to make the screen fetch again. Plan limits (one
 * number for TRIAL, ten for VALID) decide whether adding is allowed, whether the list is blurred,
 * and whether the last number is opened.
 */
package com.dorbeza.onlinemonitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.model.Subscription;
import com.dorbeza.onlinemonitor.ui.home.AddEditFragment;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;

import app.ui.listeners.SubscriptionRefreshListener;
import backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    private MainActivity activity;
    private HomeFragment home;

    /**
     * numbers must equal the count stored on the backend before launch, or waitFor fails.
     */
    private void openHome(int numbers) {
        activity = launch(true);
        home = screen(activity);
        waitFor(() -> home.subscription != null && home.adapter.getItemCount() == numbers);
        home.binding.recyclerView.measure(0, 0);
        home.binding.recyclerView.layout(0, 0, 480, 800);
    }

    private View row(int position) {
        RecyclerView list = home.binding.recyclerView;
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheAccountsNumbers() throws Exception {
        openHome(0);
        assertEquals(View.VISIBLE, home.binding.noNumbers.getVisibility());
        // A fresh account is on TRIAL, stored in prefs. The push token kept in prefs must match
        // the one registered with the backend.
        assertEquals("TRIAL", prefs.getString("CURRENT_SUBSCRIPTION", null));
        assertEquals(prefs.getString("PUSH_TOKEN", null), Backend.account(DEVICE).getPushToken());

        addNumber("Ann", "+100");
        // A number added on the backend appears only after a refresh, and the refresh spinner must
        // be stopped once the list updates.
        new SubscriptionRefreshListener(home).onRefresh();
        waitFor(() -> home.adapter.getItemCount() == 1);
        assertEquals(View.GONE, home.binding.noNumbers.getVisibility());
        assertFalse(home.binding.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void addChecksThePlansLimit() throws Exception {
        addNumber("Ann", "+100");
        openHome(1);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // TRIAL allows one number, so with one already stored, add shows a toast and stays home.
        // After switching to a 2-number plan and reloading, add opens the editor.
        assertEquals(app.getString(R.string.only_one_number_allowed_in_trial), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navigation_home, activity.navController.getCurrentDestination().getId());

        Backend.setPlan(DEVICE, Subscription.VALID_2_number_1_month);
        home.loadAccount();
        waitFor(() -> home.subscription == Subscription.VALID_2_number_1_month);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        assertTrue(screen(activity) instanceof AddEditFragment);
    }

    @Test
    public void tappingANumberOpensIt() throws Exception {
        NotificationDTO ann = addNumber("Ann", "+100");
        openHome(1);
        row(0).performClick();

        AddEditFragment edit = screen(activity);
        assertEquals(ann.getId(), edit.notification.getId());
    }

    @Test
    public void monitorButtonFlipsTheMode() throws Exception {
        addNumber("Ann", "+100");
        openHome(1);
        View button = row(0).findViewById(R.id.monitorButton);
        button.performClick();
        // The button stays disabled while the confirm dialog is open. Cancelling re-enables it
        // with no change; confirming sends the request, shows a toast, and sets the phone's online
        // flag on the backend.
        assertFalse(button.isEnabled());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(button.isEnabled());

        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> button.isEnabled());
        assertEquals(app.getString(R.string.monitor_inverted), ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.account(DEVICE).getPhoneNumbers()[0].getPhone().getOnline());
    }

    @Test
    public void pictureShowsFullSizeOnlyWithAValidPlan() throws Exception {
        addNumber("Ann", "+100");
        openHome(1);
        // On the default TRIAL plan, tapping the picture opens a dialog, and tapping the full
        // image closes it.
        row(0).findViewById(R.id.image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.fullImage).performClick();
        assertFalse(dialog.isShowing());

        Backend.setPlan(DEVICE, Subscription.INVALID);
        home.loadAccount();
        waitFor(() -> home.subscription == Subscription.INVALID);
        // Clearing the last dialog lets the null check prove that no dialog opens under an INVALID
        // plan.
        ShadowDialog.reset();
        row(0).findViewById(R.id.image).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void invalidPlanBlursAndOverLimitOpensTheLastNumber() throws Exception {
        addNumber("Ann", "+100");
        NotificationDTO bob = addNumber("Bob", "+200");
        Backend.setPlan(DEVICE, Subscription.INVALID);
        openHome(2);
        // With an INVALID plan, the list is blurred, refresh is disabled, layout is suppressed,
        // and tapping a row does not navigate.
        assertEquals(View.VISIBLE, home.binding.topBlurView.getVisibility());
        assertFalse(home.binding.swipeRefreshLayout.isEnabled());
        assertTrue(home.binding.recyclerView.isLayoutSuppressed());
        row(0).performClick();
        assertEquals(R.id.navigation_home, activity.navController.getCurrentDestination().getId());

        Backend.setPlan(DEVICE, Subscription.TRIAL);
        // TRIAL allows one number but two are stored. Reloading removes the blur, shows the
        // over-limit toast, and opens the last added number, Bob.
        home.loadAccount();
        waitFor(() -> screen(activity) instanceof AddEditFragment);
        assertEquals(app.getString(R.string.you_are_monitoring_more_numbers_than_allowed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.binding.topBlurView.getVisibility());
        assertEquals(bob.getId(), ((AddEditFragment) screen(activity)).notification.getId());
    }

    @Test
    public void planLimits() {
        // isWithinLimit is called on a bare fragment that was never attached.
        HomeFragment fragment = new HomeFragment();
        // Limits: TRIAL allows 1, VALID allows 10, VALID_10_number_3_month allows 10,
        // VALID_3_number_1_month rejects 4, and INVALID rejects even 0.
        assertTrue(fragment.isWithinLimit(Subscription.TRIAL, 1));
        assertFalse(fragment.isWithinLimit(Subscription.TRIAL, 2));
        assertTrue(fragment.isWithinLimit(Subscription.VALID, 10));
        assertFalse(fragment.isWithinLimit(Subscription.VALID, 11));
        assertTrue(fragment.isWithinLimit(Subscription.VALID_10_number_3_month, 10));
        assertFalse(fragment.isWithinLimit(Subscription.VALID_3_number_1_month, 4));
        assertFalse(fragment.isWithinLimit(Subscription.INVALID, 0));
    }
}
