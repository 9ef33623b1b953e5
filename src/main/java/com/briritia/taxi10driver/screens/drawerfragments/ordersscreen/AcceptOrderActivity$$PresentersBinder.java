/*
 * Tells Moxy how to fill AcceptOrderActivity's presenter field. Its single PresenterField names
 * the field "presenter" and the class AcceptOrderPresenter. Moxy gets new instances from the
 * activity's providePresenter and puts them back into the field through bind.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class AcceptOrderActivity$$PresentersBinder extends PresenterBinder<AcceptOrderActivity> {

    /**
     * Accessor to {@link AcceptOrderActivity#presenter}'s presenterBinder.
     */
    public class presenterBinder extends PresenterField<AcceptOrderActivity> {
        public presenterBinder() {
            super("presenter", null, AcceptOrderPresenter.class);
        }

        @Override
        public void bind(AcceptOrderActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another class is handed in for
            // this field.
            target.presenter = (AcceptOrderPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AcceptOrderActivity target) {
            // Moxy calls this only when it has no stored presenter for this field, so the
            // activity's factory decides construction.
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<AcceptOrderActivity>> getPresenterFields() {
        // Capacity one matches the single presenter field; each call builds a new list and a new
        // binder.
        List<PresenterField<AcceptOrderActivity>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }

}
