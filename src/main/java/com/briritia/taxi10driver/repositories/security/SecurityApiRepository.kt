/*
 * Declares sign-in, turning a phone number and password into one token response.
 */
package com.briritia.taxi10driver.repositories.security

import com.briritia.taxi10driver.api.responses.TokenResponse

import io.reactivex.Single

interface SecurityApiRepository {

    fun driverSingIn(phoneNumber: String, password: String): Single<TokenResponse>

}
