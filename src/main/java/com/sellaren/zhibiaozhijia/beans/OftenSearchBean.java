/*
 * Gson target for a paged list of ListBean records. Several keys mix types: hf, hff, liu, shui and
 * hot are strings, while frldw, frlgw, ash, sulfur, calorific, water, volatilization and varieties
 * are ints. The server must send text or any scalar for the former and whole numbers for the
 * latter.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OftenSearchBean extends BaseBean {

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
            /**
             * An int here, matching BuyListBean rather than the boolean form used in
             * AssayHistoryBean and IndexDetailBean.
             */
            @SerializedName("deleted")
            public int deleted;
            @SerializedName("userId")
            public int userId;
            @SerializedName("addTime")
            public String addTime;
            @SerializedName("meizhong")
            public String meizhong;
            @SerializedName("meizhongType")
            public String meizhongType;
            @SerializedName("diqu")
            public String diqu;
            @SerializedName("varieties")
            public int varieties;
            @SerializedName("shui")
            public String shui;
            @SerializedName("volatilization")
            public int volatilization;
            @SerializedName("ash")
            public int ash;
            /**
             * Read as a string, so any JSON scalar is accepted and kept as text; for example, 12.5
             * becomes "12.5", and arithmetic needs parsing first.
             */
            @SerializedName("hf")
            public String hf;
            @SerializedName("sulfur")
            public int sulfur;
            @SerializedName("hot")
            public String hot;
            @SerializedName("calorific")
            public int calorific;
            @SerializedName("hff")
            public String hff;
            @SerializedName("liu")
            public String liu;
            /**
             * An int, so a fractional JSON value such as 4500.5 fails the parse while 4500 or
             * 4500.0 is accepted.
             */
            @SerializedName("frldw")
            public int frldw;
            @SerializedName("frlgw")
            public int frlgw;
            @SerializedName("water")
            public int water;
        }
    }
}
