package com.briritia.taxi10driver.repositories.orders;

import com.briritia.taxi10driver.api.OrdersApi;
import com.briritia.taxi10driver.repositories.database.DatabaseRepository;

import dagger.MembersInjector;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class OrdersRepositoryImpl_MembersInjector
    implements MembersInjector<OrdersRepositoryImpl> {
  private final Provider<OrdersApi> ordersApiProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<Socket> socketProvider;

  public OrdersRepositoryImpl_MembersInjector(
      Provider<OrdersApi> ordersApiProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<Socket> socketProvider) {
    this.ordersApiProvider = ordersApiProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.socketProvider = socketProvider;
  }

  public static MembersInjector<OrdersRepositoryImpl> create(
      Provider<OrdersApi> ordersApiProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<Socket> socketProvider) {
    return new OrdersRepositoryImpl_MembersInjector(
        ordersApiProvider, databaseRepositoryProvider, socketProvider);
  }

  @Override
  public void injectMembers(OrdersRepositoryImpl instance) {
    // Fields are set in the order api, database, socket, each from its own provider get() call; if
    // a provider throws, the fields after it stay unset.
    injectOrdersApi(instance, ordersApiProvider.get());
    injectDatabaseRepository(instance, databaseRepositoryProvider.get());
    injectSocket(instance, socketProvider.get());
  }

  public static void injectOrdersApi(OrdersRepositoryImpl instance, OrdersApi ordersApi) {
    instance.ordersApi = ordersApi;
  }

  public static void injectDatabaseRepository(
      OrdersRepositoryImpl instance, DatabaseRepository databaseRepository) {
    instance.databaseRepository = databaseRepository;
  }

  /**
   * Like the other setters, this writes the field directly, so socket must be visible within this
   * package.
   */
  public static void injectSocket(OrdersRepositoryImpl instance, Socket socket) {
    instance.socket = socket;
  }
}
