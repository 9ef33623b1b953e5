/*
 * Lets the Moxy library fill NotificationActivity's presenter field. The one listed field asks the
 * activity's providePresenter method for a new instance and writes the presenter back into the
 * activity once the library hands it over.
 */
package com.briritia.taxi10driver.screens.notifications

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `NotificationActivity$$PresentersBinder` : PresenterBinder<NotificationActivity>() {

    override fun getPresenterFields(): List<PresenterField<NotificationActivity>> {
        val list: MutableList<PresenterField<NotificationActivity>> = ArrayList(1)
        // One entry, matching the single annotated field.
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<NotificationActivity>(
        "presenter", null,
        NotificationPresenter::class.java
    ) {
        override fun bind(activity: NotificationActivity, presenter: MvpPresenter<*>) {
            activity.presenter = presenter as NotificationPresenter
        }

        override fun providePresenter(activity: NotificationActivity): MvpPresenter<*> {
            return activity.providePresenter()
        }
    }
}
