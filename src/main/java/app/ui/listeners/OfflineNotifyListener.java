/*
 * Copies a switch's checked state into the notification's offline flag, then recomputes from the
 * fragment's current state whether the save button is enabled.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.dorbeza.onlinemonitor.ui.home.AddEditFragment;

public final class OfflineNotifyListener implements CompoundButton.OnCheckedChangeListener {

    public final AddEditFragment fragment;

    public OfflineNotifyListener(AddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.notification.setOfflineNotify(isChecked);
        fragment.binding.saveButton.setEnabled(fragment.isSaveEnabled());
    }
}
