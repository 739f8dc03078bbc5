/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.sellaren.zhibiaozhijia.beans;

public class WXPayEvent {
}
