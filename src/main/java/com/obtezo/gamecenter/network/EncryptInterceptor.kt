/*
 * Encrypts outgoing form requests and decrypts incoming responses with AES under one fixed key
 * plus a per-message 12-character random key. intercept turns the form fields into a JSON object,
 * encrypts it, and posts the random key and an underscore followed by the ciphertext. It then
 * hands every response to getResponse. getResponse reads the key from the first 12 characters,
 * decrypts the rest, optionally decompresses it, and replaces the body.
 */
package com.obtezo.gamecenter.network

import android.text.TextUtils

import com.obtezo.gamecenter.network.utils.AESUtil
import com.obtezo.gamecenter.network.utils.ZipUtil
import com.obtezo.gamecenter.utils.AppUtils

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.apache.commons.text.StringEscapeUtils
import org.json.JSONObject

class EncryptInterceptor : Interceptor {

    /**
     * The isPress header is read case-insensitively by toBoolean, so "TRUE" enables decompression.
     * A missing header counts as false.
     */
    private fun getResponse(response: Response): Response {
        val isPresses = response.header("isPress")
        val isPressed = (isPresses ?: "false").toBoolean()
        val body = response.body
        var resp = response
        // Only 200 responses with a content type are decrypted; all others are returned unchanged.
        if (body?.contentType() != null && response.code == 200) {
            val mediaType = body.contentType()!!
            val responseStr = body.string()
            if (TextUtils.isEmpty(responseStr)) {
                return resp
            }
            "resp responseStr = $responseStr"
            // the first 12 characters carry the random key, the rest is the encrypted payload
            val randomKey = responseStr.substring(0, 12)
            // For a body like "123456789012XYZ…", the key is "123456789012" and everything from
            // index 12 on is passed to AES as the ciphertext.
            val data = responseStr.substring(12)
            val decryptWithAES =
                AESUtil.decryptWithAES(randomKey, "REPLACE_WITH_32_BYTE_AES_KEY____".toByteArray(), data.toByteArray())
            // Compressed payloads are decrypted first and then uncompressed, the reverse of how
            // they were produced.
            val decryptData = if (isPressed) {
                val uncompress = ZipUtil.uncompress(decryptWithAES)
                String(uncompress, Charsets.UTF_8)
            } else {
                String(decryptWithAES, Charsets.UTF_8)
            }
            "resp = " + StringEscapeUtils.unescapeJava(decryptData)

            // If the text does not parse as a JSON object, jsonObject is null and the whole
            // decrypted text becomes the body.
            val jsonObject = runCatching { JSONObject(decryptData) }.getOrNull()
            // When the JSON has a "body" field, only that string is passed on, keeping the
            // original media type.
            if (jsonObject != null && jsonObject.has("body")) {
                val bodyResult = jsonObject.getString("body")
                val responseBody =
                    bodyResult.toResponseBody(mediaType)
                resp = response.newBuilder().body(responseBody).build()
            } else {
                resp = response.newBuilder()
                    .body(decryptData.toResponseBody(mediaType)).build()
            }

        }
        return resp
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val originalRequestBody = chain.request().body
        val jsonObject = JSONObject()
        // Only form bodies are rewritten; other bodies and body-less requests are sent as they
        // are, but their responses are still decrypted.
        if (originalRequestBody is FormBody) {
            try {
                originalRequestBody.also { body ->
                    for (i in 0 until body.size) {
                        // Fields a=1 and b=2 become {"a":"1","b":"2"}. A repeated name keeps only
                        // its last value, because put overwrites.
                        jsonObject.put(body.name(i), body.value(i))
                    }
                }
                "req = " + StringEscapeUtils.unescapeJava(jsonObject.toString())
                // A new 12-digit key is drawn for each request and sent in clear ahead of the
                // ciphertext.
                val randomKey = AppUtils.randomDigits(12)
                val encryptWithAES =
                    AESUtil.encryptWithAES(randomKey, "REPLACE_WITH_32_BYTE_AES_KEY____".toByteArray(), jsonObject.toString().toByteArray(charset("utf-8")))
                val newBuilder = request.newBuilder()
                // the encrypted body is prefixed with the random key and an underscore
                val postEncryptedBody = (randomKey + "_").toByteArray() + encryptWithAES
                val toRequestBody =
                    postEncryptedBody.toRequestBody("application/json; charset=UTF-8".toMediaType())
                request = newBuilder.post(toRequestBody).build()
            } catch (e: Exception) {
                // Any encryption failure is rethrown as an IOException, the exception type OkHttp
                // callers expect.
                throw IOException("request body encryption failed", e)
            }
        }

        // If the first attempt throws, the same request is sent once more. An exception from that
        // second attempt propagates to the caller.
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            chain.proceed(request)
        }
        return getResponse(response)
    }

}
