/*
 * Plain field holder for a user's id, names, mobile and WeChat-binding flag.
 */
package com.sellaren.zhibiaozhijia.model;

public class User {
    public String userId;
    public String nickName;
    public String mobile;
    public String companyName;
    public int isBindWx;
}
