/*
 * Keeps the signed-in user as JSON under the MMKV key "user".
 */
package com.brareto.managerpad.util;

import com.brareto.managerpad.bean.UserBean;
import com.google.gson.Gson;

public class UserStore {
    public static UserBean getUser(){
        String json = MmkvStore.getString("user");
        // With no stored user json is null, and Gson returns null for it.
        return new Gson().fromJson(json, UserBean.class);
    }

    public static void saveUser(UserBean user){
        UserBean oldUser = getUser();
        // A stored token always wins: the new user's own token is overwritten whenever an older
        // record exists.
        if (oldUser != null){
            user.setToken(oldUser.getToken());
        }
        MmkvStore.put("user", new Gson().toJson(user));
    }

    public static void clearUser(){
        MmkvStore.remove("user");
    }
}
