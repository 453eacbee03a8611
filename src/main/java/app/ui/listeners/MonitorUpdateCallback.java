package app.ui.listeners;

import android.widget.Button;
import android.widget.Toast;

import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.model.PhoneDTO;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;

import m9.b_2;
import m9.d_2;
import m9.x_2;

public final class MonitorUpdateCallback implements d_2<PhoneDTO> {

    public final HomeFragment fragment;
    public final Button button;

    public MonitorUpdateCallback(HomeFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void b(final b_2<PhoneDTO> call, x_2<PhoneDTO> response) {
        // Only a value of exactly 200 here shows the toast and reloads the account. Any other
        // value just enables the button again.
        if (response.a.l == 200) {
            Toast.makeText(fragment.h(), R.string.monitor_inverted, Toast.LENGTH_LONG).show();
            fragment.loadAccount();
        }
        button.setEnabled(true);
    }

    @Override
    public void a(final b_2<PhoneDTO> call, Throwable throwable) {
        button.setEnabled(true);
        Toast.makeText(fragment.h(), R.string.error_updating_monitoring_mode, Toast.LENGTH_LONG).show();
    }
}
