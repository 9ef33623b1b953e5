/*
 * Supplies a DriverApiRepository from DataModule.provideDriverApiRepository, which takes no
 * arguments. The interactor injectors fill their driverRepository fields with this type through
 * their providers.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDriverApiRepositoryFactory implements Factory<DriverApiRepository> {
  private final DataModule module;

  public DataModule_ProvideDriverApiRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public DriverApiRepository get() {
    return provideDriverApiRepository(module);
  }

  public static DataModule_ProvideDriverApiRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideDriverApiRepositoryFactory(module);
  }

  public static DriverApiRepository provideDriverApiRepository(DataModule instance) {
    // A null repository from the module makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverApiRepository());
  }
}
