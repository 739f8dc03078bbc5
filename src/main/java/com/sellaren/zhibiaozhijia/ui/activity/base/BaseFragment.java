/*
 * Gives each fragment the same start-up order: inflate its layout, bind views, create the
 * presenter and point it at the host activity, then run initThings and initListeners. Toasts, the
 * loading dialog and screen launches go through the host activity, which must implement BaseView.
 */
package com.sellaren.zhibiaozhijia.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.view.base.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: layout, view binding, presenter, then initThings and initListeners; the
 * loading dialog is the host screen's.
 */
public abstract class BaseFragment<P extends BasePresenterImp> extends Fragment {

    protected P presenter;
    private Unbinder unbinder;

    public abstract int provideLayoutId();

    public abstract P createPresenter();

    public abstract void initListeners();

    protected abstract void initThings(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(provideLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            // The presenter talks to the host activity, not the fragment. A host that is not a
            // BaseView fails here with a ClassCastException.
            presenter.view = (BaseView) getActivity();
        }
        initThings(view);
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.view = null;
        }
        // Unbinding clears the bound view fields, which would otherwise keep the old view tree
        // alive while the fragment outlives its view.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void toast(String txt) {
        Toast.makeText(getActivity(), txt, Toast.LENGTH_SHORT).show();
    }

    public void showDialog() {
        ((BaseView) getActivity()).showDialog();
    }

    public void dismissDialog() {
        ((BaseView) getActivity()).dismissDialog();
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clazz), requestCode);
    }
}
