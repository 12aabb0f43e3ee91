/*
 * Response model whose data is a list of items, each pairing an integer styleType with an AssInfo
 * group. Each group holds a label id, a label name, a parent id and a list of AppInfoBto apps.
 * Nothing here checks or normalizes values. Any list or string stays null when the payload leaves
 * it out.
 */
package com.obtezo.gamecenter.module.main.classification.bean;

import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.response.BaseInfo;

import java.util.List;

public class SortRightResp extends BaseInfo {

    /**
     * Null until it is set or filled, so callers must null-check it before iterating.
     */
    private List<ItemRightBan> data;

    public List<ItemRightBan> getData() {
        return data;
    }

    public void setData(List<ItemRightBan> data) {
        this.data = data;
    }

    public static class ItemRightBan {

        private AssInfo ass;
        private int styleType;

        public AssInfo getAss() {
            return ass;
        }

        public int getStyleType() {
            return styleType;
        }

        public void setAss(AssInfo ass) {
            this.ass = ass;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }
    }

    /**
     * labelId and parentId default to 0, and labelName and appList default to null, when the
     * payload does not supply them.
     */
    public static class AssInfo {

        private List<AppInfoBto> appList;
        private int labelId;
        private String labelName;
        private int parentId;

        public List<AppInfoBto> getAppList() {
            return appList;
        }

        public int getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public int getParentId() {
            return parentId;
        }

        public void setAppList(List<AppInfoBto> appList) {
            this.appList = appList;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
    }
}
