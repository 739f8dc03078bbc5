/*
 * Robolectric tests for the WeChat entry screens. `fromWechat` starts `WXEntryActivity` with a
 * ShareSDK command and a message, and the tests check the toast, the start of `MainActivity` and
 * that the screen finishes. `WXPayEntryActivity` gets a `PayResp`, and a `PaySubscriber` on the
 * default EventBus counts the `WXPayEvent`s it posts.
 */
package com.sellaren.zhibiaozhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sellaren.zhibiaozhijia.beans.WXPayEvent;
import com.sellaren.zhibiaozhijia.ui.activity.MainActivity;
import com.sellaren.zhibiaozhijia.wxapi.WXEntryActivity;
import com.sellaren.zhibiaozhijia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WechatEntryTest extends AppTestBase {

    public static class PaySubscriber {
        int events;

        @Subscribe
        public void onPaid(WXPayEvent event) {
            events++;
        }
    }

    /**
     * `setup()` runs the screen's create, start and resume steps, so the command in the intent is
     * handled before the test reads the toast or the next activity.
     */
    private WXEntryActivity fromWechat(int command) {
        Intent i = new Intent(app(), WXEntryActivity.class).putExtra(WechatHandlerActivity.EXTRA_COMMAND, command)
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自微信的消息");
        return Robolectric.buildActivity(WXEntryActivity.class, i).setup().get();
    }

    @Test
    public void showMessageToastsExtInfoAndGetMessageOpensApp() {
        WXEntryActivity show = fromWechat(WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX);
        assertEquals("来自微信的消息", ShadowToast.getTextOfLatestToast());
        assertTrue(show.isFinishing());
        WXEntryActivity get = fromWechat(WechatHandlerActivity.COMMAND_GETMESSAGE_FROM_WX);
        assertEquals(MainActivity.class.getName(), shadowOf(get).getNextStartedActivity().getComponent().getClassName());
        assertTrue(get.isFinishing());
    }

    @Test
    public void payResultPostsEventOnlyOnSuccessAndFinishesEitherWay() {
        PaySubscriber subscriber = new PaySubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            // Code 0 is success and runs first, then a user cancel follows on a fresh screen.
            for (int code : new int[]{0, PayResp.ErrCode.ERR_USER_CANCEL}) {
                WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
                PayResp resp = new PayResp();
                resp.errCode = code;
                pay.onResp(resp);
                // The count stays at 1 through both passes: success posts one event and cancel
                // posts none.
                assertEquals(1, subscriber.events);
                assertTrue(pay.isFinishing());
            }
        } finally {
            // The subscriber is unregistered in `finally` so the default bus does not keep it for
            // later tests, even when an assertion fails.
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
