/*
 * Signs a user in with a phone number and a verification code. Both buttons share onViewClicked.
 * The code button posts the user id and phone to verifyCode and, when errno is 0, starts a
 * countdown on itself. The login button posts phone and code to login_by_phone. A successful login
 * stores the returned token and user, opens BindWechatActivity when the user has no WeChat
 * binding, and closes both LoginActivity and this screen. Requests go straight through OkGo, so no
 * presenter is created.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.LoginBean;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.utils.Bun;
import com.sellaren.zhibiaozhijia.utils.CountDownTimerUtils;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginActivity extends ToolBarActivity {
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
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * One request body is shared by both buttons and cleared before each use, so a key from one
     * request is never sent with the other. Without the clear, the userId from a code request
     * would be sent along with the login.
     */
    Map<String, Object> mMap = new HashMap<>();
    UserUtil uu;

    @Override
    public BasePresenterImp createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected CharSequence provideTitle() {
        return "验证码登录";
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        uu = new UserUtil(this);
    }

    @OnClick({R.id.get_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // Only an empty field is rejected; the format of the number is not checked here.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                mMap.clear();
                mMap.put("userId",uu.getUserId());
                mMap.put("phone",etPhone.getText().toString());
                // The map is serialized with Gson and sent as the JSON request body.
                OkGo.<String>post("https://www.service-host.example/app/api/verifyCode?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean=GsonUtils.fromJson(response.body().toString(),BaseBean.class);
                        // errno 0 means the code was sent; any other value shows the server's
                        // errmsg instead.
                        if (bean.errno==0){
                            // Runs for 60000 ms with 1000 ms ticks, which is 60 ticks on the code
                            // button.
                            new CountDownTimerUtils(getCode, 60000L, 1000L).start();
                        }else {
                            toast(bean.errmsg);
                        }
                    }
                });
                break;
            case R.id.tv_login:
                // The phone check runs before the code check, so with both fields empty only the
                // phone prompt appears.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                mMap.clear();
                mMap.put("phone",etPhone.getText().toString());
                mMap.put("verification",etCode.getText().toString());
                OkGo.<String>post("https://www.service-host.example/app/api/login_by_phone").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginBean bean = GsonUtils.fromJson(response.body().toString(), LoginBean.class);
                        if (bean.errno==0){
                            // isBindWx 0 opens the binding screen and passes the userId along; the
                            // token and user below are saved in either case.
                            if (bean.data.userInfo.isBindWx==0){
                                toast("请先绑定微信");
                                startActivity(BindWechatActivity.class,new Bun().putString("userId",bean.data.userInfo.userId).ok());
                            }else {
                                toast("登录成功");
                            }
                            uu.putuserToken(bean.data.token);
                            uu.putUser(bean.data.userInfo);
                            // Closes the LoginActivity in the back stack and then this activity.
                            // Any BindWechatActivity started just above stays open.
                            ActivityUtils.finishActivity(LoginActivity.class);
                            finishActivity();
                        }else {
                            toast(bean.errmsg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures of the login request show a generic busy
                        // message.
                        toast("服务器繁忙");
                    }
                });
                break;
        }
    }
}
