package app.ui.dialog;

import android.view.View;

import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.ui.home.AddEditFragment;
import com.dorbeza.onlinemonitor.ui.home.AddEditFragment.SaveCallback;
import com.dorbeza.onlinemonitor.ui.home.AddEditFragment.UpdateCallback;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;

import app.ui.listeners.ActionHomeToHistory;

import retrofit2.Call;
import retrofit2.Callback;

import androidx.navigation.Navigation;

import java.util.Objects;

/**
 * Serves two click sites chosen by kind. Kind 0 opens the history of a notification, and
 * any other kind saves the edited notification. The types of target and payload depend on kind,
 * and a mismatch throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:{
                NotificationAdapter adapter = (NotificationAdapter) target;
                NotificationDTO notificationDTO = (NotificationDTO)payload;

                HomeFragment homeFragment = (HomeFragment) adapter.fragment;
                // Without a valid subscription the click is silently ignored.
                if(homeFragment.subscriptionValid) {
                    ActionHomeToHistory action = new ActionHomeToHistory(notificationDTO);
                    Navigation.findNavController(homeFragment.getView()).navigate(action);
                }
                return;
            }
            default:{
                AddEditFragment fragment = (AddEditFragment) target;
                String deviceId = (String)payload;
                Objects.requireNonNull(fragment);

                // The clicked view is disabled before the request is queued, so repeated taps
                // cannot send a second create or update.
                view.setEnabled(false);
                Call<NotificationDTO> call;
                Callback<NotificationDTO> responseCallback;
                // A null id means the notification has not been stored yet, so it is created.
                // Otherwise it is updated.
                if(fragment.notification.getId() == null){
                    call = fragment.apiService.create(deviceId, fragment.notification);
                    responseCallback = new SaveCallback(view);
                }else{
                    fragment.binding.button.setEnabled(false);
                    call = fragment.apiService.update(deviceId, fragment.notification);
                    responseCallback = new UpdateCallback(fragment, view);
                }
                call.enqueue(responseCallback);
                return;
            }
        }
    }
}
