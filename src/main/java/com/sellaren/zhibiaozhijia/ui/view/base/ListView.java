/*
 * Marker view typed by an item type M; it adds no methods to BaseView.
 */
package com.sellaren.zhibiaozhijia.ui.view.base;

public interface ListView<M> extends BaseView {

}
