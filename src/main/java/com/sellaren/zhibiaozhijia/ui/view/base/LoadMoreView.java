/*
 * View that reports paging state: loading more, more items available, or none left, each
 * optionally with a message.
 */
package com.sellaren.zhibiaozhijia.ui.view.base;

public interface LoadMoreView extends BaseView {

    void loadMore();

    void loadMore(String loadMore);

    void hasMore();

    void hasMore(String hasMore);

    void noMore();

    void noMore(String noMore);

}
