/*
 * Gson target for a paged list: DataBean carries the paging counters and a "list" array of
 * ListBean entries. ListBean matches MyCollectionListBean's ListBean key for key and type for
 * type, and it covers IndexDetailBean's flat fields except rotationChart, meizhongId, granularity,
 * stock, lumpCoalType, untaxPrice and isLike. Every key is bound through @SerializedName, and
 * missing keys leave 0, 0.0, false or null.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyIndexListBean extends BaseBean {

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
        /**
         * Stays null without a "list" key and empty for an empty array; page, limit, pages and
         * total are copied as sent, with no check between them here.
         */
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {

            @SerializedName("qsf")
            public double qsf;
            @SerializedName("hf")
            public double hf;
            @SerializedName("meitanPrice")
            public double meitanPrice;
            @SerializedName("username")
            public String username;
            @SerializedName("meizhongType")
            public String meizhongType;
            @SerializedName("gjhff")
            public double gjhff;
            @SerializedName("reader")
            public int reader;
            @SerializedName("zjzs")
            public double zjzs;
            @SerializedName("id")
            public int id;
            /**
             * Read as a double, so a value like 5000.5 parses here, while IndexListBean's item
             * bean accepts only whole numbers for this key.
             */
            @SerializedName("frldw")
            public double frldw;
            @SerializedName("qing")
            public double qing;
            @SerializedName("hff")
            public double hff;
            @SerializedName("comments")
            public int comments;
            @SerializedName("liu")
            public double liu;
            @SerializedName("frlgw")
            public double frlgw;
            /**
             * Expects JSON true or false; a numeric 0 or 1 makes Gson reject the response.
             */
            @SerializedName("deleted")
            public boolean deleted;
            @SerializedName("status")
            public int status;
            @SerializedName("diquType")
            public String diquType;
            @SerializedName("companyName")
            public String companyName;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("content")
            public String content;
            @SerializedName("hasPicture")
            public boolean hasPicture;
            @SerializedName("addTime")
            public String addTime;
            @SerializedName("updateTime")
            public String updateTime;
            @SerializedName("userId")
            public int userId;
            /**
             * With the wildcard type, Gson builds each element from its JSON shape: a String for
             * text, a Double for numbers, a map for objects. Readers must cast each element, and a
             * value that is not an array fails the parse.
             */
            @SerializedName("picUrls")
            public List<?> picUrls;
            @SerializedName("gjhf")
            public double gjhf;
            @SerializedName("gudingtan")
            public double gudingtan;
            @SerializedName("gzjql")
            public double gzjql;
            @SerializedName("gzwhjshff")
            public double gzwhjshff;
            @SerializedName("hrd")
            public double hrd;
            @SerializedName("hsl")
            public double hsl;
            @SerializedName("jztz")
            public double jztz;
            @SerializedName("kqgzjgw")
            public double kqgzjgw;
            @SerializedName("kqgzjhf")
            public double kqgzjhf;
            @SerializedName("kqgzjhff")
            public double kqgzjhff;
            @SerializedName("kqgzjql")
            public double kqgzjql;
            @SerializedName("kqgzjsf")
            public double kqgzjsf;
            @SerializedName("likes")
            public int likes;
            @SerializedName("sdjdw")
            public double sdjdw;
            @SerializedName("sdjhf")
            public double sdjhf;
            @SerializedName("sdjhff")
            public double sdjhff;
        }
    }
}
