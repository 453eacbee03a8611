/*
 * Base class for app-level tests. Before each test it starts and resets the backend, fixes the
 * device's ANDROID_ID, opens the app's preference file and creates the lifecycle-process provider.
 * After each test it closes every launched activity and lets delayed lifecycle callbacks run.
 * Helpers launch MainActivity with a chosen agreement flag, return the fragment shown by the nav
 * host, add numbers through the API, and pump the main looper. Tests call launch before screen,
 * and use waitFor whenever a result depends on a network reply.
 */
package com.dorbeza.onlinemonitor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.model.PhoneDTO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.ApiFactory;
import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the backend stand-in and launches the app as Android does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Written as ANDROID_ID; tests compare it with the stored DEVICE_ID and use it for backend
     * account lookups.
     */
    protected static final String DEVICE = "device-1";
    protected Application app;
    protected SharedPreferences prefs;
    /**
     * Every controller created by launch, kept so closeActivities can close them and no activity
     * outlives its test.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();
    protected ActivityController<MainActivity> controller;

    @Before
    public void startBackend() {
        Backend.start();
        // Reset follows start, so each test begins with an empty account even when the backend is
        // already running.
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        prefs = app.getSharedPreferences(app.getString(R.string.preference_file_key), 0);
        // Android creates the manifest's providers at start-up, Robolectric on first use: lifecycle-process's
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process").close();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : launched) {
            controller.close();
        }
        // ProcessLifecycleOwner (static) sends ON_STOP 700 ms after the last activity stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected MainActivity launch(boolean agreed) {
        // commit rather than apply writes the flag synchronously, before setup lets the activity
        // read it.
        prefs.edit().putBoolean("AGREED", agreed).commit();
        // setup runs the activity through create, start and resume. controller keeps the latest
        // one so tests can pause and resume it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(controller);
        idle();
        return controller.get();
    }

    /** The fragment the nav host shows. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T screen(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Pending navigation transactions are run first, so the result is the fragment just
        // navigated to rather than the previous screen.
        host.getChildFragmentManager().executePendingTransactions();
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected static NotificationDTO addNumber(String name, String number) throws Exception {
        PhoneDTO phone = new PhoneDTO();
        phone.setNumber(number);
        NotificationDTO dto = new NotificationDTO();
        dto.setName(name);
        dto.setPhone(phone);
        dto.setOnlineNotify(true);
        // Runs the create call synchronously on the test thread and returns the server's DTO with
        // its ids; body() is null if the request did not succeed.
        return ApiFactory.getApiService().create(DEVICE, dto).execute().body();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as network answers arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of idle plus a 10 ms sleep. The sleep gives network threads time to
        // post replies, and the next idle then runs them. If the condition still fails after the
        // last round, the final assertTrue fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
