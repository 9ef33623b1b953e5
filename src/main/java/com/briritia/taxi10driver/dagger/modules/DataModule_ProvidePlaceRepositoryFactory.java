/*
 * Turns DataModule's place repository method into a factory for the dependency graph, with a null
 * check on what it returns.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.place.PlaceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidePlaceRepositoryFactory implements Factory<PlaceRepository> {
  private final DataModule module;

  public DataModule_ProvidePlaceRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public PlaceRepository get() {
    // Each call delegates to the static helper, so get() and direct static use behave the same.
    return providePlaceRepository(module);
  }

  public static DataModule_ProvidePlaceRepositoryFactory create(DataModule module) {
    return new DataModule_ProvidePlaceRepositoryFactory(module);
  }

  public static PlaceRepository providePlaceRepository(DataModule instance) {
    // A null from the module fails here with NullPointerException instead of at the place where
    // the repository is used.
    return Preconditions.checkNotNullFromProvides(instance.providePlaceRepository());
  }
}
