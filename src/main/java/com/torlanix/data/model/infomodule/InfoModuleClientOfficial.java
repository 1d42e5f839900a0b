package com.torlanix.data.model.infomodule;

/**
 * An info module of the home layout, sent to ask for its content.
 */
public class InfoModuleClientOfficial {
    public String InfoModuleId;
    public String InfoModuleType;
    /**
     * An int, so a module that was never given an order sends 0.
     */
    public int Order;

    public InfoModuleClientOfficial() {
    }
}
