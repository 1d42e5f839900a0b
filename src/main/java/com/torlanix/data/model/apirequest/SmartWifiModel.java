package com.torlanix.data.model.apirequest;

/**
 * Smart WiFi binding check values, sent encrypted as JSON.
 */
public class SmartWifiModel {
    /**
     * All values are kept as strings, ids and MAC addresses included.
     */
    public String ShopID;
    public String DeviceMAC;
    public String GUID;
    public String UDID;
    public String token;
    public String DeviceIP;
    public String apMAC;
    public String PlatformID;

    public SmartWifiModel() {}
}
