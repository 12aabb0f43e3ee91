/*
 * Two listeners for the fade-out of WebViewActivity's progress bar: one pins its progress to a
 * fixed value on each frame, and the other hides the bar when the animation ends.
 */
package com.evnotix.gamecenter.ui.webview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * 进度条淡出时保持已完成的进度，不被尚未结束的进度动画改写。
 */
class ProgressUpdateListener(
    private val activity: WebViewActivity,
    private val progress: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.binding.progressBar.progress = progress
    }
}

/**
 * 淡出结束后隐藏进度条。
 */
class ProgressAnimatorListener(private val activity: WebViewActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // GONE also frees the bar's layout space.
        activity.binding.progressBar.visibility = View.GONE
    }
}
