package com.dorbeza.onlinemonitor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.onlinemonitor.R;

/**
 * View binding of fragment_subscription.
 */
public final class FragmentSubscriptionBinding {
    private final View root;
    public final RecyclerView recyclerViewSubscriptions;
    public final ProgressBar progressBar;
    public final Button subscribeButton;
    public final TextView statusText;

    private FragmentSubscriptionBinding(View root) {
        this.root = root;
        recyclerViewSubscriptions = root.findViewById(R.id.recyclerViewSubscriptions);
        progressBar = root.findViewById(R.id.progressBar);
        subscribeButton = root.findViewById(R.id.subscribeButton);
        statusText = root.findViewById(R.id.statusText);
    }

    public static FragmentSubscriptionBinding bind(View root) {
        return new FragmentSubscriptionBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
