/*
 * Robolectric tests of the want-to-buy flow against the stub server: publishing a request,
 * checking the publish form for empty fields, and the list screen's paging, refresh and detail.
 * seed posts requests straight to the submit endpoint so the list has data to page through, and
 * rows reads the list adapter's data, or an empty list before an adapter is set. The detail test
 * opens the same intent twice to check that each opening raises the reader count by one.
 */
package com.sellaren.zhibiaozhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sellaren.zhibiaozhijia.beans.BuyListBean;
import com.sellaren.zhibiaozhijia.ui.activity.BuyDetailActivity;
import com.sellaren.zhibiaozhijia.ui.activity.BuyListActivity;
import com.sellaren.zhibiaozhijia.ui.activity.PublishBuyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyTest extends AppTestBase {

    /**
     * Posts a request as the publish screen would, with a fixed phone that the detail test later
     * expects to see.
     */
    private void seed(String userId, String content) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("wantByInfo", content);
        body.put("phone", "13900000000");
        body.put("userId", userId);
        post("/app/api/submitWantBy", body);
    }

    @SuppressWarnings("unchecked")
    private List<BuyListBean.DataBean.ListBean> rows(BuyListActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // An empty list is returned until the adapter exists, so waitFor can poll before the first
        // answer.
        return rv.getAdapter() == null ? Collections.emptyList()
                : ((BaseQuickAdapter<BuyListBean.DataBean.ListBean, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void publishBuyPostsRequest() throws Exception {
        String userId = (String) logIn("求购甲").get("userId");
        String phone = newPhone();
        PublishBuyActivity a = Robolectric.buildActivity(PublishBuyActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("求购焦煤500吨");
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        // The first confirm is clicked without network, and a second confirm is clicked online;
        // the toast and the last stored record are checked after both.
        clickOffline(a.findViewById(R.id.tv_confirm));
        a.findViewById(R.id.tv_confirm).performClick();
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = server.wantBuys.get(server.wantBuys.size() - 1);
        assertEquals("求购焦煤500吨", saved.get("wantByInfo"));
        assertEquals(phone, saved.get("phone"));
        // The server stores userId as an int, while logIn returns it as a String.
        assertEquals(Integer.parseInt(userId), saved.get("userId"));
        BuyListActivity list = Robolectric.buildActivity(BuyListActivity.class).setup().get();
        waitFor(() -> !rows(list).isEmpty());
        // A new list screen shows this request on top.
        assertEquals("求购焦煤500吨", rows(list).get(0).wantByInfo);
    }

    @Test
    public void emptyContentOrPhoneToastsAndSendsNothing() throws Exception {
        logIn("求购乙");
        // The stored count is taken first, so the final check compares against it rather than
        // against zero.
        int before = server.wantBuys.size();
        PublishBuyActivity a = Robolectric.buildActivity(PublishBuyActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(newPhone());
        // Empty content is reported first. With content filled and the phone cleared, the phone
        // message follows.
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入求购内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.et_content)).setText("求购无烟煤");
        ((EditText) a.findViewById(R.id.et_phone)).setText("");
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入求购电话", ShadowToast.getTextOfLatestToast());
        // The real-time sleep and the idle give any request that was sent time to arrive before
        // the count is compared, and the screen must still be open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.wantBuys.size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void buyListPagesRefreshesAndOpensDetailCountingReaders() throws Exception {
        String userId = (String) logIn("求购丙").get("userId");
        // Eleven requests make one full page of ten plus one for load more.
        for (int i = 1; i <= 11; i++) seed(userId, "列表求购" + i);
        BuyListActivity a = Robolectric.buildActivity(BuyListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals(10, rows(a).size());
        TextView first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        // The newest request is in row 0, and the row text starts with 求购信息：.
        assertEquals("求购信息：列表求购11", first.getText().toString());

        // Scrolling to position 10 triggers load more, which adds the oldest request as row 10.
        rv.scrollToPosition(10);
        waitFor(() -> rows(a).size() > 10);
        assertEquals("列表求购1", rows(a).get(10).wantByInfo);

        seed(userId, "刷新后的求购");
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "刷新后的求购".equals(rows(a).get(0).wantByInfo));

        // tv_action opens the publish screen.
        a.findViewById(R.id.tv_action).performClick();
        assertEquals(PublishBuyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyDetailActivity.class.getName(), open.getComponent().getClassName());
        // Two detail screens are built from one intent, and the read count shows 1 and then 2, so
        // each opening counts one reader; content and phone carry their prefixes.
        for (int readers = 1; readers <= 2; readers++) {
            BuyDetailActivity d = Robolectric.buildActivity(BuyDetailActivity.class, open).setup().get();
            TextView read = d.findViewById(R.id.tv_read);
            String expected = String.valueOf(readers);
            waitFor(() -> expected.equals(read.getText().toString()));
            assertEquals("求购信息：刷新后的求购", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
            assertEquals("求购电话：13900000000", ((TextView) d.findViewById(R.id.tv_phone)).getText().toString());
        }
    }
}
