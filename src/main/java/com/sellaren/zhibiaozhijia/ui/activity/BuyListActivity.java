/*
 * Paged list of purchase requests, fetched through BuyListPresenter and shown by BuyListAdapter.
 * onResume and pull-to-refresh both reset to page 1 and call getData with "1", while reaching the
 * list's end increments the page and calls it with "3". The presenter reports back through the
 * ReView methods: success builds a fresh adapter, loadMore appends rows to it, and failed stops
 * the refresh spinner and shows the message. A page with fewer than 10 rows ends further loading.
 * The action button opens the publish screen.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.BuyListBean;
import com.sellaren.zhibiaozhijia.presenter.BuyListPresenter;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.adapter.BuyListAdapter;
import com.sellaren.zhibiaozhijia.ui.view.ReView;
import com.sellaren.zhibiaozhijia.utils.Bun;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BuyListActivity extends ToolBarActivity<BuyListPresenter> implements ReView {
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

    /**
     * Replaced on every success, so load-more listeners are reattached each time.
     */
    BuyListAdapter adapter;
    /**
     * Created in initThings; onResume and both listeners read the user id from it.
     */
    UserUtil uu;
    /**
     * Next page to fetch: reset to 1 on resume and refresh, incremented before each load-more.
     */
    int page = 1;

    @Override
    public BuyListPresenter createPresenter() {
        return new BuyListPresenter();
    }

    @Override
    public void initListeners() {
        // Restarting at page 1 means the result rebuilds the list from scratch.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.getData(page, uu.getUserId(), "1");
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_buy_list;
    }

    @Override
    protected CharSequence provideTitle() {
        return "求购信息";
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        uu = new UserUtil(this);
        // The toolbar action doubles as the publish button.
        tvAction.setText("发布");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows a newly published request on return, but it also drops
        // any pages loaded so far.
        page = 1;
        presenter.getData(page, uu.getUserId(), "1");
    }

    @OnClick(R.id.tv_action)
    public void onViewClicked() {
        startActivity(PublishBuyActivity.class);
    }

    @Override
    public void success(String result) {
        refreshLayout.finishRefresh();
        BuyListBean bean = GsonUtils.fromJson(result, BuyListBean.class);
        // A new adapter resets both the rows and the load-more state; the item and load-more
        // listeners below must be attached again because they belong to the adapter.
        adapter = new BuyListAdapter(bean.data.list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) ->
                startActivity(BuyDetailActivity.class, new Bun().putString("id", adapter.getData().get(position).id + "").ok()));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Incremented before the request: after a first page, the first load-more asks for
            // page 2.
            page++;
            presenter.getData(page, uu.getUserId(), "3");
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // A first page too short to fill the screen doesn't trigger load-more on its own.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Fewer than 10 rows is taken as the last page: 7 rows ends loading at once, while exactly
        // 10 leaves it open, and an empty next page then ends it.
        if (bean.data.list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMore(String result) {
        BuyListBean bean = GsonUtils.fromJson(result, BuyListBean.class);
        adapter.addData(bean.data.list);
        // Marks this load finished before checking whether it was the last page.
        adapter.getLoadMoreModule().loadMoreComplete();
        if (bean.data.list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void refresh(String result) {
    }

    @Override
    public void failed(String result) {
        // Stops the spinner in case the failure answered a pull-to-refresh.
        refreshLayout.finishRefresh();
        toast(result);
    }
}
