/*
 * Screen built on ToolBarActivity that supplies none of its own parts: createPresenter returns
 * null, provideContentViewId returns 0, provideTitle returns null, and initThings only calls the
 * base class.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.os.Bundle;

import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;

public class MyPublishActivity extends ToolBarActivity {


    @Override
    public BasePresenterImp createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
    }

    @Override
    protected int provideContentViewId() {
        return 0;
    }

    @Override
    protected CharSequence provideTitle() {
        return null;
    }
}
