package app.splash.callback

import android.view.View
import com.evnotix.gamecenter.ui.adroiad.FenvezoManage

/**
 * What a splash screen hands to FenvezoManage.loadSplashAd: the screen, whose centre logo and
 * copyright line hide while the ad shows, and the ad's click, dismiss and failure.
 */
abstract class SplashAdCallback(val activity: Host) : FenvezoManage.SplashListener {

    interface Host {
        val binding: Views
    }

    interface Views {
        val ivCenterLogo: View
        val zyCopyrightText: View
    }

    abstract fun onAdClick(s: String)

    abstract fun onAdDismissed(s: String)

    abstract fun onAdFailed(s: String)
}
