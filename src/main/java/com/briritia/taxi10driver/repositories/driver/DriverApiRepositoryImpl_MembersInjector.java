/*
 * Injects two API clients, DriverApi and OrdersApi, into a DriverApiRepositoryImpl following
 * Dagger's MembersInjector contract. The constructor or create stores one Provider for each.
 * injectMembers then pulls a value from each Provider and writes it through the matching static
 * helper.
 */
package com.briritia.taxi10driver.repositories.driver;

import com.briritia.taxi10driver.api.DriverApi;
import com.briritia.taxi10driver.api.OrdersApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverApiRepositoryImpl_MembersInjector implements MembersInjector<DriverApiRepositoryImpl> {
  /**
   * Both providers are held for the injector's lifetime and queried again on every injection.
   */
  private final Provider<DriverApi> driverApiProvider;

  private final Provider<OrdersApi> ordersApiProvider;

  public DriverApiRepositoryImpl_MembersInjector(Provider<DriverApi> driverApiProvider,
      Provider<OrdersApi> ordersApiProvider) {
    this.driverApiProvider = driverApiProvider;
    this.ordersApiProvider = ordersApiProvider;
  }

  public static MembersInjector<DriverApiRepositoryImpl> create(
      Provider<DriverApi> driverApiProvider, Provider<OrdersApi> ordersApiProvider) {
    return new DriverApiRepositoryImpl_MembersInjector(driverApiProvider, ordersApiProvider);
  }

  @Override
  public void injectMembers(DriverApiRepositoryImpl instance) {
    // driverApi is fetched and assigned before ordersApi. If the ordersApi provider throws, the
    // instance is left with driverApi set and ordersApi still unset.
    injectDriverApi(instance, driverApiProvider.get());
    injectOrdersApi(instance, ordersApiProvider.get());
  }

  /**
   * Writes the field directly, so driverApi must not be private. Callers can also use this helper
   * to inject a chosen client without going through a Provider.
   */
  public static void injectDriverApi(DriverApiRepositoryImpl instance, DriverApi driverApi) {
    instance.driverApi = driverApi;
  }

  /**
   * Works like injectDriverApi and replaces any OrdersApi already on the instance.
   */
  public static void injectOrdersApi(DriverApiRepositoryImpl instance, OrdersApi ordersApi) {
    instance.ordersApi = ordersApi;
  }
}
