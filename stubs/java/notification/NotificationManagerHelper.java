// Stand-in: NotificationManagerCompat with the members the app reaches directly (the app inlines its
// notify). Each hands on to the real NotificationManagerCompat or the platform NotificationManager.
package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationManagerHelper {

    public final NotificationManager notificationManager;
    private final NotificationManagerCompat compat;

    public NotificationManagerHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        compat = NotificationManagerCompat.from(context);
    }

    public void cancelAll() {
        compat.cancelAll();
    }

    /** Queues the notification for the side-channel listeners, as NotificationManagerCompat does. */
    public void pushSideChannelQueue(NotifyTask task) {
        compat.notify(task.id, task.notification);
    }

    public static class NotifyTask {
        public final String packageName;
        public final int id;
        public final Notification notification;

        public NotifyTask(String packageName, int id, Notification notification) {
            this.packageName = packageName;
            this.id = id;
            this.notification = notification;
        }
    }
}
