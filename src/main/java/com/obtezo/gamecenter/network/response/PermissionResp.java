/*
 * Wraps a list of permission groups; with no setter, reflection fills it through the field name
 * permission.
 */
package com.obtezo.gamecenter.network.response;

import java.util.List;

public final class PermissionResp extends BaseInfo {
    private List<PermissionDetail> permission;

    public final List<PermissionDetail> getPermission() {
        return this.permission;
    }
}
