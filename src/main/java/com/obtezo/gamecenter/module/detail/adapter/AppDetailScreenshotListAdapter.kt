/*
 * Shows an app's screenshots and a playable video in one RecyclerView strip. Each item type is
 * paired with a view binding. Two placeholder types first fetch their bitmap with Glide, then
 * write a listItemType chosen from the bitmap's width and height, and redraw the list. Tapping an
 * image opens a gallery fragment over the image-only entries. Video cells drive a player view
 * whose start button and cover image are shown or hidden as playback starts, pauses or ends, and
 * the detached flag decides whether a cell leaving the screen is paused or its player is released
 * on recycling.
 */
package com.obtezo.gamecenter.module.detail.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.google.exoplayer.ui.StyledPlayerView
import com.obtezo.gamecenter.base.adapter.VBBaseMultiItemQuickAdapter
import com.obtezo.gamecenter.base.adapter.VBBaseViewHolder
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.common.gallery.ImageDetailFragment
import com.obtezo.gamecenter.common.video.FullScreenVideoActivity
import com.obtezo.gamecenter.databinding.ZyAppDetailScreenShotHorizontalImageBinding
import com.obtezo.gamecenter.databinding.ZyAppDetailScreenShotVerticalImageBinding
import com.obtezo.gamecenter.databinding.ZyAppDetailScreenShotVideoBinding
import com.obtezo.gamecenter.network.data.AppScreenshotInfoBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import app.image.ImageLoader

/**
 * The activity is used for image loading, dialogs, the gallery fragment and full-screen launches;
 * screenshotList becomes the adapter data and is also the list loadBitmapSize checks membership
 * against.
 */
class AppDetailScreenshotListAdapter(
    private var activity: FragmentActivity, private var screenshotList: MutableList<AppScreenshotInfoBto>
) : VBBaseMultiItemQuickAdapter<AppScreenshotInfoBto>() {

    /**
     * Main-thread handler used to post notifyDataSetChanged from Glide's bitmap callback.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Passed to FullScreenVideoActivity on every full-screen launch; this adapter adds nothing to
     * it.
     */
    private val sceneInfos = ArrayList<SceneInfo>()
    /**
     * True from onDetachedFromRecyclerView until the next onAttachedToRecyclerView; while true,
     * window detach skips pausing and recycling releases the player.
     */
    private var detached = false

    /**
     * The vertical image layout serves both real vertical images and the image placeholder, and
     * the video layout serves both video orientations and the video placeholder; setNewInstance
     * then installs screenshotList as the data.
     */
    init {
        addViewBinding2(
            IMAGE_HORIZONTAL_CONFIG,
            ZyAppDetailScreenShotHorizontalImageBinding::inflate
        )
        addViewBinding2(
            IMAGE_VERTICAL_CONFIG,
            ZyAppDetailScreenShotVerticalImageBinding::inflate
        )
        addViewBinding2(
            VIDEO_IMAGE_VERTICAL_CONFIG,
            ZyAppDetailScreenShotVerticalImageBinding::inflate
        )
        addViewBinding2(
            VIDEO_HORIZONTAL_CONFIG,
            ZyAppDetailScreenShotVideoBinding::inflate
        )
        addViewBinding2(
            VIDEO_VERTICAL_CONFIG,
            ZyAppDetailScreenShotVideoBinding::inflate
        )
        addViewBinding2(VIDEO_PLACEHOLDER_CONFIG, ZyAppDetailScreenShotVideoBinding::inflate)
        setNewInstance(screenshotList)
    }

    /**
     * Loads the landscape image into its card and wires the tap to the gallery.
     */
    private fun bindHorizontalImage(
        binding: ZyAppDetailScreenShotHorizontalImageBinding,
        item: AppScreenshotInfoBto
    ) {
        ImageLoader.getInstance()
            .loadImage(
                activity,
                binding.image,
                item.imageUrl,
                0,
                0,
                12,
                R.drawable.ic_big_image_placeholder
            )
        setHorizontalClick(binding, item)
    }

    private fun setHorizontalClick(
        binding: ZyAppDetailScreenShotHorizontalImageBinding, bto: AppScreenshotInfoBto
    ) {
        binding.image.setOnClickListener {
            // Guards against showing the fragment on a finishing or destroyed activity.
            if (!activity.isFinishing && !activity.isDestroyed) {
                // The gallery list takes only items with an empty videoUrl, while existVideo
                // records whether any item carries a video.
                val list = ArrayList<String>()
                var existVideo = false
                data.forEach {
                    if (!TextUtils.isEmpty(it.videoUrl)) {
                        existVideo = true
                    } else {
                        list.add(it.imageUrl)
                    }
                }
                // Example: data [video, A, B]; tapping B gives position 2, existVideo is true, so
                // index 1 of [A, B] is opened, which is B.
                val position = getItemPosition(bto)

                // The gallery only holds images, so skip the video entry in the index
                val fragment = ImageDetailFragment.newInstance(
                    if (existVideo) position - 1 else position, list
                )
                fragment.showSafely(activity.supportFragmentManager)
            }
        }
    }

    /**
     * Image placeholders show the placeholder drawable and start the size probe, with no click
     * handler; other items load their image and get the gallery click.
     */
    private fun bindVerticalImage(
        binding: ZyAppDetailScreenShotVerticalImageBinding, item: AppScreenshotInfoBto
    ) {
        if (item.itemType == VIDEO_IMAGE_VERTICAL_CONFIG) {
            binding.image.setImageResource(R.drawable.ic_big_image_placeholder)
            loadBitmapSize(item)
        } else {
            ImageLoader.getInstance()
                .loadImage(
                    activity,
                    binding.image,
                    item.imageUrl,
                    0,
                    0,
                    12,
                    R.drawable.ic_big_image_placeholder
                )
            setVerticalClick(binding, item)
        }
    }

    /**
     * Same gallery logic as the horizontal click, for vertical cards: the index drops by one
     * whenever any item has a video URL.
     */
    private fun setVerticalClick(
        binding: ZyAppDetailScreenShotVerticalImageBinding, bto: AppScreenshotInfoBto
    ) {
        binding.image.setOnClickListener {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val list = ArrayList<String>()
                var existVideo = false
                data.forEach {
                    if (!TextUtils.isEmpty(it.videoUrl)) {
                        existVideo = true
                    } else {
                        list.add(it.imageUrl)
                    }
                }
                var position = getItemPosition(bto)

                var fragment = ImageDetailFragment.newInstance(
                    if (existVideo) position - 1 else position, list
                )
                fragment.showSafely(activity.supportFragmentManager)
            }
        }
    }

    private fun bindVideoItem(
        binding: ZyAppDetailScreenShotVideoBinding, item: AppScreenshotInfoBto
    ) {
        // A placeholder video card is collapsed to zero width and height, so nothing shows while
        // loadBitmapSize works out its orientation.
        if (item.itemType == VIDEO_PLACEHOLDER_CONFIG) {
            var layoutParams = binding.cardView.layoutParams
            layoutParams.width = 0
            layoutParams.height = 0
            loadBitmapSize(item)
        } else {
            val layoutParams = binding.cardView.layoutParams
            // Vertical videos take the portrait width, all others the landscape width; both share
            // one height dimension.
            if (item.itemType == VIDEO_VERTICAL_CONFIG) {
                layoutParams.width =
                    activity.resources.getDimensionPixelOffset(R.dimen.zy_app_detail_screenshot_width_portrait)
                layoutParams.height =
                    activity.resources.getDimensionPixelOffset(R.dimen.zy_app_detail_screenshot_height)
            } else {
                layoutParams.width =
                    activity.resources.getDimensionPixelOffset(R.dimen.zy_app_detail_screenshot_width_landscape)
                layoutParams.height =
                    activity.resources.getDimensionPixelOffset(R.dimen.zy_app_detail_screenshot_height)
            }
            ImageLoader.getInstance()
                .loadImage(
                    activity,
                    binding.videoImage,
                    item.imageUrl,
                    0,
                    0,
                    12,
                    R.drawable.ic_big_image_placeholder
                )
            binding.videoStart.setOnClickListener {
                onPlayClick(binding, item, it)
            }
            // Auto-play is tried on every bind when the setting allows it.
            if (AppUtils.isAutoPlayVideoAllowed()) {
                playVideo(binding, item)
            }
        }
    }

    /**
     * Checks run in order: offline shows a toast and stops, a non-Wi-Fi network asks first and
     * plays only on the right button, and Wi-Fi plays at once.
     */
    private fun onPlayClick(
        binding: ZyAppDetailScreenShotVideoBinding, item: AppScreenshotInfoBto, view: View
    ) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShortToast(activity.getString(R.string.zy_launch_invalid_network_errors))
            return
        }
        if (!AppUtils.isWifiNetwork(activity)) {
            CommonPromptDialog.Builder()
                .setContent(activity.getString(R.string.zy_video_play_tip))
                .setLeftBtnText(activity.getString(R.string.zy_cancel))
                .setRightBtnText(activity.getString(R.string.zy_play_continue))
                .setListener(object : CommonPromptDialog.ButtonCallback {
                    override fun onRightClick() {
                        super.onRightClick()
                        playVideo(binding, item)
                    }
                })
                .build()
                .showByTag(activity)
        } else {
            playVideo(binding, item)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        detached = false
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        detached = true
    }

    override fun convert(holder: VBBaseViewHolder<ViewBinding>, item: AppScreenshotInfoBto) {
        // Dispatches on the binding class, so types sharing a layout reach the same bind method,
        // which then branches on itemType.
        when (val binding = holder.binding) {
            is ZyAppDetailScreenShotHorizontalImageBinding -> {
                bindHorizontalImage(binding, item)
            }
            is ZyAppDetailScreenShotVerticalImageBinding -> {
                bindVerticalImage(binding, item)
            }
            is ZyAppDetailScreenShotVideoBinding -> {
                bindVideoItem(binding, item)
            }
        }
    }

    // Decides the final item type from the orientation of the loaded bitmap
    private fun loadBitmapSize(bto: AppScreenshotInfoBto) {
        // Items no longer in screenshotList are skipped, so no load starts for them.
        if (screenshotList.indexOf(bto) == -1) {
            return
        }
        // Loads into a CustomTarget rather than a view, since only the bitmap's dimensions are
        // read.
        Glide.with(activity).asBitmap().load(bto.imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (bto.itemType == VIDEO_IMAGE_VERTICAL_CONFIG) {
                    // Example: a 1080x1920 bitmap is not wider than tall, so the image placeholder
                    // becomes IMAGE_VERTICAL_CONFIG; 1920x1080 becomes IMAGE_HORIZONTAL_CONFIG; a
                    // square bitmap counts as vertical.
                    if (resource.width > resource.height) {
                        bto.listItemType = IMAGE_HORIZONTAL_CONFIG
                    } else {
                        bto.listItemType = IMAGE_VERTICAL_CONFIG
                    }
                } else if (bto.itemType == VIDEO_PLACEHOLDER_CONFIG) {
                    if (resource.width > resource.height) {
                        bto.listItemType = VIDEO_HORIZONTAL_CONFIG
                    } else {
                        bto.listItemType = VIDEO_VERTICAL_CONFIG
                    }
                }
                // The redraw is posted to the main handler after the new listItemType is written.
                handler.post { notifyDataSetChanged() }
            }

            // No view holds the bitmap, so there is nothing to clear.
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // Only video placeholders get a fallback, horizontal; image placeholders keep
                // their type, and no redraw is posted here.
                if (bto.itemType == VIDEO_PLACEHOLDER_CONFIG) {
                    bto.listItemType = VIDEO_HORIZONTAL_CONFIG
                }
            }
        })
    }

    /**
     * Each real video cell coming on screen either auto-plays or shows its cover and start button;
     * placeholders are left alone.
     */
    override fun onViewAttachedToWindow(holder: VBBaseViewHolder<ViewBinding>) {
        val binding = holder.binding
        if (binding is ZyAppDetailScreenShotVideoBinding) {
            val item = data[holder.layoutPosition]
            if (item.itemType != VIDEO_PLACEHOLDER_CONFIG) {
                if (AppUtils.isAutoPlayVideoAllowed()) {
                    playVideo(binding, item)
                } else {
                    binding.videoStart.visibility = View.VISIBLE
                    binding.videoImage.visibility = View.VISIBLE
                }
            }
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: VBBaseViewHolder<ViewBinding>) {
        val binding = holder.binding
        // Pausing and restoring the cover happen only while the adapter is still attached; once it
        // has left the RecyclerView, onViewRecycled releases the player instead.
        if (binding is ZyAppDetailScreenShotVideoBinding && !detached) {
            val item = data[holder.layoutPosition]
            if (item.itemType != VIDEO_PLACEHOLDER_CONFIG) {
                binding.videoStart.visibility = View.VISIBLE
                binding.videoImage.visibility = View.VISIBLE
                binding.videoPlayerView.player?.pause()
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: VBBaseViewHolder<ViewBinding>) {
        super.onViewRecycled(holder)
        val binding = holder.binding
        // Releases the player only after the adapter has been detached, so recycling during normal
        // scrolling keeps it.
        if (binding is ZyAppDetailScreenShotVideoBinding && detached) {
            binding.videoPlayerView.player?.release()
        }
    }

    /**
     * Scans the visible range in order and pauses the first card whose player view already has a
     * player, restoring its cover and start button, then stops; a layout manager that is not
     * linear leaves everything as is.
     */
    fun pauseVisibleVideo() {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val startPosition = layoutManager.findFirstVisibleItemPosition()
            val endPosition = layoutManager.findLastVisibleItemPosition()
            for (i in startPosition..endPosition) {
                val childAt = layoutManager.findViewByPosition(i)
                if (childAt is CardView) {
                    val playerView = childAt.findViewById<StyledPlayerView>(R.id.zy_video_player_view)
                    val player = playerView?.player
                    if (player != null) {
                        // bind wraps the existing card view to reach its children; nothing new is
                        // inflated.
                        val binding = ZyAppDetailScreenShotVideoBinding.bind(childAt)
                        binding.videoStart.visibility = View.VISIBLE
                        binding.videoImage.visibility = View.VISIBLE
                        player.pause()
                        return
                    }
                }
            }
        }
    }

    /**
     * Acts on the first visible card that has a player view and is not a video placeholder, then
     * returns.
     */
    fun resumeVisibleVideo() {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val startPosition = layoutManager.findFirstVisibleItemPosition()
            val endPosition = layoutManager.findLastVisibleItemPosition()
            for (i in startPosition..endPosition) {
                val childAt = layoutManager.findViewByPosition(i)
                if (childAt is CardView) {
                    val playerView = childAt.findViewById<StyledPlayerView>(R.id.zy_video_player_view)
                    if (playerView != null) {
                        val item = data[i]
                        if (item.itemType != VIDEO_PLACEHOLDER_CONFIG) {
                            val player = playerView.player
                            val binding = ZyAppDetailScreenShotVideoBinding.bind(childAt)
                            if (AppUtils.isAutoPlayVideoAllowed()) {
                                // Only a player part-way through, with position strictly between
                                // zero and duration, resumes in place; a missing player or one at
                                // position 0 goes through playVideo.
                                if (player != null &&
                                    player.currentPosition > 0 &&
                                    player.currentPosition < player.duration
                                ) {
                                    binding.videoStart.visibility = View.GONE
                                    binding.videoImage.visibility = View.GONE
                                    player.play()
                                } else {
                                    playVideo(binding, item)
                                }
                            } else {
                                binding.videoStart.visibility = View.VISIBLE
                                binding.videoImage.visibility = View.VISIBLE
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the cover and start button first, then either resumes mid-playback or loads the URL
     * from the start.
     */
    private fun playVideo(
        binding: ZyAppDetailScreenShotVideoBinding, item: AppScreenshotInfoBto
    ) {
        binding.videoStart.visibility = View.GONE
        binding.videoImage.visibility = View.GONE
        val player = binding.videoPlayerView.player
        if (player != null) {
            // Example: at 5000 of 30000 ms the player just resumes; at 30000 of 30000 the check
            // fails, so it seeks to 0 and the URL is played again.
            if (player.currentPosition > 0 && player.currentPosition < player.duration) {
                player.play()
                return
            }
            player.seekTo(0)
        }
        binding.videoPlayerView.updateFullScreenButtonForState(true)
        binding.videoPlayerView.playVideo(item.videoUrl, true)
        // Entering full screen starts FullScreenVideoActivity with the current position when a
        // player exists, or with only the URL otherwise.
        binding.videoPlayerView.setControllerOnFullScreenModeChangedListener {
            if (it) {
                val playbackPosition = binding.videoPlayerView.player?.currentPosition
                if (playbackPosition != null) {
                    FullScreenVideoActivity.startWithPeriod(
                        activity, item.videoUrl, playbackPosition, sceneInfos
                    )
                } else {
                    FullScreenVideoActivity.startFromUrl(activity, item.videoUrl, sceneInfos)
                }
            }
        }
        // Register the state listener only once per player view
        val listener = binding.videoPlayerView.getTag(R.id.zy_exo_play_listener_tag)
        if (listener !is Player.Listener) {
            // Keeps the cover in step with playback: idle or ended shows cover and button, ready
            // hides them, buffering changes nothing.
            val playerListener: Player.Listener = object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    when (state) {
                        Player.STATE_IDLE, Player.STATE_ENDED -> {
                            binding.videoStart.visibility = View.VISIBLE
                            binding.videoImage.visibility = View.VISIBLE
                        }
                        Player.STATE_BUFFERING -> {
                            // do nothing
                        }
                        Player.STATE_READY -> {
                            binding.videoStart.visibility = View.GONE
                            binding.videoImage.visibility = View.GONE
                        }
                    }
                }
            }
            binding.videoPlayerView.addPlayerListener(playerListener)
            // The tag stored here is what the type check above reads on later calls for this view.
            binding.videoPlayerView.setTag(R.id.zy_exo_play_listener_tag, playerListener)
        }
    }

    /**
     * View-type keys; 0 and 3 are placeholder types that loadBitmapSize replaces with an
     * orientation-specific key.
     */
    companion object {
        private const val IMAGE_HORIZONTAL_CONFIG = 5
        private const val IMAGE_VERTICAL_CONFIG = 4
        private const val VIDEO_PLACEHOLDER_CONFIG = 0
        private const val VIDEO_VERTICAL_CONFIG = 1
        private const val VIDEO_HORIZONTAL_CONFIG = 2
        private const val VIDEO_IMAGE_VERTICAL_CONFIG = 3
    }
}
