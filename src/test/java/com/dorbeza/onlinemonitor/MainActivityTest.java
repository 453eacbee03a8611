package com.dorbeza.onlinemonitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import org.junit.Test;

/**
 * Tests MainActivity's launch and agreement handling. Launch must store the device id and push
 * token, build navigation with two bottom items, create the default notification channel, and
 * clear posted notifications. When the agreement has not been accepted, its layout is shown and
 * the action bar is hidden until the user agrees. A failing token request must not stop the screen
 * from building, and up navigation from the editor returns home.
 */
public class MainActivityTest extends AppTestBase {

    @Test
    public void launchStoresTokenAndBuildsNavigation() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // A notification posted before launch must be cleared by launch. The one posted later must
        // be cleared by pause and resume.
        manager.notify(7, new Notification());
        MainActivity activity = launch(true);

        // The ANDROID_ID set in the base class is copied into prefs as DEVICE_ID.
        assertEquals(DEVICE, prefs.getString("DEVICE_ID", null));
        assertFalse(prefs.getString("PUSH_TOKEN", "").isEmpty());
        assertEquals(R.id.navigation_home, activity.navController.getCurrentDestination().getId());
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        assertEquals(2, navView.getMenu().size());
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));
        assertEquals(0, shadowOf(manager).size());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutAgreement).getVisibility());

        // the bottom navigation opens the subscription screen
        navView.setSelectedItemId(R.id.navigation_dashboard);
        assertEquals(R.id.navigation_dashboard, activity.navController.getCurrentDestination().getId());

        manager.notify(8, new Notification());
        controller.pause().resume();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void failedTokenRequestStillBuildsTheScreen() {
        // tokenFailure makes token requests fail. It is reset in finally so later tests get tokens
        // again.
        FirebaseMessaging.tokenFailure = new IOException("offline");
        try {
            MainActivity activity = launch(false);
            // With the token request failing, no token is stored, yet navigation and the agreement
            // layout still appear.
            assertNull(prefs.getString("PUSH_TOKEN", null));
            assertEquals(R.id.navigation_home, activity.navController.getCurrentDestination().getId());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAgreement).getVisibility());
        } finally {
            FirebaseMessaging.tokenFailure = null;
        }
    }

    @Test
    public void agreementShowsUntilAgreed() {
        MainActivity activity = launch(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAgreement).getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());
        WebView webView = activity.findViewById(R.id.webViewAgreement);
        // The agreement page is loaded with a language query taken from the device locale.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("?language=en"));

        CheckBox checkBox = activity.findViewById(R.id.checkBoxAgree);
        View agree = activity.findViewById(R.id.buttonAgree);
        // The checkbox stays disabled until the page finishes loading, and the agree button stays
        // disabled until the box is checked.
        assertFalse(checkBox.isEnabled());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.progressWebView).getVisibility());
        assertTrue(checkBox.isEnabled());
        assertFalse(agree.isEnabled());
        checkBox.setChecked(true);
        assertTrue(agree.isEnabled());

        agree.performClick();
        idle();
        // Agreeing stores AGREED, hides the agreement layout, and shows the hide menu item and the
        // action bar.
        assertTrue(prefs.getBoolean("AGREED", false));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutAgreement).getVisibility());
        assertTrue(activity.hideItem.isVisible());
        assertTrue(activity.getSupportActionBar().isShowing());

        // the next launch goes straight to the app
        MainActivity again = launch(true);
        assertEquals(View.GONE, again.findViewById(R.id.layoutAgreement).getVisibility());
        assertTrue(again.hideItem.isVisible());
    }

    @Test
    public void upNavigationReturnsHome() {
        MainActivity activity = launch(true);
        // The test waits for the subscription because the add action checks the plan before
        // opening the editor.
        waitFor(() -> screen(activity) instanceof com.dorbeza.onlinemonitor.ui.home.HomeFragment
                && ((com.dorbeza.onlinemonitor.ui.home.HomeFragment) screen(activity)).subscription != null);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        assertEquals(R.id.addEditFragment, activity.navController.getCurrentDestination().getId());
        // onSupportNavigateUp must report that it handled the event and pop back to home.
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(R.id.navigation_home, activity.navController.getCurrentDestination().getId());
    }
}
