package com.dorbeza.onlinemonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.onlinemonitor.R;

/**
 * View binding of fragment_history.
 */
public final class FragmentHistoryBinding {
    public final View root;
    public final Button eraseButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    private FragmentHistoryBinding(View root) {
        this.root = root;
        eraseButton = root.findViewById(R.id.eraseButton);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater) {
        return new FragmentHistoryBinding(inflater.inflate(R.layout.fragment_history, null, false));
    }
}
