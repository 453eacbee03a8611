package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.dorbeza.onlinemonitor.ui.home.AddEditFragment;

public final class AddEditSubmitListener implements DialogInterface.OnClickListener {

    public final AddEditFragment fragment;
    public final String deviceId;
    public final View view;

    public AddEditSubmitListener(AddEditFragment fragment, String deviceId, View view) {
        this.fragment = fragment;
        this.deviceId = deviceId;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.binding.deleteButton.setVisibility(View.GONE);
        // The delete uses the given device id and the current notification's id, and the callback gets
        // the same view.
        fragment.apiService.deleteNotification(deviceId, fragment.notification.getId()).enqueue(new AddEditFragment.DeleteCallback(fragment, view));
    }
}
