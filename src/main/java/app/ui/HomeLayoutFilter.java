/*
 * Turns home-screen layout data into flat lists of display items. The constructor parses a fixed
 * JSON list of layout codes. filterLayoutTemplates walks that list in order, keeps templates whose
 * Code is exactly MobileHome_ plus a listed code, and expands each kept template's Data entries
 * into LayoutTemplateItems. The static helpers wrap info-module items, ranking entries and sale
 * pages one-for-one, keeping input order.
 */
package app.ui;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.salepage.SalePageShort;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HomeLayoutFilter {

    /**
     * Holds one key, LayoutMetaData, whose list fixes which layout codes are kept and the order of
     * the filtered output.
     */
    private final Map<String, ArrayList<String>> layoutMetaDataMap;
    /**
     * Given to every LayoutTemplateItem built in addLayoutItems.
     */
    private int shopId = 1952;

    public HomeLayoutFilter(int shopId) {

        // The TypeToken subclass keeps the generic Map<String, ArrayList<String>> type, which a
        // plain class literal would lose to erasure.
        Type type = new LayoutMetaDataTypeToken(this).getType();
        String metaData = "{" +
                "  \"LayoutMetaData\": [" +
                "\"SpImage\"," +
                "\"SpBanner\"," +
                "\"SpThemeAAd\"," +
                "\"SpThemeAPd\"," +
                "\"SpThemeBAd\"," +
                "\"SpThemeBPd\"," +
                "\"SpThemeCAd\"," +
                "\"SpThemeCPd\"," +
                "\"SpThemeDAd\"," +
                "\"SpThemeDPd\"," +
                "\"SpHotSpotAAd\"," +
                "\"SpHotSpotAText\"," +
                "\"SpHotSpotBAd\"," +
                "\"SpHotSpotBText\"," +
                "\"SpHotSpotEAd\"," +
                "\"SpHotSpotEText\"," +
                "\"SpHotSpotFAd\"," +
                "\"SpHotSpotFText\"," +
                "\"SaleRankingListTitle\"," +
                "\"SaleRankingList\"]" +
                "}";

        layoutMetaDataMap = AppConfig.gson.fromJson(metaData, type);
    }

    public final ArrayList filterLayoutTemplates(ArrayList layoutTemplateData) {

        ArrayList<String> metaData = layoutMetaDataMap.get("LayoutMetaData");

        ArrayList layoutTemplateItems = new ArrayList<>();

        // Codes are the outer loop, so output is grouped by list order, not input order: templates
        // MobileHome_SpThemeAAd then MobileHome_SpBanner yield the banner items first.
        for (int i = 0; i < metaData.size(); i++) {
            String layoutCode = metaData.get(i);
            for (int j = 0; j < layoutTemplateData.size(); j++) {

                LayoutTemplateCodeAndData layoutTemplateCodeAndData =
                        (LayoutTemplateCodeAndData) layoutTemplateData.get(j);

                // matches is a whole-string regex match, so MobileHome_SpBanner matches but
                // MobileHome_SpBanner2 matches no listed code and is dropped.
                if (layoutTemplateCodeAndData.Code.matches("MobileHome_" + layoutCode)) {

                    addLayoutItems(layoutTemplateItems, layoutTemplateCodeAndData);
                }
            }
        }

        return layoutTemplateItems;
    }

    private void addLayoutItems(ArrayList layoutTemplateItems, LayoutTemplateCodeAndData layoutTemplateCodeAndData) {
        // SpImage passes the list filter but is stopped here, so its templates add no items.
        if (layoutTemplateCodeAndData.Code.matches("MobileHome_(SpImage|SpCatAd|SpCarousel)")) {
            return;
        }

        // A null or empty Data list adds nothing; otherwise each entry becomes one item tagged
        // with the shop id and the template's full code.
        if (layoutTemplateCodeAndData.Data != null && layoutTemplateCodeAndData.Data.size() > 0) {
            int length = layoutTemplateCodeAndData.Data.size();
            for (int k = 0; k < length; k++) {
                LayoutTemplateData data = layoutTemplateCodeAndData.Data.get(k);
                layoutTemplateItems.add(new LayoutTemplateItem(shopId, layoutTemplateCodeAndData.Code, data));
            }

        }
    }

    /**
     * Every element must be an InfoModuleItemOfficial; all wrappers share groupName, and size and
     * order match the input.
     */
    public static ArrayList toInfoModuleItems(ArrayList infoModuleItems, String groupName) {
        ArrayList infoItems = new ArrayList();
        int length = infoModuleItems.size();

        for (int j = 0; j < length; j++) {
            InfoModuleItemOfficial infoModuleItem = (InfoModuleItemOfficial) infoModuleItems.get(j);
            infoItems.add(new InfoModuleItemWrapper(infoModuleItem, groupName));
        }
        return infoItems;
    }

    public static ArrayList toSaleRankingItems(SaleRanking saleRanking, TypedArray drawables) {
        ArrayList saleRankingItems = new ArrayList();

        int length;
        // A null or empty ranking list gives an empty result without reading any drawable.
        if (saleRanking.data != null && saleRanking.data.size() > 0) {
            length = saleRanking.data.size();


            for (int k = 0; k < length; ++k) {
                // Entry k gets drawable k, so the TypedArray needs at least as many entries as the
                // ranking data.
                Drawable rankingDrawable = drawables.getDrawable(k);

                SaleRankingItem saleRankingItem =
                        new SaleRankingItem(saleRanking.data.get(k), rankingDrawable);
                saleRankingItems.add(saleRankingItem);
            }
        }

        return saleRankingItems;
    }

    /**
     * Each element is cast to SalePageShort and wrapped with the shared groupName, one item per
     * page in input order.
     */
    public static ArrayList toSalePageItems(List salePages, String groupName) {
        ArrayList salePageItems = new ArrayList();
        int length = salePages.size();

        for (int k = 0; k < length; ++k) {
            SalePageShortItem salePageShortItem = new SalePageShortItem((SalePageShort) salePages.get(k), groupName);
            salePageItems.add(salePageShortItem);
        }

        return salePageItems;
    }
}
