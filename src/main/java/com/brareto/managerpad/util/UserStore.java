package com.brareto.managerpad.util;

import com.brareto.managerpad.bean.UserBean;

public class UserStore {
    public static UserBean getUser(){
        String json = MmkvStore.getString("user");
        com.google.gson.Gson jsonConverter = new com.google.gson.Gson();
        UserBean user = jsonConverter.fromJson(json, UserBean.class);

        return user;
    }

    /**
     * A stored user's token overwrites the token on user. With no stored user, user's own token is
     * kept.
     */
    public static void saveUser(UserBean user){
        String userJson = "";
        UserBean oldUser = getUser();
        if (oldUser != null){
            user.setToken(oldUser.getToken());
        }
        com.google.gson.Gson jsonConverter = new com.google.gson.Gson();
        userJson = jsonConverter.toJson(user);
        MmkvStore.put("user", userJson);
    }

    public static void clearUser(){
        MmkvStore.remove("user");
    }
}
