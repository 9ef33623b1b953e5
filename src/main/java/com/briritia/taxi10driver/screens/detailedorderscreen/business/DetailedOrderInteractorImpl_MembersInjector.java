/*
 * Sets the six injected fields of a DetailedOrderInteractorImpl from Dagger providers held since
 * construction. injectMembers asks each provider in turn and passes the value to a matching static
 * setter that assigns the package-visible field; the setters can also be called on their own. The
 * injection order differs from the interactor's field order. That does no harm, as no setter reads
 * another field.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.business;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;
import com.briritia.taxi10driver.repositories.directions.DirectionsRepository;
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;
import com.briritia.taxi10driver.repositories.location.LocationRepository;
import com.briritia.taxi10driver.repositories.orders.OrdersRepository;
import com.briritia.taxi10driver.repositories.orders.models.Order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedOrderInteractorImpl_MembersInjector implements MembersInjector<DetailedOrderInteractorImpl> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AccountPreferences> preferencesProvider;

  private final Provider<DirectionsRepository> directionsRepositoryProvider;

  private final Provider<OrdersRepository> ordersRepositoryProvider;

  /**
   * Supplies the Order the interactor uses as its current-status holder. Whether two interactors
   * see the same Order depends on how this binding is scoped.
   */
  private final Provider<Order> currentOrderStatusProvider;

  private final Provider<DriverApiRepository> driverApiRepositoryProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile
   * instead of assigning the wrong field.
   */
  public DetailedOrderInteractorImpl_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AccountPreferences> preferencesProvider,
      Provider<DirectionsRepository> directionsRepositoryProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<Order> currentOrderStatusProvider,
      Provider<DriverApiRepository> driverApiRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.directionsRepositoryProvider = directionsRepositoryProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.currentOrderStatusProvider = currentOrderStatusProvider;
    this.driverApiRepositoryProvider = driverApiRepositoryProvider;
  }

  public static MembersInjector<DetailedOrderInteractorImpl> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AccountPreferences> preferencesProvider,
      Provider<DirectionsRepository> directionsRepositoryProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<Order> currentOrderStatusProvider,
      Provider<DriverApiRepository> driverApiRepositoryProvider) {
    return new DetailedOrderInteractorImpl_MembersInjector(
        locationRepositoryProvider, preferencesProvider, directionsRepositoryProvider, ordersRepositoryProvider, currentOrderStatusProvider, driverApiRepositoryProvider);
  }

  /**
   * Runs the six setters in sequence. If one provider's get throws, the fields after it stay unset
   * and the interactor is left partly injected.
   */
  @Override
  public void injectMembers(DetailedOrderInteractorImpl instance) {
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDirectionsRepository(instance, directionsRepositoryProvider.get());
    injectOrdersRepository(instance, ordersRepositoryProvider.get());
    // The Order is stored as returned, with nothing here copying it, so the interactor changes
    // that very instance.
    injectCurrentOrderStatus(instance, currentOrderStatusProvider.get());
    injectDriverApiRepository(instance, driverApiRepositoryProvider.get());
  }

  public static void injectLocationRepository(
      DetailedOrderInteractorImpl instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectPreferences(
      DetailedOrderInteractorImpl instance,
      AccountPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDirectionsRepository(
      DetailedOrderInteractorImpl instance,
      DirectionsRepository directionsRepository) {
    instance.directionsRepository = directionsRepository;
  }

  public static void injectOrdersRepository(
      DetailedOrderInteractorImpl instance,
      OrdersRepository ordersRepository) {
    instance.ordersRepository = ordersRepository;
  }

  /**
   * Stores the given Order without checks. If null is stored, every status read in the interactor
   * throws a NullPointerException.
   */
  public static void injectCurrentOrderStatus(
      DetailedOrderInteractorImpl instance,
      Order currentOrderStatus) {
    instance.currentOrderStatus = currentOrderStatus;
  }

  public static void injectDriverApiRepository(
      DetailedOrderInteractorImpl instance,
      DriverApiRepository driverApiRepository) {
    instance.driverApiRepository = driverApiRepository;
  }
}
