/*
 * Response bean whose data field holds WeChat pay request parameters: app id, nonce, partner id,
 * prepay id, signature and timestamp.
 */
package com.sellaren.zhibiaozhijia.wxapi;

import com.sellaren.zhibiaozhijia.network.BaseBean;

import java.io.Serializable;

public class WXBean extends BaseBean {
    public WX data;

    public class WX implements Serializable {
        public String appid;
        public String noncestr;
        public String partnerid;
        public String prepayid;
        public String sign;
        public long timestamp;
    }
}
