/*
 * Fills a ClientInfoPresenter's ordersApi field with an OrdersRepository from a Dagger provider.
 * injectMembers asks the provider on every call and hands the value to the static setter.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo;

import com.briritia.taxi10driver.repositories.orders.OrdersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientInfoPresenter_MembersInjector implements MembersInjector<ClientInfoPresenter> {
  private final Provider<OrdersRepository> ordersApiProvider;

  public ClientInfoPresenter_MembersInjector(Provider<OrdersRepository> ordersApiProvider) {
    this.ordersApiProvider = ordersApiProvider;
  }

  public static MembersInjector<ClientInfoPresenter> create(Provider<OrdersRepository> ordersApiProvider) {
    return new ClientInfoPresenter_MembersInjector(ordersApiProvider);
  }

  @Override
  public void injectMembers(ClientInfoPresenter instance) {
    // The provider is asked on each call, so its scope decides whether presenters share one
    // repository.
    injectOrdersApi(instance, ordersApiProvider.get());
  }

  public static void injectOrdersApi(ClientInfoPresenter instance, OrdersRepository ordersApi) {
    // Direct field write, so ordersApi must stay visible within this package.
    instance.ordersApi = ordersApi;
  }
}
