package com.dorbeza.onlinemonitor.ui.home;

import android.view.View;
import android.widget.ProgressBar;

import com.dorbeza.onlinemonitor.model.OnlineLogDTO;

import java.util.ArrayList;

import http.HttpResponse;
import http.ResponseCallback;
import http.Task;

public final class HistoryLogCallback implements ResponseCallback<ArrayList<OnlineLogDTO>> {
    
    public final HistoryFragment.HistoryHost host;
    
    public HistoryLogCallback(
            HistoryFragment.HistoryHost host) {
        this.host = host;
    }
    
    @Override
    public void onResponse(
            Task<ArrayList<OnlineLogDTO>> call,
            HttpResponse<ArrayList<OnlineLogDTO>> response) {
        ArrayList<OnlineLogDTO> logs = new ArrayList<>();
        // Entries without a start log are dropped before display.
        for (OnlineLogDTO log : response.body) {
            if (log.getStartLog() != null) {
                logs.add(log);
            }
        }
        // Appends to the existing items rather than replacing them, so results from repeated
        // requests accumulate.
        host.owner.adapter.items
                .addAll(logs);
        host.owner.adapter.notifyDataSetChanged();
        ((ProgressBar) host.owner.binding.progressBar)
                .setVisibility(
                        View.GONE);
    }
    
    @Override
    public void onFailure(Task<ArrayList<OnlineLogDTO>> call,
            Throwable t) {
    
    }
}
