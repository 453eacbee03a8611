package holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.onlinemonitor.R;

/**
 * A row of the monitored numbers: picture, name, number and the number's buttons.
 */
public final class ImageHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView name;
    public final TextView number;
    public final Button monitorButton;
    public final Button historyButton;

    public ImageHolder(View view) {
        super(view);
        image = view.findViewById(R.id.image);
        name = view.findViewById(R.id.name);
        number = view.findViewById(R.id.number);
        monitorButton = view.findViewById(R.id.monitorButton);
        historyButton = view.findViewById(R.id.historyButton);
    }
}
