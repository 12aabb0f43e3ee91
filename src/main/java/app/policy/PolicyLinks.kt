/*
 * Builds the policy and agreement page addresses and opens each one in an in-app web page with a
 * localized title. Each policy address carries a platform code from getPlatform. That code is
 * computed once and cached in cachedPlatform, so the first call fixes it for the rest of the
 * process unless the field is reassigned. The open helpers other than openSceneWebView all go
 * through openWebPage. openSceneWebView launches a separate activity that also receives a scene
 * list.
 */
package app.policy

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.obtezo.gamecenter.common.web.CommonWebViewActivity
import com.obtezo.gamecenter.common.web.download.WebViewActivity
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.utils.AppUtils
import com.evnotix.gamecenter.R

/**
 * 隐私协议、用户协议、第三方共享等链接及打开方式。
 */
object PolicyLinks {

    /**
     * Holds the platform code after the first getPlatform call, and null means it has not been
     * computed yet. As a JVM field it can also be read or set directly from Java.
     */
    @JvmField
    var cachedPlatform: Int? = null

    /**
     * Returns 1 when AppUtils.isFreemeOs() is true and 0 otherwise, and runs that check only while
     * the cache is still null.
     */
    fun getPlatform(): Int {
        if (cachedPlatform == null) {
            cachedPlatform = if (AppUtils.isFreemeOs()) 1 else 0
        }
        return cachedPlatform!!
    }

    fun getUserAgreementUrl(): String =
        "https://docs.example/policy?t=1&v=29&platform=${getPlatform()}"

    fun getPrivacyUrl(): String =
        "https://docs.example/policy?t=2&v=29&platform=${getPlatform()}"

    fun openWebPage(context: Context, title: String, url: String) {
        CommonWebViewActivity.start(context, title, url)
    }

    fun openPrivacyStatement(context: Context) {
        openWebPage(context, context.getString(R.string.zy_privacy_statement), getPrivacyUrl())
    }

    fun openUserAgreement(context: Context) {
        openWebPage(context, context.getString(R.string.zy_user_agreement), getUserAgreementUrl())
    }

    fun openAppPermission(context: Context) {
        openWebPage(context, context.getString(R.string.zy_app_permission), "https://docs.example/policy?t=3&v=29&platform=${getPlatform()}")
    }

    fun openPersonalInfoList(context: Context) {
        openWebPage(context, context.getString(R.string.zy_app_personal_info_list), "https://docs.example/policy?t=4&v=29&platform=${getPlatform()}")
    }

    fun openThirdPartySharing(context: Context) {
        openWebPage(context, context.getString(R.string.zy_app_third_party_data_sharing), "https://docs.example/policy?t=5&v=29&platform=${getPlatform()}")
    }

    fun openQualificationProof(context: Context) {
        openWebPage(context, context.getString(R.string.zy_qualification_proof), "https://portal.example:8091/credentials.html")
    }

    fun openAssociateMemberDoc(context: Context) {
        openWebPage(context, context.getString(R.string.associate_member_doc), "https://terms.example/protocols/app/union_account_system.html")
    }

    /**
     * 应用内打开链接
     */
    fun openSceneWebView(activity: FragmentActivity, title: String, url: String, sceneList: ArrayList<SceneInfo>) {
        // Any exception thrown while launching is caught and dropped, so a failed launch leaves
        // the caller on its current screen with no error reported.
        runCatching {
            WebViewActivity.launch(activity, title, url, sceneList)
        }
    }
}
