/*
 * Supplies an OrdersInteractor by calling BusinessModule.provideOrdersInteractor, which takes no
 * arguments. get() delegates to the static provideOrdersInteractor, which can be called directly
 * with a module.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessModule_ProvideOrdersInteractorFactory implements Factory<OrdersInteractor> {
  private final BusinessModule module;

  public BusinessModule_ProvideOrdersInteractorFactory(BusinessModule module) {
    this.module = module;
  }

  @Override
  public OrdersInteractor get() {
    return provideOrdersInteractor(module);
  }

  public static BusinessModule_ProvideOrdersInteractorFactory create(BusinessModule module) {
    return new BusinessModule_ProvideOrdersInteractorFactory(module);
  }

  public static OrdersInteractor provideOrdersInteractor(BusinessModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns a null
    // OrdersInteractor.
    return Preconditions.checkNotNullFromProvides(instance.provideOrdersInteractor());
  }
}
