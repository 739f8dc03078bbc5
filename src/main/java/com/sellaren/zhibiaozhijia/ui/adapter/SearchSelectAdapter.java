/*
 * Fills a selection grid from SearchEntity items. Items of item type 1 are chips that change
 * colour when selected, and items of type 2 use a footer layout with a pair of min/max input
 * fields. The constructor's type value does not affect chips; it only chooses which hint text the
 * footer inputs get.
 */
package com.sellaren.zhibiaozhijia.ui.adapter;

import android.widget.EditText;

import androidx.annotation.Nullable;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.model.SearchEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchSelectAdapter extends BaseMultiItemQuickAdapter<SearchEntity, BaseViewHolder> {
    /**
     * Set once from the constructor; values 1 to 5 each pick a pair of footer hints, and any other
     * value leaves the hints from the layout unchanged.
     */
    private int Type;

    public SearchSelectAdapter(@Nullable List<SearchEntity> data,int type) {
        super(data);
        // BaseMultiItemQuickAdapter chooses a layout from each entity's getItemType(), so these
        // two ids must match the values the entities return.
        addItemType(1,R.layout.item_search_select);
        addItemType(2, R.layout.footer_pinzhong);
        Type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity entity) {
        // Any item type other than 1 falls into the footer branch, which looks up et_hot_min and
        // et_hot_max, so only entities of type 2, whose layout has those views, should reach it.
        if (entity.getItemType()==1){
            helper.setText(R.id.tv_content,entity.name);

            // Both the background and the text colour are set in each branch, so a recycled chip
            // never keeps the look of its previous selection state.
            if (entity.isSelect){
                helper.setBackgroundResource(R.id.tv_content,R.drawable.shape_solid_corner15_search_selected);
                helper.setTextColor(R.id.tv_content,getContext().getResources().getColor(R.color.white));
            }else {
                helper.setBackgroundResource(R.id.tv_content,R.drawable.shape_stroke_corner15_search_unselect);
                helper.setTextColor(R.id.tv_content,getContext().getResources().getColor(R.color.normal_text_color));
            }

        }else {
            EditText et_hot_min = helper.getView(R.id.et_hot_min);
            EditText et_hot_max = helper.getView(R.id.et_hot_max);
            // Type 1 gives the two fields different hints, while types 2 to 5 put the same hint on
            // both the min and the max field.
            if (Type==1){
                et_hot_min.setHint("低热值");
                et_hot_max.setHint("高热值");
            }else if (Type==2){
                et_hot_min.setHint("含水");
                et_hot_max.setHint("含水");
            }else if (Type==3){
                et_hot_min.setHint("含硫");
                et_hot_max.setHint("含硫");
            }else if (Type==4){
                et_hot_min.setHint("灰分");
                et_hot_max.setHint("灰分");
            }else if (Type==5){
                et_hot_min.setHint("挥发");
                et_hot_max.setHint("挥发");
            }

        }
    }
}
