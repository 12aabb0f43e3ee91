package com.cmcm.cmgame.membership.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One benefit of a membership and how many of it are left.
 */
public class Benefit {

    @SerializedName("num")
    private int num;

    public int getNum() {
        return num;
    }
}
