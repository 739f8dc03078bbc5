/*
 * Gson target for one detailed record under "data": about fifty flat fields that mix strings,
 * booleans, ints and doubles, plus one string list. It shares most keys with IndexListBean's
 * ZhibiaohomeZhibiaoBean and the collection list entries. Here, though, frldw and frlgw are
 * doubles, and keys such as rotationChart, meizhongId, granularity, stock, untaxPrice and isLike
 * appear only in this bean. Any key absent from the response leaves the default 0, 0.0, false or
 * null.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndexDetailBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        /**
         * Read as a JSON boolean, so a numeric 0 or 1 makes Gson reject the whole response.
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
        @SerializedName("meizhongId")
        public int meizhongId;
        @SerializedName("userId")
        public int userId;
        /**
         * Double fields accept any JSON number, and Gson also accepts a numeric string such as
         * "12.5"; a non-numeric string fails the parse.
         */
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
        @SerializedName("granularity")
        public double granularity;
        @SerializedName("reader")
        public int reader;
        @SerializedName("stock")
        public double stock;
        @SerializedName("id")
        public int id;
        @SerializedName("qing")
        public double qing;
        @SerializedName("hff")
        public double hff;
        @SerializedName("zjzs")
        public double zjzs;
        /**
         * rotationChart is a single string, while picUrls below is a JSON array; each key must
         * keep that JSON shape, or Gson fails.
         */
        @SerializedName("rotationChart")
        public String rotationChart;
        @SerializedName("comments")
        public int comments;
        @SerializedName("lumpCoalType")
        public String lumpCoalType;
        @SerializedName("liu")
        public double liu;
        @SerializedName("untaxPrice")
        public double untaxPrice;
        /**
         * Null when "picUrls" is missing; an empty array yields an empty list.
         */
        @SerializedName("picUrls")
        public List<String> picUrls;
        @SerializedName("jztz")
        public double jztz;
        @SerializedName("frlgw")
        public double frlgw;
        @SerializedName("frldw")
        public double frldw;
        @SerializedName("sdjdw")
        public double sdjdw;
        @SerializedName("gzjql")
        public double gzjql;
        @SerializedName("gzwhjshff")
        public double gzwhjshff;
        @SerializedName("gjhff")
        public double gjhff;
        @SerializedName("kqgzjhff")
        public double kqgzjhff;
        @SerializedName("likes")
        public int likes;
        @SerializedName("hsl")
        public double hsl;
        @SerializedName("hrd")
        public double hrd;
        @SerializedName("gudingtan")
        public double gudingtan;
        @SerializedName("kqgzjql")
        public double kqgzjql;
        @SerializedName("kqgzjgw")
        public double kqgzjgw;
        @SerializedName("gjhf")
        public double gjhf;
        @SerializedName("sdjhf")
        public double sdjhf;
        @SerializedName("sdjhff")
        public double sdjhff;
        @SerializedName("kqgzjsf")
        public double kqgzjsf;
        @SerializedName("kqgzjhf")
        public double kqgzjhf;
        /**
         * An int, so a JSON true/false value fails parsing; PraiseResultBean reads the same key as
         * an int.
         */
        @SerializedName("isLike")
        public int isLike;

    }
}
