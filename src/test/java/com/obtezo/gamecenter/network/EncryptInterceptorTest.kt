/*
 * Posts forms through an OkHttpClient built with EncryptInterceptor and checks both what crosses
 * the wire and what the caller gets back. A network interceptor sits after EncryptInterceptor, so
 * it sees the encrypted request body and the raw reply before any decoding. It appends each of
 * these to lists that the tests read in call order. post builds the head and body form, and then
 * parses the decoded reply as JSON.
 */
package com.obtezo.gamecenter.network

import marketserver.MarketServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wire form EncryptInterceptor gives a market call (12-digit key, "_", ciphertext of head and body) and the
 * reply it opens again, plain or gzipped under the isPress header, as the stand-in sends them.
 */
@RunWith(RobolectricTestRunner::class)
class EncryptInterceptorTest {

    companion object {
        private lateinit var marketUrl: String

        /**
         * The market server is started once for the whole class, and ensureRunning returns the URL
         * that every call posts to.
         */
        @BeforeClass
        @JvmStatic
        fun startMarket() {
            marketUrl = MarketServer.ensureRunning()
        }
    }

    /**
     * These lists get one entry per call, in call order. Tests use single() or compare whole
     * lists, which works because JUnit makes a fresh instance for each test method.
     */
    private val sentBodies = mutableListOf<String>()
    private val receivedBodies = mutableListOf<String>()
    private val pressHeaders = mutableListOf<String?>()

    /** The interceptor as ApiFactory adds it, with a network interceptor behind it that records the wire. */
    private val client = OkHttpClient.Builder()
        .addInterceptor(EncryptInterceptor())
        .addNetworkInterceptor { chain ->
            val buffer = Buffer()
            chain.request().body!!.writeTo(buffer)
            sentBodies += buffer.readUtf8()
            val response = chain.proceed(chain.request())
            // peekBody leaves the response body unread, so EncryptInterceptor can still decode it
            // after the raw text is recorded here.
            receivedBodies += response.peekBody(Long.MAX_VALUE).string()
            // This is null when the header is absent, which is what the second test expects for
            // the short reply.
            pressHeaders += response.header("isPress")
            response
        }
        .build()

    @Test
    fun headAndBodyLeaveEncryptedAndTheReplyOpensToItsBody() {
        val reply = post(104101, "{\"phone\":\"13800003333\"}")

        // The body must be twelve digits, an underscore, and then Base64 text that may wrap with
        // newlines, so the plain JSON of head and body never appears on the wire.
        assertTrue(Regex("\\d{12}_[A-Za-z0-9+/=\\n]+").matches(sentBodies.single()))
        assertFalse(receivedBodies.single().contains("errorCode"))
        assertEquals(0, reply.getInt("errorCode"))
    }

    @Test
    fun largeReplyIsUnzippedUnderIsPressSmallOneReadAsIs() {
        val frame = post(101151, "{}")
        val sent = post(104101, "{\"phone\":\"13800003333\"}")

        // Only the first reply carries isPress "true", and the short reply carries no header, yet
        // both decode to JSON the caller can read.
        assertEquals(listOf("true", null), pressHeaders)
        assertEquals("首页", frame.getJSONArray("pageList").getJSONObject(0).getString("pageName"))
        assertEquals(0, sent.getInt("errorCode"))
    }

    private fun post(mcd: Int, body: String): JSONObject {
        val form = FormBody.Builder().add("head", SenderDataProvider.buildHeadData(mcd)).add("body", body).build()
        client.newCall(Request.Builder().url(marketUrl).post(form).build()).execute().use {
            return JSONObject(it.body!!.string())
        }
    }
}
