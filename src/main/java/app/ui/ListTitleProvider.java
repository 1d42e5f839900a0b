/*
 * Supplies a menu entry's display data. The title is read from a string resource through the
 * stored context, the icon is the menu_category drawable, and the color resource is 0.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public final class ListTitleProvider implements DisplayItem {
    private Context context;

    public ListTitleProvider(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
    }

    @Override
    public final String getTitle() {
        return this.context.getString(LayoutModeController.STRING_2131231096);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu_category;
    }

    @Override
    public final int getColorRes() {
        return 0;
    }
}
