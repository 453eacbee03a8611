package com.dorbeza.onlinemonitor.ui.home;

import android.view.View;
import android.widget.Toast;

import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.model.OnlineLogDTO;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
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
        // An error status has no body; it is reported as a failure.
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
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
        host.owner.binding.progressBar
                .setVisibility(
                        View.GONE);
    }
    
    @Override
    public void onFailure(Call<ArrayList<OnlineLogDTO>> call,
            Throwable t) {
        host.owner.binding.progressBar.setVisibility(View.GONE);
        Toast.makeText(host.owner.getContext(), R.string.error_loading, Toast.LENGTH_LONG).show();
    }
}
