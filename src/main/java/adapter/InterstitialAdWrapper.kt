/*
 * Exposes an interstitial ad view as a controller; after destroy, isReady returns false and showAd
 * does nothing.
 */
package adapter

import android.app.Activity
import app.ads.AdController
import com.fenvezo.polyunion.view.AdView

class InterstitialAdWrapper(
    adView: AdView
) : AdController {

    var adView: AdView? = adView

    override fun isReady(): Boolean {
        return adView?.isInterstialAdOk ?: false
    }

    override fun destroy() {
        adView?.onDestroyAd()
        adView = null
    }

    override fun showAd(activity: Activity) {
        adView?.showInterstialAd(activity)
    }

}
