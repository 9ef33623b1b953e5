/*
 * Connects ChoosePlaceActivity's single presenter field to the MVP library. The field descriptor's
 * providePresenter asks the activity to build the presenter, so the presenter is created with the
 * activity's intent extras, and bind stores the presenter the library hands back into the
 * activity's presenter property.
 */
package com.briritia.taxi10driver.screens.choose_place_screen

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Generated code. Do not modify!
 */
class `ChoosePlaceActivity$$PresentersBinder` : PresenterBinder<ChoosePlaceActivity>() {
    /**
     * Fills the presenter field. Creation goes through providePresenter, so the intent
     * extras reach the constructor.
     */
    inner class presenterBinder : PresenterField<ChoosePlaceActivity>("presenter", null, ChoosePlacePresenter::class.java) {
        override fun bind(target: ChoosePlaceActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChoosePlacePresenter
        }

        override fun providePresenter(target: ChoosePlaceActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<ChoosePlaceActivity>> {
        // The capacity is one because the activity declares exactly one injected presenter field.
        val result: MutableList<PresenterField<ChoosePlaceActivity>> = ArrayList(1)
        result.add(presenterBinder())
        return result
    }
}
