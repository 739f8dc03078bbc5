/*
 * Gson target for a paged list in which each ListBean entry nests a UserInfoBean parsed from its
 * "userInfo" object. The paging counters sit beside the list in DataBean.
 */
package com.sellaren.zhibiaozhijia.beans;

import com.sellaren.zhibiaozhijia.network.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentListBean extends BaseBean {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("total")
        public int total;
        @SerializedName("page")
        public int page;
        @SerializedName("limit")
        public int limit;
        @SerializedName("pages")
        public int pages;
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {

            @SerializedName("adminContent")
            public String adminContent;
            @SerializedName("addTime")
            public String addTime;
            @SerializedName("content")
            public String content;
            /**
             * Null when the entry has no "userInfo" key or sends JSON null, so reading nickName or
             * avatarUrl needs a null check first.
             */
            @SerializedName("userInfo")
            public UserInfoBean userInfo;

            public static class UserInfoBean {

                @SerializedName("nickName")
                public String nickName;
                @SerializedName("avatarUrl")
                public String avatarUrl;
            }
        }
    }
}
