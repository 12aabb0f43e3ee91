/*
 * Response holding a list of entries, each with an image, a title, a URL, a package name and
 * integer type and page codes. The entry type is the nested DataBean, which within this file hides
 * the separate top-level DataBean of the same package.
 */
package com.obtezo.gamecenter.network.response;

import java.util.List;

public class GeneralizeCommonResp extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String img;
        private String packageName;
        private int packageType;
        private int pageId;
        private int resType;
        private String title;
        private String url;

        public String getImg() {
            return img;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getPackageType() {
            return packageType;
        }

        public int getPageId() {
            return pageId;
        }

        public int getResType() {
            return resType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
