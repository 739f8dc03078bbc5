/*
 * Converts JSON text into an object of the given class using a new Gson.
 */
package com.sellaren.zhibiaozhijia.utils;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
