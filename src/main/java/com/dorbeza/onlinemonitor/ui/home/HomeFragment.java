package com.dorbeza.onlinemonitor.ui.home;

import adapter.HomeHost;
import app.ui.dialog.NotificationAdapter;
import app.ui.listeners.ActionHomeToAddEdit;
import app.ui.listeners.SubscriptionRefreshListener;
import app.network.ApiFactory;
import databinding.FragmentHomeBinding;
import events.MessageReceivedEvent;
import api.ApiService;
import api.LogRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.navigation.Navigation;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import blur.DefaultBlurAlgorithm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.model.AccountDTO;
import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.model.Subscription;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements HomeHost {

    public static final int NO_ID = 0;

    public FragmentHomeBinding binding;

    public NotificationAdapter adapter;

    public ApiService apiService;
    public LogRepository helper;

    public String deviceId;
    public String pushToken;
    public SharedPreferences prefs;
    public Subscription subscription;
    public boolean subscriptionValid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater);
        prefs = getActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // Both values default to "" when the key has not been stored yet.
        deviceId = prefs.getString("DEVICE_ID", "");
        pushToken = prefs.getString("PUSH_TOKEN", "");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new NotificationAdapter(this,
                getContext());
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(
                new SubscriptionRefreshListener(this)
        );

        // Check to see if a soft input method is still
        // showing and dismiss it
        Activity activity = getActivity();
        // Hides a soft keyboard left open by the previous screen. Flag 0 means no extra hide
        // conditions.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                    0);
        }


        final float radius = 3f;

        final View decorView = getActivity().getWindow().getDecorView();
        final Drawable windowBackground = decorView.getBackground();
        // Blurs the container behind the top view and fills cleared areas with the window
        // background. Auto update keeps the blur following the content.
        binding.topBlurView.setupWith(binding.container)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new DefaultBlurAlgorithm(getActivity()))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(true)
                .setHasFixedTransformationMatrix(true);

        return binding.root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.getItem(0).setVisible(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both stay null until the first successful account load, so the menu item does nothing
        // before then.
        if (adapter == null || subscription == null) {
            return false;
        }
        if (item.getItemId() == R.id.action_add) {
            // Adds one to the current count because the check is for the number about to be added.
            // On TRIAL with 1 number, 2 > 1, so the toast is shown and navigation is skipped.
            if (!isWithinLimit(subscription, adapter.getItemCount() + 1)) {
                switch (subscription) {
                    case TRIAL:
                        Toast.makeText(getContext(), R.string.only_one_number_allowed_in_trial, Toast.LENGTH_LONG).show();
                        break;
                    case INVALID:
                        Toast.makeText(getContext(), R.string.no_valid_subscription, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(getContext(), R.string.you_are_already_monitoring_the_maximum, Toast.LENGTH_LONG).show();
                        break;
                }
                return true;
            }
            Navigation.findNavController(getView()).navigate(new ActionHomeToAddEdit());
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any MessageReceivedEvent reloads the account, and it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceivedEvent(MessageReceivedEvent event) {
        loadAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered checks let registration and unregistration run repeatedly without
        // registering twice or unregistering an unknown subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // No account request is sent until a push token has been stored in preferences.
        if (pushToken.length() > 0) {
            loadAccount();
        }
     }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void openNotification(NotificationDTO item) {
        // Taps on a number are ignored unless the last loaded plan was not INVALID.
        if (subscriptionValid) {
            ActionHomeToAddEdit action = new ActionHomeToAddEdit();
            action.arguments.put("notification", item);
            Navigation.findNavController(getView()).navigate(action);
        }
    }

    public void loadAccount() {
            // Forms a tag like "en-US" from the default locale.
            String acceptedLanguage = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
            String deviceType = "android";
            // Created on first use and reused for later loads.
            if (apiService == null ) apiService = ApiFactory.getApiService();
            apiService.getAccount(deviceId, acceptedLanguage, deviceType, pushToken).enqueue(new Callback<AccountDTO>() {
                @Override
                public void onResponse(Call<AccountDTO> call, Response<AccountDTO> response) {
                    if (response.isSuccessful()) {
                        AccountDTO accountDTO = response.body();
                        adapter.items = new NotificationDTO[] {};
                        adapter.items = accountDTO.getPhoneNumbers();
                        adapter.notifyDataSetChanged();
                        binding.recyclerView.suppressLayout(false);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.swipeRefreshLayout.setRefreshing(false);


                        // Shows the empty-list message only when the account has no numbers.
                        if (accountDTO.getPhoneNumbers().length==0) {
                            binding.noNumbers.setVisibility(View.VISIBLE);
                        } else {
                            binding.noNumbers.setVisibility(View.GONE);
                        }
                        subscription = accountDTO.getSubscription();
                        // Stores the enum name so the current plan is kept in preferences across
                        // launches.
                        prefs.edit().putString("CURRENT_SUBSCRIPTION", subscription.toString()).apply();
                        // INVALID blurs the list, disables pull-to-refresh and freezes layout. Any
                        // other plan undoes all three.
                        if (subscription.equals(Subscription.INVALID)) {
                            subscriptionValid = false;
                            binding.topBlurView.setVisibility(View.VISIBLE);
                            binding.swipeRefreshLayout.setEnabled(false);
                            binding.recyclerView.suppressLayout(true);
                        } else {
                            // This must be set before openNotification below, which only navigates
                            // while subscriptionValid is true.
                            subscriptionValid = true;
                            binding.topBlurView.setVisibility(View.GONE);
                            binding.swipeRefreshLayout.setEnabled(true);
                            binding.recyclerView.suppressLayout(false);
                            // A valid plan may still list more numbers than it allows. In that
                            // case the last number is opened for editing.
                            if (!isWithinLimit(subscription, adapter.getItemCount())) {
                                Toast.makeText(getContext(), R.string.you_are_monitoring_more_numbers_than_allowed, Toast.LENGTH_LONG).show();
                                openNotification(accountDTO.getPhoneNumbers()[accountDTO.getPhoneNumbers().length-1]);
                            }
                        }
                    } else {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getContext(), R.string.error_loading, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<AccountDTO> call, Throwable t) {
                    adapter.items = new NotificationDTO[] {};
                    adapter.notifyDataSetChanged();
                    binding.progressBar.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getContext(), R.string.error_loading, Toast.LENGTH_LONG).show();
                }
            });

    }

    /**
     * Returns whether i numbers fit the plan. TRIAL allows 1, VALID allows 10, and any value not
     * listed, INVALID included, allows none.
     */
    public boolean isWithinLimit(Subscription subscription, int i) {
        switch (subscription) {
            case TRIAL:
                return i <= 1;
            case VALID:
                return i <= 10;
            case VALID_1_number_1_month:
            case VALID_1_number_3_month:
            case VALID_2_number_1_month:
            case VALID_2_number_3_month:
            case VALID_3_number_1_month:
            case VALID_3_number_3_month:
            case VALID_4_number_1_month:
            case VALID_4_number_3_month:
            case VALID_5_number_1_month:
            case VALID_5_number_3_month:
            case VALID_6_number_1_month:
            case VALID_6_number_3_month:
            case VALID_7_number_1_month:
            case VALID_7_number_3_month:
            case VALID_8_number_1_month:
            case VALID_8_number_3_month:
            case VALID_9_number_1_month:
            case VALID_9_number_3_month:
            case VALID_10_number_1_month:
            case VALID_10_number_3_month:
                // The allowed count is the second part of the plan name
                return i <= Integer.parseInt(subscription.toString().split("_")[1]);
            default:
                return false;
        }
    }
}
