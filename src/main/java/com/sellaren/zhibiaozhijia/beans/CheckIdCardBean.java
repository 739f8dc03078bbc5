package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;

public class CheckIdCardBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String name;
        public String num;
    }
}
