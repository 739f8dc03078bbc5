/*
 * Publishes a coal quality listing from a single form. The region and coal type are chosen either
 * in separate activities, which report back through onActivityResult, or in local picker dialogs,
 * which fill the same location, coalType and lumpCoalType fields. On submit, the required fields
 * are checked in a fixed order and the form is serialized into the shared mMap and posted as JSON.
 * When an image has been picked, the image is uploaded first and the submit runs from the upload
 * callback, carrying the returned URL. Contact fields are prefilled from the stored user when the
 * view is set up and again whenever the fragment is shown.
 */
package com.sellaren.zhibiaozhijia.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.CoalTypeBean;
import com.sellaren.zhibiaozhijia.beans.CoalTypeListBean;
import com.sellaren.zhibiaozhijia.beans.JsonBean;
import com.sellaren.zhibiaozhijia.beans.UploadBean;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.CoalTypeSelectActivity;
import com.sellaren.zhibiaozhijia.ui.activity.LocationSelectActivity;
import com.sellaren.zhibiaozhijia.ui.activity.base.BaseFragment;
import com.sellaren.zhibiaozhijia.ui.widget.GlideEngine;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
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

/**
 * createPresenter returns null, so every network call is built and run directly in this fragment
 * with OkGo, and results are shown with toast.
 */
public class PublishFragment extends BaseFragment {
    @BindView(R.id.ll_location)
    RelativeLayout llLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_coal)
    RelativeLayout llCoal;
    @BindView(R.id.tv_coal)
    TextView tvCoal;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * The text is sent under the key frlgw, while hotMin is sent under frldw; both are required
     * before submit.
     */
    @BindView(R.id.hot_max)
    EditText hotMax;
    @BindView(R.id.hot_min)
    EditText hotMin;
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
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_num)
    EditText etNum;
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
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Toggled between VISIBLE and GONE by the tv_extend click; hiding it does not clear any field.
     */
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_extend)
    TextView tvExtend;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;

    /**
     * An empty string means no image was chosen, and this value decides which submit path runs. It
     * is set by the picture result and not reset after a publish, so a later submit uploads the
     * same file again.
     */
    String img_path = "";
    /**
     * Receives the picture selector result; only element 0 is read, matching the one-image limit
     * set on the selector.
     */
    private ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * options1Items, options2Items and options3Items are parallel lists: options2Items.get(i)
     * holds the city names of province i, and options3Items.get(i).get(c) holds the area names of
     * city c in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * coalFirstList and coalSecondList are filled together by getMeizhongData, so
     * coalSecondList.get(i) is the coalTypeName list of coalFirstList.get(i).
     */
    private ArrayList<CoalTypeListBean> coalFirstList = new ArrayList<>();
    private ArrayList<ArrayList<String>> coalSecondList = new ArrayList<>();
    /**
     * Holds the province, city and area text joined together; submit is blocked while it is empty.
     */
    private String location = "";
    /**
     * coalType must be non-empty to submit, but lumpCoalType may stay empty and is sent as it is.
     */
    private String coalType = "";
    private String lumpCoalType = "";

    /**
     * Handles every bound click; each case is independent and ends with break.
     */
    @OnClick({R.id.ll_location, R.id.tv_extend, R.id.btn_sure, R.id.ll_coal, R.id.ll_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location: //地区选择
                // Request code 201 only takes effect when the location activity also returns
                // result code 201, as checked in onActivityResult.
                startActivityForResult(LocationSelectActivity.class, 201);
                break;
            case R.id.ll_coal: //煤种选择
                // Uses request code 202, which onActivityResult pairs with result code 202 in the
                // same way.
                startActivityForResult(CoalTypeSelectActivity.class, 202);
                break;
            case R.id.tv_extend: //更多指标展开
                if (llMore.getVisibility() == View.VISIBLE) {
                    llMore.setVisibility(View.GONE);
                } else {
                    llMore.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_sure: //发布
                // Validation stops at the first failing check and shows one toast. Only these
                // fields are required; the fields from etJiaozha onward are sent even when empty.
                if (location.equals("")) {
                    toast("请选择地区");
                } else if (coalType.equals("")) {
                    toast("请选择煤种");
                } else if (StringUtils.isEmpty(etContact.getText().toString())) {
                    toast("请填写联系人姓名");
                } else if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    toast("请填写联系电话");
                } else if (StringUtils.isEmpty(hotMax.getText().toString())) {
                    toast("请填写发热量高位");
                } else if (StringUtils.isEmpty(hotMin.getText().toString())) {
                    toast("请填写发热量低位");
                } else if (StringUtils.isEmpty(etFullwater.getText().toString())) {
                    toast("请填写全水分");
                } else if (StringUtils.isEmpty(etAirwater.getText().toString())) {
                    toast("请填写空气干燥基水分");
                } else if (StringUtils.isEmpty(etSulfur.getText().toString())) {
                    toast("请填写硫");
                } else if (StringUtils.isEmpty(etAsh.getText().toString())) {
                    toast("请填写灰分");
                } else if (StringUtils.isEmpty(etVolatile.getText().toString())) {
                    toast("请填写挥发分");
                } else if (StringUtils.isEmpty(etRecovery.getText().toString())) {
                    toast("请填写回收率");
                } else if (StringUtils.isEmpty(etFixedcarbon.getText().toString())) {
                    toast("请填写固定碳");
                } else if (StringUtils.isEmpty(etPrice.getText().toString())) {
                    toast("请填写煤炭未税价格");
                } else if (StringUtils.isEmpty(etNum.getText().toString())) {
                    toast("请填写库存吨数");
                } else {
                    // With no image, the submit is sent at once; otherwise the upload must succeed
                    // before the submit can start.
                    if (img_path.equals("")) {
                        // mMap is a shared field, so it is cleared first; otherwise a picUrls
                        // entry from an earlier image submit would still be in the body.
                        mMap.clear();
                        // Every value is sent as the raw text of its field, with no numeric
                        // parsing or range check.
                        mMap.put("userId", uu.getUserId());
                        mMap.put("username", etContact.getText().toString());
                        mMap.put("mobile", etPhone.getText().toString());
                        mMap.put("diquType", location);
                        mMap.put("meizhongType", coalType);
                        mMap.put("lumpCoalType", lumpCoalType);
                        mMap.put("frldw", hotMin.getText().toString());
                        mMap.put("frlgw", hotMax.getText().toString());
                        mMap.put("qsf", etFullwater.getText().toString());
                        mMap.put("liu", etSulfur.getText().toString());
                        mMap.put("kqgzjsf", etAirwater.getText().toString());
                        mMap.put("hf", etAsh.getText().toString());
                        mMap.put("hff", etVolatile.getText().toString());
                        mMap.put("hsl", etRecovery.getText().toString());
                        mMap.put("gudingtan", etFixedcarbon.getText().toString());
                        mMap.put("untaxPrice", etPrice.getText().toString());
                        mMap.put("stock", etNum.getText().toString());
                        mMap.put("jztz", etJiaozha.getText().toString());
                        mMap.put("zjzs", etNianjie.getText().toString());
                        mMap.put("hrd", etHuirong.getText().toString());
                        mMap.put("kqgzjhf", etKongqihuifen.getText().toString());
                        mMap.put("kqgzjhff", etKongqihuifa.getText().toString());
                        mMap.put("gjhf", etGanzaohuifen.getText().toString());
                        mMap.put("sdjhf", etShoudaohuifen.getText().toString());
                        mMap.put("gzwhjshff", etWuhui.getText().toString());
                        mMap.put("kqgzjgw", etKongqimax.getText().toString());
                        mMap.put("sdjdw", etShoudaomin.getText().toString());
                        mMap.put("kqgzjql", etKongqiliu.getText().toString());
                        mMap.put("gzjql", etGanzaoliu.getText().toString());
                        mMap.put("qing", etH.getText().toString());
                        mMap.put("granularity", etLidu.getText().toString());
                        // The dialog opened here is closed in both the success and the error
                        // callback.
                        showDialog();
                        // upJson sends the Gson serialization of mMap as the request body.
                        OkGo.<String>post("https://www.coal-publisher.example/app/zhibiao/submit?").upJson(GsonUtils.toJson(mMap))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        dismissDialog();
                                        // errno 0 counts as success; any other value shows the
                                        // server errmsg. The form is left filled in either case.
                                        BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                                        if (bean.errno == 0) {
                                            toast("发布成功");
                                        } else {
                                            toast(bean.errmsg);
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        // Network or HTTP failures end here and only show a
                                        // generic busy message.
                                        super.onError(response);
                                        dismissDialog();
                                        toast("服务器繁忙");
                                    }
                                });
                    } else {
                        // A single dialog spans both requests. It is closed by the inner submit
                        // callbacks, by a rejected upload, or by an upload error.
                        showDialog();
                        // The chosen file is sent as a multipart form field named file.
                        OkGo.<String>post("https://www.coal-publisher.example/wx/storage/upload?")
                                .params("file", new File(img_path))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // The upload response carries the stored image URL in
                                        // data.url, which is read only when errno is 0.
                                        UploadBean bean = GsonUtils.fromJson(response.body().toString(), UploadBean.class);
                                        if (bean.errno == 0) {
                                            // The map is rebuilt inside the upload callback, so
                                            // the field text is read when the upload finishes, not
                                            // when the button was pressed.
                                            mMap.clear();
                                            mMap.put("userId", uu.getUserId());
                                            mMap.put("username", etContact.getText().toString());
                                            mMap.put("mobile", etPhone.getText().toString());
                                            mMap.put("diquType", location);
                                            mMap.put("meizhongType", coalType);
                                            mMap.put("lumpCoalType", lumpCoalType);
                                            // Wrapped in a one-element array, so the JSON body
                                            // holds picUrls as an array with a single URL.
                                            mMap.put("picUrls", new String[]{bean.data.url});
                                            mMap.put("frldw", hotMin.getText().toString());
                                            mMap.put("frlgw", hotMax.getText().toString());
                                            mMap.put("qsf", etFullwater.getText().toString());
                                            mMap.put("liu", etSulfur.getText().toString());
                                            mMap.put("kqgzjsf", etAirwater.getText().toString());
                                            mMap.put("hf", etAsh.getText().toString());
                                            mMap.put("hff", etVolatile.getText().toString());
                                            mMap.put("hsl", etRecovery.getText().toString());
                                            mMap.put("gudingtan", etFixedcarbon.getText().toString());
                                            mMap.put("untaxPrice", etPrice.getText().toString());
                                            mMap.put("stock", etNum.getText().toString());
                                            mMap.put("jztz", etJiaozha.getText().toString());
                                            mMap.put("zjzs", etNianjie.getText().toString());
                                            mMap.put("hrd", etHuirong.getText().toString());
                                            mMap.put("kqgzjhf", etKongqihuifen.getText().toString());
                                            mMap.put("kqgzjhff", etKongqihuifa.getText().toString());
                                            mMap.put("gjhf", etGanzaohuifen.getText().toString());
                                            mMap.put("sdjhf", etShoudaohuifen.getText().toString());
                                            mMap.put("gzwhjshff", etWuhui.getText().toString());
                                            mMap.put("kqgzjgw", etKongqimax.getText().toString());
                                            mMap.put("sdjdw", etShoudaomin.getText().toString());
                                            mMap.put("kqgzjql", etKongqiliu.getText().toString());
                                            mMap.put("gzjql", etGanzaoliu.getText().toString());
                                            mMap.put("qing", etH.getText().toString());
                                            mMap.put("granularity", etLidu.getText().toString());
                                            // Posts to the same submit endpoint as the no-image
                                            // path, with picUrls as the only added key.
                                            OkGo.<String>post("https://www.coal-publisher.example/app/zhibiao/submit?")
                                                    .upJson(GsonUtils.toJson(mMap))
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(Response<String> response) {
                                                            dismissDialog();
                                                            BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                                                            if (bean.errno == 0) {
                                                                toast("发布成功");
                                                            } else {
                                                                toast(bean.errmsg);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Response<String> response) {
                                                            super.onError(response);
                                                            dismissDialog();
                                                            toast("服务器繁忙");
                                                        }
                                                    });
                                        } else {
                                            // A rejected upload stops the chain here, so no submit
                                            // is sent.
                                            toast(bean.errmsg);
                                            dismissDialog();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        dismissDialog();
                                        toast("服务器繁忙");
                                    }
                                });
                    }
                }


                break;
            case R.id.ll_upload: //上传图片
                // Opens the gallery with the camera enabled and exactly one image allowed. Images
                // are compressed at quality 50, and the result arrives in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isWeChatStyle(true)// 是否开启微信图片选择风格
                        .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                        .isCompress(true)
                        .compressQuality(50)
                        .selectionMode(PictureConfig.MULTIPLE)// 选择模式
                        .isPreviewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
        }
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    public BasePresenterImp createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {

    }

    Intent intent;
    /**
     * Assigned in initThings, then read again by onHiddenChanged, so initThings must run before
     * the fragment is first hidden and shown.
     */
    UserUtil uu;

    @Override
    protected void initThings(View view) {
        uu = new UserUtil(getActivity());
        etAddress.setText(uu.getUser().companyName);
        etContact.setText(uu.getUser().nickName);
        etPhone.setText(uu.getUser().mobile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == 201) {
            // An unrestricted choice becomes an empty string before joining. For example, province
            // A, city B and area 不限 give the location AB.
            String province = data.getStringExtra("province").equals("不限") ? "" : data.getStringExtra("province");
            String city = data.getStringExtra("city").equals("不限") ? "" : data.getStringExtra("city");
            String area = data.getStringExtra("area").equals("不限") ? "" : data.getStringExtra("area");
            location = province + city + area;
            tvLocation.setText(province + city + area);

        }
        // The label shows both parts joined, while submit sends coalType and lumpCoalType under
        // separate keys.
        if (requestCode == 202 && resultCode == 202) {
            coalType = data.getStringExtra("coalType");
            lumpCoalType = data.getStringExtra("lumpCoalType");
            tvCoal.setText(coalType + lumpCoalType);
        }
        // The picture result is handled only with RESULT_OK, so a cancelled selection leaves
        // img_path and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                list = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                // Android Q 及以上取沙盒路径，否则取压缩路径，为空时取原始路径
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android Q and later, the sandbox copy path is used; earlier versions use
                    // the compressed path.
                    img_path = list.get(0).getAndroidQToPath();
                } else {
                    img_path = list.get(0).getCompressPath();
                }
                // Falls back to the original file path when the chosen path is null.
                if (img_path == null) {
                    img_path = list.get(0).getRealPath();
                }
                // Shows the chosen image as a preview in the upload slot.
                Glide.with(getActivity()).load(img_path).into(ivUpload);
            }
        }
    }

    /**
     * Builds the three picker levels from the province.json asset. Run it once: options1Items is
     * replaced, but the other two lists are appended to, so their indexes stay aligned with
     * options1Items only after the first call.
     */
    private void initJsonData() {//解析数据

        String JsonData = ResourceUtils.readAssets2String("province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = new ArrayList<>();
        try {
            // Each array element is read back as a string and parsed with Gson into a JsonBean.
            JSONArray jsonArray = new JSONArray(JsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                String data = jsonArray.optString(i);
                JsonBean bean = GsonUtils.fromJson(data, JsonBean.class);
                jsonBean.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // Each city adds its name to the second level and its area list to the third, keeping
            // index c the same at both levels.
            for (int c = 0; c < jsonBean.get(i).city.size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).city.get(c).name;
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // The areas are copied into a new list, so later changes to it do not touch the
                // parsed bean.
                City_AreaList.addAll(jsonBean.get(i).city.get(c).area);
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }


    }

    /**
     * Opens a three-level region picker over the parallel option lists and writes the chosen text
     * into location and tvLocation.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                // The text joins the names at each selected index, with a guard for each empty
                // level. For example, selections 0, 1 and 2 give province 0, then city 1 of that
                // province, then area 2 of that city.
                tx = (options1Items.size() > 0 ? options1Items.get(options1).name : "")
                        + (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "")
                        + (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "");
                // Sets location directly, with none of the 不限 filtering done on the activity path.
                location = tx;
                tvLocation.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The three lists must share indexing as built in initJsonData, or the picker will show
        // the wrong children.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Opens a two-level coal type picker; the first level is the coal type and the second is its
     * coalTypeName entries.
     */
    private void showCoalPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (coalFirstList.size() > 0 ? coalFirstList.get(options1).coalType : "")
                        + (coalSecondList.size() > 0 && coalSecondList.get(options1).size() > 0 ? coalSecondList.get(options1).get(options2) : "");
                // The two values are stored separately, in the same form as the
                // CoalTypeSelectActivity result, so submit sends them under distinct keys.
                coalType = coalFirstList.size() > 0 ? coalFirstList.get(options1).coalType : "";
                lumpCoalType = coalSecondList.size() > 0 && coalSecondList.get(options1).size() > 0 ? coalSecondList.get(options1).get(options2) : "";
                tvCoal.setText(tx);
            }
        })
                .setTitleText("煤种")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // coalFirstList and coalSecondList must have matching sizes, as getMeizhongData builds
        // them.
        pvOptions.setPicker(coalFirstList, coalSecondList);//二级选择器
        pvOptions.show();
    }

    /**
     * Holds the most recent coal type response; replaced on each successful reply.
     */
    CoalTypeBean bean;

    /**
     * Fetches the coal types and appends them to both picker lists in step. A second call appends
     * another copy of every entry.
     */
    private void getMeizhongData() {
        OkGo.<String>get("https://www.coal-publisher.example/app/zhibiao/meizhongInfo?")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String ret = response.body().toString();
                        bean = GsonUtils.fromJson(ret, CoalTypeBean.class);
                        // Only errno 0 fills the lists; any other value shows errmsg and leaves
                        // them unchanged.
                        if (bean.errno == 0) {
                            for (int i = 0; i < bean.data.size(); i++) {
                                coalFirstList.add(bean.data.get(i));
                                coalSecondList.add(bean.data.get(i).coalTypeName);
                            }
                        } else {
                            toast(bean.errmsg);
                        }
                    }
                });
    }

    /**
     * Request body shared by both submit paths; each path clears it and fills it again before
     * posting.
     */
    Map<String, Object> mMap = new HashMap<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            etAddress.setText(uu.getUser().companyName);
            etContact.setText(uu.getUser().nickName);
            etPhone.setText(uu.getUser().mobile);
        }
    }

}
