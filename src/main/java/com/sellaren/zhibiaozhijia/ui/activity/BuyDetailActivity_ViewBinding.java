/*
 * Copies the buy-detail screen's toolbar widgets and its three text views from a view tree into
 * the matching fields of BuyDetailActivity, and clears those fields again in unbind. The
 * one-argument constructor searches the activity's window decor view, and each binding can be
 * unbound only once.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaren.zhibiaozhijia.R;
import com.google.android.material.appbar.AppBarLayout;

public class BuyDetailActivity_ViewBinding implements Unbinder {
  private BuyDetailActivity target;

  public BuyDetailActivity_ViewBinding(BuyDetailActivity target) {
    // Uses the window decor view as the search root, so every lookup covers the whole activity
    // layout. The activity's content view must already be set at this point.
    this(target, target.getWindow().getDecorView());
  }

  public BuyDetailActivity_ViewBinding(BuyDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the found view is not of the given class. The
    // quoted field name is used in that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tvContent = null;
    target.tvPhone = null;
    target.tvRead = null;
  }
}
