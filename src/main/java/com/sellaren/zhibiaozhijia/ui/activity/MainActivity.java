/*
 * Home screen with three panels switched in place: a paged index list, a publish area hosting
 * PublishFragment, and a personal menu. The list comes from IndexPresenter.getData with the page,
 * user id and an area filter; success builds a fresh adapter, loadMore appends to it, and failed
 * stops the spinner and shows the message. Choosing a location through LocationSelectActivity
 * rebuilds the area filter and reloads page 1. initThings loads the list before checking login,
 * and opening the publish or personal panel sends a logged-out user to LoginActivity instead of
 * switching.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.IndexListBean;
import com.sellaren.zhibiaozhijia.presenter.IndexPresenter;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.adapter.IndexAdapter;
import com.sellaren.zhibiaozhijia.ui.fragment.PublishFragment;
import com.sellaren.zhibiaozhijia.ui.view.ReView;
import com.sellaren.zhibiaozhijia.utils.Bun;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainActivity extends ToolBarActivity<IndexPresenter> implements ReView {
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
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_publish)
    FrameLayout flPublish;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    /**
     * Replaced on each success, along with its listeners.
     */
    IndexAdapter adapter;
    /**
     * Null until the publish tab is first opened.
     */
    PublishFragment publishFragment;
    /**
     * Created in initThings; used for the user id, login checks and the nickname.
     */
    UserUtil uu;
    /**
     * Next page to fetch; reset to 1 on refresh and on a new area, incremented before each
     * load-more.
     */
    int page = 1;
    /**
     * Province, city and county joined together; empty means no area filter.
     */
    String area = "";

    @Override
    public IndexPresenter createPresenter() {
        return new IndexPresenter();
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh keeps the current area and restarts at page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.getData(page, uu.getUserId(), area, "1");
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected CharSequence provideTitle() {
        return "指标之家";
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        uu = new UserUtil(this);
        ((View) imgBack.getParent()).setVisibility(View.GONE);  // the back button with its word
        // The toolbar action is repurposed as the search entry.
        tvAction.setText("搜索");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loads page 1 with no area filter, before the login check below runs.
        presenter.getData(page, uu.getUserId(), area, "1");
        if (!uu.isLogin()) {
            // Opens login on top without finishing this screen.
            startActivity(LoginActivity.class);
        }
    }

    @OnClick({R.id.tv_action, R.id.tv_location, R.id.tv_tab_home, R.id.tv_tab_publish, R.id.tv_tab_mine, R.id.tv_my_index,
            R.id.tv_my_collection, R.id.tv_assay_history, R.id.tv_often_search, R.id.tv_buy_list, R.id.tv_publish_buy,
            R.id.tv_certification})
    public void onViewClicked(View view) {
        // One handler covers the toolbar, location, tab and menu views; only the tab entries go
        // through showTab's login check, and the other entries open their screens directly.
        switch (view.getId()) {
            case R.id.tv_action:
                startActivity(SearchActivity.class);
                break;
            case R.id.tv_location:
                // 201 is matched in onActivityResult as both the request and the result code.
                startActivityForResult(LocationSelectActivity.class, 201);
                break;
            case R.id.tv_tab_home:
                showTab(0);
                break;
            case R.id.tv_tab_publish:
                showTab(1);
                break;
            case R.id.tv_tab_mine:
                showTab(2);
                break;
            case R.id.tv_my_index:
                startActivity(MyIndexActivity.class);
                break;
            case R.id.tv_my_collection:
                startActivity(MyCollecttionActivity.class);
                break;
            case R.id.tv_assay_history:
                startActivity(AssayHistoryActivity.class);
                break;
            case R.id.tv_often_search:
                startActivity(OftenSearchActivity.class);
                break;
            case R.id.tv_buy_list:
                startActivity(BuyListActivity.class);
                break;
            case R.id.tv_publish_buy:
                startActivity(PublishBuyActivity.class);
                break;
            case R.id.tv_certification:
                startActivity(EnterpriseCertificationActivity.class);
                break;
        }
    }

    private void showTab(int tab) {
        // Only the home panel is open to a logged-out user; tabs 1 and 2 open login and leave the
        // current panel showing.
        if (tab != 0 && !uu.isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        // Exactly one of the three containers is visible at a time.
        llHome.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        flPublish.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        llMine.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        // The fragment is created lazily on the first visit to tab 1 and added into fl_publish;
        // later switches show or hide that same instance.
        if (tab == 1 && publishFragment == null) {
            publishFragment = new PublishFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_publish, publishFragment).commit();
        } else if (publishFragment != null) {
            if (tab == 1) {
                getSupportFragmentManager().beginTransaction().show(publishFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(publishFragment).commit();
            }
        }
        if (tab == 2) {
            // The nickname is refreshed each time the personal panel opens, and getUser is reached
            // only after the login check above.
            tvNickname.setText(uu.getUser().nickName);
        }
    }

    @Override
    public void success(String result) {
        refreshLayout.finishRefresh();
        IndexListBean bean = GsonUtils.fromJson(result, IndexListBean.class);
        // A fresh adapter resets rows and load-more state, so the listeners below are attached
        // again.
        adapter = new IndexAdapter(bean.data.ZhibiaohomeZhibiao);
        recyclerView.setAdapter(adapter);
        // Reads the id from the adapter's current data, so positions stay valid after appends.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                startActivity(IndexDetailActivity.class, new Bun().putString("id", adapter.getData().get(position).id + "").ok()));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            // Load-more keeps the current area; since page is incremented first, the first
            // load-more after a fresh list asks for page 2.
            presenter.getData(page, uu.getUserId(), area, "3");
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Fewer than 10 rows ends loading: 7 rows stops at once, while exactly 10 allows another
        // request.
        if (bean.data.ZhibiaohomeZhibiao.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMore(String result) {
        IndexListBean bean = GsonUtils.fromJson(result, IndexListBean.class);
        adapter.addData(bean.data.ZhibiaohomeZhibiao);
        // Finishes this load before checking whether it was the last page.
        adapter.getLoadMoreModule().loadMoreComplete();
        if (bean.data.ZhibiaohomeZhibiao.size() < 10) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than 201 such as a cancel, leaves the filter
        // unchanged.
        if (requestCode == 201 && resultCode == 201) {
            // "不限" (no limit) at a level becomes empty, so that level drops out: province P, city
            // C and area "不限" give area "PC".
            String sheng = data.getStringExtra("province").equals("不限") ? "" : data.getStringExtra("province");
            String shi = data.getStringExtra("city").equals("不限") ? "" : data.getStringExtra("city");
            String xian = data.getStringExtra("area").equals("不限") ? "" : data.getStringExtra("area");
            area = sheng + shi + xian;
            // When every level is empty the label shows "全国" (nationwide), while area itself stays
            // empty for the request.
            tvLocation.setText(area.equals("") ? "全国" : area);
            page = 1;
            // A new filter restarts at page 1, so success replaces the list.
            presenter.getData(page, uu.getUserId(), area, "1");
        }
    }
}
