/*
 * Holds a single path string and flattens it to a Parcel; writeToParcel and the Parcel constructor
 * must write and read fields in the same order, so any new field goes into both at the same
 * position.
 */
package com.fenvadex.pdftools.sp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One rendered page image, by its absolute file path. Parcelable so the list travels in an Intent.
 */
public class Image implements Parcelable {

    private String path;

    public Image() {
    }

    protected Image(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when rebuilding Image objects and arrays from a Parcel.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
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
