/*
 * Builds an Android Bundle fluently: each put method writes into one private Bundle and returns
 * this builder so calls can be chained, and ok() hands back that Bundle.
 */
package com.sellaren.zhibiaozhijia.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class Bun {
    private Bundle b ;
    public Bun() {
        b=new Bundle();
    }

    public Bun putString(String key, String value){
        b.putString(key,value);
        return this;
    }
    public Bun putInt(String key, int value){
        b.putInt(key,value);
        return this;
    }
    public Bun putBoolean(String key, boolean value){
        b.putBoolean(key,value);
        return this;
    }
    public Bun putSerializable(String key, Serializable value){
        b.putSerializable(key,value);
        return this;
    }
    public Bun putParcelable(String key, Parcelable value){
        b.putParcelable(key,value);
        return this;
    }

    /**
     * Returns the live Bundle, not a copy, so later puts through this builder still change it.
     */
    public Bundle ok(){
        return b;
    }
}
