/*
 * Hands out the LocationRepository built by DataModule, with the module as its only input.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.location.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final DataModule module;

  public DataModule_ProvideLocationRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public LocationRepository get() {
    // Nothing is cached, so every get() calls the module method once more.
    return provideLocationRepository(module);
  }

  public static DataModule_ProvideLocationRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideLocationRepositoryFactory(module);
  }

  public static LocationRepository provideLocationRepository(DataModule instance) {
    // A null from the module becomes a NullPointerException here, at injection time, rather than
    // failing later where the repository is used.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRepository());
  }
}
