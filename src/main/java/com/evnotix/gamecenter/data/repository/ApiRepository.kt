/*
 * Exposes the market backend's calls as suspend functions. Every method but uploadImage goes
 * through call, which posts a head built by SenderDataProvider from a command code and a body
 * holding the request as JSON, then parses the String reply into a BaseResp of the caller's type.
 * uploadImage sends multipart parts to its own path and parses the reply itself. Request objects
 * are small BaseReq subclasses whose unset fields stay null.
 */
package com.evnotix.gamecenter.data.repository

import com.evnotix.gamecenter.base.req.AppDetailReq
import com.evnotix.gamecenter.base.req.BaseReq
import com.evnotix.gamecenter.base.req.FeedBackReq
import com.evnotix.gamecenter.base.req.GameUpdateReq
import com.evnotix.gamecenter.base.req.GetYybReportReq
import com.evnotix.gamecenter.base.resp.AppDetailBean
import com.evnotix.gamecenter.base.resp.BaseResp
import com.evnotix.gamecenter.base.resp.GameUpdateBean
import com.evnotix.gamecenter.base.resp.ItemCardPageBean
import com.evnotix.gamecenter.base.resp.LoginBean
import com.evnotix.gamecenter.base.resp.MainFrameBean
import com.evnotix.gamecenter.base.resp.SearchBean
import com.evnotix.gamecenter.base.resp.SelfUpdateBean
import com.evnotix.gamecenter.base.resp.UploadImageBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtezo.gamecenter.network.ApiFactory
import com.obtezo.gamecenter.network.MessageCode
import com.obtezo.gamecenter.network.SenderDataProvider
import constants.AnalyticsEvent
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The other version's market calls. Each one posts to the market backend as the main client does
 * (POST / with the form fields head {"mcd":<command>} and body JSON, wrapped by EncryptInterceptor)
 * and reads the reply as that version's BaseResp (status, message, data).
 */
object ApiRepository {

    /**
     * Both endpoints hand back the raw reply as a String, and this object does the JSON parsing.
     */
    private interface Api {
        @FormUrlEncoded
        @POST("/")
        suspend fun post(@Field("head") head: String, @Field("body") body: String): String

        @Multipart
        @POST("/common/upload")
        suspend fun upload(@Part files: List<MultipartBody.Part>): String
    }

    /**
     * The Retrofit client is built once, on the first request, not when the object loads.
     */
    private val api: Api by lazy { ApiFactory.create<Api>(AnalyticsEvent.GAMECENTER_URL, false, 10) }

    private val gson = Gson()

    /**
     * It must be inline with a reified T, so that the anonymous TypeToken captures the concrete
     * type, such as BaseResp<LoginBean>, and Gson builds data as that class. A reply that does not
     * parse into that shape makes fromJson throw, and the exception reaches the caller.
     */
    private suspend inline fun <reified T> call(mcd: Int, body: Any): BaseResp<T> {
        val reply = api.post(SenderDataProvider.buildHeadData(mcd), gson.toJson(body))
        return gson.fromJson(reply, object : TypeToken<BaseResp<T>>() {}.type)
    }

    /**
     * Gson leaves null fields out by default, so getMainFirstPage sends menuId and pageId but no
     * assId, and getComponentList sends assId but neither page field.
     */
    private class PageReq(
        val menuId: Int? = null,
        val pageId: Int? = null,
        val assId: Int? = null,
        val start: Int,
        val pSize: Int,
        val yyb: String
    ) : BaseReq()

    /**
     * Ints cannot be null, so fetchInitSearch still sends start 0 and pSize 0, though no keyword.
     */
    private class SearchReq(val keyword: String? = null, val start: Int = 0, val pSize: Int = 0) : BaseReq()

    private class LoginReq(
        val phone: String? = null,
        val code: String? = null,
        val token: String? = null,
        val deviceId: String? = null
    ) : BaseReq()

    /**
     * sendReport stores its payload as a string in data, so a JSON payload travels escaped inside
     * the body, not as nested objects.
     */
    private class ReportReq(val data: String) : BaseReq()

    suspend fun getMainFrameInfo(req: BaseReq): BaseResp<MainFrameBean> =
        call(MessageCode.GET_CMC_MARKET_FRAME_REQ, req)

    suspend fun getMainFirstPage(menuId: Int, pageId: Int, start: Int, pSize: Int, yyb: String): BaseResp<ItemCardPageBean> =
        call(MessageCode.GET_PAGE_ASSEMBLY_LIST_REQ, PageReq(menuId = menuId, pageId = pageId, start = start, pSize = pSize, yyb = yyb))

    suspend fun getComponentList(assId: Int, start: Int, pSize: Int, yyb: String): BaseResp<ItemCardPageBean> =
        call(MessageCode.GET_CMS_ASSEMBLY_APP_REQ, PageReq(assId = assId, start = start, pSize = pSize, yyb = yyb))

    suspend fun getAppDetailInfo(req: AppDetailReq): BaseResp<AppDetailBean> =
        call(MessageCode.GET_APK_DETAIL, req)

    /**
     * This overload is picked by argument type: a GameUpdateReq goes to the update command, not
     * the detail one.
     */
    suspend fun getAppDetailInfo(req: GameUpdateReq): BaseResp<GameUpdateBean> =
        call(MessageCode.GET_APPS_UPDATE, req)

    suspend fun fetchInitSearch(): BaseResp<SearchBean> =
        call(MessageCode.GET_SEARCH_HOT_RECOMMEND_REQ, SearchReq())

    suspend fun fetchPreSearch(keyword: String): BaseResp<SearchBean> =
        call(MessageCode.GET_ASSOCIATIVE_WORD, SearchReq(keyword))

    suspend fun fetchSearch(keyword: String, start: Int, pSize: Int): BaseResp<SearchBean> =
        call(MessageCode.GET_SEARCH_APP, SearchReq(keyword, start, pSize))

    suspend fun sendCode(phone: String): BaseResp<Any> =
        call(MessageCode.SEND_VERIFICATION_CODE, LoginReq(phone = phone))

    suspend fun login(phone: String, code: String): BaseResp<LoginBean> =
        call(MessageCode.LOGIN_VERIFICATION_CODE, LoginReq(phone = phone, code = code))

    suspend fun oneKeyLogin(token: String, deviceId: String): BaseResp<LoginBean> =
        call(MessageCode.LOGIN_FLASH, LoginReq(token = token, deviceId = deviceId))

    /** The self-update check. */
    suspend fun post(req: BaseReq): BaseResp<SelfUpdateBean> =
        call(MessageCode.APK_CHECK_SELF_UPDATE, req)

    suspend fun commitFeedBack(req: FeedBackReq): BaseResp<Any> =
        call(MessageCode.GET_ONKEY_FEEDBACK, req)

    suspend fun sendReport(payload: String): BaseResp<Any> =
        call(MessageCode.M1_REPORT, ReportReq(payload))

    /**
     * Uses the same command code as sendReport, but the caller's request object is the whole body.
     */
    suspend fun sendYybReport(req: GetYybReportReq): BaseResp<Any> =
        call(MessageCode.M1_REPORT, req)

    /**
     * Skips call and its head field, so the reply is parsed here with its own fixed TypeToken.
     */
    suspend fun uploadImage(files: List<MultipartBody.Part>): BaseResp<UploadImageBean> =
        gson.fromJson(api.upload(files), object : TypeToken<BaseResp<UploadImageBean>>() {}.type)
}
