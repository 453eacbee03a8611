// Stand-in: NotificationCompat.Builder with the fields the app sets directly (R8 inlined its
// setters). build() hands them on to the real builder.
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class NotificationBuilder extends NotificationCompat.Builder {

    public final Notification notification = new Notification();
    public int color;
    public int priority;
    public long timeout;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    public Notification build() {
        setSmallIcon(notification.icon);
        setColor(color);
        setPriority(priority);
        setTimeoutAfter(timeout);
        setContentIntent(contentIntent);
        return super.build();
    }
}
