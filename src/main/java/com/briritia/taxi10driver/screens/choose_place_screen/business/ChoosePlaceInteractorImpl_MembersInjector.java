/*
 * Fills the two repository fields of a ChoosePlaceInteractorImpl from Dagger providers. The
 * constructor, or create, keeps the providers. Each injectMembers call then asks each provider for
 * a value and passes it to a static setter, which writes the interactor's package-visible field
 * directly.
 */
package com.briritia.taxi10driver.screens.choose_place_screen.business;

import com.briritia.taxi10driver.repositories.location.LocationRepository;
import com.briritia.taxi10driver.repositories.place.PlaceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePlaceInteractorImpl_MembersInjector implements MembersInjector<ChoosePlaceInteractorImpl> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  public ChoosePlaceInteractorImpl_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  public static MembersInjector<ChoosePlaceInteractorImpl> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    return new ChoosePlaceInteractorImpl_MembersInjector(
        locationRepositoryProvider, placeRepositoryProvider);
  }

  @Override
  public void injectMembers(ChoosePlaceInteractorImpl instance) {
    // The location repository is set before the place repository. Each call asks the providers
    // again, so whether two interactors share a repository depends on how its binding is scoped.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectPlaceRepository(instance, placeRepositoryProvider.get());
  }

  public static void injectLocationRepository(
      ChoosePlaceInteractorImpl instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectPlaceRepository(
      ChoosePlaceInteractorImpl instance,
      PlaceRepository placeRepository) {
    instance.placeRepository = placeRepository;
  }
}
