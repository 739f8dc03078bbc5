/*
 * Robolectric tests of browsing, checked against what the stub server holds. Each test seeds the
 * server directly (indexes, comments, user fields, likes), opens screens with Robolectric, and
 * uses waitFor to let the network answers arrive before asserting on views, toasts, logs or stored
 * records. follow chains the screens: it clicks a view, checks which activity was started, and
 * builds that activity from the recorded intent. It keeps that intent in started so that a
 * picker's result can later be handed back to the caller. idsInArea and assaysOf read the server's
 * lists under the server's lock to work out what the screens should show.
 */
package com.sellaren.zhibiaozhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sellaren.zhibiaozhijia.beans.CommentListBean;
import com.sellaren.zhibiaozhijia.beans.IndexListBean;
import com.sellaren.zhibiaozhijia.ui.activity.AssayApplyActivity;
import com.sellaren.zhibiaozhijia.ui.activity.IndexDetailActivity;
import com.sellaren.zhibiaozhijia.ui.activity.LocationSelectActivity;
import com.sellaren.zhibiaozhijia.ui.activity.MainActivity;
import com.sellaren.zhibiaozhijia.ui.activity.PublishCommentActivity;
import com.sellaren.zhibiaozhijia.ui.activity.ShareActivity;
import com.sellaren.zhibiaozhijia.utils.Bun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** Browsing the home list and an index's detail, praise, collect, comment, share, assay request. */
public class BrowseTest extends AppTestBase {

    /**
     * This is the area that the three location taps select, and idsInArea matches indexes by this
     * prefix.
     */
    private static final String AREA = "内蒙古自治区包头市青山区";
    /**
     * Holds the last intent follow captured, reused when delivering a picker's result back to the
     * screen that started it.
     */
    private Intent started;

    /**
     * Puts alternating key/value pairs into m and returns it. kv must have even length with String
     * keys, or the last kv[i + 1] throws ArrayIndexOutOfBoundsException or the cast fails.
     */
    private static Map<String, Object> map(Map<String, Object> m, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** An index of the user's in AREA, with these fields as the publish form sends them. */
    private Map<String, Object> addIndex(Map<String, Object> user, Object... kv) {
        // The defaults are put first and kv afterwards, so a kv entry such as diquType overrides
        // AREA.
        return server.addIndex(map(map(new HashMap<>(), "userId", user.get("userId"), "diquType", AREA,
                "mobile", user.get("mobile")), kv));
    }

    private Intent withId(Class<?> screen, Map<String, Object> index) {
        // The id is turned into a string with + "" and sent in the data extra, where the screens
        // read it with getString("id").
        return new Intent(app(), screen).putExtra("data", new Bun().putString("id", index.get("id") + "").ok());
    }

    /** The detail of the index, once its fields have arrived. */
    private ActivityController<IndexDetailActivity> openDetail(Map<String, Object> index) throws Exception {
        ActivityController<IndexDetailActivity> c = Robolectric.buildActivity(IndexDetailActivity.class,
                withId(IndexDetailActivity.class, index)).setup();
        TextView date = c.get().findViewById(R.id.tv_date);
        // tv_date is filled only once the detail answer arrives, so non-empty text means the
        // fields are loaded.
        waitFor(() -> date.getText().length() > 0);
        return c;
    }

    /** Clicks the view and opens the screen it starts. */
    private <T extends Activity> T follow(Activity from, int viewId, Class<T> screen) {
        click(from, viewId);
        // getNextStartedActivity takes the oldest intent not yet read, so an earlier start that
        // was never consumed would come back here and fail the class check.
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static int shownIcon(Activity a) {
        // Reads the resource id the praise icon's drawable was created from, which tells the
        // praised and unpraised icons apart.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_praise)).getDrawable()).getCreatedFromResId();
    }

    private static BaseLoadMoreModule loadMore(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getLoadMoreModule();
    }

    /**
     * Lists the ids of the index beans in the home adapter, in display order.
     */
    private static List<Object> shownIds(RecyclerView rv) {
        List<Object> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData())
            ids.add(((IndexListBean.DataBean.ZhibiaohomeZhibiaoBean) o).id);
        return ids;
    }

    /** The ids of the published indexes in AREA, newest first. */
    private List<Object> idsInArea() {
        synchronized (server) {
            // Keeps indexes whose diquType starts with AREA and whose status is 0, ordered by
            // descending _seq (newest first), the order the filtered home list should show.
            return server.indexes.stream().filter(r -> r.get("diquType").toString().startsWith(AREA)
                    && (int) r.get("status") == 0).sorted((a, b) -> Long.compare((Long) b.get("_seq"),
                    (Long) a.get("_seq"))).map(r -> r.get("id")).collect(Collectors.toList());
        }
    }

    @Test
    public void homeListFiltersByAreaLoadsMoreRefreshesAndOpensDetail() throws Exception {
        Map<String, Object> user = logIn("甲");
        // Twelve indexes in AREA make more than one page of ten, so load more has a second page to
        // fetch.
        for (int i = 0; i < 12; i++) addIndex(user, "meizhongType", "焦煤", "frldw", 5000);
        // Added last, this index outside AREA is the newest, so it heads the unfiltered list, and
        // the wait below uses it to know the first list has loaded.
        Map<String, Object> elsewhere = addIndex(user, "diquType", "山西省太原市小店区");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null && shownIds(rv).get(0).equals(elsewhere.get("id"))); // 全国

        LocationSelectActivity picker = follow(main, R.id.tv_location, LocationSelectActivity.class);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        for (int position : new int[]{3, 2, 2}) { // 内蒙古自治区, 包头市, 青山区
            // Each tap loads the next level, and idling the main looper lets the grid rebind
            // before the next row is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // The picker's result code and intent are handed to main against the intent follow
        // recorded, as the system does when the picker finishes.
        shadowOf(main).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(AREA, text(main, R.id.tv_location));
        List<Object> inArea = idsInArea();
        // More than ten matches are needed, so that the first page is full and load more has
        // something to fetch.
        assertTrue(inArea.size() > 10);
        // At first only the ten newest indexes of the area appear.
        waitFor(() -> shownIds(rv).equals(inArea.subList(0, 10)));
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // frldw 5000 is shown with a K suffix.
        assertEquals("5000K", text(first, R.id.tv_faremin));
        assertEquals("焦煤", text(first, R.id.tv_type));

        // Scrolling to position 10 reaches the load-more footer, and after the second page every
        // match is shown and the module reports End.
        rv.scrollToPosition(10);
        waitFor(() -> shownIds(rv).equals(inArea));
        assertEquals(LoadMoreStatus.End, loadMore(rv).getLoadMoreStatus());

        // The new index is made after the list has loaded, and autoRefresh(0) starts a refresh
        // with no delay to pull it in.
        Map<String, Object> fresh = addIndex(user, "meizhongType", "精煤");
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh(0);
        waitFor(() -> shownIds(rv).get(0).equals(fresh.get("id")));
        // A refresh replaces the list with page one only, so the count goes back to ten.
        assertEquals(10, shownIds(rv).size());

        // Tapping the top row opens the newest index's detail, with its id passed as a string.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(IndexDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(fresh.get("id") + "", opened.getBundleExtra("data").getString("id"));
    }

    @Test
    public void detailShowsEveryFieldMoreFieldsPictureAndComments() throws Exception {
        Map<String, Object> user = logIn("乙");
        // companyName is set on the stored user record so that the detail's company line has a
        // value to show.
        synchronized (server) {
            user.put("companyName", "乙煤业");
        }
        List<Object> kv = new ArrayList<>(Arrays.asList("username", "王经理", "meizhongType", "无烟煤",
                "picUrls", server.url() + "/wx/storage/fetch/none.png"));
        // Each number field gets the list's size at that moment plus 0.5, so the values all
        // differ: the three leading pairs give the first field 6.5, the next 8.5, and so on.
        for (String k : StubServer.NUMBER_FIELDS) kv.addAll(Arrays.asList(k, kv.size() + 0.5)); // each its own
        Map<String, Object> index = addIndex(user, kv.toArray());
        synchronized (server) {
            // Twelve comments by the owner with rising _seq and contents 评论1 to 评论12, and the
            // index's comments count is set to match.
            for (int i = 1; i <= 12; i++)
                server.comments.add(map(new HashMap<>(), "id", 1000 + i, "_seq", System.nanoTime(), "valueId",
                        index.get("id"), "userId", user.get("userId"), "content", "评论" + i, "addTime", "2026-01-01"));
            index.put("comments", 12);
        }
        IndexDetailActivity detail = openDetail(index).get();
        assertLabelled(detail.findViewById(R.id.img_back), "返回");
        assertLabelled(detail.findViewById(R.id.iv_collect), "收藏");
        assertLabelled(detail.findViewById(R.id.iv_assay), "化验");
        // view, field, unit ("-" none)
        String[] shown = ("date addTime - conact username - phonenum mobile - company companyName - addres diquType - "
                + "type meizhongType - praise likes - comment_num comments - visit reader - price untaxPrice 元 "
                + "num stock 吨 hot_min frldw K hot_max frlgw K fullwater qsf % airwater kqgzjsf % coal liu % ash hf % "
                + "volatile hff % recovery hsl % fixedcarbon gudingtan % jiaozha jztz % nianjie zjzs % huirong hrd % "
                + "kongqihuifen kqgzjhf % kongqihuifa kqgzjhff % ganzaohuifen gjhf % shoudaohuifen sdjhf % "
                + "wuhui gzwhjshff % kongqimax kqgzjgw % shoudaomin sdjdw % kongqiliu kqgzjql % ganzaoliu gzjql % "
                + "h qing % lidu granularity %").split(" ");
        // reader is already 1, so opening the detail counted one visit on the server.
        assertEquals(Arrays.asList("乙煤业", 1), Arrays.asList(index.get("companyName"), index.get("reader")));
        // Each triple gives a tv_ view name, a record field and a unit, where - means no unit.
        // getIdentifier resolves the view at run time, and the view must show the value followed
        // by the unit, e.g. the frldw value followed by K in tv_hot_min.
        for (int i = 0; i < shown.length; i += 3) {
            int view = app().getResources().getIdentifier("tv_" + shown[i], "id", app().getPackageName());
            assertEquals(shown[i], index.get(shown[i + 1]) + shown[i + 2].replace("-", ""), text(detail, view));
        }

        View more = detail.findViewById(R.id.ll_more);
        // The panel of extra fields starts hidden, and each tap on ll_visible toggles it.
        assertEquals(View.GONE, more.getVisibility());
        click(detail, R.id.ll_visible);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(detail, R.id.ll_visible);
        assertEquals(View.GONE, more.getVisibility());

        click(detail, R.id.iv_upload);
        // Tapping the picture opens the image-viewer dialog, found by its xpopup_image tag.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertNotNull(viewer.getWindow().getDecorView().findViewWithTag("xpopup_image"));

        RecyclerView rv = detail.findViewById(R.id.recyclerView);
        // The comment adapter is set only when the first page of comments arrives.
        waitFor(() -> rv.getAdapter() != null);
        List<?> comments = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        View top = rv.findViewHolderForAdapterPosition(0).itemView;
        // The last comment added, 评论12, is on top with the owner's nickname, so comments are
        // listed newest first.
        assertEquals("评论12", text(top, R.id.tv_content));
        assertEquals("乙", text(top, R.id.tv_nickname));
        // Scrolling to position 10 triggers load more, and the second page brings the remaining
        // two, so all twelve are loaded, 评论1 last, and the module reports End.
        rv.scrollToPosition(10);
        waitFor(() -> comments.size() == 12);
        assertEquals("评论1", ((CommentListBean.DataBean.ListBean) comments.get(11)).content);
        assertEquals(LoadMoreStatus.End, loadMore(rv).getLoadMoreStatus());
    }

    @Test
    public void praiseTogglesIconAndCountAndTwiceReturnsToFirstCount() throws Exception {
        Map<String, Object> user = logIn("丙");
        Map<String, Object> index = addIndex(user);
        synchronized (server) {
            // likes is set to 4 on the server's record before the screen loads it.
            index.put("likes", 4);
        }
        IndexDetailActivity detail = openDetail(index).get();
        assertEquals(R.drawable.icon_detail_praise, shownIcon(detail));
        // The first tap praises: the count goes up by one, the icon switches, and the server's
        // likes follows. A second tap undoes all three.
        click(detail, R.id.ll_praise);
        waitFor(() -> text(detail, R.id.tv_praise).equals("5"));
        assertEquals(R.drawable.icon_detail_praised, shownIcon(detail));
        assertEquals(5, index.get("likes"));
        click(detail, R.id.ll_praise);
        waitFor(() -> text(detail, R.id.tv_praise).equals("4"));
        assertEquals(R.drawable.icon_detail_praise, shownIcon(detail));
        assertEquals(4, index.get("likes"));
    }

    @Test
    public void collectAddsToCollectionsAndASecondCollectIsRefused() throws Exception {
        Map<String, Object> user = logIn("丁");
        Map<String, Object> index = addIndex(user);
        IndexDetailActivity detail = openDetail(index).get();
        click(detail, R.id.iv_collect);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second collect is answered with 已收藏 and must add nothing, leaving exactly one
        // collection for this user and index.
        click(detail, R.id.iv_collect);
        waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            // The userId from logIn is a String, so the stored collection's userId is compared
            // through toString.
            assertEquals(1, server.collections.stream().filter(c -> c.get("valueId").equals(index.get("id"))
                    && c.get("userId").toString().equals(user.get("userId"))).count());
        }
    }

    @Test
    public void commentPostedShowsInTheDetail() throws Exception {
        Map<String, Object> user = logIn("戊");
        Map<String, Object> index = addIndex(user);
        ActivityController<IndexDetailActivity> controller = openDetail(index);
        PublishCommentActivity publish = follow(controller.get(), R.id.ll_comment, PublishCommentActivity.class);
        ((TextView) publish.findViewById(R.id.et_content)).setText("发热量稳定");
        click(publish, R.id.tv_confirm);
        // The publish screen finishes itself once the server accepts the comment.
        waitFor(publish::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The count and the list are checked only after a pause and resume of the detail.
        controller.pause().resume();
        RecyclerView rv = controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> text(controller.get(), R.id.tv_comment_num).equals("1")
                && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1);
        View shown = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("发热量稳定", text(shown, R.id.tv_content));
        assertEquals("戊", text(shown, R.id.tv_nickname));
        // One comment fits in the first page, so load more is already at End.
        assertEquals(LoadMoreStatus.End, loadMore(rv).getLoadMoreStatus());
    }

    @Test
    public void shareSendsTheIndexSummaryToWechat() throws Exception {
        Map<String, Object> user = logIn("己");
        Map<String, Object> index = addIndex(user, "meizhongType", "瘦煤", "frldw", 4800, "frlgw", 5200);
        ShareActivity share = follow(openDetail(index).get(), R.id.ll_share, ShareActivity.class);
        // The summary text arrives asynchronously, so the test waits before reading it.
        waitFor(() -> text(share, R.id.tv_content).length() > 0);
        String summary = text(share, R.id.tv_content);
        // The summary starts with the area, the coal type and the heat range from frldw and frlgw
        // written as decimals (4800 becomes 4800.0), and it ends with the owner's phone.
        assertTrue(summary, summary.startsWith(AREA + " 瘦煤 发热量4800.0~5200.0K") && summary.endsWith((String) user.get("mobile")));
        // The log is cleared so that the first ShareSDK entry read below comes from this share.
        ShadowLog.clear();
        click(share, R.id.tv_wechat);
        waitFor(share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(shared, shared.contains("Wechat") && shared.contains(summary));
    }

    @Test
    public void assayApplicationIsKeptWithStatusZero() throws Exception {
        Map<String, Object> user = logIn("庚");
        Map<String, Object> index = addIndex(user);
        AssayApplyActivity apply = follow(openDetail(index).get(), R.id.iv_assay, AssayApplyActivity.class);
        // typed holds one value per field, in the same order as fields.
        String[] typed = {"李工", "13800001111", "山西省太原市", "全水 灰分"};
        int[] fields = {R.id.et_username, R.id.et_mobile, R.id.et_location, R.id.et_content};
        for (int i = 0; i < 4; i++) ((TextView) apply.findViewById(fields[i])).setText(typed[i]);
        click(apply, R.id.tv_confirm);
        waitFor(apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The server keeps exactly one request for this index, holding the typed values, status 0,
        // and the logged-in user as applicant.
        List<Map<String, Object>> sent = assaysOf(index);
        assertEquals(1, sent.size());
        Map<String, Object> a = sent.get(0);
        assertEquals(Arrays.asList(typed), Arrays.asList(a.get("username"), a.get("mobile"), a.get("diquType"), a.get("content")));
        assertEquals(0, a.get("status"));
        // applyUserId is made a string because logIn's userId is a String.
        assertEquals(user.get("userId"), a.get("applyUserId") + "");
    }

    private List<Map<String, Object>> assaysOf(Map<String, Object> index) {
        synchronized (server) {
            // Keeps the requests whose zhibiaoId equals the index's id, read under the server's
            // lock.
            return server.assays.stream().filter(a -> a.get("zhibiaoId").equals(index.get("id")))
                    .collect(Collectors.toList());
        }
    }

    @Test
    public void emptyCommentOrRequiredAssayFieldToastsAndSendsNothing() throws Exception {
        Map<String, Object> user = logIn("辛");
        Map<String, Object> index = addIndex(user);
        PublishCommentActivity publish = Robolectric.buildActivity(PublishCommentActivity.class,
                withId(PublishCommentActivity.class, index)).setup().get();
        // With nothing typed, confirm only shows a toast.
        click(publish, R.id.tv_confirm);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        AssayApplyActivity apply = Robolectric.buildActivity(AssayApplyActivity.class,
                withId(AssayApplyActivity.class, index)).setup().get();
        int[] fields = {R.id.et_username, R.id.et_mobile, R.id.et_location, R.id.et_content};
        String[] toasts = {"请输入联系人", "请输入联系电话", "请输入所在地区", "请输入化验要求"};
        // Each confirm stops at the first empty field in order: its toast shows, and then the
        // field is filled so the next confirm stops at the next field. After the loop all four are
        // filled, but confirm is not clicked again.
        for (int i = 0; i < 4; i++) {
            click(apply, R.id.tv_confirm);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((TextView) apply.findViewById(fields[i])).setText("有");
        }
        Thread.sleep(300); // what a sent request would have changed by now
        // Neither the index's comment count nor the server's assays may have changed.
        assertEquals(0, index.get("comments"));
        assertTrue(assaysOf(index).isEmpty());
    }
}
