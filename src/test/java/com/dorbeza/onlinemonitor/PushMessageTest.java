/*
 * Feeds fake push messages to MyFirebaseMessagingService under Robolectric and checks how it
 * reacts. Depending on whether the app is on screen and on the message text, the service either
 * starts NotificationDialogActivity or posts a notification, and the Home list may reload. A new
 * service is created before each test and destroyed after it. send builds one intent per message
 * and hands it to the service; posted searches the NotificationManager's active notifications by
 * their text. The dialog activity is tested on its own, launched directly with title and body
 * extras.
 */
package com.dorbeza.onlinemonitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.dorbeza.onlinemonitor.service.MyFirebaseMessagingService;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PushMessageTest extends AppTestBase {
    private NotificationManager manager;
    private ServiceController<MyFirebaseMessagingService> service;

    @Before
    public void startProcess() {
        manager = app.getSystemService(NotificationManager.class);
        // create() only runs the service's onCreate; each message arrives later through
        // startCommand in send.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    /**
     * Takes keys and values in turn, so send("title", "News", "message", "Hello") puts the extras
     * title=News and message=Hello. An odd count throws ArrayIndexOutOfBoundsException when
     * reading the value after the last key, and no arguments give an intent with no extras.
     */
    private void send(String... data) {
        Intent intent = new Intent(FirebaseMessagingService.MESSAGING_EVENT);
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        // startCommand passes the intent to the service's onStartCommand with flags 0 and start id
        // 1, as a delivery from the system would.
        service.withIntent(intent).startCommand(0, 1);
    }

    /**
     * String.valueOf turns a missing EXTRA_TEXT into "null" instead of throwing, so a notification
     * without text simply fails to match.
     */
    private boolean posted(String text) {
        return Arrays.stream(manager.getActiveNotifications()).anyMatch(
                n -> text.equals(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT))));
    }

    @Test
    public void messageInForegroundOpensDialogAndReloadsHome() throws Exception {
        MainActivity activity = launch(true);
        // The fragment is kept in home so that the later item counts are read from the screen that
        // was showing when the messages arrived.
        waitFor(() -> screen(activity) instanceof HomeFragment h && h.subscription != null);
        HomeFragment home = screen(activity);
        // A notification is posted first, so the later check for zero active notifications shows
        // that a foreground message clears existing ones, not merely that it posts none.
        manager.notify(5, new Notification());
        addNumber("Anna", "+100");
        send("title", "News", "message", "Hello");
        // An ordinary message while Home is showing starts the dialog activity instead of
        // notifying; its "message" extra arrives as the dialog's "body".
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("News", dialog.getStringExtra("title"));
        assertEquals("Hello", dialog.getStringExtra("body"));
        assertEquals(0, manager.getActiveNotifications().length);
        waitFor(() -> home.adapter.getItemCount() == 1);

        // status messages are notified, and reload Home too
        addNumber("Ben", "+200");
        send("title", "Anna", "message", "Anna is ONLINE");
        assertTrue(posted("Anna is ONLINE"));
        waitFor(() -> home.adapter.getItemCount() == 2);
        send("title", "Ben", "message", "Ben is OFFLINE");
        assertTrue(posted("Ben is OFFLINE"));

        // once the app has left the screen, any message is notified
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        send("title", "News", "message", "Bye");
        assertTrue(posted("Bye"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messageWhileAppIsClosedPostsNotification() {
        // A message with neither title nor message extras posts nothing.
        send();
        assertEquals(0, manager.getActiveNotifications().length);
        send("title", "News", "message", "Hello");
        assertNull(shadowOf(app).getNextStartedActivity());
        StatusBarNotification posted = manager.getActiveNotifications()[0];
        assertTrue(posted.getId() >= 0 && posted.getId() < 100);
        Notification n = posted.getNotification();
        assertEquals("default", n.getChannelId());
        assertEquals(R.drawable.ic_notification, n.getSmallIcon().getResId());
        assertEquals(app.getColor(R.color.omyellow), n.color);
        assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // 1 is Notification.PRIORITY_HIGH.
        assertEquals(1, n.priority);
        // 86400000 ms is 24 hours, so the notification is withdrawn after one day if still shown.
        assertEquals(86400000L, n.getTimeoutAfter());
        // Tapping the notification opens MainActivity, not the dialog activity.
        assertTrue(shadowOf(n.contentIntent).isActivity());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dialogShowsMessageAndOkFinishes() {
        Intent intent = new Intent(app, NotificationDialogActivity.class).putExtra("title", "News").putExtra("body", "Hello");
        try (ActivityController<NotificationDialogActivity> dialog =
                     Robolectric.buildActivity(NotificationDialogActivity.class, intent).setup()) {
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(1, ShadowDialog.getShownDialogs().size());
            assertEquals("News", shadowOf(alert).getTitle().toString());
            assertEquals("Hello", shadowOf(alert).getMessage().toString());
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(dialog.get().isFinishing());
        }
    }
}
