/*
 * Login entry screen whose only action is the phone-login button, which opens PhoneLoginActivity.
 * It has no presenter and sets up no listeners; its view fields are filled by
 * LoginActivity_ViewBinding.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.google.android.material.appbar.AppBarLayout;

public class LoginActivity extends ToolBarActivity {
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
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;

    @Override
    public BasePresenterImp createPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected CharSequence provideTitle() {
        return "登录";
    }

    @OnClick(R.id.tv_phone_login)
    public void onViewClicked() {
        startActivity(PhoneLoginActivity.class);
    }
}
