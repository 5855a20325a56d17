/*
 * A level with an id, a name and a form name that can travel in a Bundle. The write and read order
 * is fixed as id, name, form_name; changing one side without the other misreads every field after
 * the change.
 */
package com.brareto.managerpad.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable so it can travel in Bundles under "level".
 */
public class LevelBean implements Parcelable {

    private int id;
    private String name;
    private String form_name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getForm_name() {
        return form_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first; the Parcel constructor must read it first too.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.form_name);
    }

    public LevelBean() {
    }

    protected LevelBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.form_name = in.readString();
    }

    /**
     * Android finds this field by its name when it unparcels a LevelBean.
     */
    public static final Parcelable.Creator<LevelBean> CREATOR = new Parcelable.Creator<LevelBean>() {
        @Override
        public LevelBean createFromParcel(Parcel source) {
            return new LevelBean(source);
        }

        @Override
        public LevelBean[] newArray(int size) {
            return new LevelBean[size];
        }
    };
}
