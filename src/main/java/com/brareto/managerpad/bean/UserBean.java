/*
 * The logged-in user's token and institution id. Only the token can be replaced, through setToken.
 */
package com.brareto.managerpad.bean;

public class UserBean {

    private String token;
    private int institutions_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getInstitutions_id() {
        return institutions_id;
    }
}
