/*
 * Picker item for the pickerview library: getPickerViewText returns coalType as the row label, or
 * null when that key is absent, and coalTypeName carries its own string list.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoalTypeListBean implements IPickerViewData {

    @SerializedName("coalType")
    public String coalType;
    @SerializedName("coalTypeName")
    public ArrayList<String> coalTypeName;

    @Override
    public String getPickerViewText() {
        return coalType;
    }
}
