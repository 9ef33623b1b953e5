/*
 * Signs a driver in with a phone number and code, saves the returned token, rebuilds the socket
 * with it, and reports login state from whether a stored token exists.
 */
package com.briritia.taxi10driver.business.login

import com.briritia.taxi10driver.api.responses.TokenResponse
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.briritia.taxi10driver.repositories.security.SecurityApiRepository
import com.briritia.taxi10driver.socket.SocketHolder
import io.reactivex.Completable
import javax.inject.Inject

class LoginActivityInteractor {
    @Inject
    lateinit var securityRepository: SecurityApiRepository

    @Inject
    lateinit var accountPreferences: AccountPreferences

    init {
        Components.appComponent.inject(this)
    }

    fun login(phoneNumber : String, code : String) : Completable {
        // onSuccessfulLogin uses the token response, and toCompletable then drops it; a failed
        // sign-in skips storage.
        return securityRepository.driverSingIn(phoneNumber, code)
                .doOnSuccess(this::onSuccessfulLogin).toCompletable()
    }

    private fun onSuccessfulLogin(response: TokenResponse) {
        val editor = accountPreferences.edit()
        editor.setToken(response.token)
        editor.apply()
        // Runs after the token is saved, so the socket is rebuilt with the same token that is now
        // in preferences.
        SocketHolder.recreate(response.token)
    }

    fun isUserLoggedIn() : Boolean{
        return accountPreferences.token.isNotEmpty()
    }
}
