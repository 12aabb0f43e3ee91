package com.evnotix.gamecenter.ui.adroiad

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import cn.bingoogolapple.bgabanner.BGABanner
import com.alimm.tanx.ui.ad.express.feed.ITanxFeedExpressAd
import com.baidu.mobads.sdk.api.ExpressResponse
import com.evnotix.gamecenter.R
import com.fenvezo.polyunion.view.NativeAdsResponse
import com.kwad.sdk.api.KsFeedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Express ads of Kuaishou, Baidu and Tanx (the loader makes them as express): the banner shows each
 * network's own view, and render() tells the ad's listener that it is drawn, which the native
 * interstitial waits for before it shows the ad.
 */
@RunWith(RobolectricTestRunner::class)
class FenvezoManageTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** A network's express ad that hands [view] and, asked to render, says that it drew it. */
    private inline fun <reified T> expressAd(view: View): T {
        var baiduListener: ExpressResponse.ExpressInteractionListener? = null
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) {
                "getFeedView", "getExpressAdView", "getAdView" -> view
                "setInteractionListener" -> { baiduListener = args[0] as ExpressResponse.ExpressInteractionListener; null }
                "render" -> { baiduListener?.onAdRenderSuccess(view, 300f, 200f); null }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as T
    }

    private fun responses(views: List<View>) = listOf(
        NativeAdsResponse.create(context, expressAd<KsFeedAd>(views[0]), null),
        NativeAdsResponse.create(context, expressAd<ExpressResponse>(views[1]), null, null),
        NativeAdsResponse.create(context, expressAd<ITanxFeedExpressAd>(views[2]), null, null))

    @Test
    fun bannerShowsTheViewOfAnExpressAdFromEachNetwork() {
        val views = List(3) { FrameLayout(context) }
        responses(views).forEachIndexed { i, ad ->
            val pages = ArrayList<View>()
            FenvezoManage.instance.showBannerAd(context, BGABanner(context), 0, pages, ad)
            assertSame(views[i], pages[0].findViewById<FrameLayout>(R.id.adFrame).getChildAt(0))
        }
    }

    @Test
    fun renderTellsTheListenerThatTheExpressAdIsDrawn() {
        val views = List(3) { FrameLayout(context) }
        val drawn = mutableListOf<Any?>()
        responses(views).forEach { ad ->
            ad.setNativeActionListener(Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(NativeAdsResponse.NativeActionListener::class.java)) { _, method, args ->
                if (method.name == "onExpressRenderSuccess") drawn.add(args[0]) else drawn.add(method.name)
                null
            } as NativeAdsResponse.NativeActionListener)
            ad.render()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Baidu says so with its view; Kuaishou and Tanx, whose view comes drawn, after the caller's turn.
        assertEquals(listOf<Any?>(views[1], null, null), drawn)
    }
}
