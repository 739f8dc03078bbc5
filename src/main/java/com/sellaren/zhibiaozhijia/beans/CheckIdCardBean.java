/*
 * Gson target for the ID card OCR response, whose "data" object holds the name and the card number.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

public class CheckIdCardBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("name")
        public String name;
        @SerializedName("num")
        public String num;
    }
}
