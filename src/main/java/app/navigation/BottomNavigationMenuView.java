/*
 * Lays out a row of bottom-navigation items on top of the Material NavigationBarMenuView base. The
 * constructor reads fixed pixel sizes from dimension resources. onMeasure combines them with the
 * available width to fill itemWidths with one width per child, measures each child exactly at that
 * width, and sizes the bar to the sum of those widths. onLayout then places the children side by
 * side in index order using their measured widths, and itemHorizontalTranslationEnabled, together
 * with the base class's shifting test, decides whether the selected item gets a width of its own.
 */
package app.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.dorbeza.onlinemonitor.R;

public final class BottomNavigationMenuView extends NavigationBarMenuView {

    public final int inactiveItemMaxWidth;
    public final int inactiveItemMinWidth;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    public final int itemHeight;
    /**
     * Set through the setter below and read on the next measure pass. When false, items are
     * measured at equal widths, apart from leftover pixels.
     */
    public boolean itemHorizontalTranslationEnabled;
    /**
     * Indexed by child position and refilled on every onMeasure; hidden children get 0.
     */
    public int[] itemWidths;

    @Override
    public final NavigationBarItemView createNavigationBarItemView(Context context) {
        return new BottomNavigationItemStyle(context);
    }

    public BottomNavigationMenuView(Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Centred because the bar measures only as wide as its items, so it sits in the middle of
        // a wider FrameLayout parent.
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        Resources res = getResources();
        inactiveItemMaxWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        inactiveItemMinWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        activeItemMaxWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_active_item_max_width);
        activeItemMinWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_active_item_min_width);
        itemHeight = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_height);
        // one slot per item, at most five items
        itemWidths = new int[5];
    }

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int width = right - left;
        int height = bottom - top;
        int used = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Gone children take no space and do not advance the running offset.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            boolean isRtl = getLayoutDirection() ==
                    View.LAYOUT_DIRECTION_RTL;
            // In RTL the first child sits at the right edge. For a 300 px bar with 100 px
            // children, child 0 spans 200 to 300 and child 1 spans 100 to 200.
            if (isRtl) {
                child.layout(width - used - child.getMeasuredWidth(), 0,
                        width - used, height);
            } else {
                child.layout(used, 0, child.getMeasuredWidth() + used, height);
            }
            used += child.getMeasuredWidth();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MenuBuilder menu = getMenu();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The visible count comes from the menu, while the loops below walk the child views by
        // index.
        int visibleCount = menu.getVisibleItems().size();
        int totalCount = getChildCount();
        int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        if (isShifting(getLabelVisibilityMode(), visibleCount) && itemHorizontalTranslationEnabled) {
            // shifting mode: the selected item gets its own width, the rest share what is left
            View activeChild = getChildAt(getSelectedItemPosition());
            // Starts at the minimum, so before the cap below the selected item is never narrower
            // than activeItemMinWidth.
            int activeWidth = activeItemMinWidth;
            if (activeChild.getVisibility() !=GONE) {
                activeChild.measure(
                        MeasureSpec.makeMeasureSpec(activeItemMaxWidth, MeasureSpec.AT_MOST),
                        heightSpec);
                activeWidth = Math.max(activeWidth, activeChild.getMeasuredWidth());
            }
            int inactiveCount = visibleCount - (activeChild.getVisibility() != GONE ? 1 : 0);
            // The selected item's width is capped so the others keep at least inactiveItemMinWidth. For
            // example, at width 361 with three others, min width 56, active width 120 and active
            // max 168, it gets 120. The others split 241 as 80 each, and the leftover 1 px goes to
            // the first visible child.
            int activeItemWidth = Math.min(width - inactiveItemMinWidth * inactiveCount,
                    Math.min(activeWidth, activeItemMaxWidth));
            int remainingWidth = width - activeItemWidth;
            // Avoids division by zero when the selected item is the only visible one.
            int divisor = inactiveCount == 0 ? 1 : inactiveCount;
            int inactiveItemWidth = Math.min(remainingWidth / divisor, inactiveItemMaxWidth);
            // These are the pixels lost to integer division. They are handed out one each to the
            // first visible children in index order, whether or not the child is selected.
            int extra = remainingWidth - inactiveCount * inactiveItemWidth;
            for (int i = 0; i < totalCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    itemWidths[i] = i == getSelectedItemPosition() ? activeItemWidth : inactiveItemWidth;
                    if (extra > 0) {
                        itemWidths[i]++;
                        extra--;
                    }
                } else {
                    itemWidths[i] = 0;
                }
            }
        } else {
            int divisor = visibleCount == 0 ? 1 : visibleCount;
            int itemWidth = Math.min(width / divisor, activeItemMaxWidth);
            // For example, 400 px across three visible items with a maximum of 168 gives 133 each
            // and an extra of 1, so the first visible item becomes 134.
            int extra = width - visibleCount * itemWidth;
            for (int i = 0; i < totalCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    itemWidths[i] = itemWidth;
                    if (extra > 0) {
                        itemWidths[i]++;
                        extra--;
                    }
                } else {
                    itemWidths[i] = 0;
                }
            }
        }
        int totalWidth = 0;
        for (int i = 0; i < totalCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(itemWidths[i], MeasureSpec.EXACTLY),
                        heightSpec);
                LayoutParams childParams = child.getLayoutParams();
                childParams.width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // Both specs are EXACTLY, so the bar's width is the sum of its children's widths whatever
        // width the parent offered, and its height is itemHeight.
        setMeasuredDimension(
                View.resolveSizeAndState(
                        totalWidth, MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), 0),
                View.resolveSizeAndState(itemHeight, heightSpec, 0));
    }
}
