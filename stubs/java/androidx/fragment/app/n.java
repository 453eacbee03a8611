// Stand-in: keeps the R8 names of androidx Fragment's members that the app's fragments use, each
// handing on to the real androidx.fragment.app.Fragment.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class n extends Fragment {

    /** The fragment's view, once created. */
    public View O;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        y(savedInstanceState);
    }

    public void y(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return A(inflater, container, savedInstanceState);
    }

    public View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        O = view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        z(menu);
    }

    public void z(Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return G(item);
    }

    public boolean G(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        H();
    }

    public void H() {
        super.onPause();
    }

    @Override
    public void onResume() {
        J();
    }

    public void J() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        B();
    }

    public void B() {
        super.onDestroy();
    }

    public final void b0() {
        setHasOptionsMenu(true);
    }

    public final Activity f() {
        return getActivity();
    }

    public final Context h() {
        return getContext();
    }

    public final Resources p() {
        return getResources();
    }

    public final String q(int resId) {
        return getString(resId);
    }
}
