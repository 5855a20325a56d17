/*
 * A school id and name that can travel in a Bundle, written and read in the order id, then name.
 */
package com.brareto.managerpad.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolBean implements Parcelable {

    private int id;
    private String name;

    public SchoolBean() {
    }

    /**
     * Builds one in code, without a server answer.
     */
    public SchoolBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * Must read in the same order that writeToParcel writes.
     */
    protected SchoolBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android finds this field by its name when it unparcels.
     */
    public static final Parcelable.Creator<SchoolBean> CREATOR = new Parcelable.Creator<SchoolBean>() {
        @Override
        public SchoolBean createFromParcel(Parcel source) {
            return new SchoolBean(source);
        }

        @Override
        public SchoolBean[] newArray(int size) {
            return new SchoolBean[size];
        }
    };
}
