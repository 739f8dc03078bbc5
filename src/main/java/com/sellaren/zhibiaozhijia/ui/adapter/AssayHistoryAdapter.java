/*
 * Binds one assay-history record per list row. Three text fields and a status label are set on
 * text views, and three image addresses are each loaded by Glide into their own image view with
 * one placeholder drawable. The library calls convert for each row it shows, and implementing
 * LoadMoreModule lets the hosting screen append further pages to the same adapter.
 */
package com.sellaren.zhibiaozhijia.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.AssayHistoryBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AssayHistoryAdapter extends BaseQuickAdapter<AssayHistoryBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passed to Glide.with for every image request; it is set once in the constructor and never
     * replaced.
     */
    Context mContext;

    public AssayHistoryAdapter(@Nullable List<AssayHistoryBean.DataBean.ListBean> data, Context context) {
        super(R.layout.item_assay_history, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AssayHistoryBean.DataBean.ListBean item) {
        baseViewHolder.setText(R.id.tv_conact,item.username);
        baseViewHolder.setText(R.id.tv_phone,item.mobile);
        baseViewHolder.setText(R.id.tv_title,item.content);
        // Maps the numeric status to one of three fixed labels for 0, 1 and 2; any other value
        // sets no text here, so a recycled row keeps the label from its previous bind.
        if (item.status==0){
            baseViewHolder.setText(R.id.tv_status,"待受理");
        }else if (item.status==1){
            baseViewHolder.setText(R.id.tv_status,"已受理");
        }else if (item.status==2){
            baseViewHolder.setText(R.id.tv_status,"已化验");
        }
        baseViewHolder.setText(R.id.tv_location,item.diquType);


        // The same drawable is used while loading and on error, so a row whose image fails still
        // shows the placeholder rather than an empty frame; the next two requests repeat this for
        // the other two images.
        Glide.with(mContext)
                .load(item.laboratory)
                .apply(new RequestOptions().placeholder(R.drawable.icon_assay_placeholder).error(R.drawable.icon_assay_placeholder))
                .into((ImageView) baseViewHolder.getView(R.id.iv_img1));

        Glide.with(mContext)
                .load(item.doorhead)
                .apply(new RequestOptions().placeholder(R.drawable.icon_assay_placeholder).error(R.drawable.icon_assay_placeholder))
                .into((ImageView) baseViewHolder.getView(R.id.iv_img2));

        Glide.with(mContext)
                .load(item.coal)
                .apply(new RequestOptions().placeholder(R.drawable.icon_assay_placeholder).error(R.drawable.icon_assay_placeholder))
                .into((ImageView) baseViewHolder.getView(R.id.iv_img3));
    }
}
