/*
 * Declares a Retrofit service in which every endpoint is a suspending form-encoded POST to the
 * root path "/", carrying two string fields, head and body. The URL and field names are the same
 * for every method, so one request differs from another only in the values the caller puts in head
 * and body; the method chosen decides only how the reply is decoded. The companion builds
 * ready-to-use instances by pairing an OkHttp client (timeouts, connection retry and an
 * EncryptInterceptor) with a Retrofit builder that has scalar and Gson converters. A caller gets
 * an instance from get() or getWithTimeOutSeconds(), then calls a method inside a coroutine.
 */
package com.obtezo.gamecenter.network.api

import com.obtezo.gamecenter.module.main.classification.bean.SortLeftResp
import com.obtezo.gamecenter.module.main.classification.bean.SortRightResp
import com.obtezo.gamecenter.network.EncryptInterceptor
import com.obtezo.gamecenter.network.data.SimpleAppInfo
import com.obtezo.gamecenter.network.response.BaseInfo
import com.obtezo.gamecenter.network.response.CheckTeenModePasswordResp
import com.obtezo.gamecenter.network.response.ConfigurationInfoResp
import com.obtezo.gamecenter.network.response.DeleteCommentResp
import com.obtezo.gamecenter.network.response.GeneralizeCommonResp
import com.obtezo.gamecenter.network.response.GetApkDetailResp
import com.obtezo.gamecenter.network.response.GetAppListLabelResp
import com.obtezo.gamecenter.network.response.GetAssociativeWordResp
import com.obtezo.gamecenter.network.response.GetCMSAssemblyAppResp
import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp
import com.obtezo.gamecenter.network.response.GetCommentListResp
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
import com.obtezo.gamecenter.network.response.GetUserCommentResp
import com.obtezo.gamecenter.network.response.LikeOrDislikeCommentResp
import com.obtezo.gamecenter.network.response.LoginResp
import com.obtezo.gamecenter.network.response.MyReservationResp
import com.obtezo.gamecenter.network.response.NewGetPageAssemblyListResp
import com.obtezo.gamecenter.network.response.PostCommentResp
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

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import constants.AnalyticsEvent

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit turns each suspend method into an HTTP call that suspends the coroutine until the reply
 * is decoded. A non-2xx status is thrown as retrofit2.HttpException, and network or timeout
 * failures are thrown as IOException, so callers must catch both.
 */
interface ZYApi {

    /**
     * @param head 头信息
     * @param body json字符串
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun getSimpleAppData(@Field("head") head: String, @Field("body") body: String): SimpleAppInfo

    /**
     * 获取分类左标题
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getSortLeftList(@Field("head") head: String, @Field("body") body: String): SortLeftResp

    /**
     * 获取分类右边图标
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getSortRightList(@Field("head") head: String, @Field("body") body: String): SortRightResp

    /**
     * 获取分类单个项目的更多
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getClassificationMore(@Field("head") head: String, @Field("body") body: String): GetLabelAppListResp

    /**
     * 获取分类左侧列表
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getClassificationLeft(@Field("head") head: String, @Field("body") body: String): SortLeftResp

    /**
     * 获取分类右侧列表
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getClassificationRight(@Field("head") head: String, @Field("body") body: String): SortRightResp

    /**
     * 猜你喜欢
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getRecommend(@Field("head") head: String, @Field("body") body: String): RecommendResp

    /**
     * Returns a GetAppListLabelResp parsed by Gson. Nothing in the request marks it as a label
     * query, so that meaning lies only in the head and body strings the caller supplies.
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getAppListAccordingToLabel(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetAppListLabelResp

    /**
     * 获取详情
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getTrackDataAppDetail(@Field("head") head: String, @Field("body") body: String): GetApkDetailResp

    /**
     * 获取应用详情
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getPackageAppDetail(@Field("head") head: String, @Field("body") body: String): GetApkDetailResp

    /**
     * @param head 头信息
     * @param body 内容信息，json字符串
     * @return 返回信息
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getUserFeedbackReq(
        @Field("head") head: String,
        @Field("body") body: String
    ): BaseInfo

    /**
     * 查询配置信息
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun queryConfiguration(
        @Field("head") head: String,
        @Field("body") body: String
    ): ConfigurationInfoResp

    /**
     * 一键安装
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getOneKeyInstallRecommend(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetOnkeyInstallRecommendResp

    /**
     * Sends the same request shape as getOneKeyInstallRecommend but decodes the reply into
     * GetNewOneKeyInstallListResp. Choosing the wrong method for a given body gives a Gson object
     * whose unmatched fields stay at their defaults, not an error.
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun newOneKeyInstallReq(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetNewOneKeyInstallListResp

    /**
     * Decodes the reply into GetIntelligentRecommendResp. Like every method here, it posts head
     * and body as URL-encoded form fields, so those strings are percent-encoded on the wire.
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getIntelligentRecommend(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetIntelligentRecommendResp

    /**
     * 重置青少年模式密码
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun resetTeenModePassword(@Field("head") head: String, @Field("body") body: String): ResetTeenModePasswordResp

    /**
     * 获取青少年问题接口
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getTeenModeQuestion(@Field("head") head: String, @Field("body") body: String): GetTeenModeQuestionResp

    /**
     * 开关青少年模式
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun startTeenMode(@Field("head") head: String, @Field("body") body: String): StartTeenModeResp

    /**
     * 检验青少年模式密码
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun checkTeenModePassword(@Field("head") head: String, @Field("body") body: String): CheckTeenModePasswordResp

    /**
     * 上传用户信息
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun uploadUserInfo(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /*
    * 查询更新应用
    */
    @POST("/")
    @FormUrlEncoded
    suspend fun getUpdateApps(@Field("head") head: String, @Field("body") body: String): UpdateAppsResp

    /*
    * 更新推荐
    */
    @POST("/")
    @FormUrlEncoded
    suspend fun getUpdateHotRecommend(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetSearchHotRecommendResp

    /**
     * Returns a GetStaticSearchAppResp. Any change to that class's field names changes how Gson
     * maps this reply, because no other mapping is declared here.
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getStaticSearchApp(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetStaticSearchAppResp

    /**
     * Decodes into GetSearchHotRecommendResp, the same type getUpdateHotRecommend uses, so a
     * change to that class affects both the search and the update hot-recommend screens.
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getSearchHotRecommend(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetSearchHotRecommendResp

    /**
     * Decodes the reply into GetDistinguishAppResp. The request is the usual head/body form post
     * to "/".
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getDistinguishApp(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetDistinguishAppResp

    /**
     * 发表评论
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun postComment(@Field("head") head: String, @Field("body") body: String): PostCommentResp

    /**
     * 上报评论点赞数
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun likeOrDislikeComment(
        @Field("head") head: String,
        @Field("body") body: String
    ): LikeOrDislikeCommentResp

    /**
     * Shares GetCommentListResp with getReplyList, so comment and reply pages are parsed by one
     * model; both are plain form posts with the usual two fields.
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getCommentList(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetCommentListResp

    /**
     * 上报评论举报数
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getCommentReport(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 获取页面版位数据
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getPageAssListLiveData(
        @Field("head") head: String,
        @Field("body") body: String
    ): NewGetPageAssemblyListResp

    /**
     * 获取静默下载
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getPushAutoDownloadPkg(@Field("head") head: String, @Field("body") body: String): GetPushAutoPkgResp

    /**
     * 应用卸载，安装信息上报
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun reportMarketApplicationData(
        @Field("head") head: String,
        @Field("body") body: String
    ): String

    /**
     * Decodes into GeneralizeCommonResp. This is the only method here that returns that type.
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getSuspensionData(@Field("head") head: String, @Field("body") body: String): GeneralizeCommonResp

    /**
     * 评论列表查询回复
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getUserComment(@Field("head") head: String, @Field("body") body: String): GetUserCommentResp

    /**
     * 获取回复评论
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getReplyList(@Field("head") head: String, @Field("body") body: String): GetCommentListResp

    /**
     * 回复评论
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun postReply(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 删除评论、回复
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun deleteComment(@Field("head") head: String, @Field("body") body: String): DeleteCommentResp

    /**
     * 获取心愿单列表
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getWishList(@Field("head") head: String, @Field("body") body: String): WishListResp

    /**
     * 添加
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun addWishListRequest(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 删除心愿单
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun deleteWishList(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 心愿单回复列表
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getWishListReply(@Field("head") head: String, @Field("body") body: String): WishListReplyResp

    /**
     * 获取闪屏接口
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getSplash(@Field("head") head: String, @Field("body") body: String): SplashResp

    /**
     * 搜索输入联想词
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getAssociativeWordReq(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetAssociativeWordResp

    /**
     * 检测自升级接口
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun selfUpdateReq(@Field("head") head: String, @Field("body") body: String): SelfUpdateResp

    /**
     * 获取预约信息的接口
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getMyReserve(@Field("head") head: String, @Field("body") body: String): MyReservationResp

    /**
     * 查漏补缺上传
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun reservedAppInstallReport(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 预约下载
     * @param head
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun reserveOperation(@Field("head") head: String, @Field("body") body: String): ReserveOperationResp

    /**
     * 获取版块过滤列表
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getAssemblyListLiveData(@Field("head") head: String, @Field("body") body: String): GetCMSAssemblyAppResp

    /**
     * 获取每个分类标签下的详细列表
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getMarketFrameInfo(@Field("head") head: String, @Field("body") body: String): GetCMSMarketFrameResp

    /**
     * 获取用应用信息
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getOneKeyAppInfo(
        @Field("head") head: String,
        @Field("body") body: String
    ): GetOneKeyAppInfoResp

    /**
     * 退出登录
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun logout(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 推广合作注册
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun syncAssociateMemberInfoToServer(
        @Field("head") head: String,
        @Field("body") body: String
    ): SyncAssociateMemberInfoResp

    /**
     * token验证
     * @param head 头信息
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun loginToken(@Field("head") head: String, @Field("body") body: String): LoginResp

    /**
     * Decodes into LoginResp, the type also returned by loginToken and loginVerificationCode, so
     * all three login paths feed the same response model.
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun loginFlash(@Field("head") head: String, @Field("body") body: String): LoginResp

    /**
     * 发送验证码
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun sendVerificationCode(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 手机验证码登录
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun loginVerificationCode(@Field("head") head: String, @Field("body") body: String): LoginResp

    /**
     * 注销
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun signOut(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 预约补缺
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun getReserveDownloadComplete(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 来源上报
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun sourceReport(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 埋点上报
     */
    @POST("/")
    @FormUrlEncoded
    suspend fun reportBuriedPoint(@Field("head") head: String, @Field("body") body: String): BaseInfo

    /**
     * 查询关键词数据
     */
    @FormUrlEncoded
    @POST("/")
    suspend fun requestSearchKeyListData(
        @Field("head") head: String,
        @Field("body") body: String
    ): SearchAppResp

    /**
     * Each factory call creates a new OkHttpClient and Retrofit, so every instance has its own
     * connection pool and dispatcher. A caller that calls get() per request gets no connection
     * reuse across calls, so holding on to the returned ZYApi is cheaper.
     */
    companion object {
        /**
         * Used for both read and write timeouts in get(), and only for the write timeout in
         * getWithTimeOutSeconds. The 5-second connect timeout is a separate literal that neither
         * factory changes.
         */
        private const val DEFAULT_TIME_OUT_SECONDS = 10L

        /**
         * Builds the default instance with a connect timeout of 5 s and read and write timeouts of
         * 10 s. OkHttp applies the read timeout to each read, not to the whole reply, so a slow
         * but steady response can last longer than 10 s in total.
         */
        fun get(): ZYApi {
            // The base URL is read again on each call. Because every endpoint path is the absolute
            // "/", only the scheme, host and port of this URL are used, and any path it carries is
            // replaced. Retrofit also rejects a base URL whose path does not end in "/" with
            // IllegalArgumentException.
            val host: String = AnalyticsEvent.GAMECENTER_URL
            // The builder is left unbuilt here so the interceptor can be added before build() is
            // called in the Retrofit chain. With retryOnConnectionFailure(true), OkHttp may
            // silently repeat a request after some connection failures, so a report or comment
            // POST can reach the server more than once.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
            // Added as an application interceptor, so it runs once per call and sees the form body
            // built from head and body. OkHttp's own internal retries and redirects happen below
            // it and do not run it again.
            okHttpClient.addInterceptor(EncryptInterceptor())
            // Converter order matters: Retrofit asks ScalarsConverterFactory first, and it handles
            // String and primitive returns such as reportMarketApplicationData, returning the raw
            // reply text. Every other return type falls through to Gson. Putting Gson first would
            // make it try to parse the String reply as JSON.
            return Retrofit.Builder()
                .baseUrl(host)
                .client(okHttpClient.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ZYApi::class.java)
        }

        /**
         * 创建不同超时时间的[ZYApi]
         * @param timeoutSeconds 请求超时时间
         */
        fun getWithTimeOutSeconds(timeoutSeconds: Long): ZYApi {
            // Uses the same base URL lookup as get(), with the same rule that only the scheme,
            // host and port matter.
            val host: String = AnalyticsEvent.GAMECENTER_URL
            // Only the read timeout follows the argument. For example, getWithTimeOutSeconds(30)
            // gives connect 5 s, read 30 s and write 10 s. In OkHttp, 0 means no read timeout and
            // a negative value throws IllegalArgumentException.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
            // Adds a new EncryptInterceptor per instance, so instances from the two factories
            // process requests the same way and differ only in read timeout.
            okHttpClient.addInterceptor(EncryptInterceptor())
            // Uses the same converter order as get(): scalars first for String returns, then Gson
            // for every other return type.
            return Retrofit.Builder()
                .baseUrl(host)
                .client(okHttpClient.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ZYApi::class.java)
        }
    }
}
