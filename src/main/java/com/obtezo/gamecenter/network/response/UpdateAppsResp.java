/*
 * Holds app records in appList without annotations, so decoding relies on the field name, and the
 * getter returns the stored list itself.
 */
package com.obtezo.gamecenter.network.response;

import com.obtezo.gamecenter.network.data.AppInfoBto;

import java.util.List;

public final class UpdateAppsResp extends BaseInfo {
    private List<AppInfoBto> appList;

    public final List<AppInfoBto> getAppList() {
        return this.appList;
    }

    public final void setAppList(List<AppInfoBto> list) {
        this.appList = list;
    }
}
