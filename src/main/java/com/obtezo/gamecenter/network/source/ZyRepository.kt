/*
 * Sends the client's server requests and returns the replies. Each IDataSource override builds a
 * head value from SenderDataProvider.buildHeadData with an integer code, turns the request into
 * JSON through getBody, and passes both to the zyApi method of the same purpose. The result comes
 * back unchanged. The only state shared across calls is the zyApi instance, and getBody writes
 * into each request object it is given. reportMarketApplicationData is the one method that skips
 * getBody and sends a raw string.
 */
package com.obtezo.gamecenter.network.source

import com.google.gson.GsonBuilder
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.module.main.classification.bean.SortLeftReq
import com.obtezo.gamecenter.module.main.classification.bean.SortLeftResp
import com.obtezo.gamecenter.module.main.classification.bean.SortRightReq
import com.obtezo.gamecenter.module.main.classification.bean.SortRightResp
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.api.ZYApi
import com.obtezo.gamecenter.network.request.AddWishListReq
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.request.BuriedPointReq
import com.obtezo.gamecenter.network.request.CheckTeenModePasswordReq
import com.obtezo.gamecenter.network.request.DelListReq
import com.obtezo.gamecenter.network.request.GetApkDetailReq
import com.obtezo.gamecenter.network.request.GetAppListLabelReq
import com.obtezo.gamecenter.network.request.GetAssociativeWordReq
import com.obtezo.gamecenter.network.request.GetCMSAssemblyAppReq
import com.obtezo.gamecenter.network.request.GetDistinguishAppReq
import com.obtezo.gamecenter.network.request.GetLabelAppListReq
import com.obtezo.gamecenter.network.request.GetStaticSearchAppReq
import com.obtezo.gamecenter.network.request.GetTeenModeQuestionReq
import com.obtezo.gamecenter.network.request.IntelligentRecommendReq
import com.obtezo.gamecenter.network.request.LoginFlashReq
import com.obtezo.gamecenter.network.request.LoginVerificationCodeReq
import com.obtezo.gamecenter.network.request.LogoutReq
import com.obtezo.gamecenter.network.request.RecommendReq
import com.obtezo.gamecenter.network.request.ReserveOperationReq
import com.obtezo.gamecenter.network.request.ReservedAppInstallReq
import com.obtezo.gamecenter.network.request.ResetTeenModePasswordReq
import com.obtezo.gamecenter.network.request.SearchAppReq
import com.obtezo.gamecenter.network.request.SendVerificationCodeReq
import com.obtezo.gamecenter.network.request.SourceReportReq
import com.obtezo.gamecenter.network.request.StartTeenModeReq
import com.obtezo.gamecenter.network.request.SyncAssociateMemberInfoReq
import com.obtezo.gamecenter.network.request.UpdateAppsReq
import com.obtezo.gamecenter.network.request.UserFeedbackReq
import com.obtezo.gamecenter.network.request.WishListReplyReq
import com.obtezo.gamecenter.network.request.WishListReq
import com.obtezo.gamecenter.network.response.BaseInfo
import com.obtezo.gamecenter.network.response.CheckTeenModePasswordResp
import com.obtezo.gamecenter.network.response.ConfigurationInfoResp
import com.obtezo.gamecenter.network.response.GeneralizeCommonResp
import com.obtezo.gamecenter.network.response.GetApkDetailResp
import com.obtezo.gamecenter.network.response.GetAppListLabelResp
import com.obtezo.gamecenter.network.response.GetAssociativeWordResp
import com.obtezo.gamecenter.network.response.GetCMSAssemblyAppResp
import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp
import com.obtezo.gamecenter.network.response.GetDistinguishAppResp
import com.obtezo.gamecenter.network.response.GetIntelligentRecommendResp
import com.obtezo.gamecenter.network.response.GetLabelAppListResp
import com.obtezo.gamecenter.network.response.GetNewOneKeyInstallListResp
import com.obtezo.gamecenter.network.response.GetOneKeyAppInfoResp
import com.obtezo.gamecenter.network.response.GetOnkeyInstallRecommendResp
import com.obtezo.gamecenter.network.response.GetPushAutoPkgResp
import com.obtezo.gamecenter.network.response.GetSearchHotRecommendResp
import com.obtezo.gamecenter.network.response.GetStaticSearchAppResp
import com.obtezo.gamecenter.network.response.GetTeenModeQuestionResp
import com.obtezo.gamecenter.network.response.LoginResp
import com.obtezo.gamecenter.network.response.MyReservationResp
import com.obtezo.gamecenter.network.response.NewGetPageAssemblyListResp
import com.obtezo.gamecenter.network.response.RecommendResp
import com.obtezo.gamecenter.network.response.ReserveOperationResp
import com.obtezo.gamecenter.network.response.ResetTeenModePasswordResp
import com.obtezo.gamecenter.network.response.SearchAppResp
import com.obtezo.gamecenter.network.response.SelfUpdateResp
import com.obtezo.gamecenter.network.response.SplashResp
import com.obtezo.gamecenter.network.response.StartTeenModeResp
import com.obtezo.gamecenter.network.response.SyncAssociateMemberInfoResp
import com.obtezo.gamecenter.network.response.UpdateAppsResp
import com.obtezo.gamecenter.network.response.WishListReplyResp
import com.obtezo.gamecenter.network.response.WishListResp

/**
 * Being a Kotlin object, there is one instance for the whole process. No method here has a
 * try/catch, so any exception from building the head, serializing or the zyApi call reaches the
 * suspend caller unchanged.
 */
object ZyRepository : IDataSource {

    /**
     * Obtained once, when ZyRepository is first used, and shared by every method below. Nothing in
     * this object reassigns it.
     */
    private val zyApi = ZYApi.get()

    // Fills in the terminal info and serializes only @Expose fields.
    private fun getBody(req: BaseReq): String {
        // This writes into the caller's request, so any terminalInfo the caller set earlier is
        // replaced. A request object that is reused gets fresh terminal info on each send. It is
        // assigned before toJson so that the JSON reflects the current value, provided that field
        // is itself exposed.
        req.terminalInfo = SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
        // A new Gson instance is built for every request. Because fields without @Expose are
        // skipped, a field added to a request class without that annotation is silently left out
        // of the body.
        val body = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create().toJson(req)
        return body
    }

    /**
     * This shows the pattern most methods follow: build the head from a code, build the body with
     * getBody, then call zyApi. The code only goes into the head, and the zyApi method decides
     * where the request goes, so moving an operation means changing both together. The wish-list
     * methods use 104010 (add), 104011 (list), 104012 (delete) and 104013 (reply).
     */
    override suspend fun addWishListRequest(req: AddWishListReq): BaseInfo {
        val head = SenderDataProvider.buildHeadData(104010)
        val body = getBody(req)

        return zyApi.addWishListRequest(head, body)
    }

    /**
     * The teen-mode methods use codes 101170 to 101173: question, password check, start or quit,
     * and password reset.
     */
    override suspend fun checkTeenModePassword(req: CheckTeenModePasswordReq): CheckTeenModePasswordResp {
        val head = SenderDataProvider.buildHeadData(101171)
        val body = getBody(req)

        return zyApi.checkTeenModePassword(head, body)
    }

    /**
     * Takes a DelListReq and returns only BaseInfo, so the caller gets the base reply with no
     * wish-list data.
     */
    override suspend fun deleteWishList(req: DelListReq): BaseInfo {
        val head = SenderDataProvider.buildHeadData(104012)
        val body = getBody(req)

        return zyApi.deleteWishList(head, body)
    }

    override suspend fun getAppListAccordingToLabel(req: GetAppListLabelReq): GetAppListLabelResp {
        val head = SenderDataProvider.buildHeadData(101163)
        val body = getBody(req)

        return zyApi.getAppListAccordingToLabel(head, body)
    }

    /**
     * Despite the name, this returns the response directly from a suspend call. No LiveData is
     * created here.
     */
    override suspend fun getAssemblyListLiveData(req: GetCMSAssemblyAppReq): GetCMSAssemblyAppResp {
        val head = SenderDataProvider.buildHeadData(101053)
        val body = getBody(req)

        return zyApi.getAssemblyListLiveData(head, body)
    }

    override suspend fun getAssociativeWordReq(req: GetAssociativeWordReq): GetAssociativeWordResp {
        val head = SenderDataProvider.buildHeadData(101007)
        val body = getBody(req)

        return zyApi.getAssociativeWordReq(head, body)
    }

    /**
     * Classification left uses 101161 and right uses 101162. Each has its own request and response
     * beans from the classification module rather than the network request package.
     */
    override suspend fun getClassificationLeft(req: SortLeftReq): SortLeftResp {
        val head = SenderDataProvider.buildHeadData(101161)
        val body = getBody(req)

        return zyApi.getClassificationLeft(head, body)
    }

    /**
     * The "more" classification list takes a GetLabelAppListReq and uses a different code and
     * zyApi method from getAppListAccordingToLabel above.
     */
    override suspend fun getClassificationMore(req: GetLabelAppListReq): GetLabelAppListResp {
        val head = SenderDataProvider.buildHeadData(101052)
        val body = getBody(req)

        return zyApi.getClassificationMore(head, body)
    }

    override suspend fun getClassificationRight(req: SortRightReq): SortRightResp {
        val head = SenderDataProvider.buildHeadData(101162)
        val body = getBody(req)

        return zyApi.getClassificationRight(head, body)
    }

    override suspend fun getDistinguishApp(req: GetDistinguishAppReq): GetDistinguishAppResp {
        val head = SenderDataProvider.buildHeadData(101135)
        val body = getBody(req)

        return zyApi.getDistinguishApp(head, body)
    }

    /**
     * Both this method and getSuspensionData call zyApi.getSuspensionData with a BaseReq and
     * return GeneralizeCommonResp. They differ only in the head code: 101141 here and 101146
     * there.
     */
    override suspend fun getHomeSuspensionData(req: BaseReq): GeneralizeCommonResp {
        val head = SenderDataProvider.buildHeadData(101141)
        val body = getBody(req)

        return zyApi.getSuspensionData(head, body)
    }

    /**
     * Unlike the other methods, this one builds its IntelligentRecommendReq from three plain
     * arguments, so callers never see the request object. pNameList is set through the Java-style
     * setter setpNameList, while label and site use property syntax.
     */
    override suspend fun getIntelligentRecommend(
        pNameList: String,
        label: String,
        site: Int
    ): GetIntelligentRecommendResp {
        val req = IntelligentRecommendReq()
        req.setpNameList(pNameList)
        req.label = label
        req.site = site
        req.terminalInfo = SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())

        val head = SenderDataProvider.buildHeadData(101138)
        val body = getBody(req)

        return zyApi.getIntelligentRecommend(head, body)
    }

    /**
     * This is one of several methods that send a bare BaseReq. For these, the body holds only the
     * exposed base fields plus the terminalInfo that getBody fills in.
     */
    override suspend fun getMarketFrameInfo(req: BaseReq): GetCMSMarketFrameResp {
        val head = SenderDataProvider.buildHeadData(101151)
        val body = getBody(req)

        return zyApi.getMarketFrameInfo(head, body)
    }

    override suspend fun getMyReserve(req: BaseReq): MyReservationResp {
        val head = SenderDataProvider.buildHeadData(101041)
        val body = getBody(req)

        return zyApi.getMyReserve(head, body)
    }

    override suspend fun getOneKeyAppInfo(req: BaseReq): GetOneKeyAppInfoResp {
        val head = SenderDataProvider.buildHeadData(101145)
        val body = getBody(req)

        return zyApi.getOneKeyAppInfo(head, body)
    }

    /**
     * Takes the same IntelligentRecommendReq type as getIntelligentRecommend, but here the caller
     * fills it in. It uses code 101137 and the zyApi one-key install recommendation call.
     */
    override suspend fun getOneKeyInstallRecommend(req: IntelligentRecommendReq): GetOnkeyInstallRecommendResp {
        val head = SenderDataProvider.buildHeadData(101137)
        val body = getBody(req)

        return zyApi.getOneKeyInstallRecommend(head, body)
    }

    /**
     * getPackageAppDetail and getTrackDataAppDetail share the same request and response types.
     * They differ only in head code (101031 here, 101030 there) and in which zyApi method is
     * called, so switching between them changes nothing about the payload.
     */
    override suspend fun getPackageAppDetail(req: GetApkDetailReq): GetApkDetailResp {
        val head = SenderDataProvider.buildHeadData(101031)
        val body = getBody(req)

        return zyApi.getPackageAppDetail(head, body)
    }

    /**
     * Like getAssemblyListLiveData, this returns the parsed response directly, here a
     * NewGetPageAssemblyListResp, despite the LiveData name.
     */
    override suspend fun getPageAssListLiveData(req: BaseReq): NewGetPageAssemblyListResp {
        val head = SenderDataProvider.buildHeadData(101160)
        val body = getBody(req)

        return zyApi.getPageAssListLiveData(head, body)
    }

    /**
     * The push auto-download query uses 105101, the only code here that starts with 105.
     */
    override suspend fun getPushAutoDownloadPkg(req: BaseReq): GetPushAutoPkgResp {
        val head = SenderDataProvider.buildHeadData(105101)
        val body = getBody(req)

        return zyApi.getPushAutoDownloadPkg(head, body)
    }

    override suspend fun getRecommend(req: RecommendReq): RecommendResp {
        val head = SenderDataProvider.buildHeadData(101138)
        val body = getBody(req)

        return zyApi.getRecommend(head, body)
    }

    /**
     * Search hot recommendations (101131) and update hot recommendations (101132) both return
     * GetSearchHotRecommendResp, so callers can handle both replies with the same code.
     */
    override suspend fun getSearchHotRecommend(req: BaseReq): GetSearchHotRecommendResp {
        val head = SenderDataProvider.buildHeadData(101131)
        val body = getBody(req)

        return zyApi.getSearchHotRecommend(head, body)
    }

    override suspend fun getSplash(req: BaseReq): SplashResp {
        val head = SenderDataProvider.buildHeadData(101136)
        val body = getBody(req)

        return zyApi.getSplash(head, body)
    }

    /**
     * Static search uses 101008, associative words use 101007, and requestSearchKeyListData uses
     * 101149, each with its own request type.
     */
    override suspend fun getStaticSearchApp(req: GetStaticSearchAppReq): GetStaticSearchAppResp {
        val head = SenderDataProvider.buildHeadData(101008)
        val body = getBody(req)

        return zyApi.getStaticSearchApp(head, body)
    }

    override suspend fun getSuspensionData(req: BaseReq): GeneralizeCommonResp {
        val head = SenderDataProvider.buildHeadData(101146)
        val body = getBody(req)

        return zyApi.getSuspensionData(head, body)
    }

    override suspend fun getTeenModeQuestion(req: GetTeenModeQuestionReq): GetTeenModeQuestionResp {
        val head = SenderDataProvider.buildHeadData(101170)
        val body = getBody(req)

        return zyApi.getTeenModeQuestion(head, body)
    }

    override suspend fun getTrackDataAppDetail(req: GetApkDetailReq): GetApkDetailResp {
        val head = SenderDataProvider.buildHeadData(101030)
        val body = getBody(req)

        return zyApi.getTrackDataAppDetail(head, body)
    }

    /**
     * Takes an UpdateAppsReq and returns UpdateAppsResp through the zyApi update-apps call with
     * code 101134. This is separate from selfUpdateReq, which uses a bare BaseReq.
     */
    override suspend fun getUpdateApps(req: UpdateAppsReq): UpdateAppsResp {
        val head = SenderDataProvider.buildHeadData(101134)
        val body = getBody(req)

        return zyApi.getUpdateApps(head, body)
    }

    override suspend fun getUpdateHotRecommend(req: BaseReq): GetSearchHotRecommendResp {
        val head = SenderDataProvider.buildHeadData(101132)
        val body = getBody(req)

        return zyApi.getUpdateHotRecommend(head, body)
    }

    /**
     * Despite the get prefix, this submits a UserFeedbackReq and returns only BaseInfo.
     */
    override suspend fun getUserFeedbackReq(req: UserFeedbackReq): BaseInfo {
        val head = SenderDataProvider.buildHeadData(101144)
        val body = getBody(req)

        return zyApi.getUserFeedbackReq(head, body)
    }

    override suspend fun getWishList(req: WishListReq): WishListResp {
        val head = SenderDataProvider.buildHeadData(104011)
        val body = getBody(req)

        return zyApi.getWishList(head, body)
    }

    override suspend fun getWishListReply(req: WishListReplyReq): WishListReplyResp {
        val head = SenderDataProvider.buildHeadData(104013)
        val body = getBody(req)

        return zyApi.getWishListReply(head, body)
    }

    /**
     * Flash login (104106) and verification-code login (104102) both return LoginResp, so the
     * caller can handle the two login paths the same way.
     */
    override suspend fun loginFlash(req: LoginFlashReq): LoginResp {
        val head = SenderDataProvider.buildHeadData(104106)
        val body = getBody(req)

        return zyApi.loginFlash(head, body)
    }

    override suspend fun loginVerificationCode(req: LoginVerificationCodeReq): LoginResp {
        val head = SenderDataProvider.buildHeadData(104102)
        val body = getBody(req)

        return zyApi.loginVerificationCode(head, body)
    }

    /**
     * logout takes a LogoutReq and uses 104105, while signOut below takes a bare BaseReq and uses
     * 104104. Each calls its own zyApi method, so the two are not interchangeable here.
     */
    override suspend fun logout(req: LogoutReq): BaseInfo {
        val head = SenderDataProvider.buildHeadData(104105)
        val body = getBody(req)

        return zyApi.logout(head, body)
    }

    override suspend fun newOneKeyInstallReq(req: BaseReq): GetNewOneKeyInstallListResp {
        val head = SenderDataProvider.buildHeadData(101140)
        val body = getBody(req)

        return zyApi.newOneKeyInstallReq(head, body)
    }

    override suspend fun queryConfiguration(req: BaseReq): ConfigurationInfoResp {
        val head = SenderDataProvider.buildHeadData(101139)
        val body = getBody(req)

        return zyApi.queryConfiguration(head, body)
    }

    /**
     * Buried-point reports use 101081 and source reports use 101080. Both return only BaseInfo.
     */
    override suspend fun reportBuriedPoint(req: BuriedPointReq): BaseInfo {
        val head = SenderDataProvider.buildHeadData(101081)
        val body = getBody(req)

        return zyApi.reportBuriedPoint(head, body)
    }

    override suspend fun reportMarketApplicationData(data: String): String {
        val head = SenderDataProvider.buildHeadData(101085)

        return zyApi.reportMarketApplicationData(head, data)
    }

    override suspend fun requestSearchKeyListData(req: SearchAppReq): SearchAppResp {
        val head = SenderDataProvider.buildHeadData(101149)
        val body = getBody(req)

        return zyApi.requestSearchKeyListData(head, body)
    }

    /**
     * The reservation methods use 101040 for reserveOperation, 101041 for getMyReserve and 101042
     * for reservedAppInstallReport. Only reserveOperation returns a typed response beyond
     * BaseInfo, besides the reservation list.
     */
    override suspend fun reserveOperation(req: ReserveOperationReq): ReserveOperationResp {
        val head = SenderDataProvider.buildHeadData(101040)
        val body = getBody(req)

        return zyApi.reserveOperation(head, body)
    }

    override suspend fun reservedAppInstallReport(req: ReservedAppInstallReq): BaseInfo {
        val head = SenderDataProvider.buildHeadData(101042)
        val body = getBody(req)

        return zyApi.reservedAppInstallReport(head, body)
    }

    override suspend fun resetTeenModePassword(req: ResetTeenModePasswordReq): ResetTeenModePasswordResp {
        val head = SenderDataProvider.buildHeadData(101173)
        val body = getBody(req)

        return zyApi.resetTeenModePassword(head, body)
    }

    /**
     * Self update is the only request that uses code 103001. Its body is a bare BaseReq, so only
     * the base fields and terminal info are sent.
     */
    override suspend fun selfUpdateReq(req: BaseReq): SelfUpdateResp {
        val head = SenderDataProvider.buildHeadData(103001)
        val body = getBody(req)

        return zyApi.selfUpdateReq(head, body)
    }

    /**
     * Sending a verification code (104101) returns only BaseInfo. No code or login data comes back
     * through this method.
     */
    override suspend fun sendVerificationCode(req: SendVerificationCodeReq): BaseInfo {
        val head = SenderDataProvider.buildHeadData(104101)
        val body = getBody(req)

        return zyApi.sendVerificationCode(head, body)
    }

    override suspend fun signOut(req: BaseReq): BaseInfo {
        val head = SenderDataProvider.buildHeadData(104104)
        val body = getBody(req)

        return zyApi.signOut(head, body)
    }

    override suspend fun sourceReport(req: SourceReportReq): BaseInfo {
        val head = SenderDataProvider.buildHeadData(101080)
        val body = getBody(req)

        return zyApi.sourceReport(head, body)
    }

    /**
     * Both starting and quitting go through the single zyApi.startTeenMode call with code 101172.
     * This method adds nothing to tell the two apart, so whatever separates them must travel
     * inside req.
     */
    override suspend fun startOrQuitTeenMode(req: StartTeenModeReq): StartTeenModeResp {
        val head = SenderDataProvider.buildHeadData(101172)
        val body = getBody(req)

        return zyApi.startTeenMode(head, body)
    }

    /**
     * Uses 104107 and returns a SyncAssociateMemberInfoResp. As with the other methods, getBody
     * overwrites req.terminalInfo before sending.
     */
    override suspend fun syncAssociateMemberInfoToServer(req: SyncAssociateMemberInfoReq): SyncAssociateMemberInfoResp {
        val head = SenderDataProvider.buildHeadData(104107)
        val body = getBody(req)

        return zyApi.syncAssociateMemberInfoToServer(head, body)
    }
}
