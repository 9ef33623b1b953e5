/*
 * Keeps the account's FCM registration token in step with the server by fetching it from Firebase
 * Messaging and sending it through the notification repository. Account preferences hold the
 * shared state: a subscribed flag and the last sent token. checkState reads the flag to decide
 * whether to fetch, onNewToken and clearFcmRegistration reset it, and successful sends set it.
 * checkState and onNewToken report only through logs and preferences, while resendFcm wraps the
 * same fetch and send in a Completable so callers see success or failure.
 */
package com.briritia.taxi10driver.fcm

import android.text.TextUtils
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.briritia.taxi10driver.repositories.notifications.NotificationRepository
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FcmInteractorImpl(
    private val accountPrefs: AccountPreferences,
    private val notificationRepository: NotificationRepository
) : FcmRepository {

    /**
     * Collects the send subscriptions started by onNewToken.
     */
    val compositeDisposable = CompositeDisposable()

    override fun checkState() {
        // Does nothing once the flag is true; the flag goes back to false through onNewToken,
        // clearFcmRegistration or a failed token fetch here.
        if (!accountPrefs.isFcmSubscribed) {
            Timber.i( "need subscribe")
            val task = FirebaseMessaging.getInstance().token
            // Runs when Firebase delivers the token, so checkState returns before any send starts.
            task.addOnCompleteListener OnCompleteListener@{ task ->
                if (!task.isSuccessful) {
                    Timber.w(task.exception, "getInstanceId failed")
                    accountPrefs.isFcmSubscribed = false
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token = requireNotNull(task.result)
                if (token.isNotEmpty()) {
                    Timber.d( "token load complete %s", token)
                    // Sends only when an account token is stored; otherwise the Firebase token is
                    // dropped and the flag stays false, so a later checkState call tries again.
                    if (!accountPrefs.token.isNullOrEmpty()) {
                        notificationRepository.subscribeFcm(token)
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                {
                                    // The flag and the stored token change only after the server
                                    // accepts the send; an error leaves both as they were.
                                    accountPrefs.isFcmSubscribed = true
                                    accountPrefs.fcmToken = token
                                    Timber.i("send fcm token success")
                                }
                            ) { throwable ->
                                Timber.w(throwable, "send fcm token error")
                            }
                    }
                } else {
                    Timber.w( "Refreshed token: token is empty!!!")
                }
            }
        }
    }

    override fun onNewToken(token: String?) {
        Timber.i("onNewToken")
        // Cleared first so the new token counts as unsent until the server confirms it.
        accountPrefs.isFcmSubscribed = false
        // A null or empty token is stored as an empty string and nothing is sent.
        if (TextUtils.isEmpty(token)) {
            accountPrefs.fcmToken = ""
            return
        } else {
            accountPrefs.fcmToken = token!!
        }
        // Unlike checkState, this path sends without checking for a stored account token.
        val dispose = notificationRepository.subscribeFcm(token)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    accountPrefs.isFcmSubscribed = true
                    accountPrefs.fcmToken = token
                    Timber.i("send fcm token success")
                }
            ) { throwable ->
                Timber.w(throwable, "send fcm token error")
            }
        compositeDisposable.add(dispose)
    }

    override fun isFcmSubscribed(): Boolean {
        return accountPrefs.isFcmSubscribed
    }

    /**
     * Only resets local preferences; nothing is sent to the server or to Firebase.
     */
    override fun clearFcmRegistration() {
        Timber.i("clearFcmRegistration")
        accountPrefs.isFcmSubscribed = false
        accountPrefs.fcmToken = ""
    }

    override fun resendFcm(): Completable {
        // Each subscription starts a new token fetch and send, and the Completable ends with the
        // send's result or the fetch failure.
        return Completable.create(){ parentCompletable ->
            val task = FirebaseMessaging.getInstance().token
            task.addOnCompleteListener OnCompleteListener@{ task ->
                if (!task.isSuccessful) {
                    Timber.w(task.exception, "getInstanceId failed")
                    parentCompletable.onError(task.exception!!)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token = requireNotNull(task.result)

                if (TextUtils.isEmpty(token)) {
                    Timber.w( "Refreshed token: token is empty!!!")
                    // A successful task carries no exception, so callers receive the
                    // IllegalStateException fallback here.
                    parentCompletable.onError(task.exception ?: IllegalStateException("Refreshed token is empty"))
                    return@OnCompleteListener
                }
                Timber.d( "token load complete %s", token)
                // Disposing the returned Completable disposes this send as well.
                parentCompletable.setDisposable(notificationRepository.subscribeFcm(token)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            Timber.d( "subscribeFcm result sussess")
                            // Unlike the other send paths, success here leaves the subscribed flag
                            // and the stored token unchanged.
                            parentCompletable.onComplete()
                        }
                    ) { throwable ->
                        Timber.w(throwable, "subscribeFcm result fail")
                        parentCompletable.onError(throwable)
                    })
            }
        }
    }
}
