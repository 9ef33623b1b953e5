/*
 * Loads either all or only unread notifications from the repository on an IO thread, then pages
 * through them on the main thread, pushing each one and the arrow visibility to the view.
 * notifications and index form a shared cursor: every display path sets index and then calls
 * showCurrentNotification, which also refreshes the arrows. showNotifications must run first.
 * Until the list arrives, the arrows do nothing and OK closes the screen.
 */
package com.briritia.taxi10driver.screens.notifications

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.notifications.NotificationRepository
import com.briritia.taxi10driver.services.notifications.models.Notification
import io.reactivex.functions.Action
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@InjectViewState
class NotificationPresenter : MvpPresenter<NotificationView>() {

    @Inject
    lateinit var repository: NotificationRepository

    var notifications: List<Notification>? = null
    var index: Int = 0
    /**
     * Set by showNotifications; while true, the back press is ignored.
     */
    var unreadOnlyMessages: Boolean = false
    /**
     * Holds only the load subscriptions, so onDestroy can cancel them.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        Components.appComponent.inject(this)
    }

    fun showNotifications(unreadOnly: Boolean) {
        unreadOnlyMessages = unreadOnly
        if (unreadOnly) {
            compositeDisposable.add(repository.getUnreadNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notificationsLoaded(it) },
                    { it.printStackTrace() }))
        } else {
            compositeDisposable.add(repository.getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notificationsLoaded(it) },
                    { it.printStackTrace() }))
        }
    }

    private fun notificationsLoaded(notifs: List<Notification>) {
        notifications = notifs
        // A freshly loaded list always starts at its first item.
        index = 0
        showCurrentNotification()
    }

    private fun showCurrentNotification() {
        notifications?.run {
            // An empty list shows nothing and leaves the arrows as they were.
            if (size > 0) {
                viewState.showNotification(this[index])
                checkIndex()
            }
        }
    }

    fun readNotification() {
        notifications?.run {
            if (this.size > 0) {
                // Only an index inside the list is read; otherwise control falls through to
                // exitScreen.
                if (size > index) {
                    val notification = this[index]
                    repository
                        .readNotfication(notification)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action {
                            notification.readed = true
                            // Jump to the first unread notification, or leave once all are read
                            this@NotificationPresenter.notifications?.forEach {
                                if (!it.readed) {
                                    // Scans from the start. Reading the last item of [read,
                                    // unread, unread] therefore jumps back to index 1, not past
                                    // the end.
                                    for ((i, it) in this@NotificationPresenter.notifications
                                            ?.withIndex() ?: return@Action) {
                                        if (!it.readed) {
                                            index = i
                                            showCurrentNotification()
                                            return@Action
                                        }
                                    }

                                    return@Action
                                }
                            }
                            // Reached only when every notification is marked read.
                            viewState.exitScreen()
                        }, { it.printStackTrace() })
                    // Returns before the exitScreen below, so leaving waits for the read to
                    // complete.
                    return
                }
            }
        }
        viewState.exitScreen()
    }

    fun onForwardArrowClick() {
        notifications?.also {
            // Stops at the last item; showCurrentNotification also refreshes the arrows.
            if (index != it.size - 1) {
                index++
                showCurrentNotification()
            }
        }
    }

    fun onBackArrowClick() {
        notifications?.also {
            if (index != 0) {
                index--
                showCurrentNotification()
            }
        }
    }

    private fun checkIndex() {
        viewState.changeBackArrowVisibility(index != 0)
        // Forward shows only when a later item exists. With 3 items, index 1 shows both arrows and
        // index 2 hides forward; a single item hides both.
        viewState.changeForwardArrowVisibility(
            index < notifications?.let {
                it.size - 1
            } ?: 0
                    && (notifications?.let { it.size > 1 } ?: false)
        )
    }

    fun onBackPressed() {
        if (!unreadOnlyMessages) viewState.exitScreen()
    }

    override fun onDestroy() {
        // A pending load must not reach the view once the screen is gone. A read is left to finish,
        // so the server still marks the notification read.
        compositeDisposable.dispose()
    }
}
