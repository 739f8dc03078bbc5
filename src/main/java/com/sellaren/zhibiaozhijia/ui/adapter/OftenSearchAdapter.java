/*
 * Binds each frequent-search entry to one row: a region, five indicator values and a type, each
 * copied into its own text view. LoadMoreModule lets the host append pages.
 */
package com.sellaren.zhibiaozhijia.ui.adapter;

import androidx.annotation.Nullable;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.OftenSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OftenSearchAdapter extends BaseQuickAdapter<OftenSearchBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule{
    public OftenSearchAdapter(@Nullable List<OftenSearchBean.DataBean.ListBean> data) {
        super(R.layout.item_often_search, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OftenSearchBean.DataBean.ListBean item) {
        // The fields are passed unchanged with no unit suffix, unlike the index adapters, so any
        // units must already be part of the values.
        baseViewHolder.setText(R.id.tv_location,item.diqu);
        baseViewHolder.setText(R.id.tv_hot,item.hot);
        baseViewHolder.setText(R.id.tv_water,item.shui);
        baseViewHolder.setText(R.id.tv_sulfur,item.liu);
        baseViewHolder.setText(R.id.tv_ash,item.hf);
        baseViewHolder.setText(R.id.tv_huifa,item.hff);
        baseViewHolder.setText(R.id.tv_type,item.meizhongType);
    }
}
