/*
 * Copies the list screen's toolbar, list and refresh layout into the activity's fields and routes
 * taps on the toolbar action to onViewClicked; unbind reverses both. Any missing id or wrong view
 * type throws during lookup with the field named, and binding order only matters in that the first
 * failing lookup stops the rest.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaren.zhibiaozhijia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BuyListActivity_ViewBinding implements Unbinder {
  private BuyListActivity target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View tvActionClickView;

  public BuyListActivity_ViewBinding(BuyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyListActivity_ViewBinding(final BuyListActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The action text view is both a field and the click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionClickView = view;
    // Debouncing ignores a repeated tap that arrives before the first is dispatched, so the
    // publish screen isn't opened twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BuyListActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener drops its reference to the activity.
    tvActionClickView.setOnClickListener(null);
    tvActionClickView = null;
  }
}
