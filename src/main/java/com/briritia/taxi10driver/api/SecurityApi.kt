/*
 * Retrofit declaration of driver sign-in, which posts the request as the body and returns a
 * TokenResponse.
 */
package com.briritia.taxi10driver.api

import com.briritia.taxi10driver.api.requests.DriverSignUpRequest
import com.briritia.taxi10driver.api.responses.TokenResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface SecurityApi {

    @POST("account/driver/signin")
    fun driverSignIn(@Body driverSignUpRequest: DriverSignUpRequest): Single<TokenResponse>

}
