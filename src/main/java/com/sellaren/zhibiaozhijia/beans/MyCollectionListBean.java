/*
 * Gson target for a paged list whose entries carry the flat keys of IndexDetailBean's data,
 * without rotationChart, meizhongId, granularity, stock, lumpCoalType, untaxPrice and isLike.
 * DataBean holds the paging counters and the list. ListBean matches MyIndexListBean's ListBean
 * field for field, including types, so both parse the same entry JSON the same way. Keys an entry
 * lacks leave 0, 0.0, false or null.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyCollectionListBean extends BaseBean {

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
         * Null when "list" is absent and empty for an empty array; the counters beside it are
         * copied as received, and nothing here checks that page stays within pages.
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
             * A double here, so fractional values parse, whereas IndexListBean's item bean reads
             * this key as an int.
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
             * Read as a JSON boolean, so a numeric 0 or 1 makes Gson fail the whole parse.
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
             * Declared List<?>, so Gson picks each element's type from the JSON itself: a string
             * element becomes String, a number becomes Double and an object becomes a map. Callers
             * must cast before use, and a non-array value fails the parse.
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
