/*
 * Gson type token that keeps the generic type ArrayList<InfoModuleItemOfficial>, so a JSON array
 * can be parsed into a typed list despite type erasure.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

import java.util.ArrayList;

/**
 * 解析 InfoModuleItemOfficial 列表用
 */
final class InfoModuleItemListToken extends TypeToken<ArrayList<InfoModuleItemOfficial>> {
    private InfoModuleOperation source;
    InfoModuleItemListToken(InfoModuleOperation source) {
        this.source = source;
    }
}
