/*
 * Runs the settings screen: row taps push the download, update and about screens onto the
 * activity's back stack, open the feedback activity, or show confirm dialogs for clearing the
 * cache and logging out. The fragment-scoped SettingViewModel supplies the cache size and clear
 * results, and the activity-scoped LoginViewModel supplies the cached user; the observers set up
 * in initView write both into the data binding. loginViewModel is assigned only inside initView,
 * so the safe call in initData does nothing unless initView has already run.
 */
package com.evnotix.gamecenter.ui.setting

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import lib.app.core.net.RequestHub
import lib.app.core.net.callback.ApiErrorCallback
import lib.app.core.net.callback.SuccessCallback
import app.common.core.ui.dialog.ClearCacheCancelListener
import app.common.core.ui.dialog.ClearCacheOkListener
import app.common.core.ui.dialog.LogoutCancelListener
import app.common.core.ui.dialog.LogoutOkListener
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseFragment
import com.evnotix.gamecenter.base.resp.LoginBean
import com.evnotix.gamecenter.databinding.FragmentSettingMainBinding
import com.evnotix.gamecenter.ui.login.LoginViewModel
import com.evnotix.gamecenter.widget.ConfirmDialog

class SettingMainFragment : BaseFragment() {
    private val viewModel: SettingViewModel by viewModels()
    /**
     * Taken from the hosting activity's ViewModelProvider, so it is the same instance that other
     * components scoped to that activity get.
     */
    var loginViewModel: LoginViewModel? = null
    val binding: FragmentSettingMainBinding by binding()

    override fun getLayoutId(): Int = R.layout.fragment_setting_main

    override fun initData() {
        //获取登录信息
        loginViewModel?.fetchCachedUser()
        //计算缓存大小
        viewModel.getCacheSize()
    }

    override fun initView() {
        //下载设置
        binding.secondRow.setOnClickListener {
            // add rather than replace puts the new screen into this fragment's own container id on
            // top of the settings view, and addToBackStack lets Back pop it; the localized title
            // serves as the fragment tag.
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(id, DownloadSettingFragment(), resources.getString(R.string.download_setting))
                ?.addToBackStack(null)
                ?.commit()
        }
        //检查更新
        binding.fourthRow.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(id, UpdateSettingFragment(), resources.getString(R.string.check_update))
                ?.addToBackStack(null)
                ?.commit()
        }
        //清除缓存
        binding.headerLayout.setOnClickListener {
            showClearCacheDialog()
        }
        //反馈
        binding.thirdRow.setOnClickListener {
            startActivity(Intent(activity, FeedbackActivity::class.java))
        }
        //关于我们
        binding.firstRow.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(id, AboutFragment(), resources.getString(R.string.about_us))
                ?.addToBackStack(null)
                ?.commit()
        }
        //退出登录
        binding.logoutRow.setOnClickListener {
            showLogoutDialog()
        }
        // A null size shows as "0.00MB".
        viewModel.cacheSizeLiveData.observe(this, Observer {
            binding.cacheSize.text = it ?: "0.00MB"
        })
        viewModel.cacheClearedLiveData.observe(this, Observer {
            binding.cacheSize.text = "0.00MB"
            // A null or empty value gives the generic cleared message; otherwise the value is
            // formatted into the detailed message.
            val string = if (TextUtils.isEmpty(it)) {
                getString(R.string.cache_cleared)
            } else {
                getString(R.string.cache_cleared_detail, it)
            }
            ToastUtils.showShortToast(string)
        })

        activity?.run {
            loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
            // The observer is bound to this fragment's lifecycle; API errors are ignored.
            loginViewModel?.userResultLive?.observe(this@SettingMainFragment, RequestHub.createObserver(
                onApiError = ApiErrorCallback { },
                onSuccess = SuccessCallback<LoginBean?> {
                    binding.loginBean = it
                    // Applies the new bean at once instead of waiting for the next frame.
                    binding.executePendingBindings()
                }
            ))
        }
    }

    private fun showClearCacheDialog() {
        activity?.supportFragmentManager?.let { fm ->
            if (fm.findFragmentByTag("ClearCacheDialogFragment") != null) {
                return // 避免重复添加
            }
            val title = getString(R.string.clear_cache)
            val content = getString(R.string.clear_cache_content)
            // The OK listener is given this fragment, while the cancel listener is a single object
            // with no fragment argument.
            val okListener = ClearCacheOkListener(this)
            val cancelListener = ClearCacheCancelListener
            ConfirmDialog.newInstance(title, content, okListener = okListener, cancelListener = cancelListener).show(fm, "ClearCacheDialogFragment")
        }
    }

    /**
     * Uses the same tag guard and dialog construction as showClearCacheDialog, with its own tag
     * and logout strings.
     */
    private fun showLogoutDialog() {
        activity?.supportFragmentManager?.let { fm ->
            if (fm.findFragmentByTag("LogoutDialogFragment") != null) {
                return // 避免重复添加
            }
            val title = getString(R.string.logout)
            val content = getString(R.string.logout_content)
            val okListener = LogoutOkListener(this)
            val cancelListener = LogoutCancelListener
            ConfirmDialog.newInstance(title, content, okListener = okListener, cancelListener = cancelListener).show(fm, "LogoutDialogFragment")
        }
    }

}
