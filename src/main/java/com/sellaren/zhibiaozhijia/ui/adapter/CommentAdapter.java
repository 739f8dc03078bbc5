/*
 * Shows comments with the author's nickname, the comment text, the time and a round avatar loaded
 * by Glide from userInfo.avatarUrl. A single RequestOptions object is set up in the constructor
 * and reused for every row, and LoadMoreModule supports paging.
 */
package com.sellaren.zhibiaozhijia.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.CommentListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    Context mContext;
    /**
     * Set to circle cropping once in the constructor and applied to each avatar load, so every row
     * shares the same crop settings.
     */
    RequestOptions requestOptions;
    public CommentAdapter(@Nullable List<CommentListBean.DataBean.ListBean> data,Context context) {
        super(R.layout.item_comment, data);
        mContext = context;
        requestOptions = new RequestOptions();
        requestOptions.circleCrop();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentListBean.DataBean.ListBean item) {
        // The nickname and the avatar address are both read through item.userInfo, so each item
        // needs a non-null userInfo before it reaches this adapter.
        baseViewHolder.setText(R.id.tv_nickname,item.userInfo.nickName);
        baseViewHolder.setText(R.id.tv_content,item.content);
        baseViewHolder.setText(R.id.tv_time,item.addTime);
        Glide.with(mContext)
                .load(item.userInfo.avatarUrl)
                .apply(requestOptions)
                .into((ImageView) baseViewHolder.getView(R.id.iv_head));
    }
}
