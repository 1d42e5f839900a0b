/*
 * Read-only holder for one entry of an info module feed, with a getter for each field and no
 * Parcelable support. InfoModuleRecommandation therefore moves lists of these between components
 * as JSON text.
 */
package com.torlanix.data.model.infomodule;

/**
 * An info module entry (article, album or video) of the official shop.
 */
public class InfoModuleData {
    public int PubContentId;
    public String Type;
    public String Title;
    public String Subtitle;
    /**
     * Kept as the text the response sends; it is not parsed into a date here.
     */
    public String PublishedDate;
    public String CoverImageUrl;
    public String FirmUrl;

    public int getPubContentId() {
        return PubContentId;
    }

    public String getType() {
        return Type;
    }

    public String getTitle() {
        return Title;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public String getPublishedDate() {
        return PublishedDate;
    }

    public String getCoverImageUrl() {
        return CoverImageUrl;
    }

    public String getFirmUrl() {
        return FirmUrl;
    }
}
