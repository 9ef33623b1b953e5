/*
 * Logs each request URL and its response body under a fixed tag, then returns a rebuilt response
 * with the same content.
 */
package com.briritia.taxi10driver.retrofit.interceptors

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class LoggingInterceptor : Interceptor {

    companion object {
        private const val TAG = "AppAPI"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // string() reads the whole body into memory and consumes the stream, so a fresh body must
        // be built from this copy for callers further down.
        val responseBodyCopy = response.body()!!.string()

        logRequestAndResponse(request, responseBodyCopy)

        val new = response.newBuilder()
        new.body(ResponseBody.create(response.body()!!.contentType(), responseBodyCopy))

        return new.build()
    }

    private fun logRequestAndResponse(request: Request, responseBody: String) {
        Log.d(TAG, "URL: " + request.url())
        Log.d(TAG, "Response: $responseBody")
    }
}
