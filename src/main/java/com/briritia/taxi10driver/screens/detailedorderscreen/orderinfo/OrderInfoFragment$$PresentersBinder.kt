/*
 * Connects OrderInfoFragment's single presenter field to the Moxy framework. getPresenterFields
 * returns a one-element list. In that element, providePresenter delegates creation to the
 * fragment's annotated factory, and bind stores the resulting presenter back into the fragment's
 * presenter field.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `OrderInfoFragment$$PresentersBinder` : PresenterBinder<OrderInfoFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<OrderInfoFragment>> {
        val presenters = ArrayList<PresenterField<OrderInfoFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<OrderInfoFragment>("presenter", null, OrderInfoPresenter::class.java) {

        override fun bind(target: OrderInfoFragment, presenter: MvpPresenter<*>?) {
            // The unchecked cast throws if the framework hands over a null or a presenter of
            // another type.
            target.presenter = presenter as OrderInfoPresenter
        }

        override fun providePresenter(delegated: OrderInfoFragment): MvpPresenter<*> = delegated.providePresenter()

    }
}
