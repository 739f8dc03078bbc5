/*
 * Robolectric tests of publishing an index from the main screen's publish tab, of editing,
 * republishing and deleting one's own indexes, of the collections list, and of how these lists
 * handle a failed refresh and load more. answer plays a picker activity and returns its result,
 * pickInDialog sets the wheels of an options dialog shown on the edit screen, and pickPhoto
 * answers the gallery. fillInOrder walks FIELDS and MESSAGES together to check that each empty
 * required field is reported in turn. The tests read records back from the stub server and compare
 * its maps directly, so a seeded map shows the server's later changes.
 */
package com.sellaren.zhibiaozhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sellaren.zhibiaozhijia.beans.IndexListBean;
import com.sellaren.zhibiaozhijia.beans.MyIndexListBean;
import com.sellaren.zhibiaozhijia.ui.activity.CoalTypeSelectActivity;
import com.sellaren.zhibiaozhijia.ui.activity.EditIndexActivity;
import com.sellaren.zhibiaozhijia.ui.activity.IndexDetailActivity;
import com.sellaren.zhibiaozhijia.ui.activity.LocationSelectActivity;
import com.sellaren.zhibiaozhijia.ui.activity.MainActivity;
import com.sellaren.zhibiaozhijia.ui.activity.MyCollecttionActivity;
import com.sellaren.zhibiaozhijia.ui.activity.MyIndexActivity;
import com.sellaren.zhibiaozhijia.utils.Bun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Publishing an index, my indexes, my collections. */
public class PublishJobsTest extends AppTestBase {

    /** The required text fields of the publish and edit forms, in the code's order, and their messages. */
    private static final int[] FIELDS = {R.id.et_contact, R.id.et_phone, R.id.hot_max, R.id.hot_min, R.id.et_fullwater,
            R.id.et_airwater, R.id.et_sulfur, R.id.et_ash, R.id.et_volatile, R.id.et_recovery, R.id.et_fixedcarbon,
            R.id.et_price, R.id.et_num};
    /**
     * MESSAGES[i] names FIELDS[i] in the toast, after the prefix 请填写, so both arrays must keep the
     * same length and order.
     */
    private static final String[] MESSAGES = {"联系人姓名", "联系电话", "发热量高位", "发热量低位", "全水分",
            "空气干燥基水分", "硫", "灰分", "挥发分", "回收率", "固定碳", "煤炭未税价格", "库存吨数"};

    @Test
    public void publishFromTabShowsInHomeAndMyIndexes() throws Exception {
        String userId = (String) logIn("发布人").get("userId");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View form = openPublishTab(main);
        assertLabelled(form.findViewById(R.id.iv_upload), "上传图片");
        // The picker rows are tapped in order, and on the location screen each tap opens the next
        // level.
        answer(main, form, R.id.ll_location, LocationSelectActivity.class, 1, 1, 1);  // 山西省 太原市 小店区
        answer(main, form, R.id.ll_coal, CoalTypeSelectActivity.class, 0, 1);        // 无烟煤 末煤
        assertEquals("山西省太原市小店区", text(form, R.id.tv_location));
        assertEquals("无烟煤末煤", text(form, R.id.tv_coal));
        // Fields from index 2 on get 10 + i, while contact and phone are left as they are, so
        // hot_max (i = 2) gets 12, stored as frlgw 12.0.
        for (int i = 2; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(String.valueOf(10 + i));
        }
        // The photo is answered with its Q copy path set.
        pickPhoto(main, form, true);
        // One confirm is made offline before the online one, and the toast and record are checked
        // after both.
        clickOffline(form.findViewById(R.id.btn_sure));
        click(form.findViewById(R.id.btn_sure));
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // mine lists the newest first, so index 0 is the one just published, and lumpCoalType is
        // the second tap, 末煤.
        Map<String, Object> r = mine(userId).get(0);
        assertEquals("末煤", r.get("lumpCoalType"));
        assertEquals(12.0, r.get("frlgw"));
        // The picture URL's last segment must be a key of server.files, so the file reached the
        // server.
        String url = (String) ((List<?>) r.get("picUrls")).get(0);
        assertTrue(server.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));

        // On the home tab a refresh must bring the new index to the top, and then the mine tab's
        // my-indexes entry opens a list holding only this index.
        click(main.findViewById(R.id.tv_tab_home));
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView home = main.findViewById(R.id.recyclerView);
        waitFor(() -> ((IndexListBean.DataBean.ZhibiaohomeZhibiaoBean) adapter(home).getData().get(0)).id == (int) r.get("id"));
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.tv_my_index));
        RecyclerView rv = Robolectric.buildActivity(MyIndexActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(1, adapter(rv).getData().size());
        assertEquals(r.get("id"), ((MyIndexListBean.DataBean.ListBean) adapter(rv).getData().get(0)).id);
    }

    @Test
    public void publishToastsEachEmptyRequiredFieldInOrderAndSendsNothing() throws Exception {
        String userId = (String) logIn("空项").get("userId");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View form = openPublishTab(main);
        ((EditText) form.findViewById(R.id.et_contact)).setText("");
        ((EditText) form.findViewById(R.id.et_phone)).setText("");
        // With no area chosen, the first message is about the area and then about the coal type;
        // contact and phone were cleared above, so fillInOrder starts from an empty contact.
        expectToast(form, "请选择地区");
        answer(main, form, R.id.ll_location, LocationSelectActivity.class, 2, 0);  // 陕西省, city 不限
        expectToast(form, "请选择煤种");
        answer(main, form, R.id.ll_coal, CoalTypeSelectActivity.class, 2);        // 贫煤: no sub-types
        fillInOrder(form);
        // An offline confirm with every field filled must leave nothing on the server.
        clickOffline(form.findViewById(R.id.btn_sure));
        assertTrue(mine(userId).isEmpty());
        click(form.findViewById(R.id.btn_sure));
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> r = mine(userId).get(0);
        // Choosing 不限 as the city stores only the province, a coal type with no sub-types stores
        // an empty lumpCoalType, and with no photo picked picUrls is empty.
        assertEquals("陕西省", r.get("diquType"));
        assertEquals("贫煤", r.get("meizhongType"));
        assertEquals("", r.get("lumpCoalType"));
        assertEquals(Collections.emptyList(), r.get("picUrls"));
    }

    @Test
    public void myIndexesEditRepublishDelete() throws Exception {
        String userId = (String) logIn("我的指标").get("userId");
        // Two indexes of this user with 焦煤 added first, and since the screen lists newest first,
        // 焦煤 is row 1.
        Map<String, Object> a = server.addIndex(fields(userId, "山西省", "焦煤"));
        server.addIndex(fields(userId, "山西省", "贫煤"));
        MyIndexActivity screen = Robolectric.buildActivity(MyIndexActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals("贫煤", text(item(rv, 0), R.id.tv_type));
        assertEquals("焦煤", text(item(rv, 1), R.id.tv_type));

        click(item(rv, 1).findViewById(R.id.ll_edit));
        EditIndexActivity edit = openEdit(shadowOf(screen).getNextStartedActivity());
        // The form's views are looked up from the window's decor view, as on the publish tab's
        // form view.
        View form = edit.getWindow().getDecorView();
        assertLabelled(form.findViewById(R.id.iv_upload), "上传图片");
        assertEquals("焦煤", text(form, R.id.tv_coal));
        // Number fields seeded as the string 5000 are shown as 5000.0.
        assertEquals("5000.0", text(form, R.id.hot_min));
        // The edit screen chooses location and coal with wheels in a dialog, not in a separate
        // picker screen.
        pickInDialog(form, R.id.ll_location, 1, 0, 1);  // 陕西省 榆林市 神木市
        pickInDialog(form, R.id.ll_coal, 1, 1);         // 焦煤 1/3焦煤
        assertEquals("陕西省榆林市神木市", text(form, R.id.tv_location));
        pickPhoto(edit, form, false); // as a device before Android 10 hands it: no Q copy path
        ((EditText) form.findViewById(R.id.et_price)).setText("650");
        click(form.findViewById(R.id.btn_sure));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // a is the server's own map, so it now holds the new location, the sub-type, the price as
        // a double and one picture.
        assertEquals("陕西省榆林市神木市", a.get("diquType"));
        assertEquals("1/3焦煤", a.get("lumpCoalType"));
        assertEquals(650.0, a.get("untaxPrice"));
        assertEquals(1, ((List<?>) a.get("picUrls")).size());

        // Republishing the older index moves it to the top of the list.
        click(item(rv, 1).findViewById(R.id.ll_again));
        waitFor(() -> ((MyIndexListBean.DataBean.ListBean) adapter(rv).getData().get(0)).id == (int) a.get("id"));
        assertEquals("重新发布成功", ShadowToast.getTextOfLatestToast());
        // Row 1 is now the 贫煤 index, and deleting it leaves only a among this user's indexes on
        // the server.
        click(item(rv, 1).findViewById(R.id.ll_delete));
        waitFor(() -> adapter(rv).getData().size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(a), mine(userId));
    }

    @Test
    public void editToastsEachEmptyRequiredFieldInOrderAndSendsNothing() throws Exception {
        // The index is seeded with empty area and coal, so the edit form starts without them.
        Map<String, Object> a = server.addIndex(fields((String) logIn("修改空项").get("userId"), "", ""));
        View form = openEdit(editIntent(a)).getWindow().getDecorView();
        // Every required field is cleared, so after the pickers fillInOrder finds them all empty.
        for (int id : FIELDS) {
            ((EditText) form.findViewById(id)).setText("");
        }
        expectToast(form, "请选择地区");
        pickInDialog(form, R.id.ll_location, 0, 0, 0);
        expectToast(form, "请选择煤种");
        pickInDialog(form, R.id.ll_coal, 2);
        fillInOrder(form);
        // fillInOrder fills the last field without confirming again, so the record keeps its empty
        // area and its seeded stock.
        assertEquals("", a.get("diquType"));
        assertEquals(5000.0, a.get("stock"));
    }

    @Test
    public void editWithoutNewPicksKeepsLoadedRegionCoalAndPhoto() throws Exception {
        Map<String, Object> f = fields((String) logIn("修改保留").get("userId"), "陕西省榆林市", "无烟煤");
        f.put("lumpCoalType", "块煤");
        // A stored picture URL, area, coal and sub-type that must survive an edit in which nothing
        // new is picked.
        f.put("picUrls", Collections.singletonList(server.url() + "/wx/storage/fetch/kept.png"));
        Map<String, Object> a = server.addIndex(f);
        EditIndexActivity edit = openEdit(editIntent(a));
        ((EditText) edit.findViewById(R.id.et_num)).setText("88");
        click(edit.findViewById(R.id.btn_sure));
        waitFor(edit::isFinishing);
        // Only the stock changed, and area, coal, sub-type and picture list come back as stored.
        assertEquals(88.0, a.get("stock"));
        assertEquals("陕西省榆林市", a.get("diquType"));
        assertEquals("无烟煤", a.get("meizhongType"));
        assertEquals("块煤", a.get("lumpCoalType"));
        assertEquals(f.get("picUrls"), a.get("picUrls"));
    }

    @Test
    public void myCollectionsListOpenDelete() throws Exception {
        // The indexes belong to one user and are collected by a second user who logs in
        // afterwards.
        String owner = (String) logIn("别人").get("userId");
        Map<String, Object> a = server.addIndex(fields(owner, "山西省", "焦煤"));
        Map<String, Object> b = server.addIndex(fields(owner, "山西省", "贫煤"));
        String userId = (String) logIn("收藏人").get("userId");
        Map<String, Object> follow = new HashMap<>();
        follow.put("applyUserId", userId);
        // Each follow post collects one index for applyUserId, and b, collected last, is row 0.
        for (Map<String, Object> r : new Map[]{a, b}) {
            follow.put("id", r.get("id"));
            post("/app/zhibiao/follow", follow);
        }
        MyCollecttionActivity screen = Robolectric.buildActivity(MyCollecttionActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals("贫煤", text(item(rv, 0), R.id.tv_type));
        assertEquals("焦煤", text(item(rv, 1), R.id.tv_type));

        // Tapping row 1, which is a, opens its detail with a's id.
        click(item(rv, 1));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(IndexDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(a.get("id") + "", started.getBundleExtra("data").getString("id"));
        // Deleting row 0 removes b's collection, and afterwards this user's only remaining
        // collections are for a.
        click(item(rv, 0).findViewById(R.id.ll_delete));
        waitFor(() -> adapter(rv).getData().size() == 1);
        assertEquals("焦煤", text(item(rv, 0), R.id.tv_type));
        for (Map<String, Object> c : server.collections) {
            assertTrue(!userId.equals(c.get("userId") + "") || a.get("id").equals(c.get("valueId")));
        }
    }

    @Test
    public void myListsEndFailedRefreshAndRetryFailedLoadMoreFromSamePage() throws Exception {
        String owner = (String) logIn("十一条").get("userId");
        List<Object> ids = new ArrayList<>();
        // Eleven indexes, so the list has a second page holding one.
        for (int i = 0; i < 11; i++) {
            ids.add(server.addIndex(fields(owner, "山西省", "焦煤")).get("id"));
        }
        failRefreshAndLoadMore(Robolectric.buildActivity(MyIndexActivity.class).setup().get());
        Map<String, Object> follow = new HashMap<>();
        // A second user collects all eleven, giving the collections list the same ten-plus-one
        // shape.
        follow.put("applyUserId", logIn("收藏十一条").get("userId"));
        for (Object id : ids) {
            follow.put("id", id);
            post("/app/zhibiao/follow", follow);
        }
        failRefreshAndLoadMore(Robolectric.buildActivity(MyCollecttionActivity.class).setup().get());
    }

    // ---- helpers ----

    /** Without network a pull to refresh ends and a load more fails; tapping its footer loads page 2. */
    private void failRefreshAndLoadMore(Activity screen) throws Exception {
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // While offline, the refresh must end with its state back to None and the 服务器繁忙 toast
        // shown, and scrolling to the footer must leave load more in Fail.
        offline(() -> {
            ShadowToast.reset();
            refresh.autoRefresh();
            waitFor(() -> settle(refresh) == RefreshState.None && "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            rv.scrollToPosition(10);
            waitFor(() -> adapter(rv).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        });
        // The failed refresh kept the first page of ten.
        assertEquals(10, adapter(rv).getData().size());
        // Row 10 is the load-more footer, and tapping it online retries, so the count becomes 11
        // by adding the eleventh item.
        item(rv, 10).performClick();
        waitFor(() -> adapter(rv).getData().size() == 11);
    }

    private View openPublishTab(MainActivity main) {
        click(main.findViewById(R.id.tv_tab_publish));
        // The publish form is the view of the fragment placed in fl_publish once the publish tab
        // is tapped.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_publish).getView();
    }

    /** Clicks the form's view, plays the picker screen it starts (tapping the rows) and hands its result back. */
    private void answer(Activity caller, View form, int viewId, Class<? extends Activity> picker, int... rows)
            throws Exception {
        click(form.findViewById(viewId));
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, started).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        for (int row : rows) {
            waitFor(() -> rv.findViewHolderForAdapterPosition(row) != null);
            item(rv, row).performClick();
        }
        // The picker must finish itself after the last tap, and its result is then delivered to
        // the caller against the recorded intent.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Clicks the form's view and confirms the PickerView dialog it shows at the given positions. */
    private void pickInDialog(View form, int viewId, int... positions) {
        click(form.findViewById(viewId));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each wheel is found by the tag options1, options2 and so on, one per position, and set
        // directly before submit confirms.
        for (int i = 0; i < positions.length; i++) {
            ((NumberPicker) root.findViewWithTag("options" + (i + 1))).setValue(positions[i]);
        }
        root.findViewWithTag("submit").performClick();
    }

    /** Clicks the photo view and plays the gallery, answering with a PNG file (with or without its Q copy path). */
    private void pickPhoto(Activity caller, View form, boolean qCopy) throws Exception {
        click(form.findViewById(R.id.ll_upload));
        Intent started = shadowOf(caller).getNextStartedActivity();
        // The bytes are written to one fixed name in the cache dir, so each pick overwrites the
        // previous file.
        File png = new File(app().getCacheDir(), "pick.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setRealPath(png.getPath());
        // With qCopy false only the path and real path are set.
        media.setAndroidQToPath(qCopy ? png.getPath() : null);
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** With every required text field empty, submits once per field, expecting its message, then fills it. */
    private void fillInOrder(View form) throws Exception {
        // Field 0 gets 联系人, field 1 a fresh phone, and the rest 5000.
        for (int i = 0; i < FIELDS.length; i++) {
            expectToast(form, "请填写" + MESSAGES[i]);
            ((EditText) form.findViewById(FIELDS[i])).setText(i == 0 ? "联系人" : i == 1 ? newPhone() : "5000");
        }
    }

    private void expectToast(View form, String message) throws Exception {
        click(form.findViewById(R.id.btn_sure));
        settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private Intent editIntent(Map<String, Object> index) {
        return new Intent(app(), EditIndexActivity.class).putExtra("data", new Bun().putString("id", index.get("id") + "").ok());
    }

    /** The edit screen once it has loaded the index and the coal types. */
    private EditIndexActivity openEdit(Intent intent) throws Exception {
        EditIndexActivity edit = Robolectric.buildActivity(EditIndexActivity.class, intent).setup().get();
        // fields() gives every seeded index the contact 联系人, so seeing it in et_contact means the
        // index has loaded.
        waitFor(() -> "联系人".equals(text(edit.getWindow().getDecorView(), R.id.et_contact)));
        settle();
        return edit;
    }

    /**
     * A record shaped as the forms send it, with every number field set to the string 5000, which
     * the screens show as 5000.0.
     */
    private Map<String, Object> fields(String userId, String diqu, String coal) {
        Map<String, Object> f = new HashMap<>();
        f.put("userId", userId);
        f.put("username", "联系人");
        f.put("mobile", newPhone());
        f.put("diquType", diqu);
        f.put("meizhongType", coal);
        for (String k : StubServer.NUMBER_FIELDS) {
            f.put(k, "5000");
        }
        return f;
    }

    /** The server's indexes of this user, newest added first. */
    private List<Map<String, Object>> mine(String userId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : server.indexes) {
            if (userId.equals(String.valueOf(r.get("userId")))) {
                // Each match is inserted at the front while walking server.indexes, so the last
                // one added comes first.
                found.add(0, r);
            }
        }
        return found;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    private static View item(RecyclerView rv, int position) {
        // The position must be bound, because an unbound position returns null and the itemView
        // access then throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
