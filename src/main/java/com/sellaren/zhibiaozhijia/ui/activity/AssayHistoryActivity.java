/*
 * Shows the signed-in user's assay records as a paged list and lets the user view or attach three
 * photos per record. The presenter answers with raw JSON: success handles page one, both on first
 * load and on pull-to-refresh, loadMore handles later pages, and failed handles errors. Each call
 * to success builds a new adapter and wires its click and load-more listeners again. Tapping a
 * photo slot opens a one-image picker when that slot's URL field is empty, and otherwise opens a
 * viewer for the stored URL. onActivityResult uploads the picked file, sends the returned URL with
 * the record id, and on success writes it into the row saved in CurrentPosition.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.sellaren.zhibiaozhijia.beans.AssayHistoryBean;
import com.sellaren.zhibiaozhijia.beans.UploadBean;
import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.sellaren.zhibiaozhijia.presenter.AssayHistoryPresenter;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.adapter.AssayHistoryAdapter;
import com.sellaren.zhibiaozhijia.ui.view.ReView;
import com.sellaren.zhibiaozhijia.ui.widget.GlideEngine;
import com.sellaren.zhibiaozhijia.utils.Bun;
import com.sellaren.zhibiaozhijia.utils.UserUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements ReView so the presenter can hand back response strings through refresh, success,
 * loadMore and failed.
 */
public class AssayHistoryActivity extends ToolBarActivity<AssayHistoryPresenter> implements ReView {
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
     * Replaced by a new adapter on every success. loadMore, failed and onActivityResult all use it
     * without a null check, so they depend on one successful first load.
     */
    AssayHistoryAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    UserUtil uu;
    /**
     * The page-one response last parsed by success.
     */
    AssayHistoryBean bean;
    /**
     * Reset from adapter.getData() on each tap, so positions index straight into the adapter's
     * rows.
     */
    ArrayList<AssayHistoryBean.DataBean.ListBean> list;
    /**
     * Reused as the JSON body for the photo request. It is cleared before it is filled, so each
     * request carries only id plus the one photo field being set.
     */
    Map<String, Object> mMap = new HashMap<>();
    /**
     * One-based page number. The load-more listener increments it before its request, and failed
     * rolls it back when that request fails.
     */
    int page = 1;
    /**
     * Picker results and, per slot, the local path of the most recent pick; only index 0 of the
     * result is used.
     */
    private ArrayList<LocalMedia> imglist = new ArrayList<>();
    private String img_path1 = "";
    private String img_path2 = "";
    private String img_path3 = "";
    /**
     * Row position and record id of the last tapped photo slot. The upload callbacks read
     * CurrentPosition when they finish, not when the upload starts.
     */
    private int CurrentPosition = 0;
    private String id = "";
    /**
     * Request codes for slots two and three; slot one uses PictureConfig.CHOOSE_REQUEST.
     * onActivityResult tells the three slots apart only by these codes.
     */
    static final int IMAGE_2 = 210;
    static final int IMAGE_3 = 211;

    @Override
    protected CharSequence provideTitle() {
        return "化验记录";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_assay_history;
    }


    /**
     * On pull-to-refresh, page goes back to 1 and the first page is requested again; the response
     * reaches success, which replaces the whole adapter.
     */
    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                presenter.getData(page, uu.getUserId(), "1");
            }
        });
    }

    /**
     * uu must exist before the first getData call because it supplies the user id. The layout
     * manager is set here, while the adapter is only attached once success runs.
     */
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
    public AssayHistoryPresenter createPresenter() {
        return new AssayHistoryPresenter();
    }

    /**
     * This callback is received but ignored by this screen.
     */
    @Override
    public void refresh(String bean) {
    }

    /**
     * Stops the refresh spinner and rebuilds the list from a page-one response. For example, a
     * reply with 7 rows hits the size check at the end and calls loadMoreEnd, so no page 2 is ever
     * asked for; a reply with 10 rows keeps auto load-more on.
     */
    @Override
    public void success(String bean) {
        refreshLayout.finishRefresh();
        this.bean = GsonUtils.fromJson(bean, AssayHistoryBean.class);
        adapter = new AssayHistoryAdapter(this.bean.data.list, AssayHistoryActivity.this);
        recyclerView.setAdapter(adapter);
        // Child clicks reach onItemChildClick only for view ids registered here, so the three
        // photo views must be listed.
        adapter.addChildClickViewIds(R.id.iv_img1, R.id.iv_img2, R.id.iv_img3);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                list = (ArrayList) adapter.getData();
                int ID = list.get(position).zhibiaoId;
                // A zhibiaoId of 0 is treated as having no detail to open. Otherwise the id is
                // passed as a string extra to IndexDetailActivity.
                if (ID != 0) {
                    startActivity(IndexDetailActivity.class, new Bun().putString("id", ID + "").ok());
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the row and its id before the picker opens, because the picker result
                // arrives later in onActivityResult with no row information of its own.
                list = (ArrayList) adapter.getData();
                CurrentPosition = position;
                id = list.get(position).id + "";
                // Slot one maps to the laboratory field, slot two to doorhead and slot three to
                // coal. An empty string means no photo yet.
                switch (view.getId()) {
                    case R.id.iv_img1:
                        if (list.get(position).laboratory.equals("")) {
                            // Picker limited to exactly one image (min and max are both 1), with
                            // camera capture allowed. CHOOSE_REQUEST routes the result to the
                            // laboratory branch of onActivityResult.
                            PictureSelector.create(AssayHistoryActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .isReturnEmpty(false)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .isPreviewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // The tapped ImageView is handed to the viewer as its source view, and
                            // the stored URL is the single image shown. Loading goes through Glide
                            // using the URI's string form.
                            new XPopup.Builder(AssayHistoryActivity.this).asImageViewer((ImageView) adapter.getViewByPosition(position, R.id.iv_img1), list.get(position).laboratory, new XPopupImageLoader() {
                                @Override
                                public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
                                    Glide.with(imageView).load(uri.toString()).into(imageView);
                                }

                                @Override
                                public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                                    try {
                                        // Blocks on Glide's download future to get a local file
                                        // for the viewer, and returns null if the download throws.
                                        return Glide.with(context).downloadOnly().load(uri).submit().get();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return null;
                                    }
                                }
                            }).show();
                        }
                        break;
                    case R.id.iv_img2:
                        // Same picker as slot one, but the IMAGE_2 code sends the result to the
                        // doorhead branch.
                        if (list.get(position).doorhead.equals("")) {
                            PictureSelector.create(AssayHistoryActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .isReturnEmpty(false)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .isPreviewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .forResult(IMAGE_2);
                        } else {
                            new XPopup.Builder(AssayHistoryActivity.this).asImageViewer((ImageView) adapter.getViewByPosition(position, R.id.iv_img2), list.get(position).doorhead, new XPopupImageLoader() {
                                @Override
                                public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
                                    Glide.with(imageView).load(uri.toString()).into(imageView);
                                }

                                @Override
                                public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                                    try {
                                        return Glide.with(context).downloadOnly().load(uri).submit().get();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return null;
                                    }
                                }
                            }).show();
                        }
                        break;
                    case R.id.iv_img3:
                        // Same picker again, with IMAGE_3 routing the result to the coal branch.
                        if (list.get(position).coal.equals("")) {
                            PictureSelector.create(AssayHistoryActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .isReturnEmpty(false)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .isPreviewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .forResult(IMAGE_3);
                        } else {
                            new XPopup.Builder(AssayHistoryActivity.this).asImageViewer((ImageView) adapter.getViewByPosition(position, R.id.iv_img3), list.get(position).coal, new XPopupImageLoader() {
                                @Override
                                public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
                                    Glide.with(imageView).load(uri.toString()).into(imageView);
                                }

                                @Override
                                public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                                    try {
                                        return Glide.with(context).downloadOnly().load(uri).submit().get();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return null;
                                    }
                                }
                            }).show();
                        }
                        break;
                }
            }
        });
        // Moves page forward first, so the request asks for the next page. Note that it passes "3"
        // where first load and refresh pass "1".
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                presenter.getData(page, uu.getUserId(), "3");
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Pages are taken to hold 10 rows; a shorter first page means the list is complete, and
        // load-more is turned off.
        if (this.bean.data.list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Appends a later page and re-arms load-more. For example, if page 3 returns 4 rows, they are
     * added, and loadMoreEnd stops further requests since 4 is below 10.
     */
    @Override
    public void loadMore(String bean) {
        AssayHistoryBean bean1 = GsonUtils.fromJson(bean, AssayHistoryBean.class);
        adapter.addData(bean1.data.list);
        adapter.getLoadMoreModule().loadMoreComplete();
        if (bean1.data.list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void failed(String error) {
        // Called for both refresh and load-more failures, so the spinner is always stopped.
        refreshLayout.finishRefresh();
        // page above 1 can only mean a load-more request was in flight, because refresh and first
        // load set page to 1. For example, a failed request for page 3 sets page back to 2, so a
        // retry after loadMoreFail asks for page 3 again.
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        toast(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks do nothing. Only RESULT_OK leads to an upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Index 0 is safe to read here because the picker needs exactly one selection and
                // isReturnEmpty is false.
                imglist = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                img_path1 = imglist.get(0).getRealPath();
                // Shows the local file in the row at once, if that row's view is currently bound;
                // getViewByPosition gives null for rows off screen.
                ImageView iv1 = (ImageView) adapter.getViewByPosition(CurrentPosition, R.id.iv_img1);
                if (iv1 != null) {
                    Glide.with(AssayHistoryActivity.this).load(img_path1).into(iv1);
                }
                // The dialog is closed on every end of the chain: upload error, upload errno not
                // 0, photo request success, or photo request error.
                showDialog();
                // Step one: multipart upload of the file under the field name "file". An errno of
                // 0 means data.url holds the stored address used in step two.
                OkGo.<String>post("https://api.assay-app.example/wx/storage/upload?").params("file", new File(img_path1)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadBean bean = GsonUtils.fromJson(response.body().toString(), UploadBean.class);
                        if (bean.errno == 0) {
                            mMap.clear();
                            mMap.put("id", id);
                            mMap.put("laboratory", bean.data.url);
                            final String url = bean.data.url;
                            // Step two links the URL to the record. The body is the JSON of mMap,
                            // for example {"id":"42","laboratory":url}.
                            OkGo.<String>post("https://api.assay-app.example/app/zhibiao/addPhoto?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    dismissDialog();
                                    BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                                    if (bean.errno == 0) {
                                        // Updates the in-memory row so the next tap on this slot
                                        // opens the viewer instead of the picker. The adapter is
                                        // not notified, since the row already shows the local
                                        // preview.
                                        adapter.getData().get(CurrentPosition).laboratory = url;
                                        toast(bean.errmsg);
                                    } else {
                                        toast(bean.errmsg);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    dismissDialog();
                                }
                            });
                        } else {
                            dismissDialog();
                            toast(bean.errmsg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissDialog();
                    }
                });
            } else if (requestCode == IMAGE_2) {
                // Same two-step upload as slot one, for the doorhead field.
                imglist = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                img_path2 = imglist.get(0).getRealPath();
                ImageView iv2 = (ImageView) adapter.getViewByPosition(CurrentPosition, R.id.iv_img2);
                if (iv2 != null) {
                    Glide.with(AssayHistoryActivity.this).load(img_path2).into(iv2);
                }
                showDialog();
                OkGo.<String>post("https://api.assay-app.example/wx/storage/upload?").params("file", new File(img_path2)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadBean bean = GsonUtils.fromJson(response.body().toString(), UploadBean.class);
                        if (bean.errno == 0) {
                            mMap.clear();
                            mMap.put("id", id);
                            mMap.put("doorhead", bean.data.url);
                            final String url = bean.data.url;
                            OkGo.<String>post("https://api.assay-app.example/app/zhibiao/addPhoto?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    dismissDialog();
                                    BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                                    if (bean.errno == 0) {
                                        // Same in-memory write-back as slot one, into the doorhead
                                        // field of the row at CurrentPosition.
                                        adapter.getData().get(CurrentPosition).doorhead = url;
                                        toast(bean.errmsg);
                                    } else {
                                        toast(bean.errmsg);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    dismissDialog();
                                }
                            });
                        } else {
                            dismissDialog();
                            toast(bean.errmsg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissDialog();
                    }
                });
            } else if (requestCode == IMAGE_3) {
                // Same two-step upload as slot one, for the coal field.
                imglist = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                img_path3 = imglist.get(0).getRealPath();
                ImageView iv3 = (ImageView) adapter.getViewByPosition(CurrentPosition, R.id.iv_img3);
                if (iv3 != null) {
                    Glide.with(AssayHistoryActivity.this).load(img_path3).into(iv3);
                }
                showDialog();
                OkGo.<String>post("https://api.assay-app.example/wx/storage/upload?").params("file", new File(img_path3)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadBean bean = GsonUtils.fromJson(response.body().toString(), UploadBean.class);
                        if (bean.errno == 0) {
                            mMap.clear();
                            mMap.put("id", id);
                            mMap.put("coal", bean.data.url);
                            final String url = bean.data.url;
                            OkGo.<String>post("https://api.assay-app.example/app/zhibiao/addPhoto?").upJson(GsonUtils.toJson(mMap)).execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    dismissDialog();
                                    BaseBean bean = GsonUtils.fromJson(response.body().toString(), BaseBean.class);
                                    if (bean.errno == 0) {
                                        // Same in-memory write-back, into the coal field.
                                        adapter.getData().get(CurrentPosition).coal = url;
                                        toast(bean.errmsg);
                                    } else {
                                        toast(bean.errmsg);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    dismissDialog();
                                }
                            });
                        } else {
                            dismissDialog();
                            toast(bean.errmsg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissDialog();
                    }
                });
            }
        }
    }
}
