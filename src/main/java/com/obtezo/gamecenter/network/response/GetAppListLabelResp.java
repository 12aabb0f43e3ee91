/*
 * Response carrying an app list, an assIndex and an externalResArgs string, which
 * getCMSAssemblyAppResp can repackage in the shape of GetCMSAssemblyAppResp.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.AssemblyInfoBto;

import java.util.List;

/**获取应用列表类型的配置应答
 * */
public class GetAppListLabelResp extends BaseInfo {

    @SerializedName("appList")
    @Expose
    private List<AppInfoBto> appList;

    @SerializedName("assIndex")
    @Expose
    private int assIndex;

    @SerializedName("externalResArgs")
    @Expose
    private String externalResArgs;

    public List<AppInfoBto> getAppList() {
        return appList;
    }

    public int getAssIndex() {
        return assIndex;
    }

    /** Wraps this response as a GetCMSAssemblyAppResp
     * @return object
     */
    public GetCMSAssemblyAppResp getCMSAssemblyAppResp(){
        // Builds a new object on each call. The error code and message are copied from the
        // inherited BaseInfo fields, so the converted response reports the same status. Only the
        // app list is put into the new AssemblyInfoBto; any other assembly data is not filled in
        // by this method.
        GetCMSAssemblyAppResp res = new GetCMSAssemblyAppResp();
        res.setErrorCode(errorCode);
        res.setErrorMessage(errorMessage);

        res.setAssIndex(assIndex);
        res.setExternalResArgs(externalResArgs);

        AssemblyInfoBto assemblyInfo = new AssemblyInfoBto();
        assemblyInfo.setAppList(appList);
        res.setAssemblyInfo(assemblyInfo);

        return res;
    }

    public String getExternalResArgs() {
        return externalResArgs;
    }

    public void setAppList(List<AppInfoBto> appList) {
        this.appList = appList;
    }

    public void setAssIndex(int assIndex) {
        this.assIndex = assIndex;
    }

    public void setExternalResArgs(String externalResArgs) {
        this.externalResArgs = externalResArgs;
    }
}
