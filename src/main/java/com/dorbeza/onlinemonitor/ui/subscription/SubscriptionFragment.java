/*
 * Shows the subscription choices in a list and drives the Play Billing purchase flow for them.
 * onCreateView reads the stored device ID, wires up the list adapter, builds the billing client
 * with a purchase-update listener and starts the connection, and SetupListener handles the setup
 * result. acknowledgePurchase first saves an unacknowledged purchase to the backend under the
 * device ID, and acknowledges it with Play only once the server returns an order ID. onDestroy
 * closes the billing connection.
 */
package com.dorbeza.onlinemonitor.ui.subscription;

import adapters.DialogListener;
import app.ui.dialog.SubscriptionAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.ApiFactory;
import app.network.PurchaseResultListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.databinding.FragmentSubscriptionBinding;
import com.dorbeza.onlinemonitor.model.OrderDTO;

import java.util.List;

import purchases.PurchaseUpdateListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionFragment extends Fragment implements DialogListener
{
    /**
     * Kept as a field so that SetupListener and the acknowledgement callback reach the same
     * connection.
     */
    public BillingClientImpl billingClient;
    public String deviceId;
    public static final int STATE_UNSET = 0;
    public List<SkuDetails> skuDetailsList;
    public SubscriptionAdapter adapter;
    public FragmentSubscriptionBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentSubscriptionBinding.bind(inflater.inflate(R.layout.fragment_subscription, null, false));
        setHasOptionsMenu(true);

        // The device ID keys the order saved to the backend, and the given default is used when
        // nothing is stored under DEVICE_ID.
        deviceId = getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE).getString("DEVICE_ID", "");

        adapter = new SubscriptionAdapter(this);
        binding.recyclerViewSubscriptions.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerViewSubscriptions.setAdapter(adapter);

        // start purchase lifecycle
        this.billingClient = BillingClient.newBuilder(getActivity()).setListener(new PurchaseUpdateListener(this)).enablePendingPurchases().build();
        // The connection starts asynchronously, and the SKU query runs in SetupListener only after
        // setup reports OK.
        this.billingClient.startConnection(new SetupListener(this));
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu)
    {
        // Hides the first menu item on this screen. getItem(0) expects the menu to hold at least
        // one item and throws otherwise.
        menu.getItem(0).setVisible(false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // billingClient is set only in onCreateView, so this call relies on the view having been
        // created.
        this.billingClient.endConnection();
    }

    public final void acknowledgePurchase(final Purchase purchase)
    {
        boolean isAcknowledged = purchase.isAcknowledged();

        // A purchase that is already acknowledged is left alone: no order is saved and no
        // acknowledgement is sent.
        if (!isAcknowledged)
        {
            OrderDTO orderDTO = new OrderDTO();
            orderDTO.setOrderId(purchase.getOrderId());
            orderDTO.setProductId(purchase.getSku());
            orderDTO.setPurchaseToken(purchase.getPurchaseToken());
            orderDTO.setPurchaseTime(purchase.getPurchaseTime());
            orderDTO.setPurchaseState(purchase.getPurchaseState());

            ApiFactory.getApiService().saveOrder(deviceId, orderDTO).enqueue(new Callback<OrderDTO>()
            {
                @Override
                public void onResponse(Call<OrderDTO> call, Response<OrderDTO> response)
                {
                    // If the reply has no body or no server-assigned ID, the order counts as not
                    // saved and the purchase stays unacknowledged, with no message shown.
                    if (response.body() != null && response.body().getId() != null)
                    {
                        String purchaseToken = purchase.getPurchaseToken();
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken)
                                .build();
                        PurchaseResultListener listener = new PurchaseResultListener(SubscriptionFragment.this, purchase);
                        // Acknowledgement runs only after the order is stored. Its result goes to
                        // PurchaseResultListener along with this fragment and the purchase.
                        billingClient.acknowledgePurchase(params, listener);
                    }
                }

                @Override
                public void onFailure(Call<OrderDTO> call, Throwable t)
                {
                    // When the save call fails, this toast is the only reaction and the purchase
                    // stays unacknowledged.
                    Toast.makeText(getContext(), "ERROR PURCHASING PRODUCT", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
