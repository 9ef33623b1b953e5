/*
 * Binds the presenter field of AcceptOrderDialogFragment for Moxy. Its field list holds a single
 * entry: its providePresenter asks the fragment to build the OrdersPresenter, and its bind
 * receives the presenter Moxy hands back and stores it in the fragment's presenter field.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersPresenter

class `AcceptOrderDialogFragment$$PresentersBinder` : PresenterBinder<AcceptOrderDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<AcceptOrderDialogFragment>> {
        val presenterFields: ArrayList<PresenterField<AcceptOrderDialogFragment>> = ArrayList(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder :
        PresenterField<AcceptOrderDialogFragment>("presenter", null, OrdersPresenter::class.java) {

        override fun bind(fragment: AcceptOrderDialogFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed in is not an
            // OrdersPresenter.
            fragment.presenter = presenter as OrdersPresenter
        }

        override fun providePresenter(fragment: AcceptOrderDialogFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
