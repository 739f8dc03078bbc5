/*
 * View contract that reports refresh, load-more, and generic success or failure results, each as a
 * string.
 */
package com.sellaren.zhibiaozhijia.ui.view;

import com.sellaren.zhibiaozhijia.ui.view.base.BaseView;

public interface ReView extends BaseView {

    void refresh(String refresh);

    void loadMore(String loadMore);

    void success(String success);
    void failed(String failed);
}
