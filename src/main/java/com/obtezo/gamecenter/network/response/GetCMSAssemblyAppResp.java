/*
 * Response holding one assembly: its index, an AssemblyInfoBto read from the JSON key "assInfo",
 * and an externalResArgs string. Instances come from Gson or from
 * GetAppListLabelResp.getCMSAssemblyAppResp, which sets all three fields.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AssemblyInfoBto;

/**获取应用
 * */
public class GetCMSAssemblyAppResp extends BaseInfo {

    @SerializedName("assIndex")
    @Expose
    private int assIndex;

    /**
     * The JSON key "assInfo" differs from the field name, and Gson uses the annotation value.
     */
    @SerializedName("assInfo")
    @Expose
    private AssemblyInfoBto assemblyInfo;

    @SerializedName("externalResArgs")
    @Expose
    private String externalResArgs;

    public int getAssIndex() {
        return assIndex;
    }

    public AssemblyInfoBto getAssemblyInfo() {
        return assemblyInfo;
    }

    public String getExternalResArgs() {
        return externalResArgs;
    }

    public void setAssIndex(int assIndex) {
        this.assIndex = assIndex;
    }

    public void setAssemblyInfo(AssemblyInfoBto assemblyInfo) {
        this.assemblyInfo = assemblyInfo;
    }

    public void setExternalResArgs(String externalResArgs) {
        this.externalResArgs = externalResArgs;
    }
}
