/*
 * Supplies a DirectionsRepository built from a DirectionsApi, through
 * DataModule.provideDirectionsRepository. get() asks its provider for the API on each call, so
 * building the repository first triggers building the API and, through the API factory, the
 * Retrofit it needs; the static provideDirectionsRepository skips that chain when an API is
 * already in hand.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.api.DirectionsApi;
import com.briritia.taxi10driver.repositories.directions.DirectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDirectionsRepositoryFactory implements Factory<DirectionsRepository> {
  private final DataModule module;

  private final Provider<DirectionsApi> directionsApiProvider;

  public DataModule_ProvideDirectionsRepositoryFactory(DataModule module,
      Provider<DirectionsApi> directionsApiProvider) {
    this.module = module;
    this.directionsApiProvider = directionsApiProvider;
  }

  @Override
  public DirectionsRepository get() {
    // The API is resolved before the module method runs, so any failure while building
    // DirectionsApi surfaces here before the repository is created.
    return provideDirectionsRepository(module, directionsApiProvider.get());
  }

  public static DataModule_ProvideDirectionsRepositoryFactory create(DataModule module,
      Provider<DirectionsApi> directionsApiProvider) {
    return new DataModule_ProvideDirectionsRepositoryFactory(module, directionsApiProvider);
  }

  public static DirectionsRepository provideDirectionsRepository(DataModule instance,
      DirectionsApi directionsApi) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectionsRepository(directionsApi));
  }
}
