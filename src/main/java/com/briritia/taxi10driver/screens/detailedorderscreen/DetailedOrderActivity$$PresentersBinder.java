/*
 * Fills DetailedOrderActivity's presenter field for the com.arellomobile.mvp library.
 * getPresenterFields returns one PresenterField named "presenter". Its providePresenter calls the
 * activity's own providePresenter, and bind casts the result and stores it in the activity's
 * field.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class DetailedOrderActivity$$PresentersBinder extends PresenterBinder<DetailedOrderActivity> {
	
	@Override
	public List<PresenterField<DetailedOrderActivity>> getPresenterFields() {
		List<PresenterField<DetailedOrderActivity>> list = new ArrayList<>(1);
		list.add(new presenterBinder());
		return list;
	}
	
	public class presenterBinder extends PresenterField<DetailedOrderActivity> {
		
		public presenterBinder() {
			super("presenter", null, DetailedOrderPresenter.class);
		}
		
		@Override
		public void bind(DetailedOrderActivity target, MvpPresenter presenter) {
			// Writes straight into the field, so DetailedOrderActivity.presenter must stay visible
			// within this package and keep its type.
			target.presenter = (DetailedOrderPresenter) presenter;
		}
		
		@Override
		public MvpPresenter<?> providePresenter(DetailedOrderActivity target) {
			return target.providePresenter();
		}
		
	}
	
}
