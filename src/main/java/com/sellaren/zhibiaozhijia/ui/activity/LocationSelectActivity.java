/*
 * Lets the user pick a location in up to three taps: province, then city, then area. Each level is
 * shown in turn in a three-column grid, built from the province.json asset. initThings sets up the
 * grid and calls initJson, which parses the asset into JsonBean objects and installs one click
 * listener. That listener decides which level a tap belongs to by checking which of province, city
 * and area are still empty. Each level's list starts with "不限"; choosing it, or choosing any area,
 * ends the screen with result code 201 and extras province, city and area, with unchosen levels
 * sent as empty strings.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.JsonBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.adapter.LocationSelectAdapter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class LocationSelectActivity extends ToolBarActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The grid's column count is set in initThings.
     */
    GridLayoutManager gridLayoutManager;
    LocationSelectAdapter selectAdapter;
    Intent intent;

    /**
     * Parsed provinces in asset order. Each of the three name lists below begins with "不限", so
     * position n in a shown list maps to index n-1 in this data.
     */
    ArrayList<JsonBean> beanlist = new ArrayList<>();
    ArrayList<String> provinceList = new ArrayList<>();
    ArrayList<String> cityList = new ArrayList<>();
    ArrayList<String> areaList = new ArrayList<>();
    /**
     * Whatever list the adapter was showing when tapped; it is replaced on every click.
     */
    ArrayList<String> dataList = new ArrayList<>();

    /**
     * An empty string means that level hasn't been chosen yet. The click handler checks these in
     * order to decide which level a tap belongs to.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Indexes into beanlist and its city list, kept so the city tap can reach the chosen
     * province's areas.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;

    @Override
    protected CharSequence provideTitle() {
        return "地址选择";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_location_select;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // Three columns. The layout manager is set before initJson attaches the adapter.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        initJson();

    }

    /**
     * If the asset text is not a valid JSON array, the exception is only printed and no adapter is
     * set, so the grid stays empty. Each element's text is parsed by Gson into a JsonBean.
     */
    private void initJson() {
        // Added before any data so "不限" is always position 0 at every level.
        provinceList.add("不限");
        cityList.add("不限");
        areaList.add("不限");

        String jsonData = ResourceUtils.readAssets2String("province.json");

        try {
            JSONArray jsonArray = new JSONArray(jsonData);

            for (int i = 0; i < jsonArray.length(); i++) {
                JsonBean bean = GsonUtils.fromJson(jsonArray.optString(i), JsonBean.class);
                beanlist.add(bean);
            }

            for (int i = 0; i < beanlist.size(); i++) {
                provinceList.add(beanlist.get(i).name);
            }
            selectAdapter = new LocationSelectAdapter(provinceList);
            recyclerView.setAdapter(selectAdapter);

            selectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    intent = new Intent();
                    // Read back from the adapter so position refers to the list currently shown,
                    // whether provinces, cities or areas.
                    dataList = (ArrayList<String>) baseQuickAdapter.getData();
                    if (province.equals("")) {
                        // Shifted by one for the leading "不限". For example, tapping position 3
                        // gives provinceIndex 2, the third parsed province. Tapping "不限" gives -1,
                        // but that branch finishes before the index is used.
                        provinceIndex = position - 1;
                        province = dataList.get(position);
                        if (province.equals("不限")) {
                            intent.putExtra("province", province);
                            intent.putExtra("city", "");
                            intent.putExtra("area", "");
                            setResult(201, intent);
                            finishActivity();
                        } else {
                            // Appends this province's city names after "不限" and swaps them into
                            // the adapter. The next tap goes to the city branch because city is
                            // still empty.
                            for (int j = 0; j < beanlist.get(provinceIndex).city.size(); j++) {
                                cityList.add(beanlist.get(provinceIndex).city.get(j).name);
                            }
                            selectAdapter.setNewInstance(cityList);
                        }
                    } else if (city.equals("")) {
                        // Uses the same one-position offset as provinceIndex.
                        cityIndex = position - 1;
                        city = dataList.get(position);
                        if (city.equals("不限")) {
                            intent.putExtra("province", province);
                            intent.putExtra("city", city);
                            intent.putExtra("area", "");
                            setResult(201, intent);
                            finishActivity();
                        } else {
                            // Area entries are already strings, so they are added as they are.
                            areaList.addAll(beanlist.get(provinceIndex).city.get(cityIndex).area);
                            selectAdapter.setNewInstance(areaList);
                        }
                    } else if (area.equals("")) {
                        area = dataList.get(position);
                        intent.putExtra("province", province);
                        intent.putExtra("city", city);
                        intent.putExtra("area", area);
                        setResult(201, intent);
                        finishActivity();
                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public BasePresenterImp createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {

    }

}
