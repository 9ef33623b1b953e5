/*
 * Fills the five @Inject fields of an OrdersInteractorImpl from Dagger providers. A component
 * builds it once through create or the constructor, with one provider per dependency. It then
 * calls injectMembers for each instance. Every call asks each provider for a value again, so
 * whether instances are shared depends on the providers' scopes. The static inject methods each
 * set one field and can be used on their own. They write the package-private fields directly,
 * which needs this class to be in the same package.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business;

import com.briritia.taxi10driver.repositories.directions.DirectionsRepository;
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;
import com.briritia.taxi10driver.repositories.location.LocationRepository;
import com.briritia.taxi10driver.repositories.orders.OrdersRepository;
import com.briritia.taxi10driver.repositories.orders.models.Order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersInteractorImpl_MembersInjector implements MembersInjector<OrdersInteractorImpl> {
  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<DirectionsRepository> directionsRepositoryProvider;

  private final Provider<DriverApiRepository> driverApiRepositoryProvider;

  private final Provider<Order> orderProvider;

  public OrdersInteractorImpl_MembersInjector(
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DirectionsRepository> directionsRepositoryProvider,
      Provider<DriverApiRepository> driverApiRepositoryProvider,
      Provider<Order> orderProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.directionsRepositoryProvider = directionsRepositoryProvider;
    this.driverApiRepositoryProvider = driverApiRepositoryProvider;
    this.orderProvider = orderProvider;
  }

  public static MembersInjector<OrdersInteractorImpl> create(
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DirectionsRepository> directionsRepositoryProvider,
      Provider<DriverApiRepository> driverApiRepositoryProvider,
      Provider<Order> orderProvider) {
    return new OrdersInteractorImpl_MembersInjector(
        ordersRepositoryProvider,
        locationRepositoryProvider,
        directionsRepositoryProvider,
        driverApiRepositoryProvider,
        orderProvider);
  }

  @Override
  public void injectMembers(OrdersInteractorImpl instance) {
    // Providers are queried in this order; if one throws, the fields set before it stay set and
    // the rest keep their old values.
    injectOrdersRepository(instance, ordersRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectDirectionsRepository(instance, directionsRepositoryProvider.get());
    injectDriverApiRepository(instance, driverApiRepositoryProvider.get());
    injectOrder(instance, orderProvider.get());
  }

  public static void injectOrdersRepository(
      OrdersInteractorImpl instance, OrdersRepository ordersRepository) {
    instance.ordersRepository = ordersRepository;
  }

  public static void injectLocationRepository(
      OrdersInteractorImpl instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectDirectionsRepository(
      OrdersInteractorImpl instance, DirectionsRepository directionsRepository) {
    instance.directionsRepository = directionsRepository;
  }

  public static void injectDriverApiRepository(
      OrdersInteractorImpl instance, DriverApiRepository driverApiRepository) {
    instance.driverApiRepository = driverApiRepository;
  }

  /**
   * The Order given here becomes the shared status holder that OrdersInteractorImpl reads and
   * writes.
   */
  public static void injectOrder(OrdersInteractorImpl instance, Order order) {
    instance.order = order;
  }
}
