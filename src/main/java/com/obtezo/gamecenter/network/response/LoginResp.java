/*
 * Reply wrapping a single DataBean.
 */
package com.obtezo.gamecenter.network.response;

public final class LoginResp extends BaseInfo {
    /**
     * Unannotated, so a default Gson maps it by the field name "data".
     */
    private DataBean data;

    public final DataBean getData() {
        return data;
    }

    public final void setData(DataBean dataBean) {
        this.data = dataBean;
    }
}
