/*
 * Dispatches a side bar row by its navigate name. The fixed names are checked first, and any other
 * name is treated as a fully qualified class name resolved by reflection. Every path ends by
 * closing the side menu, except the early returns for a missing activity, an empty name or an
 * unknown class.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Opens what a side bar row names: an Activity class is started with the row's bundle as extras,
 * a Fragment class replaces the main screen's content_frame; "ShareDialog", "sidebaraddLine",
 * "SideBarGoToMall" and the referee row are handled here. The side menu is closed afterwards.
 */
final class SideBarClickListener implements SideBarAdapter.NavigationListener {

    private SideBarFragment fragment;

    SideBarClickListener(SideBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void navigate(String name, Bundle bundle, int position) {
        // getActivity() is null once the fragment is detached, and the check below turns that case
        // into a no-op.
        FragmentActivity activity = this.fragment.getActivity();
        // Title rows and rows without a target do nothing.
        if (activity == null || name == null || name.isEmpty()) {
            return;
        }
        // A fresh Bundle lets the Activity and Fragment branches pass extras without null checks.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if ("ShareDialog".equals(name)) {
            this.fragment.menuHelper.show();
        } else if ("sidebaraddLine".equals(name)) {
            // The stored CRM code is appended to a fixed profile URL and opened with a VIEW
            // intent. With no code saved, the row only closes the menu.
            String code = activity.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                    .getString("com.torlanix.shop.onlineCRMCode", null);
            if (code != null) {
                startSafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("http://line.me/ti/p/" + code)));
            }
        } else if ("SideBarGoToMall".equals(name)) {
            // Launches the installed mall app when the package manager has a launch intent for it;
            // otherwise it opens that package's store page.
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage("com.torlanix.mall");
            if (launch == null) {
                launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torlanix.mall"));
            }
            startSafely(activity, launch);
        } else if (PlainItem.NAVIGATE_NAME.equals(name)) {
            // The referee setting answer (9000) opens the worker page in SideBarFragment.
            this.fragment.sendRequest(RequestFactory.createRefereeSettingRequest());
        } else {
            Class<?> target;
            try {
                // A name that is not a loadable class returns here, before the menu is closed, so
                // the menu stays open.
                target = Class.forName(name);
            } catch (ClassNotFoundException e) {
                return;
            }
            // A class that is neither an Activity nor a support Fragment starts nothing, but the
            // menu still closes.
            if (Activity.class.isAssignableFrom(target)) {
                Intent intent = new Intent(activity, target);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (Fragment.class.isAssignableFrom(target)) {
                this.fragment.openFragment(name, bundle);
            }
        }
        // Only hosts that implement SideMenuHost get their menu closed.
        if (activity instanceof SideMenuHost) {
            ((SideMenuHost) activity).closeSideMenu();
        }
    }

    /**
     * Swallows ActivityNotFoundException, so a VIEW intent with no handler on the device leaves
     * the click without effect instead of crashing.
     */
    private static void startSafely(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
