/*
 * Location callback that reloads the owning fragment's shop list when getting a location fails.
 */
package app.ui;

final class RefreshCallback implements GmsLocationHelper.LocationCallback {

    private ShopListFragment owner;

    RefreshCallback(ShopListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailed() {
        owner.reloadShopList();
    }

}
