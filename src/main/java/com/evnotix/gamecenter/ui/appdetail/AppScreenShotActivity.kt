/*
 * Shows a full-screen, swipeable gallery of screenshots whose URL list and starting index come
 * from the launching intent. initView copies those extras into fields. initData then hands the
 * list to the banner, installs BannerImageLoader to fill each page and jumps to the starting page,
 * so it relies on initView having run first.
 */
package com.evnotix.gamecenter.ui.appdetail

import android.view.View
import android.view.Window
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseActivity
import com.evnotix.gamecenter.databinding.ActivityAppScreenshotBinding
import com.evnotix.gamecenter.utils.ImageTransformation

class AppScreenShotActivity :BaseActivity(){
    private val binding:ActivityAppScreenshotBinding by binding(R.layout.activity_app_screenshot)
    private var  imageUrls: ArrayList<String>? = null
    private var  imagePosition: Int = 0

    /**
     * Shared stateless loader. Each page view must be an ImageView or the cast throws. A null URL
     * clears the image, so a recycled page never keeps an older screenshot.
     */
    object BannerImageLoader : BGABanner.Adapter<View, Any> {
        override fun fillBannerItem(banner: BGABanner?, itemView: View?, model: Any?, position: Int) {
            val imageView = itemView as ImageView
            val url = model as String?
            if (url != null) {

                val options = RequestOptions().transform(ImageTransformation(0))

                Glide.with(imageView.context)
                    .load(url)
                    .apply(options)
                    .into(imageView)
            } else {

                imageView.setImageResource(0)
            }
        }

    }
    override fun initView() {

        imageUrls = intent.getStringArrayListExtra("IMAGE_URL_LIST")
        // When the extra is absent this stays 0, so the gallery opens on its first page.
        imagePosition = intent.getIntExtra("IMAGE_POSITION",0)
    }

    override fun initData() {
        binding.bannerGuide.setData(imageUrls,null)
        binding.bannerGuide.setAdapter(BannerImageLoader)
        binding.bannerGuide.setCurrentItem(imagePosition)
        // 设置监听
        binding.bannerGuide.setDelegate(object : BGABanner.Delegate<View, Any> {
            override fun onBannerItemClick(banner: BGABanner, itemView: View, model: Any?, position: Int) {
            }
        })
    }

    override fun initOperate() {
        super.initOperate()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
    }

    override fun onBackPressed() {
        // The transition is set right after finish so it applies to this closing screen. Entry
        // gets no animation, and the exit plays the close animation resource.
        finish()
        overridePendingTransition(0, R.anim.anim_activity_close_alpha)
    }
}
