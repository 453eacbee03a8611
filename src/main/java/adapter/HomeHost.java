package adapter;

import com.dorbeza.onlinemonitor.model.NotificationDTO;

/**
 * The screen that opens a tapped number.
 */
public interface HomeHost {
    void openNotification(NotificationDTO item);
}
