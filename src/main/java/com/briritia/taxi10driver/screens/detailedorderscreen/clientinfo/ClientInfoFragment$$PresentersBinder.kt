/*
 * Tells the MVP framework that ClientInfoFragment has one presenter field, "presenter", of type
 * ClientInfoPresenter, and lets the framework build that presenter and store it into the fragment.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ClientInfoFragment$$PresentersBinder` : PresenterBinder<ClientInfoFragment>() {

    override fun getPresenterFields() = ArrayList<PresenterField<ClientInfoFragment>>(1).apply {
        add(presenterBinder())
    }

    inner class presenterBinder : PresenterField<ClientInfoFragment>(
        "presenter",
        null,
        ClientInfoPresenter::class.java
    ) {
        override fun bind(target: ClientInfoFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if the framework hands over a presenter of any other type.
            target.presenter = presenter as ClientInfoPresenter
        }

        override fun providePresenter(delegateTarget: ClientInfoFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
