/*
 * Handles acceptance of the agreement screen. It records the choice under AGREED in the given
 * preferences, destroys the agreement WebView, hides its container, and shows the activity's
 * hideItem menu entry and action bar.
 */
package app.network;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dorbeza.onlinemonitor.MainActivity;

import java.util.Objects;

public final class AgreementClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final SharedPreferences prefs;
    public final WebView webView;
    public final RelativeLayout layout;

    public AgreementClickListener(MainActivity activity, SharedPreferences prefs, WebView webView, RelativeLayout layout) {
        this.activity = activity;
        this.prefs = prefs;
        this.webView = webView;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        // apply() writes in the background, so the flag may not be on disk yet when this returns.
        prefs.edit().putBoolean("AGREED", true).apply();
        webView.destroy();
        layout.setVisibility(View.GONE);
        activity.hideItem.setVisible(true);
        activity.getSupportActionBar().show();
    }
}
