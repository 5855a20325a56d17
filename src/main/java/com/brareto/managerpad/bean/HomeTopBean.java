/*
 * A fixed tile value: a title, a drawable id and a count, all set once in the constructor and
 * never changed.
 */
package com.brareto.managerpad.bean;

/**
 * One home tile, built in code (not read from JSON). img is a drawable resource id.
 */
public class HomeTopBean {

    private String title;
    private int img;
    private int count;

    public HomeTopBean(String title, int img, int count) {
        this.title = title;
        this.img = img;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public int getCount() {
        return count;
    }
}
