/*
 * Gives an OrderInfoInteractorImpl its orders repository and current order by taking one value
 * from each stored Provider, in that order, and writing them to its fields, which must be visible
 * from this package.
 */
package com.briritia.taxi10driver.business.orderinfo;

import com.briritia.taxi10driver.repositories.orders.OrdersRepository;
import com.briritia.taxi10driver.repositories.orders.models.Order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderInfoInteractorImpl_MembersInjector implements MembersInjector<OrderInfoInteractorImpl> {
  private final Provider<OrdersRepository> ordersRepProvider;

  private final Provider<Order> currentOrderProvider;

  public OrderInfoInteractorImpl_MembersInjector(
      Provider<OrdersRepository> ordersRepProvider,
      Provider<Order> currentOrderProvider) {
    this.ordersRepProvider = ordersRepProvider;
    this.currentOrderProvider = currentOrderProvider;
  }

  public static MembersInjector<OrderInfoInteractorImpl> create(
      Provider<OrdersRepository> ordersRepProvider,
      Provider<Order> currentOrderProvider) {
    return new OrderInfoInteractorImpl_MembersInjector(
        ordersRepProvider, currentOrderProvider);
  }

  @Override
  public void injectMembers(OrderInfoInteractorImpl instance) {
    injectOrdersRep(instance, ordersRepProvider.get());
    // The current order is taken from its Provider at injection time, so the instance keeps that
    // object reference even if the Provider would later return another.
    injectCurrentOrder(instance, currentOrderProvider.get());
  }

  public static void injectOrdersRep(OrderInfoInteractorImpl instance, OrdersRepository ordersRep) {
    instance.ordersRep = ordersRep;
  }

  public static void injectCurrentOrder(OrderInfoInteractorImpl instance, Order currentOrder) {
    instance.currentOrder = currentOrder;
  }
}
