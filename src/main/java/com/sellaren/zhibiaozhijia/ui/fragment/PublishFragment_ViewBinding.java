/*
 * Connects a PublishFragment to the views in its inflated layout and later undoes that link. The
 * constructor looks up each required view by id in source, casts it, and stores it in the matching
 * field of the fragment. Five of these views also get a click listener, and every listener
 * forwards to the fragment's single onViewClicked. unbind may run at most once, after
 * construction; it clears every field and listener so the fragment no longer holds the views.
 */
package com.sellaren.zhibiaozhijia.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaren.zhibiaozhijia.R;

public class PublishFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private PublishFragment target;

  /**
   * The five ...ClickView fields keep the clickable views apart from the fragment's fields. This
   * lets unbind still remove their listeners after those fields have been nulled.
   */
  private View llLocationClickView;

  private View llCoalClickView;

  private View tvExtendClickView;

  private View btnSureClickView;

  private View llUploadClickView;

  public PublishFragment_ViewBinding(final PublishFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view has another type. So a layout missing any of these ids cannot be
    // bound.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field and
    // also kept for listener removal. The quoted text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", RelativeLayout.class);
    llLocationClickView = view;
    // All five listeners call the same onViewClicked, so the fragment must tell them apart by the
    // id of v. The debouncing base class ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoal = Utils.findRequiredViewAsType(source, R.id.tv_coal, "field 'tvCoal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coal, "field 'llCoal' and method 'onViewClicked'");
    target.llCoal = Utils.castView(view, R.id.ll_coal, "field 'llCoal'", RelativeLayout.class);
    llCoalClickView = view;
    // Same forwarding as for the location row, so the location and coal rows share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.hotMin = Utils.findRequiredViewAsType(source, R.id.hot_min, "field 'hotMin'", EditText.class);
    target.hotMax = Utils.findRequiredViewAsType(source, R.id.hot_max, "field 'hotMax'", EditText.class);
    target.etFullwater = Utils.findRequiredViewAsType(source, R.id.et_fullwater, "field 'etFullwater'", EditText.class);
    target.etAirwater = Utils.findRequiredViewAsType(source, R.id.et_airwater, "field 'etAirwater'", EditText.class);
    target.etSulfur = Utils.findRequiredViewAsType(source, R.id.et_sulfur, "field 'etSulfur'", EditText.class);
    target.etAsh = Utils.findRequiredViewAsType(source, R.id.et_ash, "field 'etAsh'", EditText.class);
    target.etVolatile = Utils.findRequiredViewAsType(source, R.id.et_volatile, "field 'etVolatile'", EditText.class);
    target.etRecovery = Utils.findRequiredViewAsType(source, R.id.et_recovery, "field 'etRecovery'", EditText.class);
    target.etFixedcarbon = Utils.findRequiredViewAsType(source, R.id.et_fixedcarbon, "field 'etFixedcarbon'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // tvExtend is clickable, while llMore, bound further down, is only stored and given no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_extend, "field 'tvExtend' and method 'onViewClicked'");
    target.tvExtend = Utils.castView(view, R.id.tv_extend, "field 'tvExtend'", TextView.class);
    tvExtendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields from here down to etLidu are plain inputs with no listener attached.
    target.etJiaozha = Utils.findRequiredViewAsType(source, R.id.et_jiaozha, "field 'etJiaozha'", EditText.class);
    target.etNianjie = Utils.findRequiredViewAsType(source, R.id.et_nianjie, "field 'etNianjie'", EditText.class);
    target.etHuirong = Utils.findRequiredViewAsType(source, R.id.et_huirong, "field 'etHuirong'", EditText.class);
    target.etKongqihuifen = Utils.findRequiredViewAsType(source, R.id.et_kongqihuifen, "field 'etKongqihuifen'", EditText.class);
    target.etKongqihuifa = Utils.findRequiredViewAsType(source, R.id.et_kongqihuifa, "field 'etKongqihuifa'", EditText.class);
    target.etGanzaohuifen = Utils.findRequiredViewAsType(source, R.id.et_ganzaohuifen, "field 'etGanzaohuifen'", EditText.class);
    target.etShoudaohuifen = Utils.findRequiredViewAsType(source, R.id.et_shoudaohuifen, "field 'etShoudaohuifen'", EditText.class);
    target.etWuhui = Utils.findRequiredViewAsType(source, R.id.et_wuhui, "field 'etWuhui'", EditText.class);
    target.etKongqimax = Utils.findRequiredViewAsType(source, R.id.et_kongqimax, "field 'etKongqimax'", EditText.class);
    target.etShoudaomin = Utils.findRequiredViewAsType(source, R.id.et_shoudaomin, "field 'etShoudaomin'", EditText.class);
    target.etKongqiliu = Utils.findRequiredViewAsType(source, R.id.et_kongqiliu, "field 'etKongqiliu'", EditText.class);
    target.etGanzaoliu = Utils.findRequiredViewAsType(source, R.id.et_ganzaoliu, "field 'etGanzaoliu'", EditText.class);
    target.etH = Utils.findRequiredViewAsType(source, R.id.et_h, "field 'etH'", EditText.class);
    target.etLidu = Utils.findRequiredViewAsType(source, R.id.et_lidu, "field 'etLidu'", EditText.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    // btnSure goes to the same onViewClicked as the rows above.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivUpload itself has no listener; only llUpload, bound next, reacts to clicks.
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
    target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    llUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before this.target is cleared, so the fragment's fields can still
    // be nulled through it.
    PublishFragment target = this.target;
    // A second unbind call fails here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the fragment with no reference to the layout's views.
    target.tvLocation = null;
    target.llLocation = null;
    target.tvCoal = null;
    target.llCoal = null;
    target.etContact = null;
    target.etPhone = null;
    target.etAddress = null;
    target.hotMin = null;
    target.hotMax = null;
    target.etFullwater = null;
    target.etAirwater = null;
    target.etSulfur = null;
    target.etAsh = null;
    target.etVolatile = null;
    target.etRecovery = null;
    target.etFixedcarbon = null;
    target.etPrice = null;
    target.etNum = null;
    target.tvExtend = null;
    target.etJiaozha = null;
    target.etNianjie = null;
    target.etHuirong = null;
    target.etKongqihuifen = null;
    target.etKongqihuifa = null;
    target.etGanzaohuifen = null;
    target.etShoudaohuifen = null;
    target.etWuhui = null;
    target.etKongqimax = null;
    target.etShoudaomin = null;
    target.etKongqiliu = null;
    target.etGanzaoliu = null;
    target.etH = null;
    target.etLidu = null;
    target.llMore = null;
    target.btnSure = null;
    target.ivUpload = null;
    target.llUpload = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them on the views would keep the fragment reachable from those views.
    llLocationClickView.setOnClickListener(null);
    llLocationClickView = null;
    llCoalClickView.setOnClickListener(null);
    llCoalClickView = null;
    tvExtendClickView.setOnClickListener(null);
    tvExtendClickView = null;
    btnSureClickView.setOnClickListener(null);
    btnSureClickView = null;
    llUploadClickView.setOnClickListener(null);
    llUploadClickView = null;
  }
}
