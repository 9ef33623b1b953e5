/*
 * Wraps DataModule's orders repository method as a factory for the dependency graph, adding a null
 * check on the result.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.orders.OrdersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideOrdersRepositoryFactory implements Factory<OrdersRepository> {
  private final DataModule module;

  public DataModule_ProvideOrdersRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public OrdersRepository get() {
    // Each call goes back to the module, since this class keeps only the module reference and no
    // built repository.
    return provideOrdersRepository(module);
  }

  public static DataModule_ProvideOrdersRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideOrdersRepositoryFactory(module);
  }

  public static OrdersRepository provideOrdersRepository(DataModule instance) {
    // Throws NullPointerException if the module yields null, so no null repository is passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideOrdersRepository());
  }
}
