/*
 * Shows one purchase request, loaded by the id passed in the intent's "data" bundle. initThings
 * sends a GET with that id as a query parameter, and the success callback fills the content, phone
 * and reader-count views, or shows errmsg when errno is non-zero. No presenter is used and nothing
 * is kept between launches, so each opening fetches the detail again.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.BuyDetailBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class BuyDetailActivity extends ToolBarActivity {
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
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_read)
    TextView tvRead;

    /**
     * Returns null because the one request is made in initThings.
     */
    @Override
    public BasePresenterImp createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_buy_detail;
    }

    @Override
    protected CharSequence provideTitle() {
        return "求购详情";
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // Requires a "data" bundle; without one getBundleExtra returns null and getString throws.
        String id = getIntent().getBundleExtra("data").getString("id");
        // The id goes into the query string as the "id" parameter.
        OkGo.<String>get("https://www.service-host.example/app/zhibiao/selectWantBuyDetail?").params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is parsed in full here; data supplies wantByInfo, phone and
                        // readers below.
                        BuyDetailBean bean = GsonUtils.fromJson(response.body().toString(), BuyDetailBean.class);
                        if (bean.errno == 0) {
                            // Each value is shown behind a fixed label prefix.
                            tvContent.setText("求购信息：" + bean.data.wantByInfo);
                            tvPhone.setText("求购电话：" + bean.data.phone);
                            // Concatenating with "" yields a String, so setText receives text
                            // rather than an int, which Android would treat as a string resource
                            // id.
                            tvRead.setText(bean.data.readers + "");
                        } else {
                            toast(bean.errmsg);
                        }
                    }
                });
    }
}
