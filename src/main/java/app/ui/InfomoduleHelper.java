package app.ui;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;

/**
 * Reads the share fields (title, shop name, id) of an info module detail.
 */
public final class InfomoduleHelper {

    public InfomoduleHelper() {
    }

    public static String getTitle(InfomoduleCommonDetailDataModel model) {
        // model must not be null; no field is checked here.
        return model.Title;
    }

    /** The shop's name, or "" when the detail has no shop. */
    public static String getShopName(InfomoduleCommonDetailDataModel model) {
        if (model.Shop == null) {
            return "";
        }
        // A shop with no name gives null, not "".
        return model.Shop.ShopName;
    }

    public static int getId(InfomoduleCommonDetailDataModel model) {
        return model.Id;
    }
}
