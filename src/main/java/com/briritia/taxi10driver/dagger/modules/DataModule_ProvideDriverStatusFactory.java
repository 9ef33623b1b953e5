/*
 * Supplies an Order, not a status type, from DataModule.provideDriverStatus, which takes no
 * arguments. get() delegates to the static provideDriverStatus on the stored module.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.orders.models.Order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDriverStatusFactory implements Factory<Order> {
  private final DataModule module;

  public DataModule_ProvideDriverStatusFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Order get() {
    return provideDriverStatus(module);
  }

  public static DataModule_ProvideDriverStatusFactory create(DataModule module) {
    return new DataModule_ProvideDriverStatusFactory(module);
  }

  public static Order provideDriverStatus(DataModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns a null Order.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverStatus());
  }
}
