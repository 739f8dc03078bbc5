/*
 * Collects a purchase request and a contact phone, then posts them as JSON to submitWantBy
 * together with the user id. The screen closes when the server answers errno 0. A progress dialog
 * is shown while the request runs and is dismissed in both the success and the error callback. No
 * presenter is used.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PublishBuyActivity extends ToolBarActivity {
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
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    UserUtil uu;
    /**
     * Cleared before each submit, so a retry after a failed attempt sends only the three current
     * fields.
     */
    Map<String, Object> mMap = new HashMap<>();

    @Override
    public BasePresenterImp createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish_buy;
    }

    @Override
    protected CharSequence provideTitle() {
        return "发布求购信息";
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        uu=new UserUtil(this);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Content is checked before phone, so empty content stops here even if the phone is also
        // empty.
        if (StringUtils.isEmpty(etContent.getText().toString())) {
            toast("请输入求购内容");
            return;
        }
        if (StringUtils.isEmpty(etPhone.getText().toString())) {
            toast("请输入求购电话");
            return;
        }
        mMap.clear();
        mMap.put("wantByInfo",etContent.getText().toString());
        mMap.put("phone",etPhone.getText().toString());
        mMap.put("userId",uu.getUserId());
        showDialog();
        OkGo.<String>post("https://www.service-host.example/app/api/submitWantBy?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before parsing, so the dialog closes whatever errno the server
                // returns.
                dismissDialog();
                BaseBean bean=GsonUtils.fromJson(response.body().toString(),BaseBean.class);
                // Only errno 0 counts as published; otherwise errmsg is shown and the form stays
                // filled for another try.
                if (bean.errno==0){
                    toast("发布成功");
                    finishActivity();
                }else{
                    toast(bean.errmsg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the screen stays open with the entered text kept.
                super.onError(response);
                dismissDialog();
                toast("服务器繁忙");
            }
        });
    }
}
