/*
 * Wraps an ad view so destroy releases its ad and drops the reference.
 */
package adapter

import app.ads.AdDisposable
import com.fenvezo.polyunion.view.AdView

class AdViewWrapper(
    adView: AdView
) : AdDisposable {
    var adView: AdView? = adView

    override fun destroy() {
        adView?.onDestroyAd()
        adView = null
    }
}
