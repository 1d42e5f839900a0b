package com.torlanix.data.model.infomodule;

/**
 * An entry of an info module list.
 */
public class InfomoduleCommonDataListitemModel {
    /**
     * Not Parcelable, so it cannot go into a Bundle as a Parcelable.
     */
    public int Id;
    public String Type;
    public String Title;
    public String Subtitle;
    public String ImageUrl;
}
