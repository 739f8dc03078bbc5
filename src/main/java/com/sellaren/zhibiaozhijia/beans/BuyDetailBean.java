/*
 * Gson target for a single-record response whose "data" object holds the four fields below; absent
 * keys leave 0 or null.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

public class BuyDetailBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("userId")
        public int userId;
        @SerializedName("phone")
        public String phone;
        @SerializedName("wantByInfo")
        public String wantByInfo;
        @SerializedName("readers")
        public int readers;
    }
}
