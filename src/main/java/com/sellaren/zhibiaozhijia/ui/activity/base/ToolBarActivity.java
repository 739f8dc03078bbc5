/*
 * Runs every screen's setup in a fixed order: set the layout, bind views, create the presenter and
 * attach this activity as its view, fill the toolbar title and back button if the layout has them,
 * then call initThings and initListeners. Because of that order, both hooks may rely on bound
 * views and a ready presenter. The class also provides the BaseView services presenters call:
 * toasts, one lazily made progress dialog, screen launches and soft keyboard control. onDestroy
 * tears these down in turn: dialog, presenter link, then bindings.
 */
package com.sellaren.zhibiaozhijia.ui.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.view.base.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: layout, view binding, presenter, toolbar title and back button, then
 * initThings and initListeners. Screens read what the caller sent from getIntent().getBundleExtra("data").
 */
public abstract class ToolBarActivity<P extends BasePresenterImp> extends AppCompatActivity implements BaseView {

    protected P presenter;
    protected Intent intent;
    private Unbinder unbinder;
    private ProgressDialog dialog;

    protected abstract int provideContentViewId();

    protected abstract CharSequence provideTitle();

    public abstract P createPresenter();

    public abstract void initListeners();

    protected void initThings(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        // Binding must follow setContentView, since ButterKnife looks the ids up in the content
        // just set.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.view = this;
        }
        TextView title = findViewById(R.id.tv_title);
        // Layouts without a tv_title or img_back view are allowed: findViewById returns null and
        // the step is skipped.
        if (title != null) {
            title.setText(provideTitle());
        }
        View back = findViewById(R.id.img_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        initThings(savedInstanceState);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a showing ProgressDialog from outliving the destroyed window.
        dismissDialog();
        if (presenter != null) {
            // Clears the presenter's reference so it no longer points at the destroyed activity.
            presenter.view = null;
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void toast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog() {
        // The dialog is created once and reused, so repeated calls show the same dialog rather
        // than stacking new ones.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
        }
        dialog.show();
    }

    @Override
    public void showDialog(String title, int type) {
        showDialog();
    }

    @Override
    public void showDialog(String title, String content, String tvLeftTxt) {
        showDialog();
    }

    @Override
    public void showDialog(String title, int type, String content, String tvLeftTxt) {
        showDialog();
    }

    @Override
    public void showDialog(String title, View view, String content, String tvLeftTxt) {
        showDialog();
    }

    @Override
    public boolean isShowingDialog() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismissDialog() {
        // Does nothing when no dialog was ever made or it is already closed.
        if (isShowingDialog()) {
            dialog.dismiss();
        }
    }

    @Override
    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void startActivity(Class<?> clazz, Bundle bundle) {
        // Uses the same "data" key as the startActivityForResult overload below, so a screen reads
        // its input the same way however it was opened.
        startActivity(new Intent(this, clazz).putExtra("data", bundle));
    }

    @Override
    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    @Override
    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, clazz).putExtra("data", bundle), requestCode);
    }

    @Override
    public void hideSoftMethod(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showSoftInput(View view) {
        // Focus is requested first because the input method attaches to the focused view.
        view.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
