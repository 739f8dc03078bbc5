/*
 * Collects an enterprise certification application. The user picks a customer type, fills in
 * company and contact details, asks for a verification code for the phone number, and uploads an
 * ID card front image and a business license image. Each image tap opens a gallery picker whose
 * result arrives in onActivityResult, which uploads the file, keeps the returned URL in img_path1
 * or img_path3, shows it, and passes that URL to an OCR request whose reply fills the form fields.
 * The shared mMap is cleared and refilled for each JSON request, and the confirm tap checks every
 * field in order before posting it.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.CheckIdCardBean;
import com.sellaren.zhibiaozhijia.beans.CheckLisenceBean;
import com.sellaren.zhibiaozhijia.beans.UploadBean;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.widget.GlideEngine;
import com.sellaren.zhibiaozhijia.utils.CountDownTimerUtils;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

/**
 * Builds on ToolBarActivity, which supplies the toolbar title, the content layout, and the toast,
 * showDialog and dismissDialog helpers used here, since none of them is defined in this class.
 */
public class EnterpriseCertificationActivity extends ToolBarActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    RelativeLayout llType;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_conact)
    EditText etConact;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.et_vertification_number)
    EditText etVertificationNumber;
    @BindView(R.id.iv_zhengmian)
    ImageView ivZhengmian;
    @BindView(R.id.iv_zhizhao)
    ImageView ivZhizhao;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Created in initThings and read for the user id in both the code request and the
     * certification request, so it must be set before any click is handled.
     */
    UserUtil userUtil;
    /**
     * One request body reused by both JSON posts; each use clears it first, so keys from one
     * request never reach the other.
     */
    Map<String, Object> mMap = new HashMap<>();
    /**
     * URL of the uploaded ID card front, set only by a successful upload callback; the empty
     * string means "not uploaded yet" and blocks the confirm step.
     */
    private String img_path1="";
    private String img_path2="";
    /**
     * URL of the uploaded business license, with the same empty-means-missing rule as img_path1.
     */
    private String img_path3="";
    static final int IMAGE_2 = 210;
    /**
     * Request code for the license picker (211); the ID front picker uses PictureConfig.CHOOSE_REQUEST instead.
     */
    static final int IMAGE_3 = 211;
    /**
     * Replaced by each picker result; only element 0 is ever read, which matches the one-image
     * limit set on the picker.
     */
    private ArrayList<LocalMedia> imglist = new ArrayList<>();
    /**
     * Options shown by the type picker, rebuilt on every showPickerView call.
     */
    private List<String> list=new ArrayList<>();
    /**
     * Selected option text, empty until the picker confirms a choice; sent as customerType and
     * checked first on confirm.
     */
    private String type="";
    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        userUtil=new UserUtil(this);
        // Logs the device SDK version code at verbose level only; nothing else reads it.
        Log.v("version" , DeviceUtils.getSDKVersionCode()+"");
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected CharSequence provideTitle() {
        return "企业认证";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_enterprise_certification;
    }

    @Override
    public BasePresenterImp createPresenter() {
        // No presenter is used; all requests are made directly from this activity.
        return null;
    }
    /**
     * Local file path of the image being uploaded, reset at the start of each onActivityResult so
     * a stale path is never reused.
     */
    String path="";
    /**
     * Single dispatcher for the five clickable views; the binding class routes every click here,
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.ll_type, R.id.get_code, R.id.iv_zhengmian, R.id.iv_zhizhao, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_type:
               showPickerView();
                break;
            case R.id.get_code:
                if(StringUtils.isEmpty(etPhone.getText().toString())){
                    toast("请输入法人手机号");
                    return;
                }
                // Cleared so only userId and phone are sent with this request.
                mMap.clear();
                mMap.put("userId",userUtil.getUserId());
                mMap.put("phone",etPhone.getText().toString());
                // Only onSuccess is handled: errno 0 starts the button countdown, and any other
                // errno shows the server's message.
                OkGo.<String>post("https://www.backend-server.example/app/api/verifyCode?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean= GsonUtils.fromJson(response.body().toString(),BaseBean.class);
                        if(bean.errno==0){
                            // 60000 ms total with 1000 ms ticks gives 60 one-second steps on the
                            // getCode view.
                            new CountDownTimerUtils(getCode, 60000, 1000).start();
                        }else{
                            toast(bean.errmsg);
                        }

                    }
                });
                break;
            case R.id.iv_zhengmian:
                // Picks exactly one image, compressed at quality 50, with a camera option; the
                // result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isWeChatStyle(true)// 是否开启微信图片选择风格
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .isCompress(true)// 是否压缩
                        .compressQuality(50)
                        .isReturnEmpty(false)// 开启空选择校验
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or single 单选
                        .isPreviewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_zhizhao:
                // Same picker setup as the ID front, but the result returns under IMAGE_3 so
                // onActivityResult can tell the license apart.
                PictureSelector.create(EnterpriseCertificationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isWeChatStyle(true)// 是否开启微信图片选择风格
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .isReturnEmpty(false)// 开启空选择校验
                        .isCompress(true)// 是否压缩
                        .compressQuality(50)
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or single 单选
                        .isPreviewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)
                        .forResult(IMAGE_3);
                break;
            case R.id.tv_confirm:
                // Checks run top to bottom and the first failure toasts and returns, so the user
                // sees one message at a time.
                if(type.equals("")){
                    toast("请选择用户类型");
                    return;
                }
                if(StringUtils.isEmpty(etCompanyName.getText().toString())){
                    toast("请输入公司名称");
                    return;
                }
                if(StringUtils.isEmpty(etConact.getText().toString())){
                    toast("请输入联系人姓名");
                    return;
                }
                if(StringUtils.isEmpty(etPhone.getText().toString())){
                    toast("请输入法人手机号");
                    return;
                }
                if(StringUtils.isEmpty(etCode.getText().toString())){
                    toast("请输入验证码");
                    return;
                }
                if(StringUtils.isEmpty(etVertificationNumber.getText().toString())){
                    toast("请输入法人身份证号");
                    return;
                }
                // The image checks pass only after the upload callbacks have stored a URL; a
                // picked but failed upload still counts as missing.
                if(img_path1.equals("")){
                    toast("请上传法人身份证正面");
                    return;
                }
                if(img_path3.equals("")){
                    toast("请上传营业执照");
                    return;
                }
                // Cleared to drop userId and phone from the code request; here the user id goes as
                // applyUserId and the phone as companyPhone.
                mMap.clear();
                mMap.put("applyUserId",userUtil.getUserId());
                mMap.put("companyName",etCompanyName.getText().toString());
                mMap.put("customerType", type);
                mMap.put("code",etCode.getText().toString());
                mMap.put("corpName",etConact.getText().toString());
                mMap.put("companyPhone",etPhone.getText().toString());
                mMap.put("corpIdcardNumber",etVertificationNumber.getText().toString());
                mMap.put("corpIdcardFrontUrl",img_path1);
                mMap.put("businessLicenseImgUrl",img_path3);
                // The dialog stays up until the answer or a failed request dismisses it.
                showDialog();
                OkGo.<String>post("https://www.backend-server.example/app/api/authentication?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissDialog();
                        BaseBean bean=GsonUtils.fromJson(response.body().toString(),BaseBean.class);
                        // On errno 0 the server message is shown and the activity closes;
                        // otherwise the form stays open with its data.
                        if(bean.errno==0){
                            toast(bean.errmsg);
                            finishActivity();
                        }else{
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
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Reset before the result is read, so each upload starts from an empty path.
         path="";

        // Any result other than RESULT_OK, such as a cancelled picker, leaves the stored URLs and
        // images unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode) {

                case IMAGE_3:
                    imglist = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    showDialog();
                      // On API 29 and above the Android Q copy path is used, otherwise the
                      // compressed path; if the chosen one is null the real path is the fallback.
                      if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                               path=imglist.get(0).getAndroidQToPath();
                           }else{
                               path=imglist.get(0).getCompressPath();
                           }
                    if(path==null){
                        path=imglist.get(0).getRealPath();
                    }
                    // Multipart upload under the "file" key. On errno 0 the returned URL is
                    // stored, shown in ivZhizhao with the license drawable as placeholder and
                    // error image, and then sent to OCR.
                    OkGo.<String>post("https://www.backend-server.example/wx/storage/upload?")
                            .params("file",new File(path))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    dismissDialog();
                                    UploadBean bean=GsonUtils.fromJson(response.body().toString(),UploadBean.class);
                                    if(bean.errno==0){
                                        img_path3=bean.data.url;
                                        Glide.with(EnterpriseCertificationActivity.this).load(img_path3).apply(new RequestOptions().error(R.drawable.icon_renzheng_yingyezhizhao).placeholder(R.drawable.icon_renzheng_yingyezhizhao)).into(ivZhizhao);
                                        // OCR runs only once the upload URL is known, and its
                                        // reply overwrites whatever is in the company name field.
                                        checkBussinessLicense(img_path3);
                                    }else{
                                        toast(bean.errmsg);
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    dismissDialog();
                                }
                            });
                    break;

                // ID card front flow: the same path choice and upload as the license case, but the
                // result goes to img_path1, ivZhengmian and checkIdCard.
                case PictureConfig.CHOOSE_REQUEST:
                    imglist = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                        path=imglist.get(0).getAndroidQToPath();
                    }else{
                        path=imglist.get(0).getCompressPath();
                    }
                    if(path==null){
                        path=imglist.get(0).getRealPath();
                    }
                    showDialog();
                    OkGo.<String>post("https://www.backend-server.example/wx/storage/upload?").params("file",new File(path)).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dismissDialog();
                            UploadBean bean=GsonUtils.fromJson(response.body().toString(),UploadBean.class);
                            if(bean.errno==0){
                                img_path1=bean.data.url;
                                Glide.with(EnterpriseCertificationActivity.this).load(img_path1).apply(new RequestOptions().error(R.drawable.icon_renzheng_shenfenzheng_zheng).placeholder(R.drawable.icon_renzheng_shenfenzheng_zheng)).into(ivZhengmian);
                                // The OCR reply overwrites the contact name and ID number fields,
                                // which the user can still edit afterwards.
                                checkIdCard(img_path1);
                            }else{
                                toast(bean.errmsg);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dismissDialog();
                        }
                    });

                    break;

            }
        }
    }

    private void showPickerView() {
        // Cleared before adding, so repeated opens keep exactly two options instead of growing to
        // four, six and so on.
        list.clear();
        list.add("供应商");
        list.add("采样员");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(EnterpriseCertificationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String temp_type="";
                // options1 indexes list: 0 selects the first option and 1 the second; the size
                // check leaves type empty if the list is somehow empty.
                if(list.size()>0){
                     temp_type=list.get(options1);
                }
                // The choice is stored for the confirm step and also shown in tvType.
                type=temp_type;
                tvType.setText(type);

            }
        })
                .setTitleText("用户类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Only the first level is set, so options2 and options3 in the callback are not used.
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }

    /**
     * Sends the uploaded image URL as the "url" query parameter; on errno 0 the name and num
     * fields fill the contact and ID number inputs, otherwise the server message is shown.
     */
    private void checkIdCard(String img_url){
        OkGo.<String>get("https://www.backend-server.example/app/api/getOCRIdcard?").params("url",img_url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
               CheckIdCardBean bean=GsonUtils.fromJson(response.body().toString(), CheckIdCardBean.class);
               if(bean.errno==0){
                   etConact.setText(bean.data.name);
                   etVertificationNumber.setText(bean.data.num);
               }else{
                    toast(bean.errmsg);
               }
            }
        });
    }
    /**
     * Same pattern as checkIdCard, but only the company name field is filled, from data.name.
     */
    private void checkBussinessLicense(String url){
        OkGo.<String>get("https://www.backend-server.example/app/api/getOCRBusinessLicense?").params("url",url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckLisenceBean bean=GsonUtils.fromJson(response.body().toString(),CheckLisenceBean.class);
                if(bean.errno==0){
                    etCompanyName.setText(bean.data.name);
                }else{
                    toast(bean.errmsg);
                }
            }
        });
    }

}
