package app.ui;

/**
 * Holds the main screen's tab adapter while MainTabFragment fills it; the page types are the keys
 * of the shop's tab map.
 */
public final class HomePageBuilder {

    public TabPagerAdapter owner;

    public enum PageType {
        /**
         * The constants are the tab map's keys, so renaming one changes which tab it matches.
         */
        Home, SalePageList, HotSaleRanking, InfoModule, FacebookPage, Location
    }
}
