/*
 * Gson target for a paged list: "data" holds the paging counters and a "list" array whose elements
 * become ListBean entries, with every key bound through @SerializedName.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyListBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("total")
        public int total;
        @SerializedName("page")
        public int page;
        @SerializedName("limit")
        public int limit;
        @SerializedName("pages")
        public int pages;
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {

            @SerializedName("id")
            public int id;
            @SerializedName("phone")
            public String phone;
            @SerializedName("userId")
            public int userId;
            /**
             * Here "deleted" is an int, so the JSON must send a number; a true/false value fails
             * parsing, unlike the boolean "deleted" in AssayHistoryBean.
             */
            @SerializedName("deleted")
            public int deleted;
            @SerializedName("addTime")
            public String addTime;
            /**
             * Bound to the key "updataTime" exactly as spelled, so a response that sends a
             * differently spelled key leaves this null.
             */
            @SerializedName("updataTime")
            public String updataTime;
            @SerializedName("wantByInfo")
            public String wantByInfo;
            @SerializedName("readers")
            public int readers;
        }
    }
}
