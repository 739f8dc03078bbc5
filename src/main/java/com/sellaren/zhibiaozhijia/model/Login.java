/*
 * Holds the token and signed-in user read from the login response's "data" object.
 */
package com.sellaren.zhibiaozhijia.model;

public class Login {
    public String token;
    public User userInfo;
}
