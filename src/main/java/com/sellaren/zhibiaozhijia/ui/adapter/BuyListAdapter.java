/*
 * Renders each purchase-request item as three text views: the request text behind a fixed prefix,
 * the phone number behind its own prefix, and the reader count. LoadMoreModule lets the host add
 * pages as the user scrolls.
 */
package com.sellaren.zhibiaozhijia.ui.adapter;


import androidx.annotation.Nullable;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.BuyListBean;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BuyListAdapter extends BaseQuickAdapter<BuyListBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public BuyListAdapter(@Nullable List<BuyListBean.DataBean.ListBean> data) {
        super(R.layout.item_buy_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BuyListBean.DataBean.ListBean item) {
        // SpanUtils joins the prefix and item.wantByInfo into one spanned text, which is then
        // bound to tv_content.
        baseViewHolder.setText(R.id.tv_content,SpanUtils.with(baseViewHolder.getView(R.id.tv_content))
                .append("求购信息：")
                .append(item.wantByInfo).create());
        baseViewHolder.setText(R.id.tv_phone,"求购电话："+item.phone);
        // Appending an empty string turns the count into text, so setText takes the CharSequence
        // overload and not the one that reads an int as a string resource id; for example, 25
        // becomes "25".
        baseViewHolder.setText(R.id.tv_read,item.readers+"");
    }
}
