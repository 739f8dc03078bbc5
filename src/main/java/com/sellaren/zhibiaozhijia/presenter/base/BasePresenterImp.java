package com.sellaren.zhibiaozhijia.presenter.base;

import com.sellaren.zhibiaozhijia.ui.view.base.BaseView;

public class BasePresenterImp<V extends BaseView> {

    /**
     * Set by the screen right after createPresenter(), cleared when the screen is destroyed.
     */
    public V view;
}
