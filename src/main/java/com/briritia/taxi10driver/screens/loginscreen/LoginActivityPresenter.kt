/*
 * Validates login input, sends the sign-in request and turns the result into view commands. signIn
 * strips the phone mask, checks its length, checks that the code is non-empty and long enough,
 * then shows loading and subscribes to the interactor's login on the IO scheduler, with results
 * delivered on the main thread. On success it hides loading and opens the drawer. On failure it
 * hides loading and maps HTTP, network and other errors to messages. All output goes through
 * viewState, so it is queued while no view is attached.
 */
package com.briritia.taxi10driver.screens.loginscreen

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.business.login.LoginActivityInteractor
import com.briritia.taxi10driver.retrofit.HttpResultCodes
import com.briritia.taxi10driver.utils.exceptions.http.HttpExceptionParser
import com.briritia.taxi10driver.utils.exceptions.http.parsers.ForbiddenResponseParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@InjectViewState
class LoginActivityPresenter : MvpPresenter<LoginActivityView>() {

    companion object {
        private const val CODE_MIN_LENGTH = 6
        /**
         * Length after formatting. For example, "+375 29 123-45-67" becomes "375291234567", which
         * is 12 characters.
         */
        private const val VALID_FORMATTED_PHONE_NUM_LEN = 12
    }

    private val interactor: LoginActivityInteractor = LoginActivityInteractor()
    private val httpExceptionsParser: HttpExceptionParser =
        HttpExceptionParser()



    init {
        // Lets handleHttpException read a cause from forbidden responses through getErrorCause.
        httpExceptionsParser.addParser(HttpResultCodes.FORBIDDEN, ForbiddenResponseParser())
    }

    fun signIn(phoneNumber: String, password: String) {
        val formattedPhoneNumber = formatPhoneNumberString(phoneNumber)
        if (!isPhoneNumberValid(formattedPhoneNumber)) {
            viewState.showErrorMessage(R.string.login_activity_invalid_phone_number_error)
            return
        }
        // Runs before the length check, so an empty code gets the empty-code message rather than
        // the length message.
        if (!isCodeValid(password)) {
            viewState.showErrorMessage(R.string.login_activity_empty_code_error)
            return
        }
        if (password.length < CODE_MIN_LENGTH) {
            viewState.showErrorMessage(R.string.login_activity_code_length_error)
            return
        }

        // Loading is shown only after every check passes. Validation errors never open the dialog.
        viewState?.showLoading()
        makeSignInRequest(formattedPhoneNumber, password)
    }

    private fun isPhoneNumberValid(phoneNumber: String): Boolean {
        return phoneNumber.length == VALID_FORMATTED_PHONE_NUM_LEN
    }

    private fun isCodeValid(code: String): Boolean {
        return code.isNotEmpty()
    }

    private fun makeSignInRequest(phoneNumber: String, code: String) {
        interactor.login(phoneNumber, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSuccessfulLogin, this::onLoginFailed)
    }

    private fun formatPhoneNumberString(phoneNumber: String): String {
        // substring(1) drops the mask's leading "+". Empty input is kept empty, because
        // substring(1) on "" would throw.
        val preFormatted = if (phoneNumber.isNotEmpty()) {
            phoneNumber.substring(1)
        } else {
            ""
        }
        return preFormatted.replace(" ", "").replace("-", "")
    }

    private fun onSuccessfulLogin() {
        viewState.hideLoading()
        viewState.startDrawerActivity()
    }

    /**
     * Hides loading first so the dialog is closed whichever branch sets the message.
     */
    private fun onLoginFailed(throwable: Throwable) {
        viewState.hideLoading()
        if (throwable is HttpException) {
            handleHttpException(throwable)
        } else if (throwable is SocketTimeoutException || throwable is UnknownHostException) {
            viewState.showErrorMessage(R.string.internet_connection_error_message)
        } else {
            viewState.showErrorMessage(R.string.unknown_error)
        }
    }

    private fun handleHttpException(httpException: HttpException) {
        val responseCause = httpExceptionsParser.getErrorCause(httpException)
        // An empty cause falls back to the generic unknown-error text.
        if (responseCause.isNotEmpty()) {
            viewState.showErrorMessage(responseCause)
        } else {
            viewState.showErrorMessage(R.string.unknown_error)
        }
    }

    fun checkIsUserLoggedIn() {
        Log.i("LoginActivityPresenter", "checkIsUserLoggedIn")

        // No validation or loading here. A stored session moves the user on directly.
        if (interactor.isUserLoggedIn()) {
            viewState.startDrawerActivity()
        }
    }

}
