/*
 * Receives Firebase Cloud Messaging data messages and shows each one to the user, choosing how by
 * app visibility and message text. onCreate registers the service with the process lifecycle, so
 * ON_START and ON_STOP keep inForeground in step with whether the app is visible.
 * onMessageReceived reads the "title" and "message" keys from the data payload. In the foreground,
 * a body without ONLINE or OFFLINE opens NotificationDialogActivity, clears notifications through
 * NotificationManagerHelper and posts a MessageReceivedEvent on the default EventBus. Otherwise it
 * builds a high-priority notification that opens MainActivity, and still posts the event when in
 * the foreground.
 */
package com.dorbeza.onlinemonitor.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import events.MessageReceivedEvent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorbeza.onlinemonitor.MainActivity;
import com.dorbeza.onlinemonitor.NotificationDialogActivity;
import com.dorbeza.onlinemonitor.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

import notification.NotificationManagerHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements LifecycleObserver
{

    /**
     * Starts false. Adding the observer in onCreate replays ON_START if the app is already
     * visible.
     */
    public boolean inForeground;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Messages with an empty data map are ignored entirely.
        if (remoteMessage.getData().size() > 0)
        {
            NotificationManagerHelper manager = new NotificationManagerHelper(this);
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("message");

            // In the foreground, non-status messages are shown as a dialog instead of a notification
            if (inForeground && !body.contains("ONLINE") && !body.contains("OFFLINE"))
            {
                Intent dialogIntent = new Intent(this, NotificationDialogActivity.class);
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogIntent.putExtra("title", title);
                dialogIntent.putExtra("body", body);
                startActivity(dialogIntent);
                manager.cancelAll();
                EventBus.getDefault().post(new MessageReceivedEvent());
            } else
            {
                // Posted on channel id "default"; on Android 8 and later that channel must already
                // exist for the notification to appear.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "default");

                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(getResources().getColor(R.color.omyellow));
                builder.setContentTitle(title);
                builder.setContentText(body);
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                // 86400000 ms is 24 hours, after which the system removes the notification if it
                // is still shown.
                builder.setTimeoutAfter(86400000L);

                if (inForeground)
                {
                    EventBus.getDefault().post(new MessageReceivedEvent());
                }

                // Uses FLAG_IMMUTABLE from API 23 on and FLAG_UPDATE_CURRENT below that. Request
                // code 0 with the same intent gives every notification one shared PendingIntent.
                builder.setContentIntent(PendingIntent.getActivity(this, 0,
                        new Intent(this, MainActivity.class), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));

                Notification notification = builder.build();


                // Ids fall in 0 to 99. A message that draws an id already on screen replaces that
                // notification.
                int notificationId = new Random().nextInt(100);
                Bundle extras = notification.extras;
                // Side-channel notifications are queued and any posted one is cancelled
                boolean isSupportNotification = extras != null && extras.getBoolean("android.support.useSideChannel");
                if (isSupportNotification)
                {
                    manager.pushSideChannelQueue(new NotificationManagerHelper.NotifyTask(getPackageName(), notificationId, notification));
                    manager.notificationManager.cancel(null, notificationId);
                } else
                {
                    manager.notificationManager.notify(null, notificationId, notification);
                }

            }
        }

    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Detaching stops lifecycle callbacks reaching a destroyed service instance.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    @Override
    public final void onNewToken(String token)
    {
        // The refreshed token is only logged here.
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForegroundStart()
    {
        inForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onForegroundStop()
    {
        inForeground = false;
    }
}
