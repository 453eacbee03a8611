package app.ui.listeners;

import android.widget.Button;
import android.widget.CompoundButton;

import com.dorbeza.onlinemonitor.ui.home.AddEditFragment;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    /**
     * Kind decides what target must be: an AddEditFragment for HIDE or ONLINE, a Button for any
     * other kind. A mismatch fails with ClassCastException.
     */
    public SwitchCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case HIDE:
                final AddEditFragment f1 = (AddEditFragment) target;
                f1.notification.setHideProfilePicture(isChecked);
                ((Button) f1.binding.saveButton).setEnabled(f1.isSaveEnabled());
                return;
            case ONLINE:
                AddEditFragment f2 = (AddEditFragment) target;
                f2.notification.setOnlineNotify(isChecked);
                ((Button) f2.binding.saveButton).setEnabled(f2.isSaveEnabled());
                return;
            default:
                final Button b = (Button) target;
                // With any other kind, the switch simply enables or disables the target button.
                b.setEnabled(isChecked);
                return;
        }
    }

    private static final int HIDE = 1;
    private static final int ONLINE = 0;
}
