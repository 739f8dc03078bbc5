/*
 * Callback for a click on a list item, given the item's view, position and data.
 */
package com.sellaren.zhibiaozhijia.ui.view.base;

import android.view.View;

public interface OnItemClickListener<M> {

    void onItemClick(View view, int position, M data);
}
