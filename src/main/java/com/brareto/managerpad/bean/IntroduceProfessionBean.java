/*
 * A course introduction item with an image, a name and a page url, able to travel in a Bundle.
 * writeToParcel and the Parcel constructor must keep the same order, img then name then url, or
 * the strings swap places when read back.
 */
package com.brareto.managerpad.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable because each group's list travels as a parcelable ArrayList into IntroduceFragment.
 */
public class IntroduceProfessionBean implements Parcelable {

    private String img;
    private String name;
    private String url;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    /**
     * Leaves all three fields null.
     */
    public IntroduceProfessionBean() {
    }

    protected IntroduceProfessionBean(Parcel in) {
        this.img = in.readString();
        this.name = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up this field by its exact name to rebuild instances, so it must stay public,
     * static, final and called CREATOR.
     */
    public static final Parcelable.Creator<IntroduceProfessionBean> CREATOR = new Parcelable.Creator<IntroduceProfessionBean>() {
        @Override
        public IntroduceProfessionBean createFromParcel(Parcel source) {
            return new IntroduceProfessionBean(source);
        }

        @Override
        public IntroduceProfessionBean[] newArray(int size) {
            return new IntroduceProfessionBean[size];
        }
    };
}
