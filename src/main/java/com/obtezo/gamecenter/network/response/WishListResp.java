/*
 * Wraps a list of WishListBean entries and an isDelete flag; missing values leave the list null
 * and the flag false.
 */
package com.obtezo.gamecenter.network.response;

import java.util.List;

public final class WishListResp extends BaseInfo {
    /**
     * isDelete is a primitive boolean, so it cannot mark an absent value separately from false.
     */
    private boolean isDelete;
    private List<WishListBean> wishList;

    public final List<WishListBean> getWishList() {
        return this.wishList;
    }

    public final boolean isDelete() {
        return this.isDelete;
    }

    public final void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public final void setWishList(List<WishListBean> list) {
        this.wishList = list;
    }
}
