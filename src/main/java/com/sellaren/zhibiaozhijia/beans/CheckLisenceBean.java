/*
 * Gson target whose "data" object holds nine string fields; any key absent from the response
 * leaves its field null.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

public class CheckLisenceBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("name")
        public String name;
        /**
         * Snake-case keys such as "reg_num", "valid_period" and "establish_date" reach the
         * camel-case fields only through these annotations; dropping one leaves that field null.
         */
        @SerializedName("reg_num")
        public String regNum;
        @SerializedName("type")
        public String type;
        @SerializedName("person")
        public String person;
        @SerializedName("capital")
        public String capital;
        @SerializedName("business")
        public String business;
        @SerializedName("valid_period")
        public String validPeriod;
        @SerializedName("establish_date")
        public String establishDate;
        @SerializedName("address")
        public String address;
    }
}
