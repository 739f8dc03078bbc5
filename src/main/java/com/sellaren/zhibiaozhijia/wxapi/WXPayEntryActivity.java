/*
 * Receives WeChat Pay results: the activity builds an IWXAPI for its app id and passes each
 * incoming intent to it, and the API then calls back onReq or onResp on this handler. A successful
 * response is broadcast as a WXPayEvent on the default EventBus, and in every case the activity
 * then finishes.
 */
package com.sellaren.zhibiaozhijia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.WXPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry2);

        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    public void updateCode(String code,String id){

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when the activity is reused
        // rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {


        Log.v("zhifu", "" + resp.errCode);
        Log.v("zhifu", "" + resp.errStr);

        // The posted event has no fields, so subscribers learn only that payment succeeded, while
        // any other code only closes the screen after the log lines above.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {

            EventBus.getDefault().post(new WXPayEvent());
            finish();

        } else {
            finish();
        }
    }
}
