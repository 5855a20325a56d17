/*
 * Data holder for one teacher record that implements Parcelable, so it can travel in Intents or
 * Bundles. writeToParcel and the Parcel constructor handle all ten fields in one fixed order. When
 * the platform rebuilds the object, CREATOR hands the Parcel to that constructor.
 */
package com.brareto.managerpad.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherBean implements Parcelable {

    private int id;
    /**
     * A String here, written and read with writeString and readString. The same name is an int in
     * StudentBean, so copying the value across needs a conversion.
     */
    private String contact_us_id;
    private String contact_us_name;
    private String desc;
    private String img;
    private int institutions_id;
    private String name;
    private String phone;
    private String real_name;
    private String wechat;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContact_us_id() {
        return contact_us_id;
    }

    public void setContact_us_id(String contact_us_id) {
        this.contact_us_id = contact_us_id;
    }

    public String getContact_us_name() {
        return contact_us_name;
    }

    public void setContact_us_name(String contact_us_name) {
        this.contact_us_name = contact_us_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getInstitutions_id() {
        return institutions_id;
    }

    public void setInstitutions_id(int institutions_id) {
        this.institutions_id = institutions_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the wire format: id, contact_us_id, contact_us_name, desc, img,
        // institutions_id, name, phone, real_name, wechat. A field added here must be read at the
        // same position in the Parcel constructor, or every later read shifts onto the wrong
        // value.
        dest.writeInt(this.id);
        dest.writeString(this.contact_us_id);
        dest.writeString(this.contact_us_name);
        dest.writeString(this.desc);
        dest.writeString(this.img);
        dest.writeInt(this.institutions_id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.real_name);
        dest.writeString(this.wechat);
    }

    /**
     * No-arg constructor for building an instance by hand and filling it with setters.
     */
    public TeacherBean() {
    }

    /**
     * Reads in exactly the write order; null strings written by writeString come back as null.
     */
    protected TeacherBean(Parcel in) {
        this.id = in.readInt();
        this.contact_us_id = in.readString();
        this.contact_us_name = in.readString();
        this.desc = in.readString();
        this.img = in.readString();
        this.institutions_id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.real_name = in.readString();
        this.wechat = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<TeacherBean> CREATOR = new Parcelable.Creator<TeacherBean>() {
        @Override
        public TeacherBean createFromParcel(Parcel source) {
            return new TeacherBean(source);
        }

        @Override
        public TeacherBean[] newArray(int size) {
            // Returns an array of nulls, sized for the platform to fill.
            return new TeacherBean[size];
        }
    };
}
