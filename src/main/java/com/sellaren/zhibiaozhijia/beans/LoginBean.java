package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.model.Login;
import com.sellaren.zhibiaozhijia.network.BaseBean;

public class LoginBean extends BaseBean {
    public Login data;
}
