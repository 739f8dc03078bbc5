/*
 * Shows search hits in item_search_result, using the same MyIndexListBean item as MyIndexAdapter
 * but with a different layout and with the mobile number added. Fields get "K" or "%" units,
 * counters are bound as text, and LoadMoreModule supports paging.
 */
package com.sellaren.zhibiaozhijia.ui.adapter;

import androidx.annotation.Nullable;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.MyIndexListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<MyIndexListBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule{
    public SearchResultAdapter(@Nullable List<MyIndexListBean.DataBean.ListBean> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyIndexListBean.DataBean.ListBean item) {
        baseViewHolder.setText(R.id.tv_company,item.companyName);
        // For example, frldw 5000 becomes "5000K" and kqgzjsf 3 becomes "3%"; each label is a
        // concatenated String.
        baseViewHolder.setText(R.id.tv_faremin,item.frldw+"K");
        baseViewHolder.setText(R.id.tv_faremax,item.frlgw+"K");
        baseViewHolder.setText(R.id.tv_quanshui,item.qsf+"%");
        baseViewHolder.setText(R.id.tv_neishui,item.kqgzjsf+"%");
        baseViewHolder.setText(R.id.tv_coal,item.liu+"%");
        baseViewHolder.setText(R.id.tv_huifen,item.hf+"%");
        baseViewHolder.setText(R.id.tv_huifa,item.hff+"%");
        // Appending "" makes the counts text, so they are not passed to the setText overload that
        // takes a string resource id.
        baseViewHolder.setText(R.id.tv_see,item.reader+"");
        baseViewHolder.setText(R.id.tv_comment_num,item.comments+"");
        baseViewHolder.setText(R.id.tv_praise,item.likes+"");
        baseViewHolder.setText(R.id.tv_type,item.meizhongType);
        // This is the only field this adapter shows that MyIndexAdapter does not.
        baseViewHolder.setText(R.id.tv_phonenum,item.mobile);
    }
}
