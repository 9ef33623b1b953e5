/*
 * Sets a MessagingService's FCM repository and orders repository fields. create or the constructor
 * keeps both providers. injectMembers pulls one value from each, FCM first, and the static inject
 * methods write the values into the service's fields.
 */
package com.briritia.taxi10driver.services.notifications;

import com.briritia.taxi10driver.fcm.FcmRepository;
import com.briritia.taxi10driver.repositories.orders.OrdersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  private final Provider<FcmRepository> fcmRepositoryProvider;

  private final Provider<OrdersRepository> ordersRepositoryProvider;

  public MessagingService_MembersInjector(Provider<FcmRepository> fcmRepositoryProvider,
      Provider<OrdersRepository> ordersRepositoryProvider) {
    this.fcmRepositoryProvider = fcmRepositoryProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  public static MembersInjector<MessagingService> create(
      Provider<FcmRepository> fcmRepositoryProvider,
      Provider<OrdersRepository> ordersRepositoryProvider) {
    return new MessagingService_MembersInjector(fcmRepositoryProvider, ordersRepositoryProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // The calls run in sequence, so if the FCM provider throws, the orders repository is never
    // injected.
    injectFcmRepository(instance, fcmRepositoryProvider.get());
    injectOrdersRepository(instance, ordersRepositoryProvider.get());
  }

  public static void injectFcmRepository(MessagingService instance,
      FcmRepository fcmRepository) {
    instance.fcmRepository = fcmRepository;
  }

  /**
   * This method can also be called alone to replace just this field on an existing service.
   */
  public static void injectOrdersRepository(MessagingService instance,
      OrdersRepository ordersRepository) {
    instance.ordersRepository = ordersRepository;
  }
}
