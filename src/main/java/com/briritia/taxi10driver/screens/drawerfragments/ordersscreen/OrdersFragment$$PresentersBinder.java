/*
 * Ties OrdersFragment's presenter field to the MVP library. getPresenterFields reports one field
 * descriptor. Its providePresenter asks the fragment's own providePresenter for the instance, and
 * its bind writes the presenter the library hands back into the fragment's presenter field.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class OrdersFragment$$PresentersBinder extends PresenterBinder<OrdersFragment> {
    @Override
    public List<PresenterField<OrdersFragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter field added below.
        List<PresenterField<OrdersFragment>> returnValues = new ArrayList<>(1);
        returnValues.add(new presenterBinder());
        return returnValues;
    }

    public class presenterBinder extends PresenterField<OrdersFragment> {
        public presenterBinder() {
            super("presenter", null, OrdersPresenter.class);
        }

        @Override
        public void bind(OrdersFragment target, MvpPresenter presenter) {
            target.presenter = (OrdersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrdersFragment delegated) {
            return delegated.providePresenter();
        }
    }
}
