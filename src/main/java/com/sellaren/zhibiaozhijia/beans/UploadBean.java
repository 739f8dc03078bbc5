package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;

public class UploadBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String url;
    }
}
