/*
 * Lists 19 ad slot types; their ordinal() and values() order follows the declaration order.
 */
package app.ui;

public enum SpAdType {
    SpBanner, SpThemeAAd, SpThemeAPd, SpThemeBAd, SpThemeBPd, SpThemeCAd, SpThemeCPd, SpThemeDAd, SpThemeDPd, SpHotSpotAAd, SpHotSpotAText, SpHotSpotBAd, SpHotSpotBText, SpHotSpotEAd, SpHotSpotEText, SpHotSpotFAd, SpHotSpotFText, SpBlogOfficial, SpRcmdCatOfficial;
}
