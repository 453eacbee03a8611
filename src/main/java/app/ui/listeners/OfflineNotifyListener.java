package app.ui.listeners;

import android.widget.Button;
import android.widget.CompoundButton;

import com.dorbeza.onlinemonitor.ui.home.AddEditFragment;

public final class OfflineNotifyListener implements CompoundButton.OnCheckedChangeListener {

    public final AddEditFragment f;

    public OfflineNotifyListener(AddEditFragment f) {
        this.f = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the offline choice first, so isSaveEnabled on the next line sees the new value.
        f.notification.setOfflineNotify(isChecked);
        ((Button) f.binding.saveButton).setEnabled(f.isSaveEnabled());
    }
}
