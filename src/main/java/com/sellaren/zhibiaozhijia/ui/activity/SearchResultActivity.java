/*
 * Shows the list returned for a search whose parameters arrive as one string under the map key of
 * the launching intent's data bundle. initThings asks the presenter for page 1, and success
 * rebuilds the list from the result. Pull-to-refresh repeats that same page 1 request. Failures
 * end the refresh spinner and toast the message. loadMore and refresh do nothing here, so only one
 * page is ever shown.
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
import com.sellaren.zhibiaozhijia.beans.MyIndexListBean;
import com.sellaren.zhibiaozhijia.presenter.SearchResultPresenter;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.adapter.SearchResultAdapter;
import com.sellaren.zhibiaozhijia.ui.view.ReView;
import com.sellaren.zhibiaozhijia.utils.Bun;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchResultActivity extends ToolBarActivity<SearchResultPresenter> implements ReView {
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

    SearchResultAdapter adapter;
    /**
     * Request parameters passed unchanged to every presenter call; empty until initThings reads
     * the intent.
     */
    String map = "";

    @Override
    public SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    /**
     * Each pull requests page 1 again with the same arguments as the first load.
     */
    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.getData(1, map, "1"));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected CharSequence provideTitle() {
        return "搜索结果";
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // The value from getSerializable is cast to String, so the caller must put a String under
        // map or a ClassCastException is thrown.
        map = (String) getIntent().getBundleExtra("data").getSerializable("map");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter.getData(1, map, "1");
    }

    /**
     * A new adapter replaces the old one on every success, so a refresh shows exactly the returned
     * list.
     */
    @Override
    public void success(String result) {
        refreshLayout.finishRefresh();
        MyIndexListBean bean = GsonUtils.fromJson(result, MyIndexListBean.class);
        adapter = new SearchResultAdapter(bean.data.list);
        recyclerView.setAdapter(adapter);
        // The tapped item's id is turned into a String by appending an empty string, then passed
        // under the id key to IndexDetailActivity.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                startActivity(IndexDetailActivity.class, new Bun().putString("id", adapter.getData().get(position).id + "").ok()));
    }

    @Override
    public void loadMore(String result) {
    }

    @Override
    public void refresh(String result) {
    }

    /**
     * finishRefresh is called on failure too, or the refresh spinner would stay visible.
     */
    @Override
    public void failed(String result) {
        refreshLayout.finishRefresh();
        toast(result);
    }
}
