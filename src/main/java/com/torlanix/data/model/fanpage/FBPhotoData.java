/*
 * Models one attachment photo as a chain of three Parcelables, FBPhotoData to Media to Image,
 * ending in a source url string. Each level's writeToParcel writes the next level with
 * writeParcelable, and each private constructor reads it back with readParcelable and that class's
 * loader, so writing and reading walk the chain in the same order. A null link at any level is
 * written as null and read back as null, so a caller that reaches the url through getMedia and
 * getImage can meet null at any step.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of a Facebook post attachment.
 */
public class FBPhotoData implements Parcelable {
    public Media media;

    public FBPhotoData() {
    }

    public Media getMedia() {
        return media;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FBPhotoData(Parcel in) {
        // Reads the class name that writeParcelable stored, then calls Media.CREATOR to rebuild
        // the media.
        this.media = in.readParcelable(Media.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.media, flags);
    }

    public static final Parcelable.Creator<FBPhotoData> CREATOR = new Parcelable.Creator<FBPhotoData>() {
        @Override
        public FBPhotoData createFromParcel(Parcel in) {
            return new FBPhotoData(in);
        }

        @Override
        public FBPhotoData[] newArray(int size) {
            return new FBPhotoData[size];
        }
    };

    /**
     * The media of an attachment.
     */
    public static class Media implements Parcelable {
        /**
         * A null image survives parcelling as null, because writeParcelable writes a null marker
         * instead of an Image.
         */
        public Image image;

        public Media() {
        }

        public Image getImage() {
            return image;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private Media(Parcel in) {
            this.image = in.readParcelable(Image.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.image, flags);
        }

        public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
            @Override
            public Media createFromParcel(Parcel in) {
                return new Media(in);
            }

            @Override
            public Media[] newArray(int size) {
                return new Media[size];
            }
        };
    }

    /**
     * An image with its source url.
     */
    public static class Image implements Parcelable {
        public String src;

        public Image() {
        }

        public String getSrc() {
            return src;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private Image(Parcel in) {
            // The url is the only data in the chain. readString returns null when writeString was
            // given null.
            this.src = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.src);
        }

        public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
    }
}
