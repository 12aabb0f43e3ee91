/*
 * Shows the user's login state, a list of installed apps and a summary of pending game updates.
 * initView wires the clicks and watches two view-model streams: a successful update response is
 * cached in updateBean, passed to UpdateManager, and the list read back from it draws up to three
 * icons and is reported. initData sends every installed package's name and version to the view
 * model, and onResume refreshes the user name and rescans the apps each time the fragment is
 * resumed. Auth events from EventBus arrive on the main thread; they are received only between
 * registration in initView and unregistration in onDestroyView.
 */
package com.evnotix.gamecenter.ui.manage

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evnotix.gamecenter.MainActivity
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.BaseFragment
import com.evnotix.gamecenter.base.listener.EmptyViewProvider
import com.evnotix.gamecenter.base.req.GameUpdateReq
import com.evnotix.gamecenter.base.resp.App
import com.evnotix.gamecenter.base.resp.GameUpdateBean
import com.evnotix.gamecenter.databinding.FragmentManageBinding
import com.evnotix.gamecenter.ui.download.DownloadCenterActivity
import com.evnotix.gamecenter.ui.login.LoginDialog
import com.evnotix.gamecenter.ui.manage.update.GameUpdateActivity
import com.evnotix.gamecenter.ui.setting.SettingActivity
import com.evnotix.gamecenter.widget.FullyLinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop as k_2
import lib.app.core.module.manage.data.UpdateManager
import lib.app.core.module.manage.event.AuthEvent
import lib.app.core.module.user.UserSession
import lib.app.core.net.RequestHub
import lib.app.core.stats.report.AppReporter
import lib.kit.core.common.ext.util.isValidText as isToken
import lib.kit.core.common.ext.util.setEmptyView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManageFragment : BaseFragment(), View.OnClickListener {
    val binding by binding<FragmentManageBinding>()
    private val manageAdapter by lazy { ManageAdapter() }
    /**
     * Scoped to this fragment, so the same view model, and its loaded state, survives
     * configuration changes while the fragment lives.
     */
    private val viewModel by viewModels<GameUpdateViewModel>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_manage
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
    override fun initView() {
        // Paired with the unregister in onDestroyView, so refreshUpdate only touches binding views
        // while a view exists.
        EventBus.getDefault().register(this)
        // The host must be a MainActivity; the cast throws ClassCastException otherwise. The
        // loading callbacks below reach it through this field.
        mainActivity = activity as MainActivity
        binding.recyclerView.adapter = manageAdapter
        binding.recyclerView.layoutManager = FullyLinearLayoutManager(context)
        // The RecyclerView does not take part in nested scrolling itself, so scroll gestures are
        // left to the enclosing layout.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.firstImage.setOnClickListener(this)
        binding.fifthImage.setOnClickListener(this)
        binding.bottomLayout.setOnClickListener(this)
        binding.cardView.setOnClickListener(this)
        // Loading shows the host's spinner and both failure paths only dismiss it. On success the
        // bean is kept for later AuthEvent.UpdateEvent handling, stored in UpdateManager, and the
        // list read back from UpdateManager drives both the icons and the report; if getList
        // returns null, neither runs.
        viewModel.updateState.observe(
            this,
            RequestHub.createObserver(
                onLoading = {
                    mainActivity?.showLoading()
                },
                onApiError = {
                    mainActivity?.dismissLoading()
                },
                onError = {
                    mainActivity?.dismissLoading()
                },
                onSuccess = { t ->
                    updateBean = t
                    mainActivity?.dismissLoading()
                    UpdateManager.setBean(t)
                    UpdateManager.getList()?.let { showUpdateIcons(it) }
                    UpdateManager.getList()?.let { handleUpdateList(it) }
                })
        )

        // Each emission replaces the adapter's contents wholesale: the old list is cleared, the
        // new one assigned, the empty view set again and every row redrawn.
        viewModel.appList.observe(this, Observer {
            manageAdapter.data.clear()
            manageAdapter.data = it
            manageAdapter.setEmptyView(EmptyViewProvider.EMPTY.MYGAME_LIST_EMPTY)
            manageAdapter.notifyDataSetChanged()
        })
    }

    override fun initData() {
        val req = GameUpdateReq()
        val apkList = mutableListOf<GameUpdateReq.AppInfoBean>()
        // Flags 0 asks for basic package info only; every returned package, system ones included,
        // becomes one AppInfoBean in the request.
        val packageInfo = ZYApp.instance.packageManager.getInstalledPackages(0)
        for (info in packageInfo) {
            val item = GameUpdateReq.AppInfoBean()
            item.pName = info.packageName
            item.verCode = info.versionCode
            item.verName = info.versionName
            apkList.add(item)
        }
        req.appList = apkList
        viewModel.loadAppDetailInfo(req)
    }

    /**
     * The last successful update response; null until the first success, in which case an
     * UpdateEvent only rescans apps.
     */
    private var updateBean: GameUpdateBean? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cardView -> {
                val tokenModel = UserSession.getInstance().getUser()
                // A user whose token passes isToken makes the click a no-op. No user, a null token
                // or a failing token opens the login dialog, and the !! requires the fragment to
                // be attached to an activity at click time.
                if (tokenModel?.token?.isToken() == true) {
                    return
                } else {
                    val fragment = LoginDialog()
                    fragment.show(
                        this@ManageFragment.activity?.supportFragmentManager!!,
                        ManageFragment::class.java.simpleName
                    )
                }
            }

            R.id.fifthImage -> {
                startActivity(Intent(activity, SettingActivity::class.java))
            }

            R.id.bottomLayout -> {
                startActivity(Intent(context, GameUpdateActivity::class.java))
            }

            R.id.firstImage -> {
                startActivity(Intent(activity, DownloadCenterActivity::class.java))
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Runs on every resume, so the name and app list are rebuilt even when returning from
     * SettingActivity or GameUpdateActivity.
     */
    override fun onResume() {
        super.onResume()
        updateUserName()
        context?.let {
            viewModel.scanInstalledApps(it)
        }
    }

    /**
     * A logged-in user with a non-empty phone sees the phone; no user, a null userInfo or an empty
     * phone all show the login prompt, since TextUtils.isEmpty treats null as empty.
     */
    private fun updateUserName() {
        val tokenModel = UserSession.getInstance().getUser()
        if (tokenModel == null) {
            binding.firstText.text = getString(R.string.mine_to_login)
        } else {
            val user = tokenModel.userInfo
            if (!TextUtils.isEmpty(user?.phone)) {
                binding.firstText.text = user?.phone
            } else {
                binding.firstText.text = getString(R.string.mine_to_login)
            }
        }
    }

    /**
     * Null until initView runs; the callbacks reach it with ?. so a missing host skips the spinner
     * calls.
     */
    private var mainActivity: MainActivity? = null

    /**
     * MAIN delivery lets the handler write to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUpdate(event: AuthEvent) {
        if (event is AuthEvent.LoginEvent) {
            updateUserName()
        } else if (event is AuthEvent.UpdateEvent) {
            // Any exception from the refresh is caught and dropped, so the handler always returns
            // normally.
            try {
                // Reapplies the cached response to UpdateManager and redraws the icons, without
                // calling handleUpdateList, so no report is sent here.
                if (null != updateBean) {
                    UpdateManager.setBean(updateBean!!)
                    UpdateManager.getList()?.let { showUpdateIcons(it) }
                }
                context?.let {
                    viewModel.scanInstalledApps(it)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    // Reports the pending updates, only for a logged-in user.
    private fun handleUpdateList(gameList: java.util.ArrayList<App>?) {
        // An empty list or a logged-out user returns early. A null list does not match the size
        // check, since null?.size == 0 is false; the callers here pass only lists taken from let.
        if (gameList?.size == 0 || !UserSession.getInstance().isLogin) {
            return
        }
        AppReporter.report(gameList)
    }


    // Shows up to three update icons; the later icons are drawn larger.
    @SuppressLint("SetTextI18n")
    fun showUpdateIcons(updateList: java.util.ArrayList<App>) {
        if (updateList.isNotEmpty()) {
            // The full count is prefixed to a fixed suffix even when more than three updates
            // exist, e.g. 7 updates give "7" plus the suffix with three icons.
            binding.secondText.text = "${updateList.size}" + "个游戏需要更新"
            val layout = binding.bottomLayout
            val first = binding.secondImage
            val second = binding.thirdImage
            val third = binding.fourthImage
            // Cloned from the layout's current constraints so only the icon sizes change; the
            // edits take effect only at applyTo below. The sizes are in pixels.
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            // Icons grow toward the last visible one: one update shows a 76 icon, two show 64 and
            // 76, three or more show 52, 64 and 76. Only the first three entries are drawn.
            when (updateList.size) {
                1 -> {
                    first!!.visibility = View.VISIBLE
                    second!!.visibility = View.GONE
                    third!!.visibility = View.GONE
                    constraintSet.constrainWidth(first.id, 76)
                    constraintSet.constrainHeight(first.id, 76)
                    if (updateList[0].icon != null) {
                        // Loaded with Glide's CenterCrop, imported here as k_2. A null icon clears
                        // the view instead, so a stale image from an earlier call is not left
                        // behind.
                        Glide.with(first.context).load(updateList[0].icon)
                            .apply(RequestOptions().transform(k_2()).placeholder(0))
                            .into(first)
                    } else {
                        first.setImageResource(0)
                    }
                }

                2 -> {
                    first!!.visibility = View.VISIBLE
                    second!!.visibility = View.VISIBLE
                    third!!.visibility = View.GONE
                    constraintSet.constrainWidth(first.id, 64)
                    constraintSet.constrainHeight(first.id, 64)
                    constraintSet.constrainWidth(second.id, 76)
                    constraintSet.constrainHeight(second.id, 76)
                    if (updateList[0].icon != null) {
                        Glide.with(first.context).load(updateList[0].icon)
                            .apply(RequestOptions().transform(k_2()).placeholder(0))
                            .into(first)
                    } else {
                        first.setImageResource(0)
                    }

                    if (updateList[1].icon != null) {
                        Glide.with(second.context).load(updateList[1].icon)
                            .apply(RequestOptions().transform(k_2()).placeholder(0))
                            .into(second)
                    } else {
                        second.setImageResource(0)
                    }
                }

                else -> {
                    first!!.visibility = View.VISIBLE
                    second!!.visibility = View.VISIBLE
                    third!!.visibility = View.VISIBLE
                    constraintSet.constrainWidth(first.id, 52)
                    constraintSet.constrainHeight(first.id, 52)
                    constraintSet.constrainWidth(second.id, 64)
                    constraintSet.constrainHeight(second.id, 64)
                    constraintSet.constrainWidth(third.id, 76)
                    constraintSet.constrainHeight(third.id, 76)
                    if (updateList[0].icon != null) {
                        Glide.with(first.context).load(updateList[0].icon)
                            .apply(RequestOptions().transform(k_2()).placeholder(0))
                            .into(first)
                    } else {
                        first.setImageResource(0)
                    }

                    if (updateList[1].icon != null) {
                        Glide.with(second.context).load(updateList[1].icon)
                            .apply(RequestOptions().transform(k_2()).placeholder(0))
                            .into(second)
                    } else {
                        second.setImageResource(0)
                    }

                    if (updateList[2].icon != null) {
                        Glide.with(third.context).load(updateList[2].icon)
                            .apply(RequestOptions().transform(k_2()).placeholder(0))
                            .into(third)
                    } else {
                        third.setImageResource(0)
                    }
                }
            }
            // Writes the new widths and heights back to bottomLayout; without it the visibility
            // changes would apply at the old sizes.
            constraintSet.applyTo(layout)
        } else {
            // With no updates, all three icons are hidden and the default description is shown;
            // the constraint sizes are left as they were.
            binding.secondImage!!.visibility = View.GONE
            binding.thirdImage!!.visibility = View.GONE
            binding.fourthImage!!.visibility = View.GONE
            binding.secondText.text = getString(R.string.item_mine_game_update_des)
        }
    }
}
