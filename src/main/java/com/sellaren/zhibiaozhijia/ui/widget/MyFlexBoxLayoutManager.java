/*
 * FlexboxLayoutManager variant whose constructors pass straight through to the parent. Its only
 * change is how foreign layout parameters are converted, so margins and RecyclerView data are kept
 * wherever the source type carries them.
 */
package com.sellaren.zhibiaozhijia.ui.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class MyFlexBoxLayoutManager extends FlexboxLayoutManager {
    public MyFlexBoxLayoutManager(Context context) {
        super(context);
    }

    public MyFlexBoxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public MyFlexBoxLayoutManager(Context context, int flexDirection, int orientation) {
        super(context, flexDirection, orientation);
    }

    /**
     * 将传入的布局参数包装为 FlexboxLayoutManager.LayoutParams
     */
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // RecyclerView.LayoutParams is itself a MarginLayoutParams, so it must be tested first.
        // Otherwise a RecyclerView.LayoutParams would take the margin branch and lose its
        // RecyclerView-specific data. Plain params in the last branch carry only their width and
        // height.
        if (lp instanceof RecyclerView.LayoutParams) {
            return new LayoutParams((RecyclerView.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new LayoutParams(lp);
        }
    }

}
