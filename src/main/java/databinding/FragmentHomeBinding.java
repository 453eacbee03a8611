package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import blur.BlurView;

import com.dorbeza.onlinemonitor.R;

/**
 * View binding of fragment_home.
 */
public final class FragmentHomeBinding {
    public final View root;
    public final ViewGroup container;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final BlurView topBlurView;
    public final ProgressBar progressBar;
    public final TextView noNumbers;

    private FragmentHomeBinding(View root) {
        this.root = root;
        container = root.findViewById(R.id.container);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        topBlurView = root.findViewById(R.id.topBlurView);
        progressBar = root.findViewById(R.id.progressBar);
        noNumbers = root.findViewById(R.id.noNumbers);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, null, false));
    }
}
