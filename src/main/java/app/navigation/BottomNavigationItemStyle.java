/*
 * Material navigation item view that supplies bottom-navigation resources, its default margin
 * dimension and item layout, through the two overrides the base NavigationBarItemView asks for.
 * BottomNavigationMenuView returns a new one from each createNavigationBarItemView call.
 */
package app.navigation;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;
import com.dorbeza.onlinemonitor.R;

public final class BottomNavigationItemStyle extends NavigationBarItemView {

    public BottomNavigationItemStyle(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
