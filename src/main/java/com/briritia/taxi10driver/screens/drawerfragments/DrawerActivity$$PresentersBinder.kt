/*
 * Moxy binder for DrawerActivity: it reports a single presenter field, the activity's presenter
 * property of type DrawerActivityPresenter. It builds the instance through the activity's
 * providePresenter and writes it back into that property.
 */
package com.briritia.taxi10driver.screens.drawerfragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `DrawerActivity$$PresentersBinder` : PresenterBinder<DrawerActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<DrawerActivity>> {
        // The capacity of 1 matches the one annotated presenter field.
        val resultList = ArrayList<PresenterField<DrawerActivity>>(1)
        resultList.add(presenterBinder())
        return resultList
    }

    inner class presenterBinder : PresenterField<DrawerActivity>("presenter", null, DrawerActivityPresenter::class.java) {
        override fun bind(target: DrawerActivity, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as DrawerActivityPresenter
        }

        override fun providePresenter(delegated: DrawerActivity?): MvpPresenter<*> {
            // The delegated activity is asserted non-null, and its @ProvidePresenter method builds
            // the presenter with the application context.
            return delegated!!.providePresenter()
        }
    }
}
