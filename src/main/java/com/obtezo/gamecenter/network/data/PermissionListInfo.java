/*
 * Groups an app's permissions for display: a group title, an icon URL and a list of Detail
 * entries, each pairing a permission term with its explanation.
 */
package com.obtezo.gamecenter.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PermissionListInfo implements Serializable {

    /**
     * 应用访问的控件标题
     */
    @SerializedName("group")
    @Expose
    private String group;

    /**
     * 应用权限列表
     */
    @SerializedName("detail")
    @Expose
    private List<Detail> detail;

    /**
     * 应用权限的icon
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getGroup() {
        return group;
    }

    /**
     * Returns the stored list, or null when "detail" is missing from the JSON.
     */
    public List<Detail> getDetail() {
        return detail;
    }

    public String getUrl() {
        return url;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Detail is an inner class, not a static one, so each instance keeps a hidden reference to an
     * enclosing PermissionListInfo. Creating one with new needs an outer instance, and Java
     * serialization of a Detail also writes that outer object.
     */
    public class Detail implements Serializable{

        /**
         * 应用权限的解释
         */
        @SerializedName("explain")
        @Expose
        private String explain;

        /**
         * 应用权限的术语
         */
        @SerializedName("title")
        @Expose
        private String title;

        public String getExplain() {
            return explain;
        }

        public String getTitle() {
            return title;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
