package com.sellaren.zhibiaozhijia.beans;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonBean implements IPickerViewData {

    @SerializedName("name")
    public String name;
    @SerializedName("city")
    public List<CityBean> city;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        @SerializedName("name")
        public String name;
        @SerializedName("area")
        public List<String> area;
    }
}
