/*
 * Gson target whose "data" object holds one record of seven fields; both flags, isLike and
 * isDelete, are ints, so JSON true/false values fail the parse, and absent keys leave 0 or null.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

public class PraiseResultBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("userId")
        public int userId;
        @SerializedName("valueId")
        public int valueId;
        @SerializedName("isLike")
        public int isLike;
        @SerializedName("id")
        public int id;
        @SerializedName("addTime")
        public String addTime;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("isDelete")
        public int isDelete;
    }
}
