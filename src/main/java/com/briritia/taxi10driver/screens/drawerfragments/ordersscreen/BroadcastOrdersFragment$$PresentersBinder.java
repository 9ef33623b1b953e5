/*
 * Lets the Moxy library create and attach the fragment's single presenter. getPresenterFields
 * returns one field descriptor: its providePresenter asks the fragment for a new OrdersPresenter,
 * and its bind writes the instance into the fragment's presenter field.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class BroadcastOrdersFragment$$PresentersBinder extends PresenterBinder<BroadcastOrdersFragment> {

	@Override
	public List<PresenterField<BroadcastOrdersFragment>> getPresenterFields() {
		List<PresenterField<BroadcastOrdersFragment>> presenters = new ArrayList<>(1);
		presenters.add(new presenterBinder());

		return presenters;
	}

	/**
	 * Describes the presenter field under the tag "presenter", typed as OrdersPresenter.
	 */
	public class presenterBinder extends PresenterField<BroadcastOrdersFragment> {
		public presenterBinder() {
			super("presenter", null, OrdersPresenter.class);
		}

		@Override
		public void bind(BroadcastOrdersFragment target, MvpPresenter presenter) {
			target.presenter = (OrdersPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(BroadcastOrdersFragment target) {
			return target.providePresenter();
		}
	}
}
