/*
 * Tells the MVP library how to fill the presenter field of OrdersHistoryFragment: it reports a
 * single field and, for that field, builds an OrdersHistoryPresenter and later assigns the
 * instance the library hands back.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `OrdersHistoryFragment$$PresentersBinder` : PresenterBinder<OrdersHistoryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrdersHistoryFragment>> {
        return mutableListOf(presenterBinder())
    }

    inner class presenterBinder : PresenterField<OrdersHistoryFragment>(
        "presenter", null, OrdersHistoryPresenter::class.java
    ) {

        override fun bind(target: OrdersHistoryFragment, presenter: MvpPresenter<*>) {
            // The cast expects the library to pass an instance of the class declared for this
            // field.
            target.presenter = presenter as OrdersHistoryPresenter
        }

        override fun providePresenter(target: OrdersHistoryFragment): MvpPresenter<*> {
            // Each call builds a new presenter with no arguments; whether an instance is kept and
            // reused is left to the library.
            return OrdersHistoryPresenter()
        }
    }
}
