/*
 * Dialog confirmation that toggles a phone's online flag and sends the updated phone to the
 * server. The reply is handled by MonitorUpdateCallback, which gets the same phone and button.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import com.dorbeza.onlinemonitor.model.PhoneDTO;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;

public final class MonitoringToggleClickListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;
    public final PhoneDTO phone;
    public final Button button;

    public MonitoringToggleClickListener(HomeFragment fragment, PhoneDTO phone, Button button) {
        this.fragment = fragment;
        this.phone = phone;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The phone is flipped locally before the request; the callback flips it back if the
        // update fails.
        phone.setOnline(!phone.getOnline());
        // The update uses the fragment's device id, and the callback gets the same phone object so
        // it can revert the flag in place.
        fragment.apiService.updatePhone(fragment.deviceId, phone).enqueue(new MonitorUpdateCallback(fragment, button, phone));
    }
}
