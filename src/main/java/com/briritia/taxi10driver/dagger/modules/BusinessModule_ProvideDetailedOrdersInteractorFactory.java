/*
 * Supplies a DetailedOrderInteractor from BusinessModule.provideDetailedOrdersInteractor, which
 * takes no arguments. get() delegates to the static provideDetailedOrdersInteractor, which can
 * also be called directly with a module instance.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.screens.detailedorderscreen.business.DetailedOrderInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessModule_ProvideDetailedOrdersInteractorFactory implements Factory<DetailedOrderInteractor> {
  private final BusinessModule module;

  public BusinessModule_ProvideDetailedOrdersInteractorFactory(BusinessModule module) {
    this.module = module;
  }

  @Override
  public DetailedOrderInteractor get() {
    return provideDetailedOrdersInteractor(module);
  }

  public static BusinessModule_ProvideDetailedOrdersInteractorFactory create(BusinessModule module) {
    return new BusinessModule_ProvideDetailedOrdersInteractorFactory(module);
  }

  public static DetailedOrderInteractor provideDetailedOrdersInteractor(BusinessModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing interactor fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailedOrdersInteractor());
  }
}
