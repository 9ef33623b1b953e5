/*
 * Tells the Moxy delegate of AcceptOrdersFragment which presenter field the fragment has.
 * getPresenterFields returns one PresenterField under the tag "presenter". Its providePresenter
 * asks the fragment for a new OrdersPresenter, and its bind casts the result and stores it in the
 * fragment's presenter field. That field is package-private, so this binder in the same package
 * can write it.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersPresenter;

import java.util.ArrayList;
import java.util.List;

public class AcceptOrdersFragment$$PresentersBinder extends PresenterBinder<AcceptOrdersFragment> {

    @Override
    public List<PresenterField<AcceptOrdersFragment>> getPresenterFields() {
        List<PresenterField<AcceptOrdersFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<AcceptOrdersFragment> {
        public presenterBinder() {
            super("presenter", null, OrdersPresenter.class);
        }

        @Override
        public void bind(AcceptOrdersFragment target, MvpPresenter presenter) {
            target.presenter = (OrdersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AcceptOrdersFragment target) {
            return target.providePresenter();
        }
    }

}
