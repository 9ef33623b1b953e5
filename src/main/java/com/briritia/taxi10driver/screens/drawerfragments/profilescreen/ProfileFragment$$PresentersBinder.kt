/*
 * Gives Moxy the fragment's single presenter field. getPresenterFields returns a one-entry list,
 * and that entry creates a new ProfileFragmentPresenter and assigns it to the fragment's presenter
 * property.
 */
package com.briritia.taxi10driver.screens.drawerfragments.profilescreen

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

// Moxy finds this binder by its class name
class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ProfileFragment>> {
        // The capacity of 1 matches the one presenter field the fragment declares.
        val presenters = ArrayList<PresenterField<ProfileFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<ProfileFragment>("presenter", null, ProfileFragmentPresenter::class.java) {
        override fun bind(fragment: ProfileFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of any other type.
            fragment.presenter = presenter as ProfileFragmentPresenter
        }

        override fun providePresenter(fragment: ProfileFragment): MvpPresenter<*> {
            return ProfileFragmentPresenter()
        }
    }

}
