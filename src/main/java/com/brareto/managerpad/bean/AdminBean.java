/*
 * Carries one logo value from a server answer; nothing in this class sets it.
 */
package com.brareto.managerpad.bean;

public class AdminBean {

    /**
     * An image URL.
     */
    private String logo;

    public String getLogo() {
        return logo;
    }
}
