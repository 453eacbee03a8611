/*
 * Finishes a phone update request and holds the fragment, button and phone object it must touch
 * when the reply arrives. The phone's online flag was already flipped before the request was sent,
 * so each outcome that is not a success undoes that flip. The button becomes usable again
 * whichever way the request ends.
 */
package app.ui.listeners;

import android.widget.Button;
import android.widget.Toast;

import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.model.PhoneDTO;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MonitorUpdateCallback implements Callback<PhoneDTO> {

    public final HomeFragment fragment;
    public final Button button;
    public final PhoneDTO phone;

    public MonitorUpdateCallback(HomeFragment fragment, Button button, PhoneDTO phone) {
        this.fragment = fragment;
        this.button = button;
        this.phone = phone;
    }

    @Override
    public void onResponse(final Call<PhoneDTO> call, Response<PhoneDTO> response) {
        // Only a value of exactly 200 here shows the toast and reloads the account. Any other
        // value flips the phone back and enables the button again.
        if (response.code() == 200) {
            Toast.makeText(fragment.getContext(), R.string.monitor_inverted, Toast.LENGTH_LONG).show();
            fragment.loadAccount();
        } else {
            phone.setOnline(!phone.getOnline());
        }
        // This runs on both branches, so a 200 reply also makes the button usable.
        button.setEnabled(true);
    }

    @Override
    public void onFailure(final Call<PhoneDTO> call, Throwable throwable) {
        // A transport failure undoes the local flip the same way a non-200 reply does, and it also
        // shows an error toast.
        phone.setOnline(!phone.getOnline());
        button.setEnabled(true);
        Toast.makeText(fragment.getContext(), R.string.error_updating_monitoring_mode, Toast.LENGTH_LONG).show();
    }
}
