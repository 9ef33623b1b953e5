/*
 * Adds the access token from account preferences to every outgoing request. The token is read on
 * each call, so a newly saved token applies at once. Injection runs in the constructor.
 */
package com.briritia.taxi10driver.retrofit.interceptors

import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.briritia.taxi10driver.retrofit.HttpHeaders

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    @Inject
    lateinit var accountPreferences: AccountPreferences

    init {
        Components.appComponent.inject(this)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // addHeader appends rather than replaces, so a request that already carries this header
        // would send it twice.
        val request = original.newBuilder()
            .addHeader(HttpHeaders.ACCESS_TOKEN, accountPreferences.token)
            .build()

        return chain.proceed(request)
    }
}
