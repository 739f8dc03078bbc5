/*
 * Screen that links a user to a WeChat account. The user id comes from the intent's "data" bundle;
 * tapping bind installs a listener on ShareSDK's WeChat platform and starts authorisation with
 * showUser. When authorisation completes, the user id and the returned openid are posted as JSON;
 * the server's errmsg is shown for every reply and the screen closes only when errno is 0.
 * Authorisation errors and cancels only show a prompt and leave the screen open.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class BindWechatActivity extends ToolBarActivity {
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
    @BindView(R.id.tv_bind)
    TextView tvBind;

    /**
     * Reused request body, cleared before each bind attempt.
     */
    Map<String, Object> mMap = new HashMap<>();
    /**
     * Target user id from the intent, sent with the openid.
     */
    String userId = "";

    @Override
    public BasePresenterImp createPresenter() {
        // Returns null because the requests are made directly here.
        return null;
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_wechat;
    }

    @Override
    protected CharSequence provideTitle() {
        return "绑定微信";
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // Requires a "data" bundle in the intent; without one getBundleExtra returns null and this
        // line throws.
        userId = getIntent().getBundleExtra("data").getString("userId");
    }

    @OnClick(R.id.tv_bind)
    public void onViewClicked() {
        // The listener is attached before showUser so the authorisation result reaches it.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Runs after successful authorisation; res is the account info map, and only its
                // openid entry is forwarded to the server.
                mMap.clear();
                mMap.put("userId", userId);
                mMap.put("openid", res.get("openid"));
                OkGo.<String>post("https://www.service-host.example/app/api/bindWx?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                        // The message is shown whether or not binding succeeded, so the user
                        // always sees the server's result text.
                        toast(bean.errmsg);
                        if (bean.errno == 0) {
                            // Only a successful bind closes the screen; on failure the user can
                            // tap again.
                            finishActivity();
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                toast("微信授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toast("已取消授权");
            }
        });
        // Passing null asks for the authorised account's own info, which starts the WeChat
        // authorisation flow whose outcome arrives in the listener above.
        wechat.showUser(null);
    }
}
