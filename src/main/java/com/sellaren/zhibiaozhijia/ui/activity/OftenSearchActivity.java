/*
 * Shows a paged list of saved searches for the current user and opens a search-result screen for
 * the tapped entry. initThings and pull-to-refresh both request page 1 through the presenter.
 * success builds a fresh adapter with its click and load-more handlers, loadMore appends later
 * pages, and failed undoes a page step. The page counter is the state these callbacks share: it is
 * reset to 1 on refresh, raised just before each load-more request and lowered again when a later
 * page fails.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.OftenSearchBean;
import com.sellaren.zhibiaozhijia.presenter.OftenSearchPresenter;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.adapter.OftenSearchAdapter;
import com.sellaren.zhibiaozhijia.ui.view.ReView;
import com.sellaren.zhibiaozhijia.utils.Bun;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OftenSearchActivity extends ToolBarActivity<OftenSearchPresenter> implements ReView {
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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Map<String, Object> mMap = new HashMap<>();
    LinearLayoutManager linearLayoutManager;
    UserUtil uu;
    OftenSearchBean bean;
    OftenSearchAdapter adapter;
    ArrayList<OftenSearchBean.DataBean.ListBean> list;
    /**
     * Number of the last page requested; it starts at 1 and stays at least 1, because failed only
     * lowers it when it is above 1.
     */
    int page = 1;

    @Override
    public void initListeners() {
        // Pull-to-refresh restarts paging at page 1 with the same arguments as the first load in
        // initThings.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.getData(page, uu.getUserId(), "1");
        });
    }

    @Override
    public OftenSearchPresenter createPresenter() {
        return new OftenSearchPresenter();
    }

    @Override
    public void refresh(String data) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_often_search;
    }

    @Override
    protected CharSequence provideTitle() {
        return "常用搜索";
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        uu = new UserUtil(this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        page = 1;
        presenter.getData(page, uu.getUserId(), "1");
    }

    @Override
    public void success(String data) {
        refreshLayout.finishRefresh();
        bean = GsonUtils.fromJson(data, OftenSearchBean.class);
        // A new adapter is built on every call, so a refresh drops any pages appended earlier and
        // the load-more state starts over.
        adapter = new OftenSearchAdapter(bean.data.list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Reads the adapter's current data rather than bean.data.list, so taps on rows from
            // appended pages resolve to the right entry.
            list = (ArrayList<OftenSearchBean.DataBean.ListBean>) adapter1.getData();
            // id + "" passes the id in string form, so an id of 42 is sent as "42".
            startActivity(SearchResultByIdActivity.class, new Bun().putString("id", list.get(position).id + "").ok());
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The counter is raised before the request, so the first scroll to the end after page
            // 1 asks for page 2.
            page++;
            presenter.getData(page, uu.getUserId(), "3");
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Fewer than 10 rows means there is no later page. With 7 rows loadMoreEnd stops further
        // loading; with exactly 10 rows another page can still be requested.
        if (bean.data.list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMore(String data) {
        OftenSearchBean bean1 = GsonUtils.fromJson(data, OftenSearchBean.class);
        adapter.addData(bean1.data.list);
        // Clears the loading state first, then the same short-page rule as in success may end
        // paging.
        adapter.getLoadMoreModule().loadMoreComplete();
        if (bean1.data.list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void failed(String msg) {
        // Stops the refresh indicator whichever request failed.
        refreshLayout.finishRefresh();
        // page only goes above 1 after the load-more listener set in success has run, so the
        // adapter exists here. Rolling back from 3 to 2 lets the next load-more ask for page 3
        // again.
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        toast(msg);
    }
}
