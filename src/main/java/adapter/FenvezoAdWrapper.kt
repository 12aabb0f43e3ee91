/*
 * Holds an ad view; destroy tears its ad down once, then clears it.
 */
package adapter

import app.ads.AdClosable
import com.fenvezo.polyunion.view.AdView

class FenvezoAdWrapper(
    fenvezoAd: AdView
) : AdClosable {

    var adView: AdView? = fenvezoAd

    override fun destroy() {
        adView?.onDestroyAd()
        adView = null
    }

}
