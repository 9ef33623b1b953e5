/*
 * Declares the FCM registration operations that FcmInteractorImpl implements over account
 * preferences.
 */
package com.briritia.taxi10driver.fcm

import io.reactivex.Completable

interface FcmRepository {
    fun checkState()
    fun onNewToken(token: String?)
    fun isFcmSubscribed(): Boolean
    fun clearFcmRegistration()
    fun resendFcm() : Completable

}
