/*
 * Connects IndexDetailActivity's annotated view fields to views found by id in a layout. It also
 * sends clicks from seven of those views (share, upload, comment, visible, collect, assay and
 * praise) to the activity's single onViewClicked(View). The constructor looks up every view and
 * fails at once if one is missing. Each clickable view is also kept in its own field so unbind can
 * later remove its listener. unbind may run only once: it releases the target, nulls every view
 * field on the activity, then detaches each stored listener.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaren.zhibiaozhijia.R;
import com.google.android.material.appbar.AppBarLayout;

public class IndexDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and that null is what marks
   * the binding as released, so a second unbind throws.
   */
  private IndexDetailActivity target;

  /**
   * Kept only so unbind can remove the share row's click listener. The other ...ClickView fields
   * below do the same for the upload, comment, visible, collect, assay and praise views.
   */
  private View llShareClickView;

  private View ivUploadClickView;

  private View llCommentClickView;

  private View llVisibleClickView;

  private View ivCollectClickView;

  private View ivAssayClickView;

  private View llPraiseClickView;

  /**
   * Binds against the whole window's decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  public IndexDetailActivity_ViewBinding(IndexDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it. Each findRequiredViewAsType
   * throws at once if the id is absent from source or the view is not the requested class, and the
   * quoted text names the field in the error. A layout change therefore breaks here rather than
   * later with a null.
   */
  public IndexDetailActivity_ViewBinding(final IndexDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped, cast into the activity field, stored,
    // then given a listener.
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // For click targets the lookup and the cast are split so the same View object can be stored in
    // the field and given the listener. The description also names the method, so a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareClickView = view;
    // DebouncingOnClickListener drops a click that comes right after one it just handled, so a
    // fast double tap calls onViewClicked once. The activity tells the sources apart through v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvConact = Utils.findRequiredViewAsType(source, R.id.tv_conact, "field 'tvConact'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAddres = Utils.findRequiredViewAsType(source, R.id.tv_addres, "field 'tvAddres'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvHotMin = Utils.findRequiredViewAsType(source, R.id.tv_hot_min, "field 'tvHotMin'", TextView.class);
    target.tvHotMax = Utils.findRequiredViewAsType(source, R.id.tv_hot_max, "field 'tvHotMax'", TextView.class);
    target.tvFullwater = Utils.findRequiredViewAsType(source, R.id.tv_fullwater, "field 'tvFullwater'", TextView.class);
    target.tvAirwater = Utils.findRequiredViewAsType(source, R.id.tv_airwater, "field 'tvAirwater'", TextView.class);
    target.tvCoal = Utils.findRequiredViewAsType(source, R.id.tv_coal, "field 'tvCoal'", TextView.class);
    target.tvAsh = Utils.findRequiredViewAsType(source, R.id.tv_ash, "field 'tvAsh'", TextView.class);
    target.tvVolatile = Utils.findRequiredViewAsType(source, R.id.tv_volatile, "field 'tvVolatile'", TextView.class);
    target.tvRecovery = Utils.findRequiredViewAsType(source, R.id.tv_recovery, "field 'tvRecovery'", TextView.class);
    target.tvFixedcarbon = Utils.findRequiredViewAsType(source, R.id.tv_fixedcarbon, "field 'tvFixedcarbon'", TextView.class);
    target.tvJiaozha = Utils.findRequiredViewAsType(source, R.id.tv_jiaozha, "field 'tvJiaozha'", TextView.class);
    target.tvNianjie = Utils.findRequiredViewAsType(source, R.id.tv_nianjie, "field 'tvNianjie'", TextView.class);
    target.tvHuirong = Utils.findRequiredViewAsType(source, R.id.tv_huirong, "field 'tvHuirong'", TextView.class);
    target.tvKongqihuifen = Utils.findRequiredViewAsType(source, R.id.tv_kongqihuifen, "field 'tvKongqihuifen'", TextView.class);
    target.tvKongqihuifa = Utils.findRequiredViewAsType(source, R.id.tv_kongqihuifa, "field 'tvKongqihuifa'", TextView.class);
    target.tvGanzaohuifen = Utils.findRequiredViewAsType(source, R.id.tv_ganzaohuifen, "field 'tvGanzaohuifen'", TextView.class);
    target.tvShoudaohuifen = Utils.findRequiredViewAsType(source, R.id.tv_shoudaohuifen, "field 'tvShoudaohuifen'", TextView.class);
    target.tvWuhui = Utils.findRequiredViewAsType(source, R.id.tv_wuhui, "field 'tvWuhui'", TextView.class);
    target.tvKongqimax = Utils.findRequiredViewAsType(source, R.id.tv_kongqimax, "field 'tvKongqimax'", TextView.class);
    target.tvShoudaomin = Utils.findRequiredViewAsType(source, R.id.tv_shoudaomin, "field 'tvShoudaomin'", TextView.class);
    target.tvKongqiliu = Utils.findRequiredViewAsType(source, R.id.tv_kongqiliu, "field 'tvKongqiliu'", TextView.class);
    target.tvGanzaoliu = Utils.findRequiredViewAsType(source, R.id.tv_ganzaoliu, "field 'tvGanzaoliu'", TextView.class);
    target.tvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
    target.tvLidu = Utils.findRequiredViewAsType(source, R.id.tv_lidu, "field 'tvLidu'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    // Same pattern as the share row. Because all seven listeners call the same onViewClicked, that
    // method has to branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tvVisit'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The comment row follows the same pattern.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visible, "field 'llVisible' and method 'onViewClicked'");
    target.llVisible = Utils.castView(view, R.id.ll_visible, "field 'llVisible'", LinearLayout.class);
    llVisibleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_assay, "field 'ivAssay' and method 'onViewClicked'");
    target.ivAssay = Utils.castView(view, R.id.iv_assay, "field 'ivAssay'", ImageView.class);
    ivAssayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivPraise is bound without a listener, unlike llPraise above, so only the row reports clicks.
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
  }

  @Override
  public void unbind() {
    IndexDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so those views aren't
    // held after the layout goes away.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tvShare = null;
    target.llShare = null;
    target.tvDate = null;
    target.tvConact = null;
    target.tvPhonenum = null;
    target.tvCompany = null;
    target.tvAddres = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvHotMin = null;
    target.tvHotMax = null;
    target.tvFullwater = null;
    target.tvAirwater = null;
    target.tvCoal = null;
    target.tvAsh = null;
    target.tvVolatile = null;
    target.tvRecovery = null;
    target.tvFixedcarbon = null;
    target.tvJiaozha = null;
    target.tvNianjie = null;
    target.tvHuirong = null;
    target.tvKongqihuifen = null;
    target.tvKongqihuifa = null;
    target.tvGanzaohuifen = null;
    target.tvShoudaohuifen = null;
    target.tvWuhui = null;
    target.tvKongqimax = null;
    target.tvShoudaomin = null;
    target.tvKongqiliu = null;
    target.tvGanzaoliu = null;
    target.tvH = null;
    target.tvLidu = null;
    target.llMore = null;
    target.ivUpload = null;
    target.llUpload = null;
    target.recyclerView = null;
    target.tvPraise = null;
    target.tvCommentNum = null;
    target.tvVisit = null;
    target.tvComment = null;
    target.llComment = null;
    target.llVisible = null;
    target.ivCollect = null;
    target.ivAssay = null;
    target.llPraise = null;
    target.ivPraise = null;

    // Removing each listener ends the view's hold on the anonymous class, and with it on target.
    // Then the stored reference is dropped. The seven pairs can run in any order.
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
    ivUploadClickView.setOnClickListener(null);
    ivUploadClickView = null;
    llCommentClickView.setOnClickListener(null);
    llCommentClickView = null;
    llVisibleClickView.setOnClickListener(null);
    llVisibleClickView = null;
    ivCollectClickView.setOnClickListener(null);
    ivCollectClickView = null;
    ivAssayClickView.setOnClickListener(null);
    ivAssayClickView = null;
    llPraiseClickView.setOnClickListener(null);
    llPraiseClickView = null;
  }
}
