/*
 * Gson target for a paged response: the top-level "data" object carries paging counters and a
 * "list" array, and each array element becomes one ListBean record. Every field takes its JSON key
 * from @SerializedName, so Java names can change freely, but the annotation strings must match the
 * server keys exactly, case included.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssayHistoryBean extends BaseBean {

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
            @SerializedName("applyUserId")
            public int applyUserId;
            @SerializedName("addTime")
            public String addTime;
            @SerializedName("updateTime")
            public String updateTime;
            /**
             * Read as a JSON boolean, so a numeric 0 or 1 here makes Gson fail the whole parse.
             */
            @SerializedName("deleted")
            public boolean deleted;
            @SerializedName("status")
            public int status;
            @SerializedName("diquType")
            public String diquType;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("doorhead")
            public String doorhead;
            @SerializedName("coal")
            public String coal;
            @SerializedName("laboratory")
            public String laboratory;
            @SerializedName("hasPicture")
            public boolean hasPicture;
            @SerializedName("content")
            public String content;
            @SerializedName("huayanUserId")
            public int huayanUserId;
            @SerializedName("huayanCompanyId")
            public int huayanCompanyId;
            @SerializedName("huayanFee")
            public int huayanFee;
            @SerializedName("zhibiaoId")
            public int zhibiaoId;
            @SerializedName("username")
            public String username;
        }
    }
}
