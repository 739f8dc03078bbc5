/*
 * Connects EnterpriseCertificationActivity's annotated fields to views found in a given root view
 * and routes clicks on five of them to onViewClicked. The constructor looks up each required view
 * and assigns it to the target's field; for clickable views it also keeps the view in a field of
 * its own and sets a debouncing listener. unbind reverses this by clearing the target's fields and
 * removing the listeners, and a second call throws.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaren.zhibiaozhijia.R;
import com.google.android.material.appbar.AppBarLayout;

public class EnterpriseCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private EnterpriseCertificationActivity target;

  /**
   * Kept only so that unbind can remove the click listener from each of the five clickable views.
   */
  private View llTypeClickView;

  private View getCodeClickView;

  private View ivZhengmianClickView;

  private View ivZhizhaoClickView;

  private View tvConfirmClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public EnterpriseCertificationActivity_ViewBinding(EnterpriseCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationActivity_ViewBinding(EnterpriseCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the view is absent or has
    // another type, which is why each call carries a description string.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Clickable views are found once, cast to the field's type, kept in this class, and given a
    // listener; the description names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", RelativeLayout.class);
    llTypeClickView = view;
    // The debouncing listener ignores clicks that come too close together, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etConact = Utils.findRequiredViewAsType(source, R.id.et_conact, "field 'etConact'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVertificationNumber = Utils.findRequiredViewAsType(source, R.id.et_vertification_number, "field 'etVertificationNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_zhengmian, "field 'ivZhengmian' and method 'onViewClicked'");
    target.ivZhengmian = Utils.castView(view, R.id.iv_zhengmian, "field 'ivZhengmian'", ImageView.class);
    ivZhengmianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhizhao, "field 'ivZhizhao' and method 'onViewClicked'");
    target.ivZhizhao = Utils.castView(view, R.id.iv_zhizhao, "field 'ivZhizhao'", ImageView.class);
    ivZhizhaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseCertificationActivity target = this.target;
    // A second unbind fails here instead of silently working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call hits the guard above even though the fields are still
    // being reset.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tvType = null;
    target.llType = null;
    target.etCompanyName = null;
    target.etConact = null;
    target.etPhone = null;
    target.etCode = null;
    target.getCode = null;
    target.etVertificationNumber = null;
    target.ivZhengmian = null;
    target.ivZhizhao = null;
    target.tvConfirm = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity through target.
    llTypeClickView.setOnClickListener(null);
    llTypeClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    ivZhengmianClickView.setOnClickListener(null);
    ivZhengmianClickView = null;
    ivZhizhaoClickView.setOnClickListener(null);
    ivZhizhaoClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
  }
}
