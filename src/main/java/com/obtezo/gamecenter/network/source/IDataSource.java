/*
 * Declares the backend calls the app makes, nearly all as a request object in and a typed response
 * out, in the continuation-passing form Kotlin uses for suspend functions. The last parameter
 * receives the result, and the Object return is either that value or the coroutine suspension
 * marker. Kotlin callers can therefore call these as ordinary suspend functions. In the shown code
 * the implementation comes from Injection.provideRepository. Calls that only acknowledge an action
 * resolve to BaseInfo, while queries resolve to their own response types.
 */
package com.obtezo.gamecenter.network.source;

import com.obtezo.gamecenter.module.main.classification.bean.SortLeftReq;
import com.obtezo.gamecenter.module.main.classification.bean.SortLeftResp;
import com.obtezo.gamecenter.module.main.classification.bean.SortRightReq;
import com.obtezo.gamecenter.module.main.classification.bean.SortRightResp;
import com.obtezo.gamecenter.network.request.AddWishListReq;
import com.obtezo.gamecenter.network.request.BaseReq;
import com.obtezo.gamecenter.network.request.BuriedPointReq;
import com.obtezo.gamecenter.network.request.CheckTeenModePasswordReq;
import com.obtezo.gamecenter.network.request.DelListReq;
import com.obtezo.gamecenter.network.request.GetApkDetailReq;
import com.obtezo.gamecenter.network.request.GetAppListLabelReq;
import com.obtezo.gamecenter.network.request.GetAssociativeWordReq;
import com.obtezo.gamecenter.network.request.GetCMSAssemblyAppReq;
import com.obtezo.gamecenter.network.request.GetDistinguishAppReq;
import com.obtezo.gamecenter.network.request.GetLabelAppListReq;
import com.obtezo.gamecenter.network.request.GetStaticSearchAppReq;
import com.obtezo.gamecenter.network.request.GetTeenModeQuestionReq;
import com.obtezo.gamecenter.network.request.IntelligentRecommendReq;
import com.obtezo.gamecenter.network.request.LoginFlashReq;
import com.obtezo.gamecenter.network.request.LoginVerificationCodeReq;
import com.obtezo.gamecenter.network.request.LogoutReq;
import com.obtezo.gamecenter.network.request.RecommendReq;
import com.obtezo.gamecenter.network.request.ReserveOperationReq;
import com.obtezo.gamecenter.network.request.ReservedAppInstallReq;
import com.obtezo.gamecenter.network.request.ResetTeenModePasswordReq;
import com.obtezo.gamecenter.network.request.SearchAppReq;
import com.obtezo.gamecenter.network.request.SendVerificationCodeReq;
import com.obtezo.gamecenter.network.request.SourceReportReq;
import com.obtezo.gamecenter.network.request.StartTeenModeReq;
import com.obtezo.gamecenter.network.request.SyncAssociateMemberInfoReq;
import com.obtezo.gamecenter.network.request.UpdateAppsReq;
import com.obtezo.gamecenter.network.request.UserFeedbackReq;
import com.obtezo.gamecenter.network.request.WishListReplyReq;
import com.obtezo.gamecenter.network.request.WishListReq;
import com.obtezo.gamecenter.network.response.BaseInfo;
import com.obtezo.gamecenter.network.response.CheckTeenModePasswordResp;
import com.obtezo.gamecenter.network.response.ConfigurationInfoResp;
import com.obtezo.gamecenter.network.response.GeneralizeCommonResp;
import com.obtezo.gamecenter.network.response.GetApkDetailResp;
import com.obtezo.gamecenter.network.response.GetAppListLabelResp;
import com.obtezo.gamecenter.network.response.GetAssociativeWordResp;
import com.obtezo.gamecenter.network.response.GetCMSAssemblyAppResp;
import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp;
import com.obtezo.gamecenter.network.response.GetDistinguishAppResp;
import com.obtezo.gamecenter.network.response.GetIntelligentRecommendResp;
import com.obtezo.gamecenter.network.response.GetLabelAppListResp;
import com.obtezo.gamecenter.network.response.GetNewOneKeyInstallListResp;
import com.obtezo.gamecenter.network.response.GetOneKeyAppInfoResp;
import com.obtezo.gamecenter.network.response.GetOnkeyInstallRecommendResp;
import com.obtezo.gamecenter.network.response.GetPushAutoPkgResp;
import com.obtezo.gamecenter.network.response.GetSearchHotRecommendResp;
import com.obtezo.gamecenter.network.response.GetStaticSearchAppResp;
import com.obtezo.gamecenter.network.response.GetTeenModeQuestionResp;
import com.obtezo.gamecenter.network.response.LoginResp;
import com.obtezo.gamecenter.network.response.MyReservationResp;
import com.obtezo.gamecenter.network.response.NewGetPageAssemblyListResp;
import com.obtezo.gamecenter.network.response.RecommendResp;
import com.obtezo.gamecenter.network.response.ReserveOperationResp;
import com.obtezo.gamecenter.network.response.ResetTeenModePasswordResp;
import com.obtezo.gamecenter.network.response.SearchAppResp;
import com.obtezo.gamecenter.network.response.SelfUpdateResp;
import com.obtezo.gamecenter.network.response.SplashResp;
import com.obtezo.gamecenter.network.response.StartTeenModeResp;
import com.obtezo.gamecenter.network.response.SyncAssociateMemberInfoResp;
import com.obtezo.gamecenter.network.response.UpdateAppsResp;
import com.obtezo.gamecenter.network.response.WishListReplyResp;
import com.obtezo.gamecenter.network.response.WishListResp;

import kotlin.coroutines.Continuation;

/**
 * 这里的接口方法命令规范首字母为小写
 * 后台接口写在这里
 */
public interface IDataSource {
    /**
     * Calls that need no input beyond the common fields take the plain BaseReq, while the others
     * take their own request type.
     */
    Object getSplash(BaseReq req, Continuation<? super SplashResp> continuation);

    /**
     * Reporting calls such as this one and reportBuriedPoint resolve to BaseInfo rather than a
     * dedicated response type.
     */
    Object sourceReport(SourceReportReq req, Continuation<? super BaseInfo> continuation);

    Object reportBuriedPoint(BuriedPointReq req, Continuation<? super BaseInfo> continuation);

    Object getOneKeyInstallRecommend(IntelligentRecommendReq req, Continuation<? super GetOnkeyInstallRecommendResp> continuation);

    /**
     * Of the login-related calls, only loginVerificationCode and loginFlash resolve to LoginResp,
     * and this one resolves to BaseInfo.
     */
    Object sendVerificationCode(SendVerificationCodeReq req, Continuation<? super BaseInfo> continuation);

    Object loginVerificationCode(LoginVerificationCodeReq req, Continuation<? super LoginResp> continuation);

    Object loginFlash(LoginFlashReq req, Continuation<? super LoginResp> continuation);

    /**
     * signOut and logout are separate methods with different request types, BaseReq here and
     * LogoutReq below, though both resolve to BaseInfo.
     */
    Object signOut(BaseReq req, Continuation<? super BaseInfo> continuation);

    Object getPushAutoDownloadPkg(BaseReq req, Continuation<? super GetPushAutoPkgResp> continuation);

    Object logout(LogoutReq req, Continuation<? super BaseInfo> continuation);

    Object getMyReserve(BaseReq req, Continuation<? super MyReservationResp> continuation);

    Object reserveOperation(ReserveOperationReq req, Continuation<? super ReserveOperationResp> continuation);

    /**
     * getPageAssListLiveData and getAssemblyListLiveData resolve to plain response objects. Any
     * LiveData wrapping has to be done by the caller.
     */
    Object getPageAssListLiveData(BaseReq req, Continuation<? super NewGetPageAssemblyListResp> continuation);
    Object getMarketFrameInfo(BaseReq req, Continuation<? super GetCMSMarketFrameResp> continuation);
    Object getAssemblyListLiveData(GetCMSAssemblyAppReq req, Continuation<? super GetCMSAssemblyAppResp> continuation);

    Object getOneKeyAppInfo(BaseReq req, Continuation<? super GetOneKeyAppInfoResp> continuation);

    Object getAppListAccordingToLabel(GetAppListLabelReq req, Continuation<? super GetAppListLabelResp> continuation);

    Object getStaticSearchApp(GetStaticSearchAppReq req, Continuation<? super GetStaticSearchAppResp> continuation);

    /**
     * Reports an install with its own request type and gets only the BaseInfo acknowledgement
     * back.
     */
    Object reservedAppInstallReport(ReservedAppInstallReq req, Continuation<? super BaseInfo> continuation);

    Object selfUpdateReq(BaseReq req, Continuation<? super SelfUpdateResp> continuation);

    Object newOneKeyInstallReq(BaseReq req, Continuation<? super GetNewOneKeyInstallListResp> continuation);

    /**
     * Despite the get prefix, this submits a UserFeedbackReq and resolves to BaseInfo, like the
     * other reporting calls.
     */
    Object getUserFeedbackReq(UserFeedbackReq req, Continuation<? super BaseInfo> continuation);

    /**
     * Each of the four teen-mode calls pairs its own request type with its own response type, so
     * none of them share a payload shape.
     */
    Object getTeenModeQuestion(GetTeenModeQuestionReq req, Continuation<? super GetTeenModeQuestionResp> continuation);

    Object startOrQuitTeenMode(StartTeenModeReq req, Continuation<? super StartTeenModeResp> continuation);

    Object checkTeenModePassword(CheckTeenModePasswordReq req, Continuation<? super CheckTeenModePasswordResp> continuation);

    Object resetTeenModePassword(ResetTeenModePasswordReq req, Continuation<? super ResetTeenModePasswordResp> continuation);

    Object queryConfiguration(BaseReq req, Continuation<? super ConfigurationInfoResp> continuation);

    /**
     * The left and right classification panes use the sort request and response types. The "more"
     * call below reuses the label app list types instead.
     */
    Object getClassificationLeft(SortLeftReq req, Continuation<? super SortLeftResp> continuation);
    Object getClassificationRight(SortRightReq req, Continuation<? super SortRightResp> continuation);
    Object getClassificationMore(GetLabelAppListReq req, Continuation<? super GetLabelAppListResp> continuation);
    /**
     * getHomeSuspensionData and getSuspensionData share both BaseReq and GeneralizeCommonResp, so
     * only the method chosen tells the two requests apart.
     */
    Object getHomeSuspensionData(BaseReq req, Continuation<? super GeneralizeCommonResp> continuation);
   //专区悬浮
    Object getSuspensionData(BaseReq req, Continuation<? super GeneralizeCommonResp> continuation);

    /**
     * getSearchHotRecommend and getUpdateHotRecommend resolve to the same
     * GetSearchHotRecommendResp type.
     */
    Object getSearchHotRecommend(BaseReq req, Continuation<? super GetSearchHotRecommendResp> continuation);

    Object getAssociativeWordReq(GetAssociativeWordReq req, Continuation<? super GetAssociativeWordResp> continuation);

    Object getUpdateHotRecommend(BaseReq req, Continuation<? super GetSearchHotRecommendResp> continuation);

    /**
     * Unlike the other calls, this one takes raw arguments instead of a request object: a string
     * of apk names, a recommendation type and a count.
     */
    Object getIntelligentRecommend(String apkNames, String recommendType, int number, Continuation<? super GetIntelligentRecommendResp> continuation);

    /**
     * getTrackDataAppDetail and getPackageAppDetail share GetApkDetailReq and GetApkDetailResp.
     */
    Object getTrackDataAppDetail(GetApkDetailReq req, Continuation<? super GetApkDetailResp> continuation);

    Object getPackageAppDetail(GetApkDetailReq req, Continuation<? super GetApkDetailResp> continuation);

    Object getUpdateApps(UpdateAppsReq req, Continuation<? super UpdateAppsResp> continuation);

    /**
     * Takes a payload that is already encoded and resolves to a raw String, so any parsing of the
     * reply is left to the caller.
     */
    Object reportMarketApplicationData(String enCodeData, Continuation<? super String> continuation);

    Object getRecommend(RecommendReq req, Continuation<? super RecommendResp> continuation);

    Object getDistinguishApp(GetDistinguishAppReq req, Continuation<? super GetDistinguishAppResp> continuation);

    Object syncAssociateMemberInfoToServer(SyncAssociateMemberInfoReq req, Continuation<? super SyncAssociateMemberInfoResp> continuation);
    Object requestSearchKeyListData(SearchAppReq appReq, Continuation<? super SearchAppResp> continuation);
    /**
     * The four wish-list calls below fetch the list, fetch replies, add an entry and delete
     * entries. Adding and deleting resolve only to BaseInfo.
     */
    Object getWishList(WishListReq req, Continuation<? super WishListResp> continuation);
    Object getWishListReply(WishListReplyReq wishListReplyReq, Continuation<? super WishListReplyResp> continuation);
    Object addWishListRequest(AddWishListReq req, Continuation<? super BaseInfo> continuation);
    Object deleteWishList(DelListReq req, Continuation<? super BaseInfo> continuation);
}
