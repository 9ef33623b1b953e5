/*
 * Supplies a TimeChangedReceiver with its DriverApiRepository through Dagger's MembersInjector
 * contract. The injector keeps a Provider, and each injectMembers call asks that Provider for a
 * repository and writes it into the receiver's field.
 */
package com.briritia.taxi10driver.receivers;

import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeChangedReceiver_MembersInjector implements MembersInjector<TimeChangedReceiver> {
  /**
   * Queried on every injection, so whether receivers share one repository depends on the
   * Provider's scope.
   */
  private final Provider<DriverApiRepository> driverApiRepositoryProvider;

  public TimeChangedReceiver_MembersInjector(
      Provider<DriverApiRepository> driverApiRepositoryProvider) {
    this.driverApiRepositoryProvider = driverApiRepositoryProvider;
  }

  public static MembersInjector<TimeChangedReceiver> create(
      Provider<DriverApiRepository> driverApiRepositoryProvider) {
    return new TimeChangedReceiver_MembersInjector(driverApiRepositoryProvider);
  }

  @Override
  public void injectMembers(TimeChangedReceiver instance) {
    // Calls get() once per injected instance, so a Provider that throws makes the injection fail.
    injectDriverApiRepository(instance, driverApiRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, which needs driverApiRepository to be non-private and the caller
   * to be in this package. It also lets callers inject a chosen repository without a Provider.
   */
  public static void injectDriverApiRepository(TimeChangedReceiver instance,
      DriverApiRepository driverApiRepository) {
    instance.driverApiRepository = driverApiRepository;
  }
}
