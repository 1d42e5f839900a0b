package com.torlanix.data.model.apirequest;

import com.torlanix.data.model.infomodule.InfoModuleClientOfficial;

import java.util.ArrayList;

/**
 * Request values for the official info module list: the shop and the modules to fetch.
 */
public class InfoModuleOfficialValues {
    public int shopId;
    /**
     * Starts as an empty list, so modules can be added right away.
     */
    public ArrayList<InfoModuleClientOfficial> infoModuleClients = new ArrayList<InfoModuleClientOfficial>();

    public InfoModuleOfficialValues() {}
}
