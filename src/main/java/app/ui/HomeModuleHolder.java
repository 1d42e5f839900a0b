/*
 * Holds a back-reference to a TabPagerAdapter and lists six module kinds.
 */
package app.ui;

public final class HomeModuleHolder {

    TabPagerAdapter owner;

    public enum ModuleType {
        Home,
        SalePageList,
        HotSaleRanking,
        InfoModule,
        FacebookPage,
        Location;
    }
}
