/*
 * Lets the MVP library fill FeedbackFragment's single presenter field, which is named "presenter".
 * providePresenter builds a fresh FeedbackPresenter, and bind stores it on the fragment.
 */
package com.briritia.taxi10driver.screens.feedback

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `FeedbackFragment$$PresentersBinder` : PresenterBinder<FeedbackFragment>() {
    inner class presenterBinder : PresenterField<FeedbackFragment>("presenter", null,
        FeedbackPresenter::class.java) {

        override fun providePresenter(fragment: FeedbackFragment): MvpPresenter<*> {
            return FeedbackPresenter()
        }

        override fun bind(target: FeedbackFragment, presenter: MvpPresenter<*>) {
            // This cast throws if a presenter of another type is passed in.
            target.presenter = presenter as FeedbackPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<FeedbackFragment>> {
        val presenters = ArrayList<PresenterField<FeedbackFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
