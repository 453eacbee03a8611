package transfer;

import android.content.DialogInterface;

import app.network.ApiFactory;

import com.android.billingclient.api.Purchase;
import com.dorbeza.onlinemonitor.model.OrderDTO;
import com.dorbeza.onlinemonitor.ui.subscription.SetupListener;
import com.dorbeza.onlinemonitor.ui.subscription.TransferCallback;

/**
 * Asks the backend to move the subscription of a store purchase to this device.
 */
public final class TransferConfirmListener implements DialogInterface.OnClickListener {

    public final SetupListener listener;
    public final Purchase purchase;

    public TransferConfirmListener(SetupListener listener, Purchase purchase) {
        this.listener = listener;
        this.purchase = purchase;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OrderDTO order = new OrderDTO();
        order.setOrderId(purchase.getOrderId());
        order.setProductId(purchase.getSku());
        order.setPurchaseToken(purchase.getPurchaseToken());
        ApiFactory.getApiService().transfer(listener.fragment.deviceId, order).enqueue(new TransferCallback(listener));
    }
}
