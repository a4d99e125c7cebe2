package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A spot on a map feature where a guide item (a session, an exhibitor ...) can be found: the map
 * feature lists its booths, each naming the id of the item it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Booth implements Parcelable {
    public String id;
    public String name;
    /**
     * Id of the map feature holding this booth.
     */
    public String featureId;
    /**
     * Id of the guide item found at this booth.
     */
    public String targetId;

    public Booth() {
    }

    /**
     * Same order as writeToParcel; a swap would put names into id fields without any error.
     */
    protected Booth(Parcel in) {
        id = in.readString();
        name = in.readString();
        featureId = in.readString();
        targetId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings, each possibly null; the constructor reads them back in this order.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(featureId);
        dest.writeString(targetId);
    }

    public static final Parcelable.Creator<Booth> CREATOR = new Parcelable.Creator<Booth>() {
        public Booth createFromParcel(Parcel source) {
            return new Booth(source);
        }

        public Booth[] newArray(int size) {
            return new Booth[size];
        }
    };
}
