/*
 * Adds a shared set of extra headers to every request and always re-sends it as a POST. The
 * original body bytes are copied and labelled as UTF-8 JSON. The header map is global to the
 * process, so setHeaders affects all clients that use this interceptor.
 */
package com.obtezo.gamecenter.network

import java.io.IOException
import java.util.HashMap

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

class HeaderInterceptor : Interceptor {

    companion object {
        @JvmField
        var headers = HashMap<String, String>()

        /**
         * Merges into the shared map: same keys are overwritten, and no entry is ever removed.
         */
        @JvmStatic
        fun setHeaders(headers: Map<String, String>) {
            headers.forEach { HeaderInterceptor.headers[it.key] = it.value }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        val headerBuilder = newBuilder
        if (!headers.isNullOrEmpty()) {
            // addHeader appends, so a name the request already carries ends up with two values.
            headers.forEach { headerEntry -> headerBuilder.addHeader(headerEntry.key, headerEntry.value) }
        }
        val postBodyString = Buffer()
        val requestBody = request.body
        requestBody?.writeTo(postBodyString)
        // A request with no body yields an empty buffer, so it becomes a POST with an empty JSON
        // body.
        val body = postBodyString.readByteString().toRequestBody("application/json; charset=UTF-8".toMediaType())
        val postBuild = newBuilder
        val postRequest = postBuild.post(body).build()
        val response = chain.proceed(postRequest)
        return response
    }
}
