/*
 * Response bean whose datas field carries one string payload on top of BaseBean.
 */
package com.sellaren.zhibiaozhijia.wxapi;

import com.sellaren.zhibiaozhijia.network.BaseBean;

public class AliBean extends BaseBean {
    public String datas;

}
