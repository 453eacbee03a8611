package com.dorbeza.onlinemonitor.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import api.ApiService;
import app.network.ApiFactory;
import app.ui.dialog.ActionClickListener;
import app.ui.dialog.ButtonClickListener;
import app.ui.listeners.OfflineNotifyListener;
import app.ui.listeners.SwitchCheckListener;

import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.databinding.FragmentAddEditBinding;
import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.model.PhoneDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a number to monitor, or edits or deletes the one passed as the "notification" argument.
 */
public class AddEditFragment extends Fragment {

    public FragmentAddEditBinding binding;
    public NotificationDTO notification;
    public ApiService apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddEditBinding.inflate(inflater);
        String deviceId = getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getString("DEVICE_ID", "");
        apiService = ApiFactory.getApiService();
        notification = getArguments() == null ? null : (NotificationDTO) getArguments().getSerializable("notification");
        if (notification == null) {
            notification = new NotificationDTO();
            notification.setPhone(new PhoneDTO());
            binding.deleteButton.setVisibility(View.GONE);
        }
        binding.name.setText(notification.getName());
        binding.phoneNumber.setText(notification.getPhone().getNumber());
        binding.onlineSwitch.setChecked(notification.isOnlineNotify());
        binding.offlineSwitch.setChecked(Boolean.TRUE.equals(notification.getOfflineNotify()));
        binding.hideSwitch.setChecked(Boolean.TRUE.equals(notification.getHideProfilePicture()));
        binding.saveButton.setEnabled(isSaveEnabled());

        binding.name.addTextChangedListener(new FieldWatcher(false));
        binding.phoneNumber.addTextChangedListener(new FieldWatcher(true));
        // kinds of SwitchCheckListener: 0 online, 1 hide picture
        binding.onlineSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
        binding.hideSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        binding.offlineSwitch.setOnCheckedChangeListener(new OfflineNotifyListener(this));
        binding.saveButton.setOnClickListener(new ActionClickListener(this, deviceId, 1));
        binding.deleteButton.setOnClickListener(new ButtonClickListener(this, deviceId, 3));
        binding.button.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        return binding.root;
    }

    /**
     * A number is worth saving once it is watched for going online or offline.
     */
    public boolean isSaveEnabled() {
        return notification.isOnlineNotify() || Boolean.TRUE.equals(notification.getOfflineNotify());
    }

    /** Copies the name or the phone number into the notification as it is typed. */
    private final class FieldWatcher implements TextWatcher {
        private final boolean phoneNumber;

        FieldWatcher(boolean phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (phoneNumber) {
                notification.getPhone().setNumber(s.toString());
            } else {
                notification.setName(s.toString());
            }
        }
    }

    /** Returns to Home once the number is saved; enables the clicked view again otherwise. */
    public static class SaveCallback<T> implements Callback<T> {
        public final View view;

        public SaveCallback(View view) {
            this.view = view;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful()) {
                Navigation.findNavController(view).navigateUp();
            } else {
                onFailure(call, null);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            view.setEnabled(true);
        }
    }

    public static final class UpdateCallback extends SaveCallback<NotificationDTO> {
        public final AddEditFragment fragment;

        public UpdateCallback(AddEditFragment fragment, View view) {
            super(view);
            this.fragment = fragment;
        }

        @Override
        public void onFailure(Call<NotificationDTO> call, Throwable t) {
            super.onFailure(call, t);
            fragment.binding.button.setEnabled(true);
        }
    }

    public static final class DeleteCallback extends SaveCallback<Void> {
        public final AddEditFragment fragment;

        public DeleteCallback(AddEditFragment fragment, View view) {
            super(view);
            this.fragment = fragment;
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            super.onFailure(call, t);
            fragment.binding.deleteButton.setVisibility(View.VISIBLE);
        }
    }
}
