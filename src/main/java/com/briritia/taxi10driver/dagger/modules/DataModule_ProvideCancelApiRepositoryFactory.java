/*
 * Supplies a CancelApiRepository from DataModule.provideCancelApiRepository, which takes no
 * arguments. get() delegates to the static provideCancelApiRepository, which can also be called
 * directly with a module.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.cancel.CancelApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCancelApiRepositoryFactory implements Factory<CancelApiRepository> {
  private final DataModule module;

  public DataModule_ProvideCancelApiRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public CancelApiRepository get() {
    return provideCancelApiRepository(module);
  }

  public static DataModule_ProvideCancelApiRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideCancelApiRepositoryFactory(module);
  }

  public static CancelApiRepository provideCancelApiRepository(DataModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideCancelApiRepository());
  }
}
