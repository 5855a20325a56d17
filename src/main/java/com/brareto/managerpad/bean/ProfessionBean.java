/*
 * A profession id and name that can travel in a Bundle, written and read in the order id, then
 * name.
 */
package com.brareto.managerpad.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfessionBean implements Parcelable {

    private int id;
    private String name;

    public ProfessionBean() {
    }

    /**
     * Builds one in code, without a server answer.
     */
    public ProfessionBean(int id, String name) {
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
    protected ProfessionBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android finds this field by its name when it unparcels.
     */
    public static final Parcelable.Creator<ProfessionBean> CREATOR = new Parcelable.Creator<ProfessionBean>() {
        @Override
        public ProfessionBean createFromParcel(Parcel source) {
            return new ProfessionBean(source);
        }

        @Override
        public ProfessionBean[] newArray(int size) {
            return new ProfessionBean[size];
        }
    };
}
