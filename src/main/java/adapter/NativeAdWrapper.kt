/*
 * Adapts a native ad to the banner type without keeping it.
 */
package adapter

import app.ads.BannerAd
import com.fenvezo.polyunion.view.NativeAd

class NativeAdWrapper(nativeAd: NativeAd) : BannerAd {}
