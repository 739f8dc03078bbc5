/*
 * Shows a list of strings, one item_select row each, with the string written into the row's
 * tv_content. BaseQuickAdapter does the inflating and view-holder recycling.
 */
package com.sellaren.zhibiaozhijia.ui.adapter;

import androidx.annotation.Nullable;

import com.sellaren.zhibiaozhijia.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CoalTypeSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CoalTypeSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_select, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tv_content, item);
    }
}
