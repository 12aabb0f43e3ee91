/*
 * Gson-mapped reply carrying one string read from the key "problem", which is null when that key
 * is absent.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GetTeenModeQuestionResp extends BaseInfo {
    @SerializedName("problem")
    @Expose
    private String problem;

    public final String getProblem() {
        return problem;
    }

    public final void setProblem(String problem) {
        this.problem = problem;
    }
}
