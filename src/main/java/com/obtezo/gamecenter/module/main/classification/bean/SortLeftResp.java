package com.obtezo.gamecenter.module.main.classification.bean;

import com.obtezo.gamecenter.network.response.BaseInfo;

import java.util.List;

/**
 * Response whose data holds the category labels listed on the left side.
 */
public class SortLeftResp extends BaseInfo {

    private List<LabelBean> data;

    public List<LabelBean> getData() {
        return data;
    }

    public void setData(List<LabelBean> data) {
        this.data = data;
    }

    /**
     * One category label: its id and display name.
     */
    public static class LabelBean {

        private int labelId;
        private String labelName;

        public int getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
