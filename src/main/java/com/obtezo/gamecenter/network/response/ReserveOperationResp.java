/*
 * Reads one integer from the reply key orderStatus and offers a single derived check on it.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReserveOperationResp extends BaseInfo {

    @SerializedName("orderStatus")
    @Expose
    private int orderStatus;

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * True only when orderStatus is exactly 2; for example 0, the value left when the key is
     * missing, gives false.
     */
    public boolean isAppointed(){
        return orderStatus == 2;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

}
