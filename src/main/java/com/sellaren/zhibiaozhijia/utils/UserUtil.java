/*
 * Persists the signed-in user's state in the private SharedPreferences file "user" under three
 * string keys: userInfo holds the User as JSON, login holds the Login as JSON, and Token holds a
 * raw token string. Writers serialize with Gson and commit synchronously, while readers parse the
 * stored JSON back and map an empty value to null or an empty string. Login status comes from the
 * stored user: isLogin is true only when getUser yields a user whose userId is non-empty.
 */
package com.sellaren.zhibiaozhijia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellaren.zhibiaozhijia.model.Login;
import com.sellaren.zhibiaozhijia.model.User;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class UserUtil {
    private final Context context;

    Map<String,Object> mMap = new HashMap<>();

    public UserUtil(Context context) {
        this.context = context;
    }

    public String getUserInfo() {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE) .getString("userInfo", "");
    }

    public void putUserInfoStr(String userInfo) {

        SharedPreferences.Editor edit = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        edit.putString("userInfo", userInfo);
        // commit writes to disk before returning, and its success flag is ignored.
        edit.commit();
    }

    public void putUser(User user) {
        SharedPreferences.Editor edit = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        edit.putString("userInfo", gson.toJson(user));
        edit.commit();
    }

    public void removeUserInfo() {
        SharedPreferences.Editor edit = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        // Clearing stores an empty string rather than removing the key, and getUser reads that as
        // no user.
        edit.putString("userInfo", "");
        edit.commit();
    }

    public User getUser() {
        String str =context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userInfo", "");
        User user=null;
        // Skips both the empty default and the literal "null" that Gson writes when putUser is
        // given a null user.
        if(!"".equals(str)&&!"null".equals(str)){
            user = new Gson().fromJson(str,User.class);
        }
        return user;
    }

    public String getUserId() {
        User user=getUser();
        if(null!=user) {
            return user.userId;
        }else {
            return "";
        }
    }

    public void refreshUser() {
    }

    public void putLogin(Login login) {
        // Clears the key with its own commit before the new JSON overwrites it.
        removeLogin();
        SharedPreferences.Editor edit = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        edit.putString("login", gson.toJson(login));
        edit.commit();
    }

    public void removeLogin() {
        SharedPreferences.Editor edit = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        edit.putString("login", "");
        edit.commit();
    }


    public void putuserToken(String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        edit.putString("Token", str);
        edit.commit();
    }

    public String getUserToken() {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("Token", "");
    }

    public Login getLogin() {
        String str =  context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("login", "");
        if ("".equals(str)) {
            return null;

        }
        return  new Gson().fromJson(str,Login.class);
    }


    /**
     * 用户是否登录
     */
    public boolean isLogin() {
        return !StringUtils.isEmpty(getUserId());
    }
}
