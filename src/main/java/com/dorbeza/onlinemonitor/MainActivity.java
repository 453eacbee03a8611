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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import f.g_2;
import f.t_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import l8.i;
import l8.m_2;

import v0.a0_2;
import v0.h_2;
import v0.n;
import v0.o_2;
import v0.r_2;
import v0.z_2;

import y0.b_2;
import y0.c_2;
import y0.d_2;

import z.p_2;

public class MainActivity extends g_2 {
    // Constants
    public static final int INITIAL_STATE = 0;

    // Views
    public CheckBox agreeCheckBox;
    public ProgressBar webProgressBar;
    public MenuItem hideItem;

    // Configuration
    public Boolean agreed = false;

    //Navigation
    public h_2 navController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = this.getSharedPreferences(getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);

        // Get push token
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(y3.c_2.c());
        }
        // No layout is set in onCreate; the screen appears only once onPushTokenReady runs with a
        // successful task.
        messaging.b.f().f().c(new PurchaseResultListener(this, sharedPref));

        @SuppressLint("HardwareIds") String device_id = Settings.Secure.getString(getApplicationContext().
                getContentResolver(), Settings.Secure.ANDROID_ID);
        // Refreshed on every onCreate; apply() writes asynchronously.
        sharedPref.edit().putString("DEVICE_ID", device_id).apply();

        new p_2(this).a();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repeated on each resume, not only at creation.
        new p_2(this).a();
    }

    /**
     * Does nothing unless the task succeeded. Only then is the token stored, the layout built and
     * the notification channel created; otherwise there is no content view and navController stays
     * null.
     */
    public static void onPushTokenReady(MainActivity activity, SharedPreferences sharedPref, s2.h_2 task) {
        if (task.n()) {
            String token = (String) task.j();
            sharedPref.edit().putString("PUSH_TOKEN", token).apply();

            activity.setContentView(R.layout.activity_main);

            BottomNavigationView navView = activity.findViewById(R.id.nav_view);
            // Passing each menu ID as a set of Ids because each
            // menu should be considered as top level destinations.
            int[] topLevelIds = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_support};
            HashSet<Integer> topLevelDestinations = new HashSet<>();
            for (int id : topLevelIds) {
                topLevelDestinations.add(id);
            }
            b_2 appBarConfiguration = new b_2(topLevelDestinations);
            // Walk up from the host view to find its NavController
            View hostView = z.b_2.b(activity);
            h_2 foundController = m_2.K0(m_2.N0(i.D0(hostView, z_2.j), a0_2.j));
            if (foundController == null) {
                throw new IllegalStateException("Activity " + activity
                        + " does not have a NavController set on 2131231071");
            }
            activity.navController = foundController;
            activity.navController.b(new y0.a_2(activity, appBarConfiguration));
            navView.setOnItemSelectedListener(new c_2(activity.navController));
            // Held weakly so the navigation listener does not keep the bottom bar alive.
            WeakReference navViewReference = new WeakReference<>(navView);
            activity.navController.b(new d_2(navViewReference, activity.navController));

            // Hide menu if not agreed
            activity.agreed = sharedPref.getBoolean("AGREED", false);
            if(!activity.agreed) {
                t_2 actionBar = (t_2) activity.r(); // to access action bar
                if (!actionBar.q) {
                    actionBar.q = true;
                    actionBar.h(false);
                }
                // Load agreement
                RelativeLayout layoutAgreement = activity.findViewById(R.id.layoutAgreement);
                layoutAgreement.setVisibility(View.VISIBLE);
                // Load agreement
                WebView myWebView = (WebView) activity.findViewById(R.id.webViewAgreement);
                myWebView.setWebViewClient(activity.new AgreementWebViewClient());
                // The page language follows the device locale, e.g. "en" gives "?language=en".
                myWebView.loadUrl("https://privacy-host.example/privacy.html?language=" +
                        Locale.getDefault().getLanguage());
                myWebView.setVisibility(View.VISIBLE);
                // onPageFinished reads webProgressBar and agreeCheckBox. Both are assigned here
                // after loadUrl, which returns before the page finishes loading.
                activity.webProgressBar = (ProgressBar) activity.findViewById(R.id.progressWebView);

                // Set listeners
                Button buttonAgree = activity.findViewById(R.id.buttonAgree);
                activity.agreeCheckBox = activity.findViewById(R.id.checkBoxAgree);
                activity.agreeCheckBox.setOnCheckedChangeListener(
                        new SwitchCheckListener(buttonAgree, 2));
                buttonAgree.setOnClickListener(
                        new AgreementClickListener(activity, sharedPref, myWebView, layoutAgreement));
            }

            // Notification channels exist only from API 26. Creating an existing channel id again
            // leaves its importance and sound as first created.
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
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Item 0 of menu_main stays hidden until agreed. agreed starts false, so it is also hidden
        // when the menu is built before the preference is read.
        hideItem = menu.getItem(INITIAL_STATE);
        if (!agreed) hideItem.setVisible(false);
        return true;
    }

    @Override
    public final boolean t() {
        h_2 navController = this.navController;
        boolean navigated = false;
        if (navController.h() == 1) {
            Activity activity = navController.b;
            Bundle extras = null;
            if (activity != null) {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    extras = intent.getExtras();
                }
            }

            if ((extras == null ? null : extras.getIntArray(
                    "android-support-nav:controller:deepLinkIds")) == null) {
                v0.p_2 destination = navController.g();
                y5.g_2.c(destination);
                int i = destination.p_3;
                // Climbs parent graphs, remembering the id of the node just left; the first parent
                // whose t differs from that id becomes the launch target.
                for (r_2 parent = destination.j; parent != null; parent = parent.j) {
                    if (parent.t != i) {
                        Bundle bundle = new Bundle();
                        // The launching intent and the arguments it matches in the graph are
                        // forwarded only when that intent carries a data URI.
                        if (navController.b != null) {
                            Activity activity2 = navController.b;
                            y5.g_2.c(activity2);
                            if (activity2.getIntent() != null) {
                                Activity activity3 = navController.b;
                                y5.g_2.c(activity3);
                                if (activity3.getIntent().getData() != null) {
                                    Activity activity4 = navController.b;
                                    y5.g_2.c(activity4);
                                    bundle.putParcelable(
                                            "android-support-nav:controller:deepLinkIntent",
                                            activity4.getIntent());
                                    r_2 graph = navController.c_4;
                                    y5.g_2.c(graph);
                                    Activity activity5 = navController.b;
                                    y5.g_2.c(activity5);
                                    Intent intent2 = activity5.getIntent();
                                    y5.g_2.d(intent2, "activity!!.intent");
                                    v0.p_2.b_2 deepLinkMatch = graph.k(new o_2(intent2));
                                    if (deepLinkMatch != null) {
                                        bundle.putAll(deepLinkMatch.i.e(deepLinkMatch.j));
                                    }
                                }
                            }
                        }
                        int i2 = parent.p_3;
                        n deepLinkBuilder = new n(navController);
                        // Cleared first so the new task holds only the chosen parent.
                        deepLinkBuilder.d.clear();
                        deepLinkBuilder.d.add(new n.a_2(i2, null));
                        if (deepLinkBuilder.c != null) {
                            deepLinkBuilder.c();
                        }
                        deepLinkBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", bundle);
                        deepLinkBuilder.a().f();
                        Activity activity6 = navController.b;
                        if (activity6 != null) {
                            activity6.finish();
                        }
                        navigated = true;
                        break;
                    }
                    i = parent.p_3;
                }
            } else if (navController.f) {
                Activity activity7 = navController.b;
                y5.g_2.c(activity7);
                Intent intent3 = activity7.getIntent();
                Bundle extras2 = intent3.getExtras();
                y5.g_2.c(extras2);
                int[] intArray = extras2.getIntArray(
                        "android-support-nav:controller:deepLinkIds");
                y5.g_2.c(intArray);
                List deepLinkIds = n5.i.q1(intArray);
                ArrayList parcelableArrayList = extras2.getParcelableArrayList(
                        "android-support-nav:controller:deepLinkArgs");
                int intValue = ((Number) n5.m_2.e1(deepLinkIds)).intValue();
                Bundle bundle2 = parcelableArrayList == null ? null : (Bundle) n5.m_2.e1(parcelableArrayList);
                if (!deepLinkIds.isEmpty()) {
                    v0.p_2 target = navController.e(navController.i(), intValue);
                    if (target instanceof r_2) {
                        intValue = r_2.w.a((r_2) target).p_3;
                    }
                    v0.p_2 current = navController.g();
                    // The task is rebuilt only when the current destination id equals the id taken
                    // from deepLinkIds, resolved through r_2.w.a when it names a graph.
                    if (current != null && intValue == current.p_3) {
                        n deepLinkBuilder2 = new n(navController);
                        Bundle deepLinkExtras = z7.d_2.m(new m5.g_2("android-support-nav:controller:deepLinkIntent", intent3));
                        Bundle bundle3 = extras2.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (bundle3 != null) {
                            deepLinkExtras.putAll(bundle3);
                        }
                        deepLinkBuilder2.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                        int i3 = 0;
                        for (Object obj : deepLinkIds) {
                            int i4 = i3 + 1;
                            if (i3 < 0) {
                                y3.a_2.L0();
                                throw null;
                            }
                            int intValue2 = ((Number) obj).intValue();
                            // Arguments are read by position, so a present args list must be at
                            // least as long as deepLinkIds or get throws.
                            Bundle bundle4 = parcelableArrayList == null ? null : (Bundle) parcelableArrayList.get(i3);
                            deepLinkBuilder2.d.add(new n.a_2(intValue2, bundle4));
                            if (deepLinkBuilder2.c != null) {
                                deepLinkBuilder2.c();
                            }
                            i3 = i4;
                        }
                        deepLinkBuilder2.a().f();
                        Activity activity8 = navController.b;
                        if (activity8 != null) {
                            activity8.finish();
                        }
                        navigated = true;
                    }
                }
            }
        } else {
            navigated = navController.o();
        }
        return navigated || super.t();
    }

    public final class AgreementWebViewClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens inside this WebView. Returning true stops the WebView from loading
            // the same URL a second time.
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
            // Runs after every finished page, including links followed inside the WebView. The
            // checkbox is enabled only after the agreement text has loaded.
            webProgressBar.setVisibility(View.GONE);
            agreeCheckBox.setEnabled(true);
        }
    }
}
