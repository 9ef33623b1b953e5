/*
 * Sets the driverRepository field of an OrdersHistoryInteractorImpl to a DriverApiRepository taken
 * from a Provider. injectMembers reads the provider once per call and passes the result to the
 * static injectDriverRepository, which does the assignment.
 */
package com.briritia.taxi10driver.business.ordershistory;

import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersHistoryInteractorImpl_MembersInjector implements MembersInjector<OrdersHistoryInteractorImpl> {
  private final Provider<DriverApiRepository> driverRepositoryProvider;

  public OrdersHistoryInteractorImpl_MembersInjector(
      Provider<DriverApiRepository> driverRepositoryProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
  }

  public static MembersInjector<OrdersHistoryInteractorImpl> create(
      Provider<DriverApiRepository> driverRepositoryProvider) {
    return new OrdersHistoryInteractorImpl_MembersInjector(driverRepositoryProvider);
  }

  @Override
  public void injectMembers(OrdersHistoryInteractorImpl instance) {
    injectDriverRepository(instance, driverRepositoryProvider.get());
  }

  public static void injectDriverRepository(OrdersHistoryInteractorImpl instance,
      DriverApiRepository driverRepository) {
    // A plain field write with no null check, so a null repository from the provider is stored as
    // it is.
    instance.driverRepository = driverRepository;
  }
}
