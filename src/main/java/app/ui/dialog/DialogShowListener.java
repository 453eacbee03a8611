package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.dorbeza.onlinemonitor.R;

import holder.ImageHolder;

/**
 * When the dialog shows, it displays the holder's current drawable in the full-size image. Tapping
 * that image dismisses the dialog.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final Dialog dialog;
    public final ImageHolder holder;

    public DialogShowListener(Dialog dialog, ImageHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The dialog layout must contain R.id.fullImage, or the next line throws.
        ImageView imageView = dialog.findViewById(R.id.fullImage);
        imageView.setImageDrawable(holder.image.getDrawable());
        imageView.setOnClickListener(new DismissClickListener(dialog));
    }
}
