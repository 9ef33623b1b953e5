/*
 * Lets the MVP library fill FeedbackActivity's single presenter field, which is named "presenter".
 * providePresenter builds a fresh FeedbackPresenter, and bind stores it on the activity.
 */
package com.briritia.taxi10driver.screens.feedback

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `FeedbackActivity$$PresentersBinder` : PresenterBinder<FeedbackActivity>() {
    inner class presenterBinder : PresenterField<FeedbackActivity>("presenter", null,
        FeedbackPresenter::class.java) {

        override fun providePresenter(activity: FeedbackActivity): MvpPresenter<*> {
            return FeedbackPresenter()
        }

        override fun bind(target: FeedbackActivity, presenter: MvpPresenter<*>) {
            // This cast throws if a presenter of another type is passed in.
            target.presenter = presenter as FeedbackPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<FeedbackActivity>> {
        val presenters = ArrayList<PresenterField<FeedbackActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
