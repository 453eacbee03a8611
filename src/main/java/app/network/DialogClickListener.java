package app.network;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.dorbeza.onlinemonitor.NotificationDialogActivity;
import com.dorbeza.onlinemonitor.ui.home.HistoryFragment;

/**
 * Shared dialog button handler; {@code action} selects what happens:
 *  0 -> finishes the notification dialog activity
 *  1 -> shows the progress bar and sends the history request for the selected phone
 *  anything else -> re-enables the button
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int action;

    /**
     * target must have the type that action expects, or onClick throws ClassCastException.
     */
    public DialogClickListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ((NotificationDialogActivity) target).finish();
                break;
            case 1:
                ((HistoryFragment) target).binding.progressBar.setVisibility(View.VISIBLE);
                ((HistoryFragment) target).getHistoryService()
                        .eraseHistory(((HistoryFragment) target).deviceId, ((HistoryFragment) target)
                                .notification.getPhone().getId())
                        .enqueue(((HistoryFragment) target).new EraseCallback());
                break;
            default:
                ((Button) target).setEnabled(true);
        }
    }
}
