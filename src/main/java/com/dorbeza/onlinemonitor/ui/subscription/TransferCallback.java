/*
 * Handles the backend's reply to a subscription transfer request and reports the outcome to the
 * user through the fragment held by the given SetupListener.
 */
package com.dorbeza.onlinemonitor.ui.subscription;

import android.widget.Toast;

import androidx.navigation.Navigation;

import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.model.AccountDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransferCallback implements Callback<AccountDTO> {

    public final SetupListener setupListener;
    public TransferCallback(SetupListener setupListener)
    {
        this.setupListener = setupListener;
    }

    @Override
    public void onResponse(Call<AccountDTO> call, Response<AccountDTO> response) {
        // A non-null body counts as success: the user sees the transferred message and is sent to
        // the home destination. The nav controller is looked up from the fragment's view, so the
        // fragment must still have a view when the reply arrives.
        if (response.body() != null)
        {
            Toast.makeText(setupListener.fragment.getContext(), setupListener.fragment.getString(R.string.subscription_transferred), Toast.LENGTH_LONG).show();
            Navigation.findNavController(setupListener.fragment.getView()).navigate(R.id.navigation_home, null, null);
        }
        else
        {
            // A reply with no body, such as an error status, gets the same error message as a
            // failed call.
            Toast.makeText(setupListener.fragment.getContext(), setupListener.fragment.getString(R.string.error_transferring_subscription), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<AccountDTO> call, Throwable t) {
        Toast.makeText(setupListener.fragment.getContext(), setupListener.fragment.getString(R.string.error_transferring_subscription), Toast.LENGTH_LONG).show();
    }
}
