/*
 * Connects MainActivity's view fields and click handling to a view hierarchy, then undoes that on
 * unbind. The constructor looks up each required id under the source view and stores the cast
 * result in the activity's field. For twelve clickable ids it also installs a debouncing listener
 * that forwards the clicked View to target.onViewClicked, and keeps its own reference to each of
 * those views. unbind may run at most once; afterwards the activity's bound fields are null and
 * all twelve listeners are removed.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled first in unbind, so a non-null
   * value means the bindings are live.
   */
  private MainActivity target;

  /**
   * Views that carry a click listener are kept here, apart from the activity's fields. Several of
   * them, the tab and menu entries, have no field at all, and unbind still needs them to remove
   * their listener.
   */
  private View tvActionClickView;

  private View tvLocationClickView;

  private View tvTabHomeClickView;

  private View tvTabPublishClickView;

  private View tvTabMineClickView;

  private View tvMyIndexClickView;

  private View tvMyCollectionClickView;

  private View tvAssayHistoryClickView;

  private View tvOftenSearchClickView;

  private View tvBuyListClickView;

  private View tvPublishBuyClickView;

  private View tvCertificationClickView;

  /**
   * Binds against the window's decor view, so each id is searched across the whole activity
   * layout, toolbar included. The content view must already be set, or the required lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException, naming the field or method, when the id
   * is absent from source. castView throws when the view has another type. So a layout missing any
   * of these ids fails here rather than with a later NullPointerException.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // tv_action is both a field and a click target, so it is looked up once as a plain View. That
    // View is then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionClickView = view;
    // Debouncing drops taps repeated in quick succession, so a double tap calls onViewClicked
    // once. The clicked View is passed through so the single handler can tell the ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flPublish = Utils.findRequiredViewAsType(source, R.id.fl_publish, "field 'flPublish'", FrameLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // From here on the ids are bound only for clicks. Nothing is written to the activity, and the
    // lookup message mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "method 'onViewClicked'");
    tvTabHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_publish, "method 'onViewClicked'");
    tvTabPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_mine, "method 'onViewClicked'");
    tvTabMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_index, "method 'onViewClicked'");
    tvMyIndexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collection, "method 'onViewClicked'");
    tvMyCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assay_history, "method 'onViewClicked'");
    tvAssayHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_often_search, "method 'onViewClicked'");
    tvOftenSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_list, "method 'onViewClicked'");
    tvBuyListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_buy, "method 'onViewClicked'");
    tvPublishBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification, "method 'onViewClicked'");
    tvCertificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the activity reference before anything else, so a second call hits the null check and
   * throws instead of dereferencing the already nulled click views below.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the bound views.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tvLocation = null;
    target.llHome = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.flPublish = null;
    target.llMine = null;
    target.tvNickname = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity. The stored view reference is dropped after it.
    tvActionClickView.setOnClickListener(null);
    tvActionClickView = null;
    tvLocationClickView.setOnClickListener(null);
    tvLocationClickView = null;
    tvTabHomeClickView.setOnClickListener(null);
    tvTabHomeClickView = null;
    tvTabPublishClickView.setOnClickListener(null);
    tvTabPublishClickView = null;
    tvTabMineClickView.setOnClickListener(null);
    tvTabMineClickView = null;
    tvMyIndexClickView.setOnClickListener(null);
    tvMyIndexClickView = null;
    tvMyCollectionClickView.setOnClickListener(null);
    tvMyCollectionClickView = null;
    tvAssayHistoryClickView.setOnClickListener(null);
    tvAssayHistoryClickView = null;
    tvOftenSearchClickView.setOnClickListener(null);
    tvOftenSearchClickView = null;
    tvBuyListClickView.setOnClickListener(null);
    tvBuyListClickView = null;
    tvPublishBuyClickView.setOnClickListener(null);
    tvPublishBuyClickView = null;
    tvCertificationClickView.setOnClickListener(null);
    tvCertificationClickView = null;
  }
}
