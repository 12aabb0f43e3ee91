/*
 * Builds a Retrofit proxy for the service interface T on a fresh OkHttp client with 5 s connect
 * and 10 s write timeouts and a caller-given read timeout in seconds. The scalars converter is
 * registered before Gson, so String and primitive bodies are converted by it first.
 */
package com.obtezo.gamecenter.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * <p>
 * Http请求实例化工厂类
 */
object ApiFactory {

    inline fun <reified T> create(baseUrl: String, skipEncryption: Boolean, readTimeout: Long): T {
        "baseUrl = $baseUrl"
        var httpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        // When encryption is not skipped, every call through this client passes through
        // EncryptInterceptor for both the request and the response.
        if (!skipEncryption) {
            httpClient.addInterceptor(EncryptInterceptor())
        }
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(T::class.java)
    }

}
