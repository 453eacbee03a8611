/*
 * Shared switch handler whose kind picks the action. Kind 1 sets the notification's hide-picture
 * flag and kind 0 sets its online flag, each followed by a save-button recheck. Any other kind
 * enables or disables a target Button.
 */
package app.ui.listeners;

import android.widget.Button;
import android.widget.CompoundButton;

import com.dorbeza.onlinemonitor.ui.home.AddEditFragment;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match the kind, or the cast in onCheckedChanged throws
     * ClassCastException.
     */
    public SwitchCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case HIDE:
                final AddEditFragment hideFragment = (AddEditFragment) target;
                hideFragment.notification.setHideProfilePicture(isChecked);
                hideFragment.binding.saveButton.setEnabled(hideFragment.isSaveEnabled());
                return;
            case ONLINE:
                AddEditFragment onlineFragment = (AddEditFragment) target;
                onlineFragment.notification.setOnlineNotify(isChecked);
                onlineFragment.binding.saveButton.setEnabled(onlineFragment.isSaveEnabled());
                return;
            // Example: kind 2 casts the target to Button, so checking the switch enables the
            // button and unchecking it disables the button.
            default:
                final Button button = (Button) target;
                button.setEnabled(isChecked);
                return;
        }
    }

    private static final int HIDE = 1;
    private static final int ONLINE = 0;
}
