package app.reflect

import android.os.Looper
import androidx.lifecycle.Observer
import com.obtezo.gamecenter.receiver.MarketReceiver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Delivery of the app's events (MarketReceiver's download tip to the main screen): a plain observer gets only
 * what is posted after it registers, a sticky one also the last event posted before.
 */
@RunWith(RobolectricTestRunner::class)
class LiveEventBusTest {

    @Before
    fun freshBus() {
        LiveEventBus.clear()
    }

    @Test
    fun plainObserverSkipsTheEarlierEventStickyOneGetsIt() {
        MarketReceiver.setMobileDownloadTipHint(3)
        shadowOf(Looper.getMainLooper()).idle()

        val plain = mutableListOf<Int>()
        val sticky = mutableListOf<Int>()
        LiveEventBus.observeForever("mobile_download_tip", false, Observer<Int> { plain += it })
        LiveEventBus.observeForever("mobile_download_tip", true, Observer<Int> { sticky += it })
        MarketReceiver.setMobileDownloadTipHint(5)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(5), plain)
        assertEquals(listOf(3, 5), sticky)
    }
}
