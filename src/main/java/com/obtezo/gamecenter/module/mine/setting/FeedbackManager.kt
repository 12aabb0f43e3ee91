/*
 * Wraps the feedback SDK's static FeedbackAPI. init() registers an error callback and an activity
 * callback, initializes the SDK with the application instance and credentials, then sets its UI
 * styling. openFeedback() opens the SDK's feedback screen. Callers should run init() once before
 * openFeedback(), using the shared object from getInstance().
 */
package com.obtezo.gamecenter.module.mine.setting

import android.content.Context
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.utils.StatusBarUtils
import com.evnotix.gamecenter.R

/**
 * 意见反馈
 */
class FeedbackManager(context: Context = MarketApplication.getRootContext()) {

    fun init() {
        FeedbackAPI.addErrorCallback { context, errorMessage, code ->
        }
        FeedbackAPI.init(
            MarketApplication.getInstance(),
            "YOUR_APP_KEY",
            "YOUR_APP_SECRET"
        )
        // Applies the StatusBarUtils light-mode setting to each activity the SDK passes to this
        // callback.
        FeedbackAPI.setActivityCallback { activity ->
            StatusBarUtils.setStatusBarLightMode(activity, true)
        }
        // 设置是否有半透效果
        FeedbackAPI.setTranslucent(true)
        // 设置默认返回Button
        FeedbackAPI.setBackIcon(R.drawable.ic_back_black)
        // 设置字体大小
        FeedbackAPI.setHistoryTextSize(15F)
        // 设置title高度
        FeedbackAPI.setTitleBarHeight(112)
    }

    fun openFeedback() {
        FeedbackAPI.openFeedbackActivity()
    }

    /**
     *  单例
     */
    companion object {
        private val TAG = FeedbackManager::class.simpleName

        private var instance: FeedbackManager? = null

        /**
         * Synchronized so that concurrent first calls create one instance, and every later call
         * returns that same object.
         */
        @Synchronized
        fun getInstance(): FeedbackManager {
            if (instance == null) {
                instance = FeedbackManager()
            }
            return instance!!
        }
    }

}
