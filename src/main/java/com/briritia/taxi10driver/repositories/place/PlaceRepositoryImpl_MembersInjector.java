/*
 * Dagger members injector for PlaceRepositoryImpl. It holds providers for a PlacesApi and a
 * LocationRepository, and injectMembers writes one value from each into the matching field of an
 * existing instance. The fields are set by direct assignment, so they must stay non-private and
 * visible within this package.
 */
package com.briritia.taxi10driver.repositories.place;

import com.briritia.taxi10driver.api.PlacesApi;
import com.briritia.taxi10driver.repositories.location.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceRepositoryImpl_MembersInjector implements MembersInjector<PlaceRepositoryImpl> {
  private final Provider<PlacesApi> placesApiProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public PlaceRepositoryImpl_MembersInjector(
      Provider<PlacesApi> placesApiProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.placesApiProvider = placesApiProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<PlaceRepositoryImpl> create(
      Provider<PlacesApi> placesApiProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new PlaceRepositoryImpl_MembersInjector(placesApiProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(PlaceRepositoryImpl instance) {
    // The places API is assigned before the location repository, and each provider is queried anew
    // on every call, so the binding scopes decide whether instances are shared.
    injectPlacesApi(instance, placesApiProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  /**
   * Static so that generated components can set this one field without building an injector.
   */
  public static void injectPlacesApi(PlaceRepositoryImpl instance, PlacesApi placesApi) {
    instance.placesApi = placesApi;
  }

  public static void injectLocationRepository(
      PlaceRepositoryImpl instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
