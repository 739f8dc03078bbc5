/*
 * Builds a coal search filter from user choices and opens a results screen with it. A region comes
 * back from a location screen through onActivityResult. Six chip lists (variety plus five quality
 * measures) each allow at most one selection. Five of those lists also end in a min/max range row.
 * Tapping search clears and refills mMap: each measure contributes either the 1-based index of its
 * selected chip (0 when none) or the two typed range strings. A confirm popup then either posts
 * mMap to be saved as a frequent search before opening the results, or opens the results directly.
 * mMap is passed to the results screen as a JSON string.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.JsonBean;
import com.sellaren.zhibiaozhijia.model.SearchEntity;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.adapter.SearchSelectAdapter;
import com.sellaren.zhibiaozhijia.ui.widget.MyFlexBoxLayoutManager;
import com.sellaren.zhibiaozhijia.utils.Bun;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity holds all filter state in its fields, so the click handlers, the async network
 * callbacks and onActivityResult all read and write the same map, lists and location string.
 */
public class SearchActivity extends ToolBarActivity{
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
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.recyclerView5)
    RecyclerView recyclerView5;
    @BindView(R.id.tv_normal_search)
    TextView tvNormalSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Each RecyclerView gets its own manager instance, because a RecyclerView LayoutManager can be
     * attached to only one RecyclerView at a time.
     */
    MyFlexBoxLayoutManager flexboxLayoutManager;
    MyFlexBoxLayoutManager flexboxLayoutManager1;
    MyFlexBoxLayoutManager flexboxLayoutManager2;
    MyFlexBoxLayoutManager flexboxLayoutManager3;
    MyFlexBoxLayoutManager flexboxLayoutManager4;
    MyFlexBoxLayoutManager flexboxLayoutManager5;
    /**
     * adapter is the variety list; adapter1 to adapter5 are calorific value, water, sulfur, ash
     * and volatiles, in that order. The second constructor argument passed in showData (0 to 5)
     * follows the same order.
     */
    SearchSelectAdapter adapter;
    SearchSelectAdapter adapter1;
    SearchSelectAdapter adapter2;
    SearchSelectAdapter adapter3;
    SearchSelectAdapter adapter4;
    SearchSelectAdapter adapter5;
    UserUtil uu;
    /**
     * Request parameters for one search. It is cleared and rebuilt on every search tap and read
     * later by the popup and network callbacks.
     */
    Map<String, Object> mMap = new HashMap<>();
    /**
     * Backing data for the six lists. Each of list1 to list5 has five chips followed by one range
     * row at position 5.
     */
    ArrayList<SearchEntity> list = new ArrayList<>();
    ArrayList<SearchEntity> list1 = new ArrayList<>();
    ArrayList<SearchEntity> list2 = new ArrayList<>();
    ArrayList<SearchEntity> list3 = new ArrayList<>();
    ArrayList<SearchEntity> list4 = new ArrayList<>();
    ArrayList<SearchEntity> list5 = new ArrayList<>();
    /**
     * Reassigned in each click listener to whatever the clicked adapter returns from getData, so
     * the listener flips isSelect on the entities the adapter displays.
     */
    ArrayList<SearchEntity> selectlist = new ArrayList<>();
    ArrayList<SearchEntity> selectlist1 = new ArrayList<>();
    ArrayList<SearchEntity> selectlist2 = new ArrayList<>();
    ArrayList<SearchEntity> selectlist3 = new ArrayList<>();
    ArrayList<SearchEntity> selectlist4 = new ArrayList<>();
    ArrayList<SearchEntity> selectlist5 = new ArrayList<>();
    /**
     * Three parallel levels for the region picker, filled by initJsonData. options2Items.get(p)
     * holds the city names of province p, and options3Items.get(p).get(c) holds the areas of city
     * c in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Concatenated region names. An empty string means no region filter, and then the diqu key is
     * left out of the request.
     */
    private String location = "";
    /**
     * These six hold a 1-based position of the selected chip, or 0 when nothing is selected. They
     * are reset to 0 at the start of every search tap.
     */
    private int varietiesIndex = 0;//品种
    private int calorificIndex = 0;//发热量
    private int waterIndex = 0;//全水分
    private int sulfurIndex = 0;//全硫份
    private int ashIndex = 0;//灰分
    private int volatilizationIndex = 0;//挥发份

    @Override
    protected CharSequence provideTitle() {
        return "搜索";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }

    /**
     * Layout managers are configured and attached before showData sets the adapters, so every list
     * is laid out as wrapping rows from its first bind.
     */
    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        uu = new UserUtil(this);
        flexboxLayoutManager = new MyFlexBoxLayoutManager(this);
        // Row direction with wrapping makes the chips flow left to right and break onto new lines,
        // instead of scrolling in one line.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager1 = new MyFlexBoxLayoutManager(this);
        flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager1.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager2 = new MyFlexBoxLayoutManager(this);
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager3 = new MyFlexBoxLayoutManager(this);
        flexboxLayoutManager3.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager3.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager3.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager4 = new MyFlexBoxLayoutManager(this);
        flexboxLayoutManager4.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager4.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager4.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager5 = new MyFlexBoxLayoutManager(this);
        flexboxLayoutManager5.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager5.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager5.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView1.setLayoutManager(flexboxLayoutManager1);
        recyclerView2.setLayoutManager(flexboxLayoutManager2);
        recyclerView3.setLayoutManager(flexboxLayoutManager3);
        recyclerView4.setLayoutManager(flexboxLayoutManager4);
        recyclerView5.setLayoutManager(flexboxLayoutManager5);
        // Fills the six lists and installs their adapters and selection listeners.
        showData();
    }

    @Override
    public BasePresenterImp createPresenter() {
        // No presenter is used; the search request is sent directly with OkGo inside
        // onViewClicked.
        return null;
    }

    @Override
    public void initListeners() {

    }

    /**
     * Handles the location row, the frequent-searches link and the search button.
     */
    @OnClick({R.id.ll_location, R.id.tv_normal_search, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
                // Request code 201 is matched in onActivityResult, which also requires result code
                // 201 before it reads the region extras.
                startActivityForResult(LocationSelectActivity.class, 201);
                break;
            case R.id.tv_normal_search:
                startActivity(OftenSearchActivity.class);
                break;
            case R.id.tv_search:
                // Clearing first keeps keys from an earlier search out of this one. For example,
                // frldw/frlgw from a range search would otherwise stay in the map beside a later
                // calorific index.
                mMap.clear();
                // Without this reset, a list the user has since deselected would still report its
                // previous index.
                varietiesIndex = calorificIndex = waterIndex = sulfurIndex = ashIndex = volatilizationIndex = 0;
                if (!location.equals(""))
                    mMap.put("diqu", location);
                // Position 5 is the range row appended last to list1, so both EditTexts are looked
                // up in that row's view.
                EditText frldw = (EditText) adapter1.getViewByPosition(5, R.id.et_hot_min);
                EditText frlgw = (EditText) adapter1.getViewByPosition(5, R.id.et_hot_max);
                // Both boxes empty means chip mode. If the third chip is selected the loop ends
                // with calorificIndex = 3; if none is selected it stays 0. If either box has text,
                // both strings are sent as typed (one may be empty), and the calorific key is
                // absent.
                if (frldw.getText().toString().equals("") && frlgw.getText().toString().equals("")) {
                    // The loop does not break, but the click listeners keep at most one item
                    // selected, so at most one match sets the index. If the selected item is the
                    // range row itself while both boxes are empty, the index comes out as 6.
                    for (int i = 0; i < adapter1.getData().size(); i++) {
                        if (adapter1.getData().get(i).isSelect)
                            calorificIndex = i + 1;
                    }
                    mMap.put("calorific", calorificIndex);
                } else {
                    mMap.put("frldw", frldw.getText().toString());
                    mMap.put("frlgw", frlgw.getText().toString());
                }
                // Same chip-or-range choice for water: the water index, or lowWater/highWater.
                EditText water1 = (EditText) adapter2.getViewByPosition(5, R.id.et_hot_min);
                EditText water2 = (EditText) adapter2.getViewByPosition(5, R.id.et_hot_max);
                if (water1.getText().toString().equals("") && water2.getText().toString().equals("")) {
                    for (int i = 0; i < adapter2.getData().size(); i++) {
                        if (adapter2.getData().get(i).isSelect)
                            waterIndex = i + 1;
                    }
                    mMap.put("water", waterIndex);
                } else {
                    mMap.put("lowWater", water1.getText().toString());
                    mMap.put("highWater", water2.getText().toString());
                }
                // Same choice for sulfur: the sulfur index, or lowSulfur/highSulfur.
                EditText sulfur1 = (EditText) adapter3.getViewByPosition(5, R.id.et_hot_min);
                EditText sulfur2 = (EditText) adapter3.getViewByPosition(5, R.id.et_hot_max);
                if (sulfur1.getText().toString().equals("") && sulfur2.getText().toString().equals("")) {
                    for (int i = 0; i < adapter3.getData().size(); i++) {
                        if (adapter3.getData().get(i).isSelect)
                            sulfurIndex = i + 1;
                    }
                    mMap.put("sulfur", sulfurIndex);
                } else {
                    mMap.put("lowSulfur", sulfur1.getText().toString());
                    mMap.put("highSulfur", sulfur2.getText().toString());
                }
                // Same choice for ash: the ash index, or lowAsh/highAsh.
                EditText ash1 = (EditText) adapter4.getViewByPosition(5, R.id.et_hot_min);
                EditText ash2 = (EditText) adapter4.getViewByPosition(5, R.id.et_hot_max);
                if (ash1.getText().toString().equals("") && ash2.getText().toString().equals("")) {
                    for (int i = 0; i < adapter4.getData().size(); i++) {
                        if (adapter4.getData().get(i).isSelect)
                            ashIndex = i + 1;
                    }
                    mMap.put("ash", ashIndex);
                } else {
                    mMap.put("lowAsh", ash1.getText().toString());
                    mMap.put("highAsh", ash2.getText().toString());
                }
                // Same choice for volatiles: the volatilization index, or
                // lowVolatilization/highVolatilization.
                EditText volatilization1 = (EditText) adapter5.getViewByPosition(5, R.id.et_hot_min);
                EditText volatilization2 = (EditText) adapter5.getViewByPosition(5, R.id.et_hot_max);
                if (volatilization1.getText().toString().equals("") && volatilization2.getText().toString().equals("")) {
                    for (int i = 0; i < adapter5.getData().size(); i++) {
                        if (adapter5.getData().get(i).isSelect)
                            volatilizationIndex = i + 1;
                    }
                    mMap.put("volatilization", volatilizationIndex);
                } else {
                    mMap.put("lowVolatilization", volatilization1.getText().toString());
                    mMap.put("highVolatilization", volatilization2.getText().toString());
                }
                // The variety list has no range row, so it always contributes an index. Selecting
                // its fourth entry gives varietiesIndex = 4.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isSelect)
                        varietiesIndex = i + 1;
                }
                mMap.put("varieties", varietiesIndex);
                mMap.put("userId", uu.getUserId());
                // Both popup buttons lead to the results screen. Confirm first saves the filter on
                // the server; cancel skips saving.
                new XPopup.Builder(this).asConfirm("搜索", "是否添加到常用搜索", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Sends the whole mMap as the JSON body, userId included. The results
                        // screen opens only after the server answers with errno 0.
                        OkGo.<String>post("https://api.example/app/zhibiao/addOftenSearch?")
                                .upJson(GsonUtils.toJson(mMap))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // The body is parsed into BaseBean. A nonzero errno shows
                                        // the server's errmsg and the user stays on this screen.
                                        BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                                        //请求成功
                                        if (bean.errno == 0) {
                                            // The results screen receives the filter as a JSON
                                            // string under the key map, not as the Map object.
                                            startActivity(SearchResultActivity.class, new Bun().putSerializable("map", GsonUtils.toJson(mMap)).ok());
                                        } else {
                                            toast(bean.errmsg);
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        // On a network or HTTP failure only a toast is shown and
                                        // no navigation happens.
                                        toast("服务器繁忙");
                                    }
                                });
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Serializes the same mMap as the confirm path does, so both routes hand
                        // identical parameters to the results screen.
                        startActivity(SearchResultActivity.class, new Bun().putSerializable("map", GsonUtils.toJson(mMap)).ok());
                    }
                }).show();
                break;
        }
    }

    /**
     * Builds the six lists and wires their listeners. Entities created with 1 are chips. The
     * single entity created with 2 is the range row at position 5, which is where the listeners
     * and the search handler look up et_hot_min and et_hot_max.
     */
    private void showData() {
        list.add(new SearchEntity(1, "贫煤"));
        list.add(new SearchEntity(1, "瘦煤"));
        list.add(new SearchEntity(1, "肥煤"));
        list.add(new SearchEntity(1, "焦煤"));
        list.add(new SearchEntity(1, "无烟煤"));
        list.add(new SearchEntity(1, "精煤"));
        list.add(new SearchEntity(1, "煤泥"));
        adapter = new SearchSelectAdapter(list, 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a selected chip clears it; tapping any other chip clears all chips and
                // selects that one. So zero or one item is ever selected.
                selectlist = (ArrayList<SearchEntity>) adapter.getData();
                if (selectlist.get(position).isSelect) {
                    selectlist.get(position).isSelect = false;
                } else {
                    for (int i = 0; i < selectlist.size(); i++) {
                        selectlist.get(i).isSelect = false;
                    }
                    selectlist.get(position).isSelect = true;
                }
                // A full refresh is used because one tap can change several items at once.
                adapter.notifyDataSetChanged();
            }
        });
        // Calorific value bands; a selected chip maps to an index of 1 to 5 in the request.
        list1.add(new SearchEntity(1, "≤2500"));
        list1.add(new SearchEntity(1, "2500~3500"));
        list1.add(new SearchEntity(1, "3500~4500"));
        list1.add(new SearchEntity(1, "4500~5500"));
        list1.add(new SearchEntity(1, "≥5500"));
        list1.add(new SearchEntity(2, ""));
        adapter1 = new SearchSelectAdapter(list1, 1);
        recyclerView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectlist1 = (ArrayList<SearchEntity>) adapter.getData();
                // View type 1 is a chip. Any other type is the range row and goes to the else
                // branch.
                if (adapter.getItemViewType(position) == 1) {
                    if (selectlist1.get(position).isSelect) {
                        selectlist1.get(position).isSelect = false;
                    } else {
                        for (int i = 0; i < selectlist1.size(); i++) {
                            selectlist1.get(i).isSelect = false;
                        }
                        selectlist1.get(position).isSelect = true;
                    }
                    // Choosing a chip empties the range boxes. The search handler uses chip
                    // indices only when both boxes are empty, so without this a stale range would
                    // override the chip.
                    EditText et1 = (EditText) adapter.getViewByPosition(5, R.id.et_hot_min);
                    EditText et2 = (EditText) adapter.getViewByPosition(5, R.id.et_hot_max);
                    et1.setText("");
                    et2.setText("");
                } else {
                    for (int i = 0; i < selectlist1.size(); i++) {
                        selectlist1.get(i).isSelect = false;
                    }
                    selectlist1.get(position).isSelect = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Water bands, handled exactly like the calorific list: chip toggling, the range row at
        // position 5, and clearing the boxes when a chip is picked.
        list2.add(new SearchEntity(1, "0~10"));
        list2.add(new SearchEntity(1, "10~15"));
        list2.add(new SearchEntity(1, "15~20"));
        list2.add(new SearchEntity(1, "20~25"));
        list2.add(new SearchEntity(1, "≥25"));
        list2.add(new SearchEntity(2, ""));
        adapter2 = new SearchSelectAdapter(list2, 2);
        recyclerView2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectlist2 = (ArrayList<SearchEntity>) adapter.getData();
                if (adapter.getItemViewType(position) == 1) {
                    if (selectlist2.get(position).isSelect) {
                        selectlist2.get(position).isSelect = false;
                    } else {
                        for (int i = 0; i < selectlist2.size(); i++) {
                            selectlist2.get(i).isSelect = false;
                        }
                        selectlist2.get(position).isSelect = true;
                    }
                    EditText et1 = (EditText) adapter.getViewByPosition(5, R.id.et_hot_min);
                    EditText et2 = (EditText) adapter.getViewByPosition(5, R.id.et_hot_max);
                    et1.setText("");
                    et2.setText("");
                } else {
                    for (int i = 0; i < selectlist2.size(); i++) {
                        selectlist2.get(i).isSelect = false;
                    }
                    selectlist2.get(position).isSelect = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Sulfur bands with the same chip and range-row behaviour.
        list3.add(new SearchEntity(1, "＜0.5"));
        list3.add(new SearchEntity(1, "0.5~1"));
        list3.add(new SearchEntity(1, "1~1.5"));
        list3.add(new SearchEntity(1, "1.5~2"));
        list3.add(new SearchEntity(1, "≥2"));
        list3.add(new SearchEntity(2, ""));
        adapter3 = new SearchSelectAdapter(list3, 3);
        recyclerView3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectlist3 = (ArrayList<SearchEntity>) adapter.getData();
                if (adapter.getItemViewType(position) == 1) {
                    if (selectlist3.get(position).isSelect) {
                        selectlist3.get(position).isSelect = false;
                    } else {
                        for (int i = 0; i < selectlist3.size(); i++) {
                            selectlist3.get(i).isSelect = false;
                        }
                        selectlist3.get(position).isSelect = true;
                    }
                    EditText et1 = (EditText) adapter.getViewByPosition(5, R.id.et_hot_min);
                    EditText et2 = (EditText) adapter.getViewByPosition(5, R.id.et_hot_max);
                    et1.setText("");
                    et2.setText("");
                } else {
                    for (int i = 0; i < selectlist3.size(); i++) {
                        selectlist3.get(i).isSelect = false;
                    }
                    selectlist3.get(position).isSelect = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Ash bands with the same chip and range-row behaviour.
        list4.add(new SearchEntity(1, "＜5"));
        list4.add(new SearchEntity(1, "5~10"));
        list4.add(new SearchEntity(1, "10~15"));
        list4.add(new SearchEntity(1, "15~20"));
        list4.add(new SearchEntity(1, "≥20"));
        list4.add(new SearchEntity(2, ""));
        adapter4 = new SearchSelectAdapter(list4, 4);
        recyclerView4.setAdapter(adapter4);
        adapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectlist4 = (ArrayList<SearchEntity>) adapter.getData();
                if (adapter.getItemViewType(position) == 1) {
                    if (selectlist4.get(position).isSelect) {
                        selectlist4.get(position).isSelect = false;
                    } else {
                        for (int i = 0; i < selectlist4.size(); i++) {
                            selectlist4.get(i).isSelect = false;
                        }
                        selectlist4.get(position).isSelect = true;
                    }
                    EditText et1 = (EditText) adapter.getViewByPosition(5, R.id.et_hot_min);
                    EditText et2 = (EditText) adapter.getViewByPosition(5, R.id.et_hot_max);
                    et1.setText("");
                    et2.setText("");
                } else {
                    for (int i = 0; i < selectlist4.size(); i++) {
                        selectlist4.get(i).isSelect = false;
                    }
                    selectlist4.get(position).isSelect = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Volatiles bands with the same chip and range-row behaviour.
        list5.add(new SearchEntity(1, "＜10"));
        list5.add(new SearchEntity(1, "10~15"));
        list5.add(new SearchEntity(1, "15~20"));
        list5.add(new SearchEntity(1, "20~30"));
        list5.add(new SearchEntity(1, "≥30"));
        list5.add(new SearchEntity(2, ""));
        adapter5 = new SearchSelectAdapter(list5, 5);
        recyclerView5.setAdapter(adapter5);
        adapter5.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectlist5 = (ArrayList<SearchEntity>) adapter.getData();
                if (adapter.getItemViewType(position) == 1) {
                    if (selectlist5.get(position).isSelect) {
                        selectlist5.get(position).isSelect = false;
                    } else {
                        for (int i = 0; i < selectlist5.size(); i++) {
                            selectlist5.get(i).isSelect = false;
                        }
                        selectlist5.get(position).isSelect = true;
                    }
                    EditText et1 = (EditText) adapter.getViewByPosition(5, R.id.et_hot_min);
                    EditText et2 = (EditText) adapter.getViewByPosition(5, R.id.et_hot_max);
                    et1.setText("");
                    et2.setText("");
                } else {
                    for (int i = 0; i < selectlist5.size(); i++) {
                        selectlist5.get(i).isSelect = false;
                    }
                    selectlist5.get(position).isSelect = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads province.json from assets and fills the three picker levels. If the text is not a
     * valid JSON array, the exception is printed and the loop stops, keeping whatever was parsed
     * up to that point; with an unparseable top level the lists end up empty.
     */
    private void initJsonData() {//解析data 赋值省份 城市 区县

        String JsonData = ResourceUtils.readAssets2String("province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(JsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is read back as a string and converted to a JsonBean with
                // Gson one at a time.
                String jsonObject = jsonArray.optString(i);
                jsonBean.add(GsonUtils.fromJson(jsonObject, JsonBean.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Lists are appended in province order, so index p in options1Items, options2Items and
        // options3Items always refers to the same province.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cities = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).city.size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).city.get(c).name;
                cities.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // The area names are copied into a new list per city, kept at the same index c as
                // the city name in cities.
                City_AreaList.addAll(jsonBean.get(i).city.get(c).area);
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cities);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Shows a three-level province/city/area wheel over the lists built by initJsonData. A
     * selection replaces location and the shown text.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ? options1Items.get(options1).name : "";

                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";

                // Names are joined without a separator. Picking A, B and C gives location "ABC",
                // the same format onActivityResult produces.
                String tx = opt1tx + opt2tx + opt3tx;
                location = tx;
                tvLocation.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The three lists must share indices as initJsonData builds them, or a wheel position
        // would map to the wrong names.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Accepts only the result of the location screen started with request code 201, and only when
     * it returns result code 201.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == 201) {
            // Each of the three levels may come back as 不限; that value is turned into an empty
            // string so the level adds nothing to the region.
            String sheng = data.getStringExtra("province");
            String shi = data.getStringExtra("city");
            String xian = data.getStringExtra("area");
            if (sheng.equals("不限"))
                sheng="";
            if (shi.equals("不限"))
                shi="";
            if (xian.equals("不限"))
                xian="";
            // With province P, city 不限 and area 不限, location becomes "P". With all three 不限 it
            // becomes empty, and the next search sends no diqu key.
            location = sheng + shi + xian;
            tvLocation.setText(sheng + shi + xian);
        }
    }
}
