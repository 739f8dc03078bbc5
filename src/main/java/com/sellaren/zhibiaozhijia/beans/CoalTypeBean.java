/*
 * Wraps a response whose "data" is a JSON array, each element parsed into a CoalTypeListBean.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoalTypeBean extends BaseBean {

    @SerializedName("data")
    public ArrayList<CoalTypeListBean> data;

}
