/*
 * Shows one entry's details, a like button, a follow action, an image viewer and a paged comment
 * list. Each onResume fetches the detail JSON directly with OkGo and copies its fields into the
 * bound views, while the presenter fetches comments and returns JSON through the ReView callbacks.
 * The id read once in initThings is the key for every request and for each activity this screen
 * opens. The detail response is kept in the bean field, which the image click reads, and the mMap
 * field is reused as the body of the follow and like posts.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.CommentListBean;
import com.sellaren.zhibiaozhijia.beans.IndexDetailBean;
import com.sellaren.zhibiaozhijia.beans.PraiseResultBean;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.sellaren.zhibiaozhijia.presenter.IndexDetailPresenter;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.adapter.CommentAdapter;
import com.sellaren.zhibiaozhijia.ui.view.ReView;
import com.sellaren.zhibiaozhijia.utils.Bun;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements ReView so the presenter from createPresenter can return comment-list JSON through
 * success for the first page and loadMore for later pages.
 */
public class IndexDetailActivity extends ToolBarActivity<IndexDetailPresenter> implements ReView{
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_conact)
    TextView tvConact;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_assay)
    ImageView ivAssay;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_addres)
    TextView tvAddres;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_hot_min)
    TextView tvHotMin;
    @BindView(R.id.tv_hot_max)
    TextView tvHotMax;
    @BindView(R.id.tv_fullwater)
    TextView tvFullwater;
    @BindView(R.id.tv_airwater)
    TextView tvAirwater;
    @BindView(R.id.tv_coal)
    TextView tvCoal;
    @BindView(R.id.tv_ash)
    TextView tvAsh;
    @BindView(R.id.tv_volatile)
    TextView tvVolatile;
    @BindView(R.id.tv_recovery)
    TextView tvRecovery;
    @BindView(R.id.tv_fixedcarbon)
    TextView tvFixedcarbon;
    @BindView(R.id.tv_jiaozha)
    TextView tvJiaozha;
    @BindView(R.id.tv_nianjie)
    TextView tvNianjie;
    @BindView(R.id.tv_huirong)
    TextView tvHuirong;
    @BindView(R.id.tv_kongqihuifen)
    TextView tvKongqihuifen;
    @BindView(R.id.tv_kongqihuifa)
    TextView tvKongqihuifa;
    @BindView(R.id.tv_ganzaohuifen)
    TextView tvGanzaohuifen;
    @BindView(R.id.tv_shoudaohuifen)
    TextView tvShoudaohuifen;
    @BindView(R.id.tv_wuhui)
    TextView tvWuhui;
    @BindView(R.id.tv_kongqimax)
    TextView tvKongqimax;
    @BindView(R.id.tv_shoudaomin)
    TextView tvShoudaomin;
    @BindView(R.id.tv_kongqiliu)
    TextView tvKongqiliu;
    @BindView(R.id.tv_ganzaoliu)
    TextView tvGanzaoliu;
    @BindView(R.id.tv_h)
    TextView tvH;
    @BindView(R.id.tv_lidu)
    TextView tvLidu;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_visit)
    TextView tvVisit;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_visible)
    LinearLayout llVisible;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;


    /**
     * Set from the launching intent in initThings and sent with every request. It stays empty only
     * until that runs.
     */
    String id = "";
    /**
     * Stays null until the first detail response arrives, so any code that reads it must allow for
     * the screen being shown before the network call completes.
     */
    IndexDetailBean bean;
    /**
     * Shared request body for the follow and like posts. Each click clears it before filling it,
     * so keys left by one action never reach the other's request.
     */
    Map<String, Object> mMap = new HashMap<>();
    UserUtil uu;
    /**
     * One-based comment page number. onResume resets it to 1, and each load-more request
     * increments it before it is sent.
     */
    int pageno = 1;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_index_detail;
    }

    @Override
    protected CharSequence provideTitle() {
        return "指标详情";
    }

    LinearLayoutManager linearLayoutManager;

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        uu = new UserUtil(this);
        // Precondition: the caller must put a bundle under the "data" extra holding an "id"
        // string, as the startActivity(..., new Bun().putString("id", id).ok()) calls below do for
        // other screens.
        id = getIntent().getBundleExtra("data").getString("id");
    }

    CommentAdapter adapter;

    @Override
    public void initListeners() {
    }

    @Override
    public IndexDetailPresenter createPresenter() {
        return new IndexDetailPresenter();
    }

    @Override
    protected void onResume() {
        // Both loads run again each time the screen returns to the foreground, for example after
        // PublishCommentActivity closes, so counts and comments are current.
        super.onResume();
        getData();
        // Resetting the page before the request means the fresh first page replaces the list,
        // because success() builds a new adapter instead of appending.
        pageno=1;
        presenter.getData(pageno,uu.getUserId(),id,"1");
    }

    /**
     * Fetches the detail for id and the current user. On errno 0 it fills every field view. Any
     * other errno shows the server message and closes the screen.
     */
    private void getData(){
        OkGo.<String>get("https://www.service-host.example/app/zhibiao/queryOrderDetailById").params("id", id)
                .params("userId", uu.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The parsed response is stored in the field and not in a local, because
                        // the iv_upload click later reads its picUrls.
                        bean = GsonUtils.fromJson(response.body().toString(), IndexDetailBean.class);
                        if (bean.errno == 0) {
                            tvDate.setText(bean.data.addTime);
                            tvConact.setText(bean.data.username);
                            tvPhonenum.setText(bean.data.mobile);
                            tvCompany.setText(bean.data.companyName);
                            tvAddres.setText(bean.data.diquType);
                            tvType.setText(bean.data.meizhongType);
                            // Each value is concatenated with a unit string, so a numeric field
                            // such as 350 becomes "350元". That way setText gets text and not an
                            // int, which TextView would treat as a resource id.
                            tvPrice.setText(bean.data.untaxPrice + "元");
                            tvNum.setText(bean.data.stock + "吨");
                            tvHotMin.setText(bean.data.frldw + "K");
                            tvHotMax.setText(bean.data.frlgw + "K");
                            tvFullwater.setText(bean.data.qsf + "%");
                            tvAirwater.setText(bean.data.kqgzjsf + "%");
                            tvCoal.setText(bean.data.liu + "%");
                            tvAsh.setText(bean.data.hf + "%");
                            tvVolatile.setText(bean.data.hff + "%");
                            tvRecovery.setText(bean.data.hsl + "%");
                            tvFixedcarbon.setText(bean.data.gudingtan + "%");
                            tvJiaozha.setText(bean.data.jztz + "%");
                            tvNianjie.setText(bean.data.zjzs + "%");
                            tvHuirong.setText(bean.data.hrd + "%");
                            tvKongqihuifen.setText(bean.data.kqgzjhf + "%");
                            tvKongqihuifa.setText(bean.data.kqgzjhff + "%");
                            tvGanzaohuifen.setText(bean.data.gjhf + "%");
                            tvShoudaohuifen.setText(bean.data.sdjhf + "%");
                            tvWuhui.setText(bean.data.gzwhjshff + "%");
                            tvKongqimax.setText(bean.data.kqgzjgw + "%");
                            tvShoudaomin.setText(bean.data.sdjdw + "%");
                            tvKongqiliu.setText(bean.data.kqgzjql + "%");
                            tvGanzaoliu.setText(bean.data.gzjql + "%");
                            tvH.setText(bean.data.qing + "%");
                            tvLidu.setText(bean.data.granularity + "%");
                            // Appending "" turns the numeric count into a string for the same
                            // reason. The like handler later parses this text back into a number.
                            tvPraise.setText(bean.data.likes + "");
                            tvCommentNum.setText(bean.data.comments + "");
                            tvVisit.setText(bean.data.reader + "");
                            // Only the first picture is shown, and an empty list leaves ivUpload
                            // with whatever drawable the layout gives it.
                            if (bean.data.picUrls.size() != 0) {
                                Glide.with(IndexDetailActivity.this).load(bean.data.picUrls.get(0)).into(ivUpload);
                            }
                            // isLike 1 means the current user has already liked this entry. Any
                            // other value shows the unliked icon.
                            if (bean.data.isLike == 1) {
                                ivPraise.setImageResource(R.drawable.icon_detail_praised);
                            } else {
                                ivPraise.setImageResource(R.drawable.icon_detail_praise);
                            }
                        } else {
                            toast(bean.errmsg);
                            finishActivity();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_assay, R.id.iv_upload, R.id.ll_share, R.id.ll_visible, R.id.ll_praise, R.id.iv_collect, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_assay:
                startActivity(AssayApplyActivity.class, new Bun().putString("id",id).ok());
                break;
            case R.id.iv_collect:
                // Clearing first drops the userId and valueId keys a previous like click may have
                // left in the shared map.
                mMap.clear();
                mMap.put("id", id);
                mMap.put("applyUserId", uu.getUserId());
                OkGo.<String>post("https://www.service-host.example/app/zhibiao/follow?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                        // The server's errmsg is shown for both outcomes, so the user sees its
                        // text whether the follow succeeded or not.
                        if (bean.errno == 1) {
                            toast(bean.errmsg);
                        } else {
                            toast(bean.errmsg);
                        }
                    }
                });
                break;
            case R.id.iv_upload:
                // No image to show until the detail has loaded with at least one picture
                if (bean == null || bean.data.picUrls.size() == 0) {
                    break;
                }
                //点击看大图
                new XPopup.Builder(this).asImageViewer(ivUpload, bean.data.picUrls.get(0), new XPopupImageLoader() {
                    @Override
                    public void loadImage(int position, Object uri, ImageView imageView) {
                        Glide.with(imageView).load(uri.toString()).into(imageView);
                    }

                    @Override
                    public File getImageFile(Context context, Object uri) {
                        try {
                            // Blocks the calling thread until Glide has downloaded the file. On
                            // any failure it prints the trace and returns null instead of a file.
                            return Glide.with(context).downloadOnly().load(uri).submit().get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }).show();
                break;
            case R.id.ll_share:
                startActivity(ShareActivity.class, new Bun().putString("id",id).ok());
                break;
            case R.id.ll_comment:
                startActivity(PublishCommentActivity.class, new Bun().putString("id",id).ok());
                break;
            case R.id.ll_visible:
                // Only GONE switches to VISIBLE. Any other state, including INVISIBLE, goes to
                // GONE, so two clicks on a visible panel hide it and then show it again.
                if (llMore.getVisibility() == View.GONE) {
                    llMore.setVisibility(View.VISIBLE);
                } else {
                    llMore.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_praise:
                // Clearing removes the id and applyUserId keys a follow click may have left, so
                // the like request carries only userId and valueId.
                mMap.clear();
                mMap.put("userId", uu.getUserId());
                mMap.put("valueId", id);
                OkGo.<String>post("https://www.service-host.example/app/zhibiao/addLike?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PraiseResultBean bean = GsonUtils.fromJson(response.body().toString(), PraiseResultBean.class);
                        if (bean.errno == 0) {
                            // The response gives the new like state, not a count, so the displayed
                            // number is adjusted by one from the text getData set. For example,
                            // "5" becomes "6" after a like, or "4" after the like is removed.
                            if (bean.data.isLike == 1) {
                                ivPraise.setImageResource(R.drawable.icon_detail_praised);
                                tvPraise.setText(Integer.parseInt(tvPraise.getText().toString()) + 1 + "");
                            } else {
                                ivPraise.setImageResource(R.drawable.icon_detail_praise);
                                tvPraise.setText(Integer.parseInt(tvPraise.getText().toString()) - 1 + "");
                            }
                        } else {
                            toast(bean.errmsg);
                        }
                    }
                });
                break;
        }
    }

    CommentListBean commentListBean;
    @Override
    public void success(String body) {
        // Handles the first comment page. A new adapter replaces any earlier one, which discards
        // comments appended by earlier loadMore calls.
        CommentListBean bean = GsonUtils.fromJson(body, CommentListBean.class);
        adapter = new CommentAdapter(bean.data.list, this);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request, so the first load-more asks for page
                // 2. The "3" argument differs from the "1" used in onResume for the first page.
                pageno+=1;
                presenter.getData(pageno,uu.getUserId(),id,"3");
            }
        });
        // When the first page does not fill the screen, load-more is not triggered. Auto load-more
        // then fires once the user scrolls to the end.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // A page of fewer than 10 items is treated as the last one. For example, 7 comments call
        // loadMoreEnd and no further pages are requested, while exactly 10 leave loading enabled.
        if (bean.data.list.size()<10){
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMore(String body) {
        // Appends the next page to the adapter that success() created, so success must have run
        // first.
        CommentListBean bean=GsonUtils.fromJson(body,CommentListBean.class);
        adapter.addData(bean.data.list);
        // loadMoreComplete clears the loading state so the next scroll can request another page. A
        // short page then stops paging, using the same rule of fewer than 10 as success().
        adapter.getLoadMoreModule().loadMoreComplete();
        if (bean.data.list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void refresh(String body) {

    }

    @Override
    public void failed(String message) {

    }
}
