/*
 * Queries searchById for one page of results matching an id and forwards the raw JSON text to the
 * attached view. The reply is parsed into MyIndexListBean, the same type used for the personal
 * list, only to read errno and errmsg. The caller's type string selects success, refresh or
 * loadMore. Every view call is guarded by a null check on the inherited view field.
 */
package com.sellaren.zhibiaozhijia.presenter;

import com.sellaren.zhibiaozhijia.beans.MyIndexListBean;
import com.sellaren.zhibiaozhijia.presenter.base.BasePresenterImp;
import com.sellaren.zhibiaozhijia.ui.view.ReView;
import com.sellaren.zhibiaozhijia.utils.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SearchResultByIdPresenter extends BasePresenterImp<ReView> {

    /**
     * Example: getData(2, "15", text, "2") sends id=15&page=2&limit=10, and an errno 0 reply goes
     * to view.refresh.
     */
    public void getData(int page, String id, final String text,final String type) {
        // The request is tagged with its URL, letting OkGo cancel outstanding requests to this
        // endpoint.
        OkGo.<String>get("https://www.service-host.example/app/zhibiao/searchById?")
                .params("id",id)
                .params("page", page).params("limit",10)
                .tag("https://www.service-host.example/app/zhibiao/searchById?")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        MyIndexListBean bean = JsonUtils.GsonToBean(body,MyIndexListBean.class);
                        // A reply with errno 0 but an unrecognised type is not delivered to any
                        // view method.
                        if (bean.errno == 0) {
                            if (type.equals("1")) {
                                if (view != null) {
                                    view.success(body);
                                }
                            } else if (type.equals("2")) {
                                if (view != null) {
                                    view.refresh(body);
                                }
                            } else if (type.equals("3")) {
                                if (view != null) {
                                    view.loadMore(body);
                                }
                            }
                        } else {
                            // A non-zero errno forwards the server's errmsg.
                            if (view != null) {
                                view.failed(bean.errmsg);
                            }
                        }
                    }

                    // Transport or HTTP failure reports a fixed message via view.failed.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view != null) {
                            view.failed("服务器繁忙");
                        }
                    }
                });
    }
}
