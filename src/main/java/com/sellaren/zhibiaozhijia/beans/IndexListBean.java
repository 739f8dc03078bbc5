/*
 * Gson target for a response whose "data" object carries two arrays. "zhibiaohomeRotationChart"
 * becomes a list of ZhibiaohomeRotationChartBean, and "ZhibiaohomeZhibiao" becomes a list of
 * ZhibiaohomeZhibiaoBean. The two lists are independent, and nothing here links an entry in one to
 * the other. Each element is filled field by field from its JSON keys, and keys an entry lacks
 * leave 0, false or null.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndexListBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        /**
         * Either list stays null when its key is missing, so callers must check each one
         * separately.
         */
        @SerializedName("zhibiaohomeRotationChart")
        public List<ZhibiaohomeRotationChartBean> zhibiaohomeRotationChart;
        /**
         * Key matching is case-sensitive: this key starts with a capital Z while the one above
         * starts lowercase, and changing either string drops that whole list to null.
         */
        @SerializedName("ZhibiaohomeZhibiao")
        public List<ZhibiaohomeZhibiaoBean> ZhibiaohomeZhibiao;

        public static class ZhibiaohomeRotationChartBean {

            @SerializedName("addTime")
            public String addTime;
            /**
             * An int, so the JSON must send a number here, while the item bean below reads
             * "deleted" as a boolean.
             */
            @SerializedName("deleted")
            public int deleted;
            @SerializedName("id")
            public int id;
            @SerializedName("link")
            public String link;
            /**
             * picUrls is one string in this bean but a JSON array of strings in
             * ZhibiaohomeZhibiaoBean, so each key must keep its own JSON shape.
             */
            @SerializedName("picUrls")
            public String picUrls;
            @SerializedName("region")
            public String region;
            @SerializedName("updateTime")
            public String updateTime;
        }

        public static class ZhibiaohomeZhibiaoBean {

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
             * Read as an int, so the JSON value must be whole: Gson accepts 5000 or 5000.0 but
             * fails on 5000.5. IndexDetailBean reads the same key as a double.
             */
            @SerializedName("frldw")
            public int frldw;
            @SerializedName("qing")
            public double qing;
            @SerializedName("hff")
            public double hff;
            @SerializedName("comments")
            public int comments;
            @SerializedName("liu")
            public double liu;
            /**
             * Same whole-number rule as frldw above.
             */
            @SerializedName("frlgw")
            public int frlgw;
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
             * Null when missing; Gson fails if the value is not a JSON array.
             */
            @SerializedName("picUrls")
            public List<String> picUrls;
            @SerializedName("jztz")
            public double jztz;
            @SerializedName("gzjql")
            public double gzjql;
            @SerializedName("gzwhjshff")
            public double gzwhjshff;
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
            @SerializedName("kqgzjsf")
            public double kqgzjsf;
            @SerializedName("sdjhff")
            public double sdjhff;
            @SerializedName("sdjdw")
            public double sdjdw;
            @SerializedName("kqgzjhf")
            public double kqgzjhf;
        }
    }
}
