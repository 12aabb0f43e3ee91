/*
 * Runs a dialog with two ways into LoginViewModel. The first is a verification-code login driven
 * by SendCodeClickListener and LoginClickListener. The second is a one-key login started by
 * tapping titleText: it opens an authorization page configured by buildAuthUiConfig and passes the
 * returned token plus a device identifier to oneKeyLogin. initContent wires the views and creates
 * the countdown timer. initListeners observes three result streams: a code result starts the
 * timer, and either login result reports analytics, shows a toast and dismisses. onDestroy cancels
 * the timer.
 */
package com.evnotix.gamecenter.ui.login

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.buriedpoint.AnalyticsManage
import com.evnotix.gamecenter.databinding.DialogLoginBinding
import com.evnotix.gamecenter.dialog.BaseDialogFragment

import lib.app.core.net.RequestHub
import lib.app.core.ui.login.AuthPageOpenListener
import lib.app.core.ui.login.PrivacyPolicySpan
import lib.app.core.ui.login.UserAgreementSpan
import lib.app.core.widget.SendCodeTimer
import lib.kit.base.common.view.ext.dipToPx
import lib.kit.base.common.view.ext.getScreenWidth
import com.obtezo.gamecenter.utils.ext.showToast
import org.json.JSONObject

class LoginDialog : BaseDialogFragment() {

    private val binding by binding<DialogLoginBinding>()
    /**
     * Public because both click listeners call login and sendVerificationCode on it through the
     * dialog.
     */
    val viewModel: LoginViewModel by viewModels()

    override fun getLayoutId() = R.layout.dialog_login

    /**
     * Created in initContent and started from the codeResultLive observer, not from the tap
     * itself; it stays null until initContent runs.
     */
    private var countDownTimer: SendCodeTimer? = null

    override fun initListeners() {
        viewModel.codeResultLive.observe(this, RequestHub.createObserver {
            countDownTimer?.start()
        })
        viewModel.loginResultLive.observe(
            this,
            RequestHub.createObserver(errorCallback = LoginErrorToast) {
                // Analytics are reported only when the result, its userInfo.phone and its token
                // are all non-null; the toast and dismiss below run either way.
                it?.let { loginBean ->
                    loginBean.userInfo?.phone?.let { phone ->
                        loginBean.token?.let { token ->
                            trackLogin("verification_code_login", phone, token)
                        }
                    }
                }
                showToast("登录成功")
                dismiss()
            }
        )
        viewModel.oneKeyResultLive.observe(
            this,
            RequestHub.createObserver(errorCallback = OneKeyLoginErrorToast) {
                // Same flow as the code login, tagged onekey_login; errors go to
                // OneKeyLoginErrorToast instead.
                it?.let { loginBean ->
                    loginBean.userInfo?.phone?.let { phone ->
                        loginBean.token?.let { token ->
                            trackLogin("onekey_login", phone, token)
                        }
                    }
                }
                showToast("登录成功")
                dismiss()
            }
        )
    }


    override fun initContent() {
        val clickableUserAgreement = SpannableStringBuilder()
            .append("同意“用户协议”和“隐私声明”")
        val clickableSpan1 = UserAgreementSpan(this)
        val clickableSpan2 = PrivacyPolicySpan(this)
        // The text 同意“用户协议”和“隐私声明” has 15 chars. Range 2–8 covers “用户协议” with its quotes, and 9–15
        // covers “隐私声明”, so 同意 and 和 stay unlinked.
        clickableUserAgreement.setSpan(clickableSpan1, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickableUserAgreement.setSpan(clickableSpan2, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Two span objects are needed because one span instance marks only a single range in a
        // Spannable; setting it again moves it.
        val color1 = ForegroundColorSpan(Color.parseColor("#6944FF"))
        val color2 = ForegroundColorSpan(Color.parseColor("#6944FF"))
        clickableUserAgreement.setSpan(color1, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickableUserAgreement.setSpan(color2, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what lets the clickable spans receive taps. The fully transparent
        // highlight keeps tapped links from being shaded.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = clickableUserAgreement
        binding.tvAgreement.highlightColor = Color.parseColor("#00000000")
        countDownTimer = SendCodeTimer(binding.agreementText, 60000, 1000L)
        binding.run {
            // Starts false, so LoginClickListener rejects login until the flag changes.
            rememberPassword = false
            // agreementText serves as the send-code trigger and is also the view handed to the
            // countdown timer.
            agreementText.setOnClickListener(
                SendCodeClickListener(
                    agreementText,
                    500,
                    binding,
                    this@LoginDialog
                )
            )
            loginButton.setOnClickListener(
                LoginClickListener(
                    loginButton,
                    500,
                    binding,
                    this@LoginDialog
                )
            )
        }
        binding.titleText.setOnClickListener {
            j.e.a.a.b().a(buildAuthUiConfig())
            // Every callback code is logged; only 1000 leads to a login request.
            j.e.a.a.b().a(false, AuthPageOpenListener) { code, result ->
                j.e.a.a.b().a(false)
                j.e.a.a.b().a()
                Log.e("openLoginAuth", "code=$code")
                // 1000 时 result 中带有 token
                if (code == 1000) {
                    // JSONObject and getString throw JSONException when result is not JSON or has
                    // no token field, and nothing here catches it.
                    val jsonResult = JSONObject(result)
                    viewModel.oneKeyLogin(
                        jsonResult.getString("token"),
                        (try {
                            val tm =
                                ZYApp.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                            tm.deviceId
                        } catch (e: Exception) {
                            null
                        }) ?: Build.SERIAL
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers a dialog destroyed before initContent created the timer.
        countDownTimer?.cancel()
    }

    private fun trackLogin(loginType: String, phone: String, token: String) {
        // Any exception from the analytics report is swallowed, so the observers still go on to
        // toast and dismiss.
        try {
            AnalyticsManage.instance.reportAccountLogin(loginType, phone, token)
        } catch (e: Exception) {
        }
    }

    // 一键登录授权页配置
    private fun buildAuthUiConfig(): j.e.a.g.c {
        // These drawables and the two TextViews below are all handed to the builder further down.
        val bgImage = resources.getDrawable(R.drawable.image_login_shanyan_top)
        val protocolToggleBg = resources.getDrawable(R.drawable.bg_login_shanyan_checkbox_selector)
        val uncheckedDrawable = resources.getDrawable(R.drawable.ic_shanyan_checkbox_unselected)
        val checkedDrawable = resources.getDrawable(R.drawable.ic_shanyan_checkbox_selected)

        val switchView = TextView(requireContext()).apply {
            text = "切换账号"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(Color.parseColor("#6944FF"))
            // These are RelativeLayout params, so the top margin and horizontal centering take
            // effect only inside a RelativeLayout parent.
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, dipToPx(requireContext(), 170f), 0, 0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }
        val welcomeView = TextView(requireContext()).apply {
            text = "欢迎使用最美游戏中心"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(Color.parseColor("#191E34"))
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, dipToPx(requireContext(), 28f), 0, 0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }
        val builder = j.e.a.g.c.a()
        // screenWidth is getScreenWidth minus 50. offsetY is half the display height in pixels
        // minus dipToPx(150): for example, 2000 px tall with dipToPx giving 450 yields 550.
        val screenWidth = getScreenWidth(requireContext(), true) - 50
        val windowManager =
            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val offsetY = displayMetrics.heightPixels / 2 - dipToPx(requireContext(), 150f)
        builder.f1 = true
        builder.h1 = screenWidth
        builder.i1 = 260
        builder.j1 = 0
        builder.k1 = offsetY
        builder.g1 = false
        builder.a = protocolToggleBg
        builder.u = true
        builder.a(switchView, true, false, null)
        builder.a(welcomeView, false, false, null)
        builder.H = true
        builder.N = 70
        builder.Q = 22
        builder.j0 = 110
        builder.o0 = getScreenWidth(requireContext(), true) - 90
        builder.h0 = "一键登录"
        builder.g0 = 18
        builder.n0 = bgImage
        builder.Y = true
        builder.u0 = false
        builder.t0 = uncheckedDrawable
        builder.s0 = checkedDrawable
        builder.U0 = 16
        builder.V0 = 16
        builder.B0 = 25
        builder.a1 = 0
        builder.b1 = 0
        builder.c1 = true
        builder.r0 = true
        val textColor1 = Color.parseColor("#919095")
        val color2 = Color.parseColor("#6944FF")
        // The second color is the same #6944FF used for the in-dialog agreement links.
        builder.Q0 = textColor1
        builder.R0 = color2
        // Each protocol label and its link are set as a pair. If either check fails, both fields
        // are cleared, so a label is never set here without its link.
        if (!i.a.a.b.f("用户协议") || !i.a.a.b.f("https://open.vendor.example/phone/index.php/Market/game2")) {
            builder.L0 = ""
            builder.K0 = ""
        } else {
            builder.K0 = "用户协议"
            builder.L0 = "https://open.vendor.example/phone/index.php/Market/game2"
        }
        if (!i.a.a.b.f("隐私政策") || !i.a.a.b.f("https://open.vendor.example/phone/index.php/Market/game1")) {
            builder.N0 = ""
            builder.M0 = ""
        } else {
            builder.M0 = "隐私政策"
            builder.N0 = "https://open.vendor.example/phone/index.php/Market/game1"
        }
        builder.E0 = "同意"
        builder.F0 = "和"
        builder.G0 = ","
        builder.H0 = ""
        builder.I0 = "并同意最美游戏中心获取手机号码"

        return builder.a()
    }

    /**
     * Accepts exactly 11 digits starting with 13 to 19. 13812345678 passes, 12812345678 fails on
     * the prefix, and 1381234567 fails on length. SendCodeClickListener calls it, but
     * LoginClickListener does not, so login requests skip this check.
     */
    fun isValidPhone(phone: String): Boolean {
        val mobilePattern = "^(13|14|15|16|17|18|19)\\d{9}$".toRegex()
        return phone.length == 11 && phone.matches(mobilePattern)
    }

}
