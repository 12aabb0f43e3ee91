/*
 * Shows an app's description, update notes and developer details, all taken from an
 * AppDetailInfoBto passed in the launching intent. start stores the object under the
 * "appDetailInfo" extra and initView reads it back. initData then fills the views, so it relies on
 * initView having run first. A report entry opens the feedback screen with the same app's icon,
 * name, brief, id and package.
 */
package com.obtezo.gamecenter.module.detail

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View

import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ActivityAppDescBinding
import com.obtezo.gamecenter.module.detail.feedback.OneKeyFeedbackActivity
import com.obtezo.gamecenter.network.data.AppDetailInfoBto

class AppDescActivity : BaseTitleVBActivity<ActivityAppDescBinding>() {
    override fun getActivityTitle(): String {
        return getString(com.evnotix.gamecenter.R.string.about_this_app)
    }

    /**
     * Stays null until initView reads the extra, and stays null if the launcher passed none.
     */
    var appDetailInfo: AppDetailInfoBto? = null

    private fun openFeedback(view: View) {
        // Without app details there is nothing to report on, so no feedback screen opens.
        if (appDetailInfo == null) {
            return
        }
        val intent =
            Intent(this@AppDescActivity, OneKeyFeedbackActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("imageUrl", appDetailInfo?.iconUrl)
        intent.putExtra("appName", appDetailInfo?.apkName)
        intent.putExtra("app_desc", appDetailInfo?.brief)
        intent.putExtra("appId", appDetailInfo?.apkId)
        intent.putExtra("packageName", appDetailInfo?.getpName())
        startActivity(intent)
    }

    override fun initData() {
        binding.detailContent.text = appDetailInfo?.desc
        binding.updateTime.text = appDetailInfo?.uptime
        // Update notes are HTML. When they are empty the section still shows, with a placeholder
        // string in their place.
        if (!TextUtils.isEmpty(appDetailInfo?.verUptDes)) {
            binding.updateContent.visibility = View.VISIBLE
            binding.updateContent.text = Html.fromHtml(appDetailInfo?.verUptDes)
        } else {
            binding.updateContent.visibility = View.VISIBLE
            binding.updateContent.text = resources.getString(com.evnotix.gamecenter.R.string.zy_null)
        }
        binding.reportEntry.setOnClickListener {
            openFeedback(it)
        }
        // Each developer row appears only when its field is non-empty. The developer title appears
        // if any of company, email or website is present. The non-empty check also makes the
        // forced unwrap below hold.
        if (!TextUtils.isEmpty(appDetailInfo?.company)) {
            binding.developerTitle.visibility = View.VISIBLE
            binding.developerContent.visibility = View.VISIBLE
            binding.developerLine.visibility = View.VISIBLE
            binding.developerContent.text = appDetailInfo!!.company
        }
        if (!TextUtils.isEmpty(appDetailInfo?.developerEmail)) {
            binding.developerEmail.visibility = View.VISIBLE
            binding.developerEmail.visibility = View.VISIBLE
            binding.developerTitle.visibility = View.VISIBLE
            binding.contactInformation.visibility = View.VISIBLE
            binding.contactInformation.text = appDetailInfo?.developerEmail
        }
        if (!TextUtils.isEmpty(appDetailInfo?.developerWebsite)) {
            binding.developerWebsite.visibility = View.VISIBLE
            binding.developerTitle.visibility = View.VISIBLE
            binding.officialWebsite.visibility = View.VISIBLE
            binding.officialWebsiteLine.visibility = View.VISIBLE
            binding.officialWebsite.text = appDetailInfo?.developerWebsite
        }
    }

    override fun initView() {
        super.initView()
        // The nullable cast turns a missing extra into null rather than an exception.
        appDetailInfo = intent.getSerializableExtra("appDetailInfo") as AppDetailInfoBto?
    }

    companion object {
        fun start(
            context: Context?,
            bto: AppDetailInfoBto?
        ) {
            val intent = Intent(context, AppDescActivity::class.java)
            // This uses the same key that initView reads back.
            intent.putExtra("appDetailInfo", bto)
            context?.startActivity(intent)
        }
    }
}
