package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.dorbeza.onlinemonitor.ui.home.AddEditFragment;

public final class AddEditSubmitListener implements DialogInterface.OnClickListener {

    public final AddEditFragment f;
    public final String hash;
    public final View view;

    public AddEditSubmitListener(AddEditFragment f, String hash, View view) {
        this.f = f;
        this.hash = hash;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Button) f.binding.deleteButton).setVisibility(View.GONE);
        // The delete uses the given hash and the current notification's id, and the callback gets
        // the same view.
        f.apiService.deleteNotification(hash, f.notification.getId()).enqueue(new AddEditFragment.DeleteCallback(f, view));
    }
}
