/*
 * Drives three failing requests through BaseViewModel.request into a LiveData observed by
 * BaseObserver.handleResult, and checks which error callback receives which Throwable. The observe
 * helper attaches the handler with a success listener that fails the test. It then starts the
 * request and pumps the Robolectric main looper until a callback records a failure or ten seconds
 * pass. The tests differ only in the API they call: the injected repository, a client made with
 * the flag set to true, or a client pointed at a closed port.
 */
package com.obtezo.gamecenter.network.base

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.network.ApiFactory
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.api.ZYApi
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.listener.ApiExceptionListener
import com.obtezo.gamecenter.network.listener.OtherExceptionListener
import com.obtezo.gamecenter.network.listener.SuccessListener
import com.obtezo.gamecenter.network.request.LoginVerificationCodeReq
import com.obtezo.gamecenter.network.response.BaseInfo
import com.obtezo.gamecenter.network.source.Injection
import java.io.IOException
import java.net.ServerSocket
import marketserver.MarketServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/**
 * The failures a view model's request hands to BaseObserver: a server errorCode (apiError), a non-2xx answer and
 * no network (otherError).
 */
@RunWith(RobolectricTestRunner::class)
class BaseObserverTest {

    companion object {
        private lateinit var marketUrl: String

        @BeforeClass
        @JvmStatic
        fun startMarket() {
            marketUrl = MarketServer.ensureRunning()
        }
    }

    /**
     * An anonymous subclass gives the tests the shared request method without any screen's own
     * view model.
     */
    private val viewModel = object : BaseViewModel() {}

    @Test
    fun serverErrorCodeReachesApiError() {
        val req = LoginVerificationCodeReq()
        req.phone = "13900002222"
        req.code = "123456"
        // The server answers this phone and code pair with errorCode 400, and BaseObserver must
        // pass that to apiError as an ApiException rather than to otherError.
        val error = observe { Injection.provideRepository().loginVerificationCode(req) }
        assertTrue(error is ApiException)
        assertEquals(400, (error as ApiException).errCode)
    }

    @Test
    fun unencryptedRequestIsRefusedWithHttpError() {
        val plainApi = ApiFactory.create<ZYApi>(marketUrl, true, 10)
        val error = observe { plainApi.getMarketFrameInfo(SenderDataProvider.buildHeadData(101151), "{}") }
        // A non-2xx status arrives as Retrofit's HttpException, and it must reach a failure
        // listener rather than success.
        assertEquals(400, (error as HttpException).code())
    }

    @Test
    fun noNetworkReachesOtherError() {
        // Binding port 0 picks a free port, and use closes the socket straight away, so the port
        // is normally unbound and the connection fails with an IOException.
        val closedPort = ServerSocket(0).use { it.localPort }
        val offlineApi = ApiFactory.create<ZYApi>("http://localhost:$closedPort/", false, 10)
        val error = observe { offlineApi.getMarketFrameInfo(SenderDataProvider.buildHeadData(101151), "{}") }
        assertTrue(error is IOException)
    }

    /** Runs the call as a view model request and returns what BaseObserver passes to apiError or otherError. */
    private fun <T : BaseInfo> observe(call: suspend () -> T): Throwable {
        val result = MutableLiveData<BaseResult<T>>()
        var failure: Throwable? = null
        result.observeForever(BaseObserver.handleResult(
            apiError = ApiExceptionListener { failure = it },
            otherError = OtherExceptionListener { failure = it },
            success = SuccessListener<T> { throw AssertionError("unexpected success") }
        ))
        // Results are delivered through the main looper, which Robolectric runs only when it is
        // idled. The loop therefore idles it every 20 ms until a listener has set failure.
        viewModel.request(call, result)
        val deadline = System.currentTimeMillis() + 10_000
        while (failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A timeout with no callback fails the test instead of returning null.
        return failure ?: throw AssertionError("no result")
    }
}
