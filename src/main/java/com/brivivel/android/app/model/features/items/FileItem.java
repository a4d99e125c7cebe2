/*
 * A downloadable file read from JSON and parcelled field by field. The constructor reads id, name,
 * size and url in the same order that writeToParcel writes them.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A document attached to a guide item: its file name, size in bytes and download url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileItem implements Parcelable {
    public String id;
    public String name;
    public long size;
    public String url;

    public FileItem() {
    }

    protected FileItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        // size is a long, so it must be read with readLong to match writeLong. Reading it as an
        // int would leave the following url read from the wrong position.
        size = in.readLong();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<FileItem> CREATOR = new Parcelable.Creator<FileItem>() {
        public FileItem createFromParcel(Parcel source) {
            return new FileItem(source);
        }

        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
