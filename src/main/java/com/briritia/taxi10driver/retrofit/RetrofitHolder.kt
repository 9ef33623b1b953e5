/*
 * Builds the Retrofit instance. Calls return RxJava 2 types, JSON is parsed with Gson, and
 * requests go through an OkHttp client that logs full bodies and attaches the access-token header.
 * The connection timeout is fifteen seconds.
 */
package com.briritia.taxi10driver.retrofit

import com.briritia.taxi10driver.retrofit.interceptors.HeaderInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

fun createRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .addConverterFactory(GsonConverterFactory.create())
    .client(createOkHttpClient())
    .build()

fun createOkHttpClient(): OkHttpClient {
    val loggingInterceptor = createHttpLoggingInterceptor()

    // Interceptors run in the order they are added. The logger therefore records each request
    // before the token header is attached, so logged requests lack that header.
    return OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(HeaderInterceptor())
        .connectTimeout(15L, TimeUnit.SECONDS)
        .build()
}

fun createHttpLoggingInterceptor(): HttpLoggingInterceptor {
    val httpLoggingInterceptor =
        HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.tag("OkHttp").d(message)
            }
        })

    // BODY level logs headers and complete bodies of requests and responses, sent to Timber under
    // the OkHttp tag.
    httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

    return httpLoggingInterceptor
}
