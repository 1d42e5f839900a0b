package com.torlanix.data.model.referee;

/**
 * A store that can be chosen as referee, with its position.
 */
public class RefereeLocationListInfo {
    public int Id;
    public String Name;
    public String Latitude;
    public String Longitude;
}
