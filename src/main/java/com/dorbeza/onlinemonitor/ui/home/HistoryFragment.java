package com.dorbeza.onlinemonitor.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.LogRepository;
import app.network.ApiFactory;
import app.network.DialogClickListener;
import app.ui.listeners.ConstantClickListener;

import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.databinding.FragmentHistoryBinding;
import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.model.OnlineLogDTO;
import com.dorbeza.onlinemonitor.model.StatusLogDTO;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The online history of the number passed as the "notification" argument.
 */
public class HistoryFragment extends Fragment {

    public FragmentHistoryBinding binding;
    public HistoryAdapter adapter;
    public String deviceId;
    public NotificationDTO notification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHistoryBinding.inflate(inflater);
        deviceId = getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getString("DEVICE_ID", "");
        notification = (NotificationDTO) getArguments().getSerializable("notification");
        adapter = new HistoryAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.eraseButton.setOnClickListener(v -> new AlertDialog.Builder(getActivity())
                .setMessage(R.string.erase_history_question)
                .setPositiveButton(R.string.ok, new DialogClickListener(this, 1))
                .setNegativeButton(R.string.cancel, ConstantClickListener.HISTORY)
                .show());
        getHistoryService().getHistory(deviceId, notification.getPhone().getId())
                .enqueue(new HistoryLogCallback(new HistoryHost(this)));
        return binding.root;
    }

    public LogRepository getHistoryService() {
        return ApiFactory.getRetrofit().create(LogRepository.class);
    }

    /** Empties the list once the backend has erased the history. */
    public final class EraseCallback implements Callback<Void> {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            if (response.isSuccessful()) {
                adapter.items.clear();
                adapter.notifyDataSetChanged();
            }
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /** The screen that a history response is for. */
    public static final class HistoryHost {
        public final HistoryFragment owner;

        public HistoryHost(HistoryFragment owner) {
            this.owner = owner;
        }
    }

    /** Each entry shows when the number went online and, once it did, offline. */
    public static final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<OnlineLogDTO> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OnlineLogDTO log = items.get(position);
            ((TextView) holder.itemView).setText(time(log.getStartLog()) + " - " + time(log.getEndLog()));
        }

        private static CharSequence time(StatusLogDTO log) {
            return log == null ? "" : DateFormat.format("yyyy-MM-dd HH:mm", log.getDate());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
