/*
 * Loads one saved record by its id into an edit form and sends the edited form back to the server
 * as a JSON PUT. The user can change the region, coal type, contact details, numeric fields and an
 * optional picture. On start, the activity reads the id from the launching Intent, builds
 * three-level region picker data from a bundled asset, requests coal types for a two-level picker,
 * and fetches the record to prefill every field. On submit, required fields are checked in a fixed
 * order. If a new picture was chosen it is uploaded first, and the edit is sent only after that
 * upload succeeds.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.CoalTypeBean;
import com.sellaren.zhibiaozhijia.beans.CoalTypeListBean;
import com.sellaren.zhibiaozhijia.beans.IndexDetailBean;
import com.sellaren.zhibiaozhijia.beans.JsonBean;
import com.sellaren.zhibiaozhijia.beans.UploadBean;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.widget.GlideEngine;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class EditIndexActivity extends ToolBarActivity {
    @BindView(R.id.ll_location)
    RelativeLayout llLocation;
    @BindView(R.id.ll_coal)
    RelativeLayout llCoal;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.hot_min)
    EditText hotMin;
    @BindView(R.id.hot_max)
    EditText hotMax;
    @BindView(R.id.et_fullwater)
    EditText etFullwater;
    @BindView(R.id.et_airwater)
    EditText etAirwater;
    @BindView(R.id.et_sulfur)
    EditText etSulfur;
    @BindView(R.id.et_ash)
    EditText etAsh;
    @BindView(R.id.et_volatile)
    EditText etVolatile;
    @BindView(R.id.et_recovery)
    EditText etRecovery;
    @BindView(R.id.et_fixedcarbon)
    EditText etFixedcarbon;
    @BindView(R.id.et_jiaozha)
    EditText etJiaozha;
    @BindView(R.id.et_nianjie)
    EditText etNianjie;
    @BindView(R.id.et_huirong)
    EditText etHuirong;
    @BindView(R.id.et_kongqihuifen)
    EditText etKongqihuifen;
    @BindView(R.id.et_kongqihuifa)
    EditText etKongqihuifa;
    @BindView(R.id.et_ganzaohuifen)
    EditText etGanzaohuifen;
    @BindView(R.id.et_shoudaohuifen)
    EditText etShoudaohuifen;
    @BindView(R.id.et_wuhui)
    EditText etWuhui;
    @BindView(R.id.et_kongqimax)
    EditText etKongqimax;
    @BindView(R.id.et_shoudaomin)
    EditText etShoudaomin;
    @BindView(R.id.et_kongqiliu)
    EditText etKongqiliu;
    @BindView(R.id.et_ganzaoliu)
    EditText etGanzaoliu;
    @BindView(R.id.et_h)
    EditText etH;
    @BindView(R.id.et_lidu)
    EditText etLidu;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_coal)
    TextView tvCoal;
    /**
     * Tapping this text shows or hides llMore, the block holding the optional fields.
     */
    @BindView(R.id.tv_extend)
    TextView tvExtend;
    @BindView(R.id.ll_more)
    LinearLayout llMore;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    /**
     * Result of the picture selector; only its first element is ever read.
     */
    private ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Province entries from the asset; options2Items and options3Items are filled in the same
     * order, so index i in all three lists refers to the same province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(c) holds the area names of city c in province i; the picker returns
     * positions that are used directly as these indexes.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    //煤种
    private ArrayList<CoalTypeListBean> coalFirstList = new ArrayList<>();
    /**
     * coalSecondList.get(i) must be the second-level names for coalFirstList.get(i), because the
     * coal picker returns one position per level and both are used as indexes.
     */
    private ArrayList<ArrayList<String>> coalSecondList = new ArrayList<>();
    /**
     * An empty value means no region is chosen, which blocks submission. It is set either by the
     * region picker or by the loaded record.
     */
    private String location = "";
    /**
     * Same empty-blocks-submit rule as location; set by the coal picker or by the loaded record.
     */
    private String coalType = "";
    /**
     * Second coal level, sent as its own key; it may stay empty without blocking submission.
     */
    private String lumpCoalType = "";
    /**
     * An empty value means no new picture was picked, and that alone decides whether submit
     * uploads a file before editing.
     */
    String img_path = "";
    CoalTypeBean bean;
    IndexDetailBean detailbean;
    UserUtil uu;
    Map<String,Object> mMap=new HashMap<>();
    /**
     * Record id taken from the launching Intent; sent when loading the record and again in the
     * edit body.
     */
    String id = "";
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_index;
    }

    @Override
    protected CharSequence provideTitle() {
        return "修改指标";
    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenterImp createPresenter() {
        // No presenter is created, and every request on this screen is made directly with OkGo.
        return null;
    }

    @Override
    protected void initThings(final Bundle savedInstanceState) {
        // The base class runs first, so views are bound before any of them is touched here.
        super.initThings(savedInstanceState);
        Intent intent=getIntent();
        // Requires the launching Intent to carry a Bundle extra named "data" that holds an "id"
        // string.
        Bundle bundle=intent.getBundleExtra("data");
        id=bundle.getString("id");
        // Region data is parsed synchronously from assets, while the coal types and the record
        // load arrive asynchronously, so a picker opened early may show nothing yet.
        initJsonData();
        getMeizhongData();
        // uu must exist before getData, because getData reads the user id while building its
        // request.
        uu=new UserUtil(this);
        getData();

    }


    @OnClick({R.id.btn_sure, R.id.ll_coal, R.id.ll_location, R.id.ll_upload, R.id.tv_extend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run top to bottom and stop at the first failure, so the user sees only one
            // toast per tap. A missing region is reported before a missing coal type, and both
            // before any text field.
            case R.id.btn_sure:
                if(location.equals("")){
                    toast("请选择地区");
                    return;
                }
                if(coalType.equals("")){
                    toast("请选择煤种");
                    return;
                }
                if(StringUtils.isEmpty(etContact.getText().toString())){
                    toast("请填写联系人姓名");
                    return;
                }
                if(StringUtils.isEmpty(etPhone.getText().toString())){
                    toast("请填写联系电话");
                    return;
                }
                // The high value is checked before the low value; optional fields inside llMore
                // are never checked.
                if(StringUtils.isEmpty(hotMax.getText().toString())){
                    toast("请填写发热量高位");
                    return;
                }
                if(StringUtils.isEmpty(hotMin.getText().toString())){
                    toast("请填写发热量低位");
                    return;
                }
                if(StringUtils.isEmpty(etFullwater.getText().toString())){
                    toast("请填写全水分");
                    return;
                }
                if(StringUtils.isEmpty(etAirwater.getText().toString())){
                    toast("请填写空气干燥基水分");
                    return;
                }
                if(StringUtils.isEmpty(etSulfur.getText().toString())){
                    toast("请填写硫");
                    return;
                }
                if(StringUtils.isEmpty(etAsh.getText().toString())){
                    toast("请填写灰分");
                    return;
                }
                if(StringUtils.isEmpty(etVolatile.getText().toString())){
                    toast("请填写挥发分");
                    return;
                }
                if(StringUtils.isEmpty(etRecovery.getText().toString())){
                    toast("请填写回收率");
                    return;
                }
                if(StringUtils.isEmpty(etFixedcarbon.getText().toString())){
                    toast("请填写固定碳");
                    return;
                }
                if(StringUtils.isEmpty(etPrice.getText().toString())){
                    toast("请填写煤炭未税价格");
                    return;
                }
                if(StringUtils.isEmpty(etNum.getText().toString())){
                    toast("请填写库存吨数");
                    return;
                }
                // With no new picture the edit is sent at once and no picUrls key is included;
                // otherwise the upload has to succeed first.
                if(img_path.equals("")){
                    // The map is reused across taps, so clearing it stops keys from an earlier
                    // attempt, such as picUrls, from leaking into this body.
                    mMap.clear();

                    mMap.put("userId",uu.getUserId());
                    mMap.put("id",id);
                    mMap.put("username",etContact.getText().toString());
                    mMap.put("mobile",etPhone.getText().toString());
                    mMap.put("diquType",location);
                    mMap.put("meizhongType",coalType);
                    mMap.put("lumpCoalType",lumpCoalType);

                    // Each form field is sent under a fixed key. For example, hotMin goes as
                    // "frldw" and hotMax as "frlgw". Optional fields left blank are sent as empty
                    // strings rather than omitted.
                    mMap.put("frldw",hotMin.getText().toString());
                    mMap.put("frlgw",hotMax.getText().toString());
                    mMap.put("qsf",etFullwater.getText().toString());
                    mMap.put("liu",etSulfur.getText().toString());
                    mMap.put("kqgzjsf",etAirwater.getText().toString());
                    mMap.put("hf",etAsh.getText().toString());
                    mMap.put("hff",etVolatile.getText().toString());
                    mMap.put("hsl",etRecovery.getText().toString());
                    mMap.put("gudingtan",etFixedcarbon.getText().toString());
                    mMap.put("untaxPrice",etPrice.getText().toString());
                    mMap.put("stock",etNum.getText().toString());
                    mMap.put("jztz",etJiaozha.getText().toString());
                    mMap.put("zjzs",etNianjie.getText().toString());
                    mMap.put("hrd",etHuirong.getText().toString());
                    mMap.put("kqgzjhf",etKongqihuifen.getText().toString());
                    mMap.put("kqgzjhff",etKongqihuifa.getText().toString());
                    mMap.put("gjhf",etGanzaohuifen.getText().toString());
                    mMap.put("sdjhf",etShoudaohuifen.getText().toString());
                    mMap.put("gzwhjshff",etWuhui.getText().toString());
                    mMap.put("kqgzjgw",etKongqimax.getText().toString());
                    mMap.put("sdjdw",etShoudaomin.getText().toString());
                    mMap.put("kqgzjql",etKongqiliu.getText().toString());
                    mMap.put("gzjql",etGanzaoliu.getText().toString());
                    mMap.put("qing",etH.getText().toString());
                    mMap.put("granularity",etLidu.getText().toString());
                    // The whole map is serialised by Gson into the JSON body of a PUT.
                    OkGo.<String>put("https://www.coalindex.example/app/zhibiao/editMyZhibiao?")
                            .upJson(GsonUtils.toJson(mMap))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The screen closes only when errno is 0; any other code
                                    // leaves the form open and shows the server's errmsg.
                                    String s = response.body().toString();
                                    BaseBean bean = GsonUtils.fromJson(s, BaseBean.class);
                                    if (bean.errno == 0) {
                                        toast("修改成功");
                                        finishActivity();
                                    } else {
                                        toast(bean.errmsg);
                                    }
                                }
                            });
                }else {
                    // The chosen image file is sent as a form part named "file".
                    OkGo.<String>post("https://www.coalindex.example/wx/storage/upload?")
                            .params("file", new File(img_path))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String s = response.body().toString();
                                    final UploadBean bean = GsonUtils.fromJson(s, UploadBean.class);
                                    if (bean.errno==0){
                                        // This map is built inside the upload callback, so the
                                        // field text is read when the upload finishes, not when
                                        // the button was tapped.
                                        mMap.clear();
                                        mMap.put("userId",uu.getUserId());
                                        mMap.put("id",id);
                                        mMap.put("username",etContact.getText().toString());
                                        mMap.put("mobile",etPhone.getText().toString());
                                        mMap.put("diquType",location);
                                        mMap.put("meizhongType",coalType);
                                        mMap.put("lumpCoalType",lumpCoalType);

                                        // The URL returned by the upload is sent as a one-element
                                        // array under "picUrls".
                                        mMap.put("picUrls",new String[]{bean.data.url});
                                        mMap.put("frldw",hotMin.getText().toString());
                                        mMap.put("frlgw",hotMax.getText().toString());
                                        mMap.put("qsf",etFullwater.getText().toString());
                                        mMap.put("liu",etSulfur.getText().toString());
                                        mMap.put("kqgzjsf",etAirwater.getText().toString());
                                        mMap.put("hf",etAsh.getText().toString());
                                        mMap.put("hff",etVolatile.getText().toString());
                                        mMap.put("hsl",etRecovery.getText().toString());
                                        mMap.put("gudingtan",etFixedcarbon.getText().toString());
                                        mMap.put("untaxPrice",etPrice.getText().toString());
                                        mMap.put("stock",etNum.getText().toString());
                                        mMap.put("jztz",etJiaozha.getText().toString());
                                        mMap.put("zjzs",etNianjie.getText().toString());
                                        mMap.put("hrd",etHuirong.getText().toString());
                                        mMap.put("kqgzjhf",etKongqihuifen.getText().toString());
                                        mMap.put("kqgzjhff",etKongqihuifa.getText().toString());
                                        mMap.put("gjhf",etGanzaohuifen.getText().toString());
                                        mMap.put("sdjhf",etShoudaohuifen.getText().toString());
                                        mMap.put("gzwhjshff",etWuhui.getText().toString());
                                        mMap.put("kqgzjgw",etKongqimax.getText().toString());
                                        mMap.put("sdjdw",etShoudaomin.getText().toString());
                                        mMap.put("kqgzjql",etKongqiliu.getText().toString());
                                        mMap.put("gzjql",etGanzaoliu.getText().toString());
                                        mMap.put("qing",etH.getText().toString());
                                        mMap.put("granularity",etLidu.getText().toString());
                                        // This is the same edit request as the no-picture path,
                                        // now including picUrls, and it uses the same success
                                        // handling.
                                        OkGo.<String>put("https://www.coalindex.example/app/zhibiao/editMyZhibiao?")

                                                .upJson(GsonUtils.toJson(mMap))
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        String s = response.body().toString();
                                                        BaseBean bean = GsonUtils.fromJson(s, BaseBean.class);
                                                        if (bean.errno == 0) {
                                                            toast("修改成功");
                                                            finishActivity();
                                                        } else {
                                                            toast(bean.errmsg);
                                                        }
                                                    }
                                                });
                                    }else {
                                        toast(bean.errmsg);
                                    }
                                }
                            });
                }

                break;
            case R.id.ll_coal:
                // The coal picker uses whatever coal types have arrived so far.
                showCoalPickerView();
                break;
            case R.id.ll_location:
                showPickerView();
                break;
            case R.id.ll_upload:
                // The selector allows exactly one image, with a camera button and preview. The
                // chosen image comes back through onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(EditIndexActivity.this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .isWeChatStyle(true)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .isPreviewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_extend:
                // Each tap flips llMore between visible and gone.
                if (llMore.getVisibility() == View.VISIBLE) {
                    llMore.setVisibility(View.GONE);
                } else {
                    llMore.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result from this picker is handled; a cancel leaves img_path and the
        // preview unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            list = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            // The Android Q copy path is preferred, and the real path is used when it is null.
            img_path = list.get(0).getAndroidQToPath();
            if (img_path == null) {
                img_path = list.get(0).getRealPath();
            }
            // The preview shows the local file at once, before anything is uploaded.
            Glide.with(this).load(img_path).into(ivUpload);
        }
    }

    /**
     * Parses the bundled region asset into three index-aligned lists for the cascading picker.
     */
    private void initJsonData() {//解析数据

        String JsonData = ResourceUtils.readAssets2String("province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = new ArrayList<>();

        try {
            // If the asset is not a valid JSON array, the exception is printed and all three lists
            // stay empty, so the region picker shows nothing.
            JSONArray array = new JSONArray(JsonData);
            for (int i = 0; i < array.length(); i++) {
                String str = array.optString(i);//遍历JSONArray
                // Each array element is re-read as a string and mapped by Gson into one province
                // entry.
                JsonBean bean = GsonUtils.fromJson(str, JsonBean.class);
                jsonBean.add(bean);//json解析

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The province list is kept as parsed, and its order fixes the first index used by the
        // other two lists.
        options1Items = jsonBean;

        // For every province, one city list and one list of per-city area lists are added at the
        // same position, keeping the three lists aligned.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).city.size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).city.get(c).name;
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // Area names are copied into a new list rather than reusing the bean's list.
                city_AreaList.addAll(jsonBean.get(i).city.get(c).area);
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

    }

    /**
     * A new picker is built on every tap, so it always reflects the current lists.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditIndexActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String name = options1Items.size() > 0 ? options1Items.get(options1).name : "";
                // The selected positions index the aligned lists, and an empty level contributes
                // "". For example, province "P", city "C" and area "A" give the stored location
                // "PCA", with no separator.
                String type = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";
                type = type +
                        (options2Items.size() > 0
                                && options3Items.get(options1).size() > 0
                                && options3Items.get(options1).get(options2).size() > 0 ?
                                options3Items.get(options1).get(options2).get(options3) : "");
                // Setting location here satisfies the first submit check; the same joined string
                // is shown in tvLocation.
                location=name+type;
                tvLocation.setText(name + type);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Two-level picker over coal types, where each first-level entry has its own second-level name
     * list.
     */
    private void showCoalPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditIndexActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String type = coalFirstList.size() > 0 ? coalFirstList.get(options1).coalType : "";
                // An empty second level yields "", so lumpCoalType may be empty while coalType is
                // set.
                String size = coalSecondList.size() > 0
                        && coalSecondList.get(options1).size() > 0
                        ? coalSecondList.get(options1).get(options2) : "";
                // The two levels are stored separately for the request body, but they are shown
                // joined. For example, type "X" with size "Y" displays as "XY".
                coalType=type;
                lumpCoalType = size;
                tvCoal.setText(type + size);

            }
        })
                .setTitleText("煤种")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();


        // The picker gets the lists as they are at this moment; if the coal response has not
        // arrived, both are empty.
        pvOptions.setPicker(coalFirstList, coalSecondList);
        pvOptions.show();
    }


    /**
     * Fetches coal types once and appends them to the two picker lists; it is called only from
     * initThings.
     */
    private void getMeizhongData() {
        OkGo.<String>get("https://www.coalindex.example/app/zhibiao/meizhongInfo?")
                .execute(
                        new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body().toString();
                                // The parsed response is kept in bean, and a non-zero errno only
                                // shows errmsg, leaving both lists empty.
                                bean = GsonUtils.fromJson(s, CoalTypeBean.class);
                                if (bean.errno == 0) {
                                    for (int i = 0; i < bean.data.size(); i++) {
                                        coalFirstList.add(bean.data.get(i));
                                        // one second-level list per coal type, kept parallel to coalFirstList
                                        coalSecondList.add(bean.data.get(i).coalTypeName);
                                    }
                                } else {
                                    toast(bean.errmsg);

                                }

                            }
                        }
                );
    }

    /**
     * Loads the record with this id for the current user and copies every value into the form and
     * into the selection fields.
     */
    private void getData() {
        OkGo.<String>get("https://www.coalindex.example/app/zhibiao/queryOrderDetailById")
                .params("id", id)
                .params("userId", uu.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        // On errno 0 the form is filled; otherwise only errmsg is shown and the
                        // fields keep their empty defaults.
                        detailbean = GsonUtils.fromJson(s, IndexDetailBean.class);
                        if (detailbean.errno == 0) {
                            etContact.setText(detailbean.data.username);
                            etPhone.setText(detailbean.data.mobile);
                            etAddress.setText(detailbean.data.companyName);
                            tvLocation.setText(detailbean.data.diquType);
                            // location, coalType and lumpCoalType are filled from the record, so
                            // the user can submit without reopening either picker.
                            location=detailbean.data.diquType;
                            // The coal text joins both levels, in the same form that the coal
                            // picker shows.
                            tvCoal.setText(detailbean.data.meizhongType + detailbean.data.lumpCoalType);
                            coalType=detailbean.data.meizhongType;
                            lumpCoalType=detailbean.data.lumpCoalType;
                            // Appending "" turns each stored value into text for its field.
                            etPrice.setText(detailbean.data.untaxPrice+"");
                            etNum.setText(detailbean.data.stock+"");
                            hotMin.setText(detailbean.data.frldw + "");
                            hotMax.setText(detailbean.data.frlgw + "");
                            etFullwater.setText(detailbean.data.qsf + "");
                            etAirwater.setText(detailbean.data.kqgzjsf + "");
                            etSulfur.setText(detailbean.data.liu + "");
                            etAsh.setText(detailbean.data.hf + "");
                            etVolatile.setText(detailbean.data.hff + "");
                            etRecovery.setText(detailbean.data.hsl + "");
                            etFixedcarbon.setText(detailbean.data.gudingtan + "");
                            etJiaozha.setText(detailbean.data.jztz + "");
                            etNianjie.setText(detailbean.data.zjzs + "");
                            etHuirong.setText(detailbean.data.hrd + "");
                            etKongqihuifen.setText(detailbean.data.kqgzjhf + "");
                            etKongqihuifa.setText(detailbean.data.kqgzjhff + "");
                            etGanzaohuifen.setText(detailbean.data.gjhf + "");
                            etShoudaohuifen.setText(detailbean.data.sdjhf + "");
                            etWuhui.setText(detailbean.data.gzwhjshff + "");
                            etKongqimax.setText(detailbean.data.kqgzjgw + "");
                            etShoudaomin.setText(detailbean.data.sdjdw + "");
                            etKongqiliu.setText(detailbean.data.kqgzjql + "");
                            etGanzaoliu.setText(detailbean.data.gzjql + "");
                            etH.setText(detailbean.data.qing + "");
                            etLidu.setText(detailbean.data.granularity + "");
                            // Only the first stored picture is previewed. img_path stays empty, so
                            // submitting without picking a new image sends no picUrls.
                            if (detailbean.data.picUrls.size() != 0) {
                                Glide.with(EditIndexActivity.this).load(detailbean.data.picUrls.get(0)).into(ivUpload);
                            }

                        } else {
                            toast(detailbean.errmsg);
                        }

                    }
                });

    }
}
