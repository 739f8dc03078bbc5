/*
 * Gson target for the login response, whose "data" object holds the token and the user (see Login).
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.model.Login;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

public class LoginBean extends BaseBean {

    @SerializedName("data")
    public Login data;
}
