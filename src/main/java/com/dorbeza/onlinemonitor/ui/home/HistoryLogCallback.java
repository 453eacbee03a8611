package com.dorbeza.onlinemonitor.ui.home;

import android.view.View;
import android.widget.ProgressBar;

import com.dorbeza.onlinemonitor.model.OnlineLogDTO;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HistoryLogCallback implements Callback<ArrayList<OnlineLogDTO>> {
    
    public final HistoryFragment.HistoryHost host;
    
    public HistoryLogCallback(
            HistoryFragment.HistoryHost host) {
        this.host = host;
    }
    
    @Override
    public void onResponse(
            Call<ArrayList<OnlineLogDTO>> call,
            Response<ArrayList<OnlineLogDTO>> response) {
        ArrayList<OnlineLogDTO> logs = new ArrayList<>();
        // Entries without a start log are dropped before display.
        for (OnlineLogDTO log : response.body()) {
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
    public void onFailure(Call<ArrayList<OnlineLogDTO>> call,
            Throwable t) {
    
    }
}
