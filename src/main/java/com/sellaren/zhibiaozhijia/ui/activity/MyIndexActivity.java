/*
 * Lists the user's own entries as a paged list with pull-to-refresh. Each row can be opened,
 * edited, resent or deleted. Paging follows one cursor: initThings and refresh request page 1 and
 * success rebuilds the adapter, load-more increments the page and loadMore appends, and failed
 * rolls back a failed later page. A resend that returns errno 0 calls autoRefresh, which re-enters
 * onRefresh and reloads page 1. A delete that returns errno 0 removes just that row.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.MyIndexListBean;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.sellaren.zhibiaozhijia.presenter.MyIndexPresenter;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.adapter.MyIndexAdapter;
import com.sellaren.zhibiaozhijia.ui.view.ReView;
import com.sellaren.zhibiaozhijia.utils.Bun;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyIndexActivity extends ToolBarActivity<MyIndexPresenter> implements ReView {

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
    MyIndexAdapter adapter;
    /**
     * Page cursor shared by refresh, load-more and failed; it starts at 1 for the first request.
     */
    int page = 1;
    LinearLayoutManager linearLayoutManager;
    /**
     * Body map shared by resend and delete. Each case clears it first and serializes it at once,
     * so overlapping requests never share a body.
     */
    Map<String, Object> mMap = new HashMap<>();
    UserUtil uu;

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset so that the next load-more after a refresh asks for page 2.
                page = 1;
                presenter.getData(page, uu.getUserId(), "1");
            }
        });
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        uu = new UserUtil(this);
        linearLayoutManager = new LinearLayoutManager(this);
        // Set before any adapter exists; success attaches the adapter later.
        recyclerView.setLayoutManager(linearLayoutManager);
        // First request, with "1" as the third argument, the same value refresh passes; load-more
        // passes "3".
        presenter.getData(page, uu.getUserId(), "1");
    }

    @Override
    public MyIndexPresenter createPresenter() {
        return new MyIndexPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myindex;
    }

    @Override
    protected CharSequence provideTitle() {
        return "我的指标";
    }

    MyIndexListBean bean;
    ArrayList<MyIndexListBean.DataBean.ListBean> list;

    @Override
    public void success(String result) {
        // Ends the refresh spinner for both the first load and later refreshes.
        refreshLayout.finishRefresh();
        bean = GsonUtils.fromJson(result, MyIndexListBean.class);
        // Rebuilt on every first-page result, so a refresh discards appended pages and the old
        // listeners along with the old adapter.
        adapter = new MyIndexAdapter(bean.data.list);
        recyclerView.setAdapter(adapter);
        // Only these three buttons reach onItemChildClick; a tap anywhere else on the row goes to
        // onItemClick.
        adapter.addChildClickViewIds(R.id.ll_edit, R.id.ll_again, R.id.ll_delete);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the adapter's live data, so positions also cover rows added by loadMore.
                list = (ArrayList<MyIndexListBean.DataBean.ListBean>) adapter.getData();
                startActivity(IndexDetailActivity.class, new Bun().putString("id", list.get(position).id + "").ok());
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter1, @NonNull View view, int position) {
                list = (ArrayList<MyIndexListBean.DataBean.ListBean>) adapter1.getData();

                switch (view.getId()) {
                    case R.id.ll_edit:
                        // Passes the row id as a string extra under "id", the same key the detail
                        // screen gets.
                        startActivity(EditIndexActivity.class, new Bun().putString("id", list.get(position).id + "").ok());
                        break;
                    case R.id.ll_again:
                        // Cleared so that keys from an earlier request cannot leak into this body.
                        mMap.clear();
                        mMap.put("valueId", list.get(position).id);
                        mMap.put("userId", uu.getUserId());
                        OkGo.<String>post("https://www.sample-host.example/app/zhibiao/retransmission?")
                                .upJson(GsonUtils.toJson(mMap))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                                        // On errno 0 the server's message is shown and autoRefresh
                                        // reloads the list from page 1, so the resent entry's new
                                        // state is fetched. Otherwise only the message is shown.
                                        if (bean.errno == 0) {
                                            toast(bean.errmsg);
                                            refreshLayout.autoRefresh();
                                        } else {
                                            toast(bean.errmsg);
                                        }
                                    }
                                });
                        break;
                    case R.id.ll_delete:
                        mMap.clear();
                        mMap.put("valueId", list.get(position).id);
                        mMap.put("userId", uu.getUserId());
                        // Held as an object before the request so the reply removes this entry and
                        // not whatever row sits at the old position.
                        final MyIndexListBean.DataBean.ListBean item = list.get(position);
                        OkGo.<String>post("https://www.sample-host.example/app/zhibiao/deleteMyZhibiao?")
                                .upJson(GsonUtils.toJson(mMap))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                                        // Success removes only this row without reloading, so the
                                        // page cursor and other rows stay as they are.
                                        if (bean.errno == 0) {
                                            adapter1.remove(item);
                                            toast(bean.errmsg);
                                        } else {
                                            toast(bean.errmsg);
                                        }
                                    }
                                });
                        break;
                }


            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; failed decrements it again if the page does not
                // arrive.
                page++;
                presenter.getData(page, uu.getUserId(), "3");
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, a short first page that does not fill the screen never starts load-more.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Fewer than 10 rows marks the last page. For example, 4 rows calls loadMoreEnd, and no
        // later scroll requests page 2.
        if (bean.data.list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMore(String result) {
        MyIndexListBean bean = GsonUtils.fromJson(result, MyIndexListBean.class);
        // Appends to the adapter from success; loadMoreComplete then lets the next scroll trigger
        // another page.
        adapter.addData(bean.data.list);
        adapter.getLoadMoreModule().loadMoreComplete();
        if (bean.data.list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void failed(String result) {
        refreshLayout.finishRefresh();
        // Rollback applies only after a later page. For example, page 2 failing sets the cursor
        // back to 1 and marks load-more failed so it can be retried; a failed first page only
        // stops the spinner.
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        toast(result);
    }

    /**
     * Left empty; results come in only through success, loadMore and failed.
     */
    @Override
    public void refresh(String result) {

    }


}
