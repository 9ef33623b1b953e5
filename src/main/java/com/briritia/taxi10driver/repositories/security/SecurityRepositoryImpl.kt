/*
 * Signs in by wrapping the phone number and password in a sign-up request for the injected API.
 * The constructor runs the injection, so the API field is set before any call.
 */
package com.briritia.taxi10driver.repositories.security

import com.briritia.taxi10driver.api.SecurityApi
import com.briritia.taxi10driver.api.requests.DriverSignUpRequest
import com.briritia.taxi10driver.api.responses.TokenResponse
import com.briritia.taxi10driver.dagger.components.Components

import io.reactivex.Single

import javax.inject.Inject

class SecurityRepositoryImpl : SecurityApiRepository {

    @Inject
    lateinit var securityApi: SecurityApi

    init {
        Components.appComponent.inject(this)
    }

    /**
     * The returned Single comes straight from the API, with no mapping or error handling added
     * here.
     */
    override fun driverSingIn(phoneNumber: String, password: String): Single<TokenResponse> =
        securityApi.driverSignIn(DriverSignUpRequest(phoneNumber, password))
}
