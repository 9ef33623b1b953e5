/*
 * Resolves the base URL once, from a system property or a default.
 */
package com.briritia.taxi10driver.retrofit

object RetrofitConstants {

    val BASE_URL: String

    init {
        BASE_URL = System.getProperty("taxi.baseUrl", "https://driver-service.example/app_api/api/v1/")
    }

}
