/*
 * Screen for requesting a lab test on one item, whose id arrives in the launching intent's "data"
 * bundle. initThings reads that id and creates the user helper; tapping confirm checks the four
 * text fields in a fixed order, stops at the first empty one with a prompt, and otherwise posts
 * all of them with the item and user ids as JSON. A progress dialog is shown before the request
 * and dismissed in the success callback, which closes the screen when errno is 0 and otherwise
 * shows the server's message. No presenter is involved; the request goes straight through OkGo.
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

public class AssayApplyActivity extends ToolBarActivity {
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
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Created in initThings and read on each confirm tap for the applicant's user id.
     */
    UserUtil uu;
    /**
     * Reused request body; cleared at the start of every submission.
     */
    Map<String, Object> mMap = new HashMap<>();
    /**
     * Item id from the intent; sent as zhibiaoId.
     */
    String id = "";

    @Override
    public BasePresenterImp createPresenter() {
        // Returns null because this screen issues its single request itself rather than through a
        // presenter.
        return null;
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_assay_apply;
    }

    @Override
    protected CharSequence provideTitle() {
        return "申请化验";
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        uu = new UserUtil(this);
        // Requires the intent to carry a "data" bundle; getBundleExtra returns null when it is
        // absent, and the chained getString call then throws.
        id = getIntent().getBundleExtra("data").getString("id");
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Fields are checked as contact, phone, area, requirements, and only the first empty one
        // is reported; isEmpty only catches zero-length text, so input of spaces passes.
        if (StringUtils.isEmpty(etUsername.getText().toString())) {
            toast("请输入联系人");
            return;
        }
        if (StringUtils.isEmpty(etMobile.getText().toString())) {
            toast("请输入联系电话");
            return;
        }
        if (StringUtils.isEmpty(etLocation.getText().toString())) {
            toast("请输入所在地区");
            return;
        }
        if (StringUtils.isEmpty(etContent.getText().toString())) {
            toast("请输入化验要求");
            return;
        }
        // Clearing first means no key from an earlier tap survives; exactly the six keys below are
        // sent.
        mMap.clear();
        mMap.put("zhibiaoId", id);
        mMap.put("applyUserId", uu.getUserId());
        mMap.put("username", etUsername.getText().toString());
        mMap.put("mobile", etMobile.getText().toString());
        mMap.put("diquType", etLocation.getText().toString());
        mMap.put("content", etContent.getText().toString());
        showDialog();
        // The map is serialised with Gson and sent as the JSON body; the reply is handled only in
        // onSuccess.
        OkGo.<String>post("https://www.service-host.example/app/zhibiao/applyHuayan?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissDialog();
                // Only the shared errno and errmsg fields are read; anything else in the reply is
                // ignored.
                BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                // errno 0 confirms the application and closes the screen; any other value shows
                // the server's own message and leaves the form filled in.
                if (bean.errno == 0) {
                    toast("申请成功");
                    finishActivity();
                } else {
                    toast(bean.errmsg);
                }
            }
        });
    }
}
