// Stand-in for DataDroid (com.foxykeep.datadroid), written for this project from the app's calls.
package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A request: a type code (which selects the operation) and typed extras. Two requests are equal
 * when they have the same type and equal extras.
 */
public final class Request implements Parcelable {

    private final int requestType;
    private final Bundle extras;
    boolean memoryCacheEnabled;

    public Request(int requestType) {
        this(requestType, new Bundle());
    }

    private Request(int requestType, Bundle extras) {
        this.requestType = requestType;
        this.extras = extras;
    }

    public int getRequestType() {
        return requestType;
    }

    /** The RequestManager keeps the answer, for callListenerWithCachedData. */
    public void setMemoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
    }

    public Request put(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Request put(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Request put(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Request put(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public boolean contains(String key) {
        return extras.containsKey(key);
    }

    /** The String stored under key, or null. */
    public String getString(String key) {
        return extras.getString(key);
    }

    /** The int stored under key, or 0. */
    public int getInt(String key) {
        return extras.getInt(key);
    }

    /** The boolean stored under key, or false. */
    public boolean getBoolean(String key) {
        return extras.getBoolean(key);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T getParcelable(String key) {
        return (T) extras.getParcelable(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Request)) {
            return false;
        }
        Request other = (Request) o;
        if (requestType != other.requestType || !extras.keySet().equals(other.extras.keySet())) {
            return false;
        }
        for (String key : extras.keySet()) {
            if (!Objects.equals(extras.get(key), other.extras.get(key))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = requestType;
        for (String key : extras.keySet()) {
            hash += key.hashCode() ^ Objects.hashCode(extras.get(key));
        }
        return hash;
    }

    @Override
    public String toString() {
        return "Request[" + requestType + ", " + extras + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestType);
        dest.writeInt(memoryCacheEnabled ? 1 : 0);
        dest.writeBundle(extras);
    }

    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel source) {
            int type = source.readInt();
            boolean cache = source.readInt() != 0;
            Request request = new Request(type, source.readBundle(Request.class.getClassLoader()));
            request.memoryCacheEnabled = cache;
            return request;
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
