/*
 * Sets the driverRepository field of a ProfileInteractorImpl to a DriverApiRepository from a
 * Provider. injectMembers fetches one value per call and hands it to the static
 * injectDriverRepository, which can also be called directly with a repository already in hand.
 */
package com.briritia.taxi10driver.business.profile;

import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileInteractorImpl_MembersInjector implements MembersInjector<ProfileInteractorImpl> {
  private final Provider<DriverApiRepository> driverRepositoryProvider;

  public ProfileInteractorImpl_MembersInjector(
      Provider<DriverApiRepository> driverRepositoryProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
  }

  public static MembersInjector<ProfileInteractorImpl> create(
      Provider<DriverApiRepository> driverRepositoryProvider) {
    return new ProfileInteractorImpl_MembersInjector(driverRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileInteractorImpl instance) {
    // The provider is asked again on every call, so injecting the same instance twice can assign a
    // different repository object.
    injectDriverRepository(instance, driverRepositoryProvider.get());
  }

  public static void injectDriverRepository(ProfileInteractorImpl instance,
      DriverApiRepository driverRepository) {
    instance.driverRepository = driverRepository;
  }
}
