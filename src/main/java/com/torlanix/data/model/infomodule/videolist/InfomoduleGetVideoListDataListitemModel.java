package com.torlanix.data.model.infomodule.videolist;

/**
 * An entry of a video list.
 */
public class InfomoduleGetVideoListDataListitemModel {
    /**
     * Not Parcelable, so it cannot be written to a Parcel as is.
     */
    public int Id;
    public String Type;
    public String Title;
    public String Subtitle;
    public String ClipLink;
}
