/*
 * Shows a three-column grid of coal types fetched over HTTP and returns the user's choice to the
 * calling screen. getData parses the response into CoalTypeBean. On errno 0 it fills the grid with
 * each entry's coalType; on any other errno it toasts errmsg. The first tap records coalType and
 * then does one of two things: if that entry has sub-type names, the grid switches to them; if it
 * has none, the screen finishes with result 202. A tap on the sub-type grid records lumpCoalType
 * and finishes with 202, and both values go back as intent extras.
 */
package com.sellaren.zhibiaozhijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellaren.zhibiaozhijia.R;
import com.sellaren.zhibiaozhijia.beans.CoalTypeBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.activity.base.ToolBarActivity;
import com.sellaren.zhibiaozhijia.ui.adapter.CoalTypeSelectAdapter;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class CoalTypeSelectActivity extends ToolBarActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CoalTypeSelectAdapter coalTypeAdapter;
    /**
     * Built in the same order as bean.data, so a position in the top-level grid also indexes
     * bean.data.
     */
    ArrayList<String> coalTypeList = new ArrayList<>();
    /**
     * Filled with the sub-type names of the entry tapped first, and then shown in place of
     * coalTypeList.
     */
    ArrayList<String> lumpCoalTypeList = new ArrayList<>();
    GridLayoutManager gridLayoutManager;
    /**
     * An empty string means nothing has been picked yet. The click handler relies on this to tell
     * a top-level tap from a sub-type tap.
     */
    private String coalType = "";
    private String lumpCoalType = "";
    ArrayList<String> datalist = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_coal_type_select;
    }

    @Override
    protected CharSequence provideTitle() {
        return "煤种选择";
    }

    /**
     * Kept from the response so the click handler can read the sub-type list of the tapped entry
     * by position.
     */
    CoalTypeBean bean;

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is attached only when the response arrives, so the grid stays empty until
        // then.
        getData();
    }

    private void getData() {
        OkGo.<String>get("https://www.coal-index.example/app/zhibiao/meizhongInfo?")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        bean = GsonUtils.fromJson(s, CoalTypeBean.class);
                        // Only errno 0 fills the grid. Any other value leaves it empty and shows
                        // the server's message.
                        if (bean.errno == 0) {
                            for (int i = 0; i < bean.data.size(); i++) {
                                coalTypeList.add(bean.data.get(i).coalType);
                            }
                            coalTypeAdapter = new CoalTypeSelectAdapter(coalTypeList);
                            recyclerView.setAdapter(coalTypeAdapter);
                            coalTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    // getData returns the list the adapter currently shows. That
                                    // is coalTypeList before the first tap and lumpCoalTypeList
                                    // after it, so position is read against whichever level is on
                                    // screen.
                                    datalist = (ArrayList<String>) adapter.getData();
                                    intent = new Intent();
                                    // Example: the first tap at position 1 sets coalType to
                                    // coalTypeList[1]. If bean.data[1].coalTypeName holds three
                                    // names, the grid shows those three. A later tap at position 2
                                    // then sets lumpCoalType to the third name and returns both
                                    // values.
                                    if (coalType.equals("")) {
                                        coalType = datalist.get(position);
                                        if (bean.data.get(position).coalTypeName.size() != 0) {
                                            lumpCoalTypeList.addAll(bean.data.get(position).coalTypeName);
                                            coalTypeAdapter.setNewInstance(lumpCoalTypeList);
                                        } else {
                                            intent.putExtra("coalType", coalType);
                                            intent.putExtra("lumpCoalType", "");
                                            // Result code 202 carries the extras "coalType" and
                                            // "lumpCoalType". The second is empty when the chosen
                                            // type has no sub-types.
                                            setResult(202, intent);
                                            finishActivity();
                                        }
                                    } else {
                                        // Once lumpCoalType is set, further taps change nothing.
                                        if (lumpCoalType.equals("")) {
                                            lumpCoalType = datalist.get(position);
                                            intent.putExtra("coalType", coalType);
                                            intent.putExtra("lumpCoalType", lumpCoalType);
                                            setResult(202, intent);
                                            finishActivity();
                                        }
                                    }
                                }
                            });
                        } else {
                            toast(bean.errmsg);
                        }
                    }
                });
    }

    @Override
    public BasePresenterImp createPresenter() {
        // Returns no presenter. This screen does its own request in getData.
        return null;
    }

    @Override
    public void initListeners() {

    }
}
