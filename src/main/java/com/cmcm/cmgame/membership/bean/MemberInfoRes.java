package com.cmcm.cmgame.membership.bean;

import com.cmcm.cmgame.bean.CommonRes;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the membership request: whether the user is a member, first purchase, level and end
 * date, and the tool benefits.
 */
public class MemberInfoRes {

    @SerializedName("resp_common")
    private CommonRes respCommon;

    @SerializedName("is_vip")
    private boolean vip;

    @SerializedName("is_first")
    private boolean first;

    @SerializedName("base")
    private Base base;

    @SerializedName("tool_benefits")
    private Benefit[] toolBenefits;

    /** The user the reply belongs to; set when it is stored. */
    private transient long uid;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isFirst() {
        return first;
    }

    public Base getBase() {
        return base;
    }

    public Benefit[] getToolBenefits() {
        return toolBenefits;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public static class Base {
        @SerializedName("level")
        private int level;

        @SerializedName("deadline")
        private long deadline;

        public int getLevel() {
            return level;
        }

        public long getDeadline() {
            return deadline;
        }
    }
}
