/*
 * View that is told, by a boolean, whether its refresh state is on.
 */
package com.sellaren.zhibiaozhijia.ui.view.base;

public interface SwipeRefreshView extends BaseView {

    void refresh(boolean refresh);

}
