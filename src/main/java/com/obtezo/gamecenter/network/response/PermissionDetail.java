/*
 * Holds one permission group: a group string, a url string and a list of Detail entries. With
 * private fields and no setters, only reflection can fill them, for example a decoder matching
 * keys to field names.
 */
package com.obtezo.gamecenter.network.response;

import java.util.List;

public final class PermissionDetail {
    private List<Detail> detail;
    private String group;
    private String url;

    public final List<Detail> getDetail() {
        return this.detail;
    }

    public final String getGroup() {
        return this.group;
    }

    public final String getUrl() {
        return this.url;
    }
}
