/*
 * Process-wide holder of the side bar's shop category tree. loadCategories issues a category
 * request through ApiRequestManager and records it in pendingRequests. The listener callbacks act
 * only on requests found there and remove each one on its first result. A successful result
 * replaces categories wholesale and posts ShowCategoryTreeEvent on the EventBus.
 * findCategoryPosition searches the loaded roots and their direct children.
 */
package app.ui;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.category.ShopCategory;
import com.torlanix.data.model.category.ShopCategoryList;
import com.torlanix.event.ShowCategoryTreeEvent;
import com.torlanix.sidebar.models.SideBarShopCategory;

import java.util.ArrayList;

public final class SideBarCategoryManager implements RequestManager.RequestListener {
    /**
     * Created on the first getInstance call and kept in this static field afterwards.
     */
    public static SideBarCategoryManager instance;
    public ArrayList<SideBarShopCategory> categories = new ArrayList();
    private ApiRequestManager requestManager = ApiRequestManager.getInstance(MainApplication.getInstance());
    /**
     * Requests this manager issued and is still waiting on; results for any other request are
     * ignored.
     */
    private ArrayList<Request> pendingRequests = new ArrayList();

    public static SideBarCategoryManager getInstance() {
        if (instance == null) {
            instance = new SideBarCategoryManager();
        }

        return instance;
    }

    /**
     * Returns {root index, child index}, with -1 as the child index for a root match; e.g. an id
     * found as the third child of the second root gives {1, 2}. Only one level of children is
     * searched. An id that is not found yields {0, -1}, the same as a match on the first root.
     */
    public final int[] findCategoryPosition(int categoryId) {
        int[] resultPos = new int[2];
        int rootIndex = 0;
        for (SideBarShopCategory category : this.categories) {
            if (category.category.ShopCategory_Id == categoryId) {
                resultPos[0] = rootIndex;
                resultPos[1] = -1;
                return resultPos;
            }

            if (category.getNextList() != null) {
                int childIndex = 0;
                for (SideBarItem item : category.getNextList()) {
                    if (item instanceof SideBarShopCategory && ((SideBarShopCategory) item).category.ShopCategory_Id == categoryId) {
                        resultPos[0] = rootIndex;
                        resultPos[1] = childIndex;
                        return resultPos;
                    }

                    ++childIndex;
                }
            }

            ++rootIndex;
        }

        return new int[]{0, -1};
    }

    public final void loadCategories() {
        Request request = new Request(100);
        // Memory caching is enabled, and the shop id is a fixed value sent as a string.
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.shopId", Integer.toString(1952));
        this.requestManager.execute(request, this);
        this.pendingRequests.add(request);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            switch (request.getRequestType()) {
                case 100:
                    ShopCategoryList categoryList = (ShopCategoryList) resultData.getParcelable("com.torlanix.extra.shopCategoryList");
                    // Clearing first means a later load replaces the list instead of appending to
                    // it; categoryList must be present in resultData.
                    this.categories.clear();
                    for (ShopCategory category : categoryList.List) {
                        SideBarShopCategory sideBarCategory = new SideBarShopCategory(category);
                        this.categories.add(sideBarCategory);
                    }

                    // No event is posted for an empty result, so listeners keep whatever they
                    // showed before.
                    if (this.categories.size() > 0) {
                        EventBus.getDefault().post(new ShowCategoryTreeEvent());
                    }

                    return;
                default:
            }
        }
    }

    @Override
    public final void onRequestConnectionError(Request request, int statusCode) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            AppUtils.showConnectionError(MainApplication.getInstance());
        }
    }

    @Override
    public final void onRequestDataError(Request request) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            AppUtils.showDataError(MainApplication.getInstance());
        }
    }

    /**
     * Custom errors show the same connection-error message as connection failures.
     */
    @Override
    public final void onRequestCustomError(Request request, Bundle resultData) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            AppUtils.showConnectionError(MainApplication.getInstance());
        }
    }
}
