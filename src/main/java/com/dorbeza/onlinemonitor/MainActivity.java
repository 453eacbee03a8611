/*
 * Main screen that requests a Firebase push token and stores the Android device ID in the app's
 * private preferences. onPushTokenReady takes the finished token task and saves the token if it
 * succeeded. It then inflates the layout and links the bottom navigation and action bar to the
 * navigation controller. If the stored agreement flag is false, it hides the action bar and shows
 * an agreement page in a WebView. On Android O and later it also creates a notification channel.
 * The menu, up-navigation and the inner WebViewClient use fields set there, so they depend on that
 * method having run first.
 */
package com.dorbeza.onlinemonitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.network.AgreementClickListener;
import app.network.PurchaseResultListener;
import app.ui.listeners.SwitchCheckListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.Locale;

import notification.NotificationManagerHelper;

public class MainActivity extends AppCompatActivity {
    // Constants
    public static final int INITIAL_STATE = 0;

    // Views
    public CheckBox agreeCheckBox;
    /**
     * Assigned only when the agreement screen is shown; AgreementWebViewClient hides it once the
     * page has loaded.
     */
    public ProgressBar webProgressBar;
    /**
     * Holds the first menu item, which stays hidden while the agreement flag is false.
     */
    public MenuItem hideItem;

    // Configuration
    public Boolean agreed = false;

    //Navigation
    public NavController navController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same preference file holds DEVICE_ID, PUSH_TOKEN and the AGREED flag that
        // onPushTokenReady reads.
        SharedPreferences sharedPref = this.getSharedPreferences(getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);

        // Get push token
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // No layout is set in onCreate; the screen appears once onPushTokenReady runs.
        messaging.getToken().addOnCompleteListener(new PurchaseResultListener(this, sharedPref));

        // ANDROID_ID is stored under DEVICE_ID on every create, so each launch overwrites the
        // previous value.
        @SuppressLint("HardwareIds") String device_id = Settings.Secure.getString(getApplicationContext().
                getContentResolver(), Settings.Secure.ANDROID_ID);
        sharedPref.edit().putString("DEVICE_ID", device_id).apply();

        // The same call runs in onResume, so it repeats each time the activity returns to the
        // foreground, not only on first creation.
        new NotificationManagerHelper(this).cancelAll();
    }

    @Override
    public final void onResume() {
        super.onResume();
        new NotificationManagerHelper(this).cancelAll();
    }

    /**
     * Stores the token if the task succeeded; a failed one keeps any token stored before. Either
     * way the layout is built and the notification channel created.
     */
    public static void onPushTokenReady(MainActivity activity, SharedPreferences sharedPref, Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            sharedPref.edit().putString("PUSH_TOKEN", token).apply();
        }
        {
            // All findViewById calls below need this layout to be inflated first, or they return
            // views from no layout.
            activity.setContentView(R.layout.activity_main);

            BottomNavigationView navView = activity.findViewById(R.id.nav_view);
            // Passing each menu ID as a set of Ids because each
            // menu should be considered as top level destinations.
            int[] topLevelIds = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_support};
            // The three IDs become top-level destinations, so the action bar shows no Up arrow on
            // any of these three tabs.
            HashSet<Integer> topLevelDestinations = new HashSet<>();
            for (int id : topLevelIds) {
                topLevelDestinations.add(id);
            }
            AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).build();
            NavController foundController = Navigation.findNavController(activity, R.id.nav_host_fragment);
            if (foundController == null) {
                throw new IllegalStateException("Activity " + activity
                        + " does not have a NavController set on " + R.id.nav_host_fragment);
            }
            // onSupportNavigateUp uses this field, so it stays null until this assignment runs.
            activity.navController = foundController;
            NavigationUI.setupActionBarWithNavController(activity, activity.navController, appBarConfiguration);
            NavigationUI.setupWithNavController(navView, activity.navController);

            // Hide menu if not agreed
            activity.agreed = sharedPref.getBoolean("AGREED", false);
            // The flag defaults to false, so a first launch with no stored value shows the
            // agreement screen.
            if(!activity.agreed) {
                activity.getSupportActionBar().hide();
                // Load agreement
                RelativeLayout layoutAgreement = activity.findViewById(R.id.layoutAgreement);
                layoutAgreement.setVisibility(View.VISIBLE);
                // Load agreement
                WebView myWebView = activity.findViewById(R.id.webViewAgreement);
                // An inner-class instance is bound to this activity so its callbacks can reach
                // webProgressBar and agreeCheckBox, which are assigned just below.
                myWebView.setWebViewClient(activity.new AgreementWebViewClient());
                // Only the language code of the default locale is appended, so a German device
                // sends language=de.
                myWebView.loadUrl("https://privacy-host.example/privacy.html?language=" +
                        Locale.getDefault().getLanguage());
                myWebView.setVisibility(View.VISIBLE);
                activity.webProgressBar = activity.findViewById(R.id.progressWebView);

                // Set listeners
                Button buttonAgree = activity.findViewById(R.id.buttonAgree);
                activity.agreeCheckBox = activity.findViewById(R.id.checkBoxAgree);
                activity.agreeCheckBox.setOnCheckedChangeListener(
                        new SwitchCheckListener(buttonAgree, 2));
                buttonAgree.setOnClickListener(
                        new AgreementClickListener(activity, sharedPref, myWebView, layoutAgreement));
            }

            // Notification channels exist only from API 26 (Android O); on older devices this
            // block is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = activity.getString(R.string.default_notification_channel_id);
                String channelName = activity.getString(R.string.default_notification_channel_name);
                NotificationManager notificationManager =
                        activity.getSystemService(NotificationManager.class);
                NotificationChannel channel = new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_HIGH);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, attributes);
                // Calling this again with the same channel ID does not create a second channel, so
                // it can run on each layout build.
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // INITIAL_STATE is used here as index 0, so the first inflated item is the one that gets
        // hidden.
        hideItem = menu.getItem(INITIAL_STATE);
        // agreed stays false until onPushTokenReady reads the stored flag, so a menu built before
        // then also hides the item.
        if (!agreed) hideItem.setVisible(false);
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Falls back to the default handling when the controller has no back stack entry to go up
        // to.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    public final class AgreementWebViewClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every tapped link in the same WebView; returning true stops the system from
            // opening another app for it.
            view.loadUrl(url);
            return true;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs after each page finishes loading, so the spinner is hidden and the
            // checkbox enabled only once content is on screen.
            webProgressBar.setVisibility(View.GONE);
            agreeCheckBox.setEnabled(true);
        }
    }
}
