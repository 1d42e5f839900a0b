/*
 * Declares the navigation operations a host screen offers: replacing, pushing, showing and
 * clearing fragments, opening URLs, detail views or VIP member data, forwarding activity results
 * and refreshing. The interface holds no state and fixes no call order; each implementation
 * decides how these work.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.trace.TraceSalePage;

import java.util.ArrayList;

public interface ActivityNavigator {
    String getLabel();

    void replaceFragment(Fragment fragment);

    void pushFragment(Fragment salePageDetailFragment);

    void setTraceSalePages(ArrayList<TraceSalePage> traceSalePages);

    String getPageName();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void openUrl(String formatUrl);

    void showFragment(Fragment fragment);

    void showVipMember(VipMemberDataRoot vipMemberDataRoot);

    void openDetail(final Context context, final RequestListener callback);

    void refresh();

    void clearFragments();
}
