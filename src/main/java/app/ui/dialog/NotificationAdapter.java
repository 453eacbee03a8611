package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.HomeHost;
import app.network.DialogClickListener;
import app.ui.listeners.MonitoringToggleClickListener;

import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;

import holder.ImageHolder;

/**
 * The monitored numbers. A tap opens the number, its picture shows full size, its history button
 * opens the history, and its monitor button switches the monitoring mode after a confirmation.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<ImageHolder> {

    public final HomeHost fragment;
    public final Context context;
    public NotificationDTO[] items = {};

    public NotificationAdapter(HomeHost fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_number, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        NotificationDTO item = items[position];
        holder.name.setText(item.getName());
        holder.number.setText(item.getPhone().getNumber());
        holder.itemView.setOnClickListener(new ButtonClickListener(this, item, 0));
        holder.historyButton.setOnClickListener(new ActionClickListener(this, item, 0));

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_full_image);
        dialog.setOnShowListener(new DialogShowListener(dialog, holder));
        holder.image.setOnClickListener(new ButtonClickListener(this, dialog, 1));

        holder.monitorButton.setOnClickListener(button -> {
            button.setEnabled(false);
            new AlertDialog.Builder(context)
                    .setMessage(R.string.invert_monitoring_mode)
                    .setPositiveButton(R.string.ok, new MonitoringToggleClickListener((HomeFragment) fragment,
                            item.getPhone(), holder.monitorButton))
                    .setNegativeButton(R.string.cancel, new DialogClickListener(holder.monitorButton, 2))
                    .show();
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
