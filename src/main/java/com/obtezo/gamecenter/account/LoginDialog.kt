/*
 * Shows a login dialog that offers SMS-code login and one-key login through AuthSdk, and closes
 * itself once a login succeeds. initView sets up the agreement text, the LOGIN_SUCCESS bus
 * subscription, the send-code countdown and the click handlers. initData subscribes to the three
 * result LiveData of LoginViewModel. The click handlers call the view model, and its results come
 * back to the send-code, code-login and one-key handlers. A successful login sets
 * ZMGameAccount.loginResp, saves it through LoginStore, posts LOGIN_SUCCESS, dismisses the dialog
 * and calls callback. One-key login first goes through AuthSdk.authorize, whose second listener
 * yields the token passed to loginFlash.
 */
package com.obtezo.gamecenter.account

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import login.LoginCallback
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.databinding.DialogLoginBinding
import com.obtezo.gamecenter.module.login.LoginStore
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.response.BaseInfo
import com.obtezo.gamecenter.network.response.LoginResp
import com.obtezo.gamecenter.network.response.UserInfoBean
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.utils.CodeCountDownTimer
import com.obtezo.gamecenter.utils.DensityUtils
import com.obtezo.gamecenter.utils.ext.getLongTag
import com.obtezo.gamecenter.utils.ext.setLongTag
import com.obtezo.gamecenter.utils.ext.showToast
import com.obtezo.gamecenter.utils.ext.showToastRes
import com.evnotix.gamecenter.R
import app.reflect.LiveEventBus as AppEventBus
import org.json.JSONObject
import app.policy.PolicyLinks
import sdk.AuthSdk
import theme.AuthThemeConfig

class LoginDialog : BaseVBDialogFragment<DialogLoginBinding>() {

    /**
     * Set by whoever shows the dialog. Only the two login success handlers call success(), and
     * they do so after dismiss; errors, failures and cancelling never call it.
     */
    var callback: LoginCallback? = null

    /**
     * Null until initView runs. It is started only after a non-null send-code response and
     * cancelled in onDestroy.
     */
    private var countDownTimer: CodeCountDownTimer? = null

    /**
     * Receives every LOGIN_SUCCESS post, including the ones this dialog makes itself, so a login
     * finished from any path closes this dialog if it is still showing.
     */
    private val loginObserver = Observer<LoginResp> {
        dismissOnLogin(it)
    }

    /**
     * Builds the agreement line with fixed character offsets, end exclusive. Characters 2 to 7
     * open the user agreement and characters 9 to 14 open the privacy statement. The localized
     * string must have at least 15 characters, or setSpan throws. If its wording changes, these
     * offsets must move with it.
     */
    private fun setupProtocolLinks() {
        val span = SpannableStringBuilder()
            .append(getString(R.string.zy_string_login_agree_to_protocol_option))
        val userAgreementClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Does nothing when the fragment has no activity.
                activity?.let { PolicyLinks.openUserAgreement(it) }
            }
        }
        val privacyStatementClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.let { PolicyLinks.openPrivacyStatement(it) }
            }
        }
        span.setSpan(userAgreementClick, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(privacyStatementClick, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Two separate span objects are needed, because attaching one span instance a second time
        // moves it instead of copying it.
        val accentColor1 = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.zy_common_color_theme))
        val accentColor2 = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.zy_common_color_theme))
        span.setSpan(accentColor1, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(accentColor2, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpans never receive taps. The transparent
        // highlight set below hides the tap background.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = span
        binding.tvAgreement.highlightColor = ContextCompat.getColor(requireContext(), com.alimm.tanx.ui.R.color.transparent)
    }

    override fun initView() {
        setupProtocolLinks()
        // The fragment is the lifecycle owner, so the subscription ends with it.
        AppEventBus.observe(this, "LOGIN_SUCCESS", false, loginObserver)
        // Counts down 60000 ms in 1000 ms steps, which is 60 ticks, on the send-code button.
        countDownTimer = CodeCountDownTimer(this.requireContext(), binding.btnSendCode, 60000L, 1000L)
        binding.tvWelcomeWord.text = getString(R.string.zy_app_welcome_title, getString(R.string.app_name))

        // Clicks within 500 ms of the previous one are ignored
        binding.vRegisterCheck.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps at 1000 ms and at 1400 ms: the second is ignored, because 400 is not above 500.
            // A tap at 1600 ms is accepted, because the tag still holds 1000 and the gap is 600.
            if (currentTimeMillis - it.getLongTag() > 500) {
                it.setLongTag(currentTimeMillis)
                // Tapping the wider view flips the checkbox.
                binding.cbRegisterCheck.isChecked = !isProtocolChecked()
            }
        }

        binding.btnSendCode.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLongTag() > 500) {
                it.setLongTag(currentTimeMillis)
                // The number is read from the field twice, once to check it and once to send it.
                if (isPhoneValid(readPhone())) {
                    obtainViewModel().sendVerificationCode(readPhone())
                } else {
                    showToastRes(R.string.zy_string_login_phone_number_format_error)
                }
            }
        }

        binding.btnLogin.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLongTag() > 500) {
                it.setLongTag(currentTimeMillis)
                val phone = readPhone()
                val code = readVerifyCode()
                // Checks run in this order: agreement first, then an empty phone, then an empty
                // code. Unlike sending a code, the phone length is not checked here.
                when {
                    !isProtocolChecked() -> showToastRes(R.string.zy_string_login_protocol_unselect_error)
                    TextUtils.isEmpty(phone) -> showToastRes(R.string.zy_string_login_phone_number_lost_error)
                    TextUtils.isEmpty(code) -> showToastRes(R.string.zy_string_login_verify_code_lost_error)
                    else -> obtainViewModel().loginVerificationCode(phone, code)
                }
            }
        }

        // onLoginAuthClick does not use the view it receives.
        binding.tvOneKey.setOnClickListener { onLoginAuthClick(it) }
    }

    override fun initData() {
        // The handleResult lambdas are in the order request, error, failure, success, for
        // sending the code, code login and one-key login.
        obtainViewModel().sendCodeResult.observe(this, BaseObserver.handleResult(
            { onSendCodeRequest() },
            { onSendCodeError(it) },
            { onSendCodeFailure(it) },
            { onSendCodeSuccess(it) }
        ))

        obtainViewModel().loginCodeResult.observe(this, BaseObserver.handleResult(
            { onVerifyLoginRequest() },
            { onVerifyLoginError(it) },
            { onVerifyLoginFailure(it) },
            { onVerifyLoginSuccess(it) }
        ))

        obtainViewModel().flashLoginResult.observe(this, BaseObserver.handleResult(
            { onOneKeyLoginRequest() },
            { onOneKeyLoginError(it) },
            { onOneKeyLoginFailure(it) },
            { onOneKeyLoginSuccess(it) }
        ))
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog exists by then. Closing the dialog with back or an
        // outside tap never calls callback.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * 请求开始中
     * */
    private fun onSendCodeRequest() {

    }

    /**
     *发送验证码成功
     **/
    private fun onSendCodeSuccess(resp: BaseInfo?) {
        // A null response neither starts the timer nor shows anything.
        if (resp == null) return
        try {
            countDownTimer?.start()
        } catch (e:Exception) {
            "发送验证码104101>>>>>异常=" + e.message
        }

    }

    /**
     * 发送验证码失败
     * */
    private fun onSendCodeError(e: ApiException) {
        "发送验证码104101>>>>>errorCode=${e.errCode}，errorMsg=${e.errMsg}"
        // Shows e.message, not errMsg.
        showToast(e.message)
    }

    /**
     * 发送验证码异常
     * */
    private fun onSendCodeFailure(e: Throwable) {
        "发送验证码104101>>>>>Exception=" + e.message
    }

    /**
     * 请求开始中
     **/
    private fun onVerifyLoginRequest() {

    }

    /**
     * 验证码登录成功
     * */
    private fun onVerifyLoginSuccess(resp: LoginResp?) {
        if (resp == null) return
        try {
            // The typed number replaces the phone in the response before it is reported and saved.
            // A response without userInfo gets an empty one, so the login is kept with that number.
            resp.data?.let { if (it.userInfo == null) it.userInfo = UserInfoBean() }
            resp.data?.userInfo?.phone = readPhone()
            // Reporting happens only when a token is present. The stored response is saved even
            // when data is null.
            resp.data?.token?.let { reportLogin("verification_code_login", resp.data?.userInfo?.phone ?: readPhone(), it) }
            // The account is set in memory before saving and posting, so anything reacting to
            // LOGIN_SUCCESS already sees ZMGameAccount.loginResp.
            ZMGameAccount.loginResp = resp
            LoginStore.instance.saveLoginResp(resp)
            // This post also reaches loginObserver. The explicit dismiss below closes the dialog
            // without depending on that delivery.
            AppEventBus.post("LOGIN_SUCCESS", resp)
            showToastRes(R.string.zy_string_login_success)
            dismiss()
            // The callback runs after dismiss.
            callback?.success()
        } catch (e:Exception) {
            "验证码登录104102>>>>>异常=" + e.message
        }
    }

    /**
     * 验证码登录失败
     * */
    private fun onVerifyLoginError(e: ApiException) {
        "验证码登录104102>>>>>errorCode=${e.errCode}，errorMsg=${e.errMsg}"
        // As with sending a code, the toast uses e.message.
        showToast(e.message)
    }

    /**
     * 验证码登录异常
     * */
    private fun onVerifyLoginFailure(e: Throwable) {
        "验证码登录104102>>>>>Exception=" + e.message
    }

    /**
     * 请求开始中
     * */
    private fun onOneKeyLoginRequest() {
    }

    /**
     * 一键登录成功
     * */
    private fun onOneKeyLoginSuccess(resp: LoginResp?) {
        if (resp == null) return
        try {
            // The phone returned by the server is kept. The typed number is used only when it is
            // empty, and the typed number may itself be empty. A missing userInfo counts as empty.
            resp.data?.let { if (it.userInfo == null) it.userInfo = UserInfoBean() }
            // If the server sends an empty phone, the text typed in the field is stored instead.
            // If it sends a non-empty phone, that phone is kept.
            if(TextUtils.isEmpty(resp.data?.userInfo?.phone)) {
                resp.data?.userInfo?.phone = readPhone()
            }
            resp.data?.token?.let { reportLogin("onekey_login", resp.data?.userInfo?.phone ?: readPhone(), it) }
            ZMGameAccount.loginResp = resp
            LoginStore.instance.saveLoginResp(resp)
            AppEventBus.post("LOGIN_SUCCESS", resp)
            showToastRes(R.string.zy_string_login_success)
            // The same order as code login: save, post, toast, dismiss, then callback.
            dismiss()
            callback?.success()
        } catch (e:Exception) {
            "闪验登录104106>>>>>异常=" + e.message
        }
    }

    /**
     * 一键登录失败
     * */
    private fun onOneKeyLoginError(e: ApiException) {
        "闪验登录104106>>>>>errorCode=${e.errCode}，errorMsg=${e.errMsg}"
        // Only ApiException errors show a toast. Throwable failures show nothing.
        showToast(e.message)
    }

    /**
     * 一键登录异常
     * */
    private fun onOneKeyLoginFailure(e: Throwable) {
        "闪验登录104106>>>>>Exception=" + e.message
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    private fun onLoginAuthClick(tvOneKey: View) {
        // The theme has to be set before authorize so that the auth page uses it. The first
        // listener gets the result of opening the page, and the second gets the one-key result.
        AuthSdk.getInstance().setThemeConfig(buildAuthConfig())
        AuthSdk.getInstance().authorize(false,
            { code, result -> onLoginAuthResult(code, result) },
            { code, result -> onOneKeyLoginResult(code, result) }
        )
    }

    private fun onLoginAuthResult(code: Int, result: String) {
        "openLoginAuth code=$code,result=$result"
        // Any code other than 1000 treats result as JSON and shows its innerDesc. If the result is
        // not JSON or has no innerDesc, JSONObject or getString throws.
        if (code != 1000) {
            val jsonObject = JSONObject(result)
            showToast(jsonObject.getString("innerDesc"))
        }
    }

    private fun onOneKeyLoginResult(code: Int, result: String) {
        // The loading indicator is hidden and the auth page closed for every code. A failed
        // attempt therefore returns to this dialog with no message from this method.
        AuthSdk.getInstance().setLoadingVisibility(false)
        AuthSdk.getInstance().finishAuthActivity()

        "oneKeyLoginListener code=$code,result=$result"
        if (code == 1000) {// 获取一键登录凭证成功
            val jsonObject = JSONObject(result)
            val token = jsonObject.getString("token")
            // The outcome arrives through flashLoginResult, which is observed in initData.
            obtainViewModel().loginFlash(token)
        }
    }

    private fun isPhoneValid(phone: String): Boolean {
        // Only the length is checked. "12345678901" passes, a 10-character string fails, and
        // letters pass if there are 11 characters.
        return phone.length == 11
    }

    /**
     * resp is not used. The isShowing check keeps a dialog that is already closed from being
     * dismissed again.
     */
    private fun dismissOnLogin(resp: LoginResp?) {
        if (this.isShowing()) {
            dismiss()
        }
    }

    private fun reportLogin(from: String, phone: String, token: String) {
        try {
            // Any exception is swallowed, so a reporting error cannot skip the saving and
            // dismissing that follow in the success handlers.
            AnalyticsManage.reportAccountLogin(from, phone, token)
        } catch (e: Exception) {
            // reporting failures are ignored
        }
    }

    private fun readPhone(): String {
        // Reads the field at call time. The success handlers therefore use whatever text the field
        // holds when the response arrives.
        return binding.etMobile.text.toString()
    }

    private fun readVerifyCode(): String {
        return binding.etVerCode.text.toString()
    }

    private fun isProtocolChecked(): Boolean {
        // Returns false when the checkbox binding is null.
        return binding.cbRegisterCheck?.isChecked ?: false
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun buildAuthConfig(): AuthThemeConfig {
        // unCheckDrawable and uncheckDrawable load different resources. The first goes to T1 and
        // the second to j2.
        val unCheckDrawable = resources.getDrawable(R.drawable.shanyan_demo_auth_bt_cus_c)
        val authPageDrawable = resources.getDrawable(R.drawable.shanyan_demo_dialog_bg_one)
        val checkedDrawable = resources.getDrawable(R.drawable.ic_cb_checked)
        val uncheckDrawable = resources.getDrawable(R.drawable.ic_cb_uncheck)

        // The slogan and the title are created in code and placed with RelativeLayout rules:
        // centred horizontally, with top margins of 170 dp and 28 dp.
        val tvSlogan = TextView(context)
        tvSlogan.text = getString(R.string.zy_string_login_switch_account)
        tvSlogan.setTextSize(Dimension.SP, 15f)
        tvSlogan.setTextColor(ContextCompat.getColor(requireContext(), R.color.zy_common_color_theme))
        val sloganParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        sloganParams.setMargins(0, DensityUtils.dp2px(context, 170F), 0, 0)
        sloganParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        tvSlogan.layoutParams = sloganParams

        val tvTitle = TextView(context)
        tvTitle.text = getString(R.string.login_title, getString(R.string.app_name))
        tvTitle.setTextSize(Dimension.SP, 17f)
        tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.zy_common_color_e6000000))
        val titleParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        titleParams.setMargins(0, DensityUtils.dp2px(context, 28F), 0, 0)
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        tvTitle.layoutParams = titleParams

        val builder: AuthThemeConfig.Builder = AuthThemeConfig.Builder()
            .S1(
                true,
                DensityUtils.getScreenWidth(context, true) - 50,
                280,
                0,
                DensityUtils.getScreenHeight(context, false) / 2 - DensityUtils.dp2px(context, 150F),
                false
            )
            .O1(authPageDrawable)
            .P1(true)
            .J1(tvSlogan, true, false, null)
            .J1(tvTitle, false, false, null)
            .Y1(true)
            .Z1(70)
            .b2(22)
            .U1(110)
            .X1(DensityUtils.getScreenWidth(context, true) - 90)
            .V1(getString(R.string.login_one_key_login))
            .W1(18)
            .T1(unCheckDrawable)
            .i2(true)
            .g2(false)
            .R1(checkedDrawable)
            .j2(uncheckDrawable)
            .Q1(16, 16)
            .d2(25)
            .e2(200)
            .k2(0, 6)
            .f2(true)
            .c2(true)
            .L1(
                ContextCompat.getColor(requireContext(), R.color.zy_common_color_black),
                ContextCompat.getColor(requireContext(), R.color.zy_common_color_theme)
            )
            .a2(ContextCompat.getColor(requireContext(), R.color.zy_common_color_99000000))

        val tvName = getString(R.string.zy_user_agreement)
        // The agreement and privacy URLs come from PolicyLinks, so both login paths link to the
        // same pages.
        return builder.M1(tvName, PolicyLinks.getUserAgreementUrl())
            .N1(getString(R.string.zy_privacy_statement), PolicyLinks.getPrivacyUrl())
            .h2(
                getString(R.string.zy_onekey_login_custom_desc_agree),
                getString(R.string.zy_onekey_login_custom_desc_and),
                getString(R.string.zy_onekey_login_custom_desc_comma),
                "",
                getString(R.string.zy_onekey_login_custom_desc_phone, getString(R.string.app_name))
            )
            .K1()
    }

    /**
     * 获取VuModel
     * */
    private fun obtainViewModel(): LoginViewModel {
        // Scoped to this fragment, so the click handlers and the observers in initData share one
        // view model instance.
        return ViewModelProvider(this).get(LoginViewModel::class.java)
    }

}
