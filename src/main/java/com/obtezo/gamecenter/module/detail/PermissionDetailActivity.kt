/*
 * Shows the permission list of one app passed in through the launching intent. start() stores an
 * AppDetailInfoBto under the "appDetailInfo" key, initView attaches a vertical list with the
 * adapter, and initData reads that same key back and gives the permissions to the adapter, so the
 * key must stay identical in both places.
 */
package com.obtezo.gamecenter.module.detail

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evnotix.gamecenter.R
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ActivityPermissionDetailBinding
import com.obtezo.gamecenter.module.detail.adapter.PermissionDetailAdapter
import com.obtezo.gamecenter.network.data.AppDetailInfoBto

class PermissionDetailActivity : BaseTitleVBActivity<ActivityPermissionDetailBinding>() {

    override fun getActivityTitle(): String {
        return resources.getString(R.string.zy_app_permission_detail)
    }

    /**
     * Created lazily on first use in initView, and initData later fills that same instance.
     */
    val permissionDetailAdapter: PermissionDetailAdapter by lazy {
        PermissionDetailAdapter()
    }

    var mAppDetailInfo: AppDetailInfoBto? = null

    /**
     * Passing false hides the loading layout and shows the scroll view; passing true hides both.
     */
    fun changeViewStatus(isShowLoading: Boolean) {
        if (isShowLoading) {
            binding.loadingLayout.setVisibility(View.GONE)
            binding.permissionScrollView.setVisibility(View.GONE)

        } else {
            binding.loadingLayout.setVisibility(View.GONE)
            binding.permissionScrollView.setVisibility(View.VISIBLE)
        }
    }

    override fun initView() {
        super.initView()
        binding.run {
            rvPermissionDetails.setLayoutManager(LinearLayoutManager(this@PermissionDetailActivity))
            rvPermissionDetails.setAdapter(permissionDetailAdapter)
        }
    }

    override fun initData() {
        // The data already sits in the intent, so the content is shown at once with no loading
        // phase.
        changeViewStatus(false)
        // This is null when the activity starts without the extra; the safe call then passes null
        // to setData.
        mAppDetailInfo = intent.getSerializableExtra("appDetailInfo") as AppDetailInfoBto?
        permissionDetailAdapter.setData(mAppDetailInfo?.getPermissions())
    }

    companion object {
        /**
         * With a null context nothing is started; a null bto still launches the screen, but with
         * no permission data.
         */
        fun start(context: Context?, bto: AppDetailInfoBto?) {
            val intent = Intent(context, PermissionDetailActivity::class.java)
            intent.putExtra("appDetailInfo", bto)
            context?.startActivity(intent)
        }
    }
}
