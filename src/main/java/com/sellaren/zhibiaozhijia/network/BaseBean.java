/*
 * Common reply fields; screens treat errno 0 as success and otherwise show errmsg.
 */
package com.sellaren.zhibiaozhijia.network;

public class BaseBean {
    public int errno;
    public String errmsg;
}
