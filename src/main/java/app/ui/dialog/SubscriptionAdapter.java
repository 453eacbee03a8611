package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.DialogListener;

import com.android.billingclient.api.SkuDetails;
import com.dorbeza.onlinemonitor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription products; tapping one starts its purchase.
 */
public final class SubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final DialogListener owner;
    public List<SkuDetails> skus = new ArrayList<>();

    public SubscriptionAdapter(DialogListener owner) {
        this.owner = owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuDetails sku = skus.get(position);
        ((TextView) holder.itemView).setText(sku.getTitle());
        holder.itemView.setOnClickListener(new ButtonClickListener(this, sku, 2));
    }

    @Override
    public int getItemCount() {
        return skus.size();
    }
}
