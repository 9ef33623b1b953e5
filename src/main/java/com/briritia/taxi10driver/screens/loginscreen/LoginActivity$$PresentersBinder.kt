/*
 * Exposes the activity's single presenter field, named "presenter" with no tag, to Moxy.
 * providePresenter makes a new LoginActivityPresenter, and bind stores the presenter that the
 * library hands back into LoginActivity.presenter.
 */
package com.briritia.taxi10driver.screens.loginscreen

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `LoginActivity$$PresentersBinder` : PresenterBinder<LoginActivity>() {

    inner class presenterBinder :
        PresenterField<LoginActivity>("presenter", null, LoginActivityPresenter::class.java) {
        override fun bind(activity: LoginActivity, presenter: MvpPresenter<*>?) {
            activity.presenter = presenter as LoginActivityPresenter
        }

        override fun providePresenter(activity: LoginActivity): MvpPresenter<*> {
            return LoginActivityPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<LoginActivity>> {
        // Capacity 1 matches the one presenter field that LoginActivity declares.
        val result = ArrayList<PresenterField<LoginActivity>>(1)
        result.add(presenterBinder())
        return result
    }
}
