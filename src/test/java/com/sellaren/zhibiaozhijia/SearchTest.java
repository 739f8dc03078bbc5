/*
 * Robolectric tests for the search flow, driving the real screens by clicks and typed text against
 * records added to the shared test `server`. Each test adds index records that differ from a
 * target in one field, builds the search screen, picks filters, then presses 搜索 and answers the
 * save dialog through `press`. The intent that comes back goes to `showResults`, which collects
 * the ids a result screen lists so the test can check which records matched. The tests also cover
 * saved searches (stored in `server.oftenSearches`) being listed, rerun by id and refreshed, plus
 * a presenter paging test and a result screen closed before its reply arrives.
 */
package com.sellaren.zhibiaozhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.gson.Gson;
import com.sellaren.zhibiaozhijia.beans.MyIndexListBean;
import com.sellaren.zhibiaozhijia.presenter.SearchResultPresenter;
import com.sellaren.zhibiaozhijia.ui.activity.IndexDetailActivity;
import com.sellaren.zhibiaozhijia.ui.activity.LocationSelectActivity;
import com.sellaren.zhibiaozhijia.ui.activity.OftenSearchActivity;
import com.sellaren.zhibiaozhijia.ui.activity.SearchActivity;
import com.sellaren.zhibiaozhijia.ui.activity.SearchResultActivity;
import com.sellaren.zhibiaozhijia.ui.activity.SearchResultByIdActivity;
import com.sellaren.zhibiaozhijia.ui.view.ReView;
import com.sellaren.zhibiaozhijia.utils.Bun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchTest extends AppTestBase {

    @Test
    public void searchWithFiltersSavesItAndListsOnlyMatches() throws Exception {
        // `logIn` yields the id as a String, so it is parsed before comparing with the Integer the
        // server stores on the saved search.
        String userId = (String) logIn("搜索者").get("userId");
        // The three records after `hit` each change exactly one field, either place, coal type or
        // hot range, so each one fails exactly one filter.
        int hit = index(userId, "山西省太原市小店区", "焦煤", 5000, 5200, 8);
        int otherPlace = index(userId, "陕西省榆林市榆阳区", "焦煤", 5000, 5200, 8);
        int otherType = index(userId, "山西省太原市小店区", "贫煤", 5000, 5200, 8);
        int otherHot = index(userId, "山西省太原市小店区", "焦煤", 3000, 3200, 8);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        // Picking a location starts `LocationSelectActivity` for a result, and the request intent
        // is kept so the result can be fed back.
        search.findViewById(R.id.ll_location).performClick();
        Intent pick = shadowOf(search).getNextStartedActivity();
        Activity location = Robolectric.buildActivity(LocationSelectActivity.class, pick).setup().get();
        RecyclerView grid = location.findViewById(R.id.recyclerView);
        tap(grid, 1); // 山西省
        tap(grid, 1); // 太原市
        tap(grid, 1); // 小店区
        // Robolectric does not return activity results by itself, so the picker's result code and
        // intent are handed back to the search screen here.
        shadowOf(search).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals("山西省太原市小店区", ((TextView) search.findViewById(R.id.tv_location)).getText().toString());
        tap(search.findViewById(R.id.recyclerView), 3); // 焦煤
        tap(search.findViewById(R.id.recyclerView1), 3); // 4500~5500
        // The count before the search marks where the newly saved search will sit in the list.
        int saved = server.oftenSearches.size();

        Intent results = press(search, true);

        assertEquals(saved + 1, server.oftenSearches.size());
        Map<String, Object> s = server.oftenSearches.get(saved);
        assertEquals(Integer.parseInt(userId), s.get("userId"));
        assertEquals("4500~5500", s.get("hot"));
        List<Integer> ids = new ArrayList<>();
        SearchResultActivity list = showResults(SearchResultActivity.class, results, ids);
        assertTrue(ids.contains(hit));
        assertFalse(ids.contains(otherPlace) || ids.contains(otherType) || ids.contains(otherHot));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Clicking the row at `hit`'s index in `ids` should open that record's detail screen.
        rv.findViewHolderForAdapterPosition(ids.indexOf(hit)).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(IndexDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the id as a String inside the `data` bundle, hence `hit +
        // ""`.
        assertEquals(hit + "", detail.getBundleExtra("data").getString("id"));
    }

    @Test
    public void typedRangeWinsOverChipAndChipPickedTwiceIsCleared() throws Exception {
        String userId = (String) logIn("区间").get("userId");
        // For example, `typed` (5200~5400, water 12) fits the typed 5000~6000 and 10~15, `chip`
        // (2000~2400) only fits the ≤2500 chip, and `wet` (water 30) fails 10~15.
        int typed = index(userId, "", "", 5200, 5400, 12);
        int chip = index(userId, "", "", 2000, 2400, 12);
        int wet = index(userId, "", "", 5500, 5800, 30);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.recyclerView1);
        RecyclerView water = search.findViewById(R.id.recyclerView2);
        tap(hot, 0); // ≤2500, then a typed 5000~6000 in the same group
        type(hot, R.id.et_hot_min, "5000");
        type(hot, R.id.et_hot_max, "6000");
        tap(water, 1); // 10~15

        List<Integer> ids = new ArrayList<>();
        // Only `typed` may appear: the typed range replaced ≤2500, which drops `chip`, and 10~15
        // drops `wet`.
        showResults(SearchResultActivity.class, press(search, false), ids);
        assertTrue(ids.contains(typed));
        assertFalse(ids.contains(chip) || ids.contains(wet));

        tap(water, 1); // picked again: any water
        ids.clear();
        // With the water filter cleared, `wet` (5500~5800) now matches through the typed
        // 5000~6000, while `chip` is still outside it.
        showResults(SearchResultActivity.class, press(search, false), ids);
        assertTrue(ids.contains(typed) && ids.contains(wet));
        assertFalse(ids.contains(chip));
    }

    @Test
    public void searchWithoutFilterListsEverythingAndCancelSavesNothing() throws Exception {
        String userId = (String) logIn("全部").get("userId");
        index(userId, "内蒙古自治区包头市青山区", "煤泥", 1000, 1200, 40);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        int saved = server.oftenSearches.size();
        List<Integer> ids = new ArrayList<>();
        // Answering no in the dialog must leave `oftenSearches` at its earlier size.
        showResults(SearchResultActivity.class, press(search, false), ids);
        assertEquals(saved, server.oftenSearches.size());
        List<Integer> all = new ArrayList<>();
        // Only records with status 0 count as listable, and comparing size together with
        // `containsAll` asks for exactly that set of ids.
        for (Map<String, Object> r : server.indexes) if ((Integer) r.get("status") == 0) all.add((Integer) r.get("id"));
        assertEquals(all.size(), ids.size());
        assertTrue(ids.containsAll(all));
    }

    @Test
    public void oftenSearchesListRunAndRefreshPageOne() throws Exception {
        String userId = (String) logIn("常用").get("userId");
        int hit = index(userId, "陕西省延安市宝塔区", "无烟煤", 5200, 5400, 12);
        // `miss` differs from `hit` only in water (30 against 12), so only the 10~15 filter
        // separates them.
        int miss = index(userId, "陕西省延安市宝塔区", "无烟煤", 5200, 5400, 30);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        tap(search.findViewById(R.id.recyclerView), 4); // 无烟煤
        type(search.findViewById(R.id.recyclerView1), R.id.et_hot_min, "5000");
        tap(search.findViewById(R.id.recyclerView2), 1); // 10~15
        press(search, true);

        OftenSearchActivity often = Robolectric.buildActivity(OftenSearchActivity.class).setup().get();
        RecyclerView rv = often.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the test waits until row 0 has a bound view holder
        // before reading it.
        waitFor(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // Filters left untouched show 不限, and a typed minimum without a maximum shows as ≥5000.
        assertEquals("不限", text(row, R.id.tv_location));
        assertEquals("无烟煤", text(row, R.id.tv_type));
        assertEquals("≥5000", text(row, R.id.tv_hot));
        assertEquals("10~15", text(row, R.id.tv_water));
        assertEquals("不限", text(row, R.id.tv_sulfur));

        row.performClick();
        Intent byId = shadowOf(often).getNextStartedActivity();
        // Clicking the row should send the id of the search saved last.
        assertEquals(server.oftenSearches.get(server.oftenSearches.size() - 1).get("id") + "",
                byId.getBundleExtra("data").getString("id"));
        List<Integer> ids = new ArrayList<>();
        showResults(SearchResultByIdActivity.class, byId, ids);
        assertTrue(ids.contains(hit));
        assertFalse(ids.contains(miss));

        SmartRefreshLayout refresh = often.findViewById(R.id.refreshLayout);
        // The current adapter is kept so that a refresh can be detected when the adapter is
        // replaced.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        refresh.autoRefresh(); // pull to refresh: page 1 again, and the refresh ends
        waitFor(() -> settle(refresh) == RefreshState.None && rv.getAdapter() != before);
        // After a refresh the list still holds one row, so page 1 replaces the data rather than
        // adding to it.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
    }

    @Test
    public void searchPageTwoRepeatsNothingAndClosedResultScreenIgnoresRefusal() throws Exception {
        index((String) logIn("翻页").get("userId"), "", "", 5000, 5200, 8);
        // One-element arrays let the proxy lambda store a value, since a lambda may only capture
        // effectively final locals.
        String[] more = {null};
        SearchResultPresenter presenter = new SearchResultPresenter();
        // The proxy stands in for the screen: it keeps only `loadMore`'s first argument, the page
        // JSON, and returns null from every call.
        presenter.view = (ReView) Proxy.newProxyInstance(ReView.class.getClassLoader(), new Class<?>[]{ReView.class},
                (proxy, method, args) -> method.getName().equals("loadMore") ? more[0] = (String) args[0] : null);
        presenter.getData(2, "{}", "3"); // the next page, as a load more asks for it: page 1 held every match
        waitFor(() -> more[0] != null);
        // An empty page-2 list shows that no record from page 1 is returned again.
        assertTrue(new Gson().fromJson(more[0], MyIndexListBean.class).data.list.isEmpty());

        Intent gone = new Intent().putExtra("data", new Bun().putString("id", "0").ok()); // no such saved search
        synchronized (server) { // a slow server: the screen closes before its answer comes
            Robolectric.buildActivity(SearchResultByIdActivity.class, gone).setup().destroy();
        }
        settle(); // the refusal reaches the closed screen's presenter: no crash
    }

    /**
     * Builds an index record from place, coal type, the `frldw`/`frlgw` hot bounds and the `qsf`
     * water value, and returns the id the server assigns.
     */
    private int index(String userId, String diqu, String type, double low, double high, double water) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", userId);
        f.put("diquType", diqu);
        f.put("meizhongType", type);
        f.put("frldw", low);
        f.put("frlgw", high);
        f.put("qsf", water);
        return (Integer) server.addIndex(f).get("id");
    }

    private void tap(RecyclerView rv, int position) {
        // Idling before the click lets pending layout bind the view holders, so
        // `findViewHolderForAdapterPosition` finds the row; idling after runs the work the click
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the typed low/high row, the last row of a range group. */
    private static void type(RecyclerView group, int id, String text) {
        ((EditText) group.findViewHolderForAdapterPosition(5).itemView.findViewById(id)).setText(text);
    }

    /** Clicks 搜索, answers 是否添加到常用搜索, and returns the result screen it opens. */
    private Intent press(SearchActivity search, boolean save) throws Exception {
        // Pending main-looper work is run first so the screen reflects every earlier tap and edit
        // before 搜索 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.tv_search).performClick();
        ShadowAlertDialog.getLatestAlertDialog()
                .getButton(save ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent[] next = {null};
        // `getNextStartedActivity` removes the intent it returns, so the assignment inside the
        // condition keeps the one found while polling.
        waitFor(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the result screen, waits for its list and puts the listed index ids into ids. */
    private <A extends Activity> A showResults(Class<A> screen, Intent intent, List<Integer> ids) throws Exception {
        A a = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The adapter appears only once the search reply is handled, and the idle after it lets
        // the rows settle before the data is read.
        waitFor(() -> rv.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Each adapter item is a `ListBean`, and its `id` is what the tests compare with the ids
        // returned by `index`.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData())
            ids.add(((MyIndexListBean.DataBean.ListBean) o).id);
        return a;
    }
}
