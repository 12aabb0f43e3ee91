/*
 * Shows a titled screen for age grading, with the title read from a string resource. The
 * companion's start opens it from any Context.
 */
package com.obtezo.gamecenter.module.detail

import android.content.Context
import android.content.Intent

import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ActivityAgeGradingBinding

class AgeGradingActivity : BaseTitleVBActivity<ActivityAgeGradingBinding>() {
    override fun getActivityTitle(): String {
        return getString(com.evnotix.gamecenter.R.string.zy_age_grading)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, AgeGradingActivity::class.java)
            // This flag lets a non-Activity context, such as the application, start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }


    }
}
