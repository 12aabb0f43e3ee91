/*
 * Settings screen for automatic video playback, with three choices: on, Wi-Fi, or off. onCreate()
 * pads the container, loads the stored VideoPlayerConfig and draws the icons. The activity is its
 * own click listener: onClick() maps the tapped container's id to a config and passes it to
 * setPlayerConfig(), which saves any change through AppSettings at once. start() opens the screen
 * from any Context.
 */
package com.obtezo.gamecenter.module.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.settings.AppSettings
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ZySettingVideoPlayerActivityLayoutBinding
import com.obtezo.gamecenter.module.mine.setting.config.VideoPlayerConfig
import com.obtezo.gamecenter.utils.DisplayUtils
import com.obtezo.gamecenter.utils.LayoutDirectionUtils
import com.evnotix.gamecenter.R

class VideoPlayerSettingActivity : BaseTitleVBActivity<ZySettingVideoPlayerActivityLayoutBinding>(),
    View.OnClickListener {

    /**
     * Replaced in onCreate() by the stored value before the first updateButtons() call.
     */
    private var playerConfig = VideoPlayerConfig.AUTO_VIDEO_PLAYER_WIFI

    override fun getActivityTitle(): String {
        return getString(R.string.zy_video_playback_settings)
    }

    /**
     * A null view, or an id other than the three containers, matches no branch and is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.zy_video_player_on_container -> {
                setPlayerConfig(VideoPlayerConfig.AUTO_VIDEO_PLAYER_ON)
            }

            R.id.zy_video_player_wifi_container -> {
                setPlayerConfig(VideoPlayerConfig.AUTO_VIDEO_PLAYER_WIFI)
            }

            R.id.zy_video_player_off_container -> {
                setPlayerConfig(VideoPlayerConfig.AUTO_VIDEO_PLAYER_OFF)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = binding.container
        // With clipToPadding off, children can draw into the 16dp padding set next on all four
        // sides.
        parent.clipToPadding = false
        LayoutDirectionUtils.setPaddingWithRtl(
            parent,
            DisplayUtils.dpToPx(this, 16),
            DisplayUtils.dpToPx(this, 16),
            DisplayUtils.dpToPx(this, 16),
            DisplayUtils.dpToPx(this, 16)
        )
        // init
        playerConfig = AppSettings.getVideoPlayerFlag()
        updateButtons()
    }

    private fun setPlayerConfig(config: VideoPlayerConfig) {
        // Choosing the current option again does nothing, so AppSettings is written only when the
        // value really changes.
        if (playerConfig == config) {
            return
        }
        playerConfig = config
        updateButtons()
        // 立即保存生效
        AppSettings.setVideoPlayerConfig(this, config)
    }

    /**
     * Enables only the icon for playerConfig. For example, AUTO_VIDEO_PLAYER_WIFI leaves wifiIcon
     * enabled and onIcon and offIcon disabled. Each run also binds the three container clicks to
     * this activity again.
     */
    private fun updateButtons() {
        when (playerConfig) {
            VideoPlayerConfig.AUTO_VIDEO_PLAYER_ON -> {
                binding.onIcon.isEnabled = true
                binding.wifiIcon.isEnabled = false
                binding.offIcon.isEnabled = false
            }

            VideoPlayerConfig.AUTO_VIDEO_PLAYER_WIFI -> {
                binding.onIcon.isEnabled = false
                binding.wifiIcon.isEnabled = true
                binding.offIcon.isEnabled = false
            }

            VideoPlayerConfig.AUTO_VIDEO_PLAYER_OFF -> {
                binding.onIcon.isEnabled = false
                binding.wifiIcon.isEnabled = false
                binding.offIcon.isEnabled = true
            }
        }
        binding.onContainer.setOnClickListener(this)
        binding.offContainer.setOnClickListener(this)
        binding.wifiContainer.setOnClickListener(this)
    }

    companion object {
        fun start(context: Context) {
            // NEW_TASK lets a Context that is not an activity, such as the application, start this
            // screen.
            val intent = Intent(context, VideoPlayerSettingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
