package app.ads2

import android.content.Context
import android.widget.ImageView
import cmgame.sdk.ImageLoader
import com.bumptech.glide.Glide

/**
 * The image loader handed to the mini-game SDK at init: loads the url into the view with Glide,
 * showing defaultRes until it arrives and if it fails.
 */
class InitCallback : ImageLoader {
    override fun load(context: Context, url: String?, imageView: ImageView, defaultRes: Int) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView)
    }
}
