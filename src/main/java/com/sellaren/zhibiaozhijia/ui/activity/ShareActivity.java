/*
 * Loads one item's details by the id in the launching intent, shows them as a single line of text,
 * and shares that text to one of two ShareSDK platforms. initThings starts a GET with the id and
 * the current user id. On errno 0 the line is built from the returned fields; otherwise errmsg is
 * toasted. Each share button calls share with its platform name. share sends whatever tvContent
 * holds at that moment, so a tap before the response arrives shares the layout's initial text.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.IndexDetailBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class ShareActivity extends ToolBarActivity {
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
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_moments)
    TextView tvMoments;

    /**
     * Supplies the user id sent with the detail request.
     */
    UserUtil uu;
    String id = "";

    /**
     * No presenter; the detail request is made directly in initThings.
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
        return R.layout.activity_share;
    }

    @Override
    protected CharSequence provideTitle() {
        return "分享";
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        uu = new UserUtil(this);
        // Requires a data bundle extra in the intent; id is read from its id key and sent as a
        // request parameter.
        id = getIntent().getBundleExtra("data").getString("id");
        OkGo.<String>get("https://www.service-host.example/app/zhibiao/queryOrderDetailById").params("id", id)
                .params("userId", uu.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IndexDetailBean bean = GsonUtils.fromJson(response.body().toString(), IndexDetailBean.class);
                        if (bean.errno == 0) {
                            // Concatenates, in order: diquType, meizhongType, then frldw~frlgw
                            // with a K suffix, then qsf, liu and hf each followed by %, then
                            // mobile. A null field appears as the text null.
                            tvContent.setText(bean.data.diquType + " " + bean.data.meizhongType
                                    + " 发热量" + bean.data.frldw + "~" + bean.data.frlgw + "K"
                                    + " 全水" + bean.data.qsf + "% 硫" + bean.data.liu + "% 灰分" + bean.data.hf + "%"
                                    + " 电话" + bean.data.mobile);
                        } else {
                            toast(bean.errmsg);
                        }
                    }
                });
    }

    /**
     * Both ids go to one handler, which maps tv_wechat to Wechat.NAME and tv_moments to
     * WechatMoments.NAME. Any other id is ignored.
     */
    @OnClick({R.id.tv_wechat, R.id.tv_moments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                share(Wechat.NAME);
                break;
            case R.id.tv_moments:
                share(WechatMoments.NAME);
                break;
        }
    }

    /**
     * Sends plain text with a fixed title. Only a completed share closes the screen. An error or a
     * cancel leaves it open with a toast, so the user can try again or pick the other platform.
     */
    private void share(String name) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setTitle("指标详情");
        sp.setText(tvContent.getText().toString());
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                toast("分享成功");
                finishActivity();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toast("取消分享");
            }
        });
        // The listener is attached before share is called, so every result reaches one of the
        // three callbacks above.
        platform.share(sp);
    }
}
