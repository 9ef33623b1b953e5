/*
 * Sets the two repository fields of a FeedbackPresenter from Dagger providers. The constructor or
 * create only stores the providers. injectMembers calls get() once on each provider and passes
 * each value to a static inject method, which writes the presenter's field directly, so those
 * fields must not be private.
 */
package com.briritia.taxi10driver.screens.feedback;

import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;
import com.briritia.taxi10driver.repositories.phones.PhonesApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
  private final Provider<DriverApiRepository> repositoryProvider;

  private final Provider<PhonesApiRepository> phonesRepositoryProvider;

  public FeedbackPresenter_MembersInjector(Provider<DriverApiRepository> repositoryProvider,
      Provider<PhonesApiRepository> phonesRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.phonesRepositoryProvider = phonesRepositoryProvider;
  }

  public static MembersInjector<FeedbackPresenter> create(
      Provider<DriverApiRepository> repositoryProvider,
      Provider<PhonesApiRepository> phonesRepositoryProvider) {
    return new FeedbackPresenter_MembersInjector(repositoryProvider, phonesRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    // Each injectMembers call asks the providers again, so whether presenters share a repository
    // depends on how the provider is scoped.
    injectRepository(instance, repositoryProvider.get());
    injectPhonesRepository(instance, phonesRepositoryProvider.get());
  }

  public static void injectRepository(FeedbackPresenter instance,
      DriverApiRepository repository) {
    instance.repository = repository;
  }

  public static void injectPhonesRepository(FeedbackPresenter instance,
      PhonesApiRepository phonesRepository) {
    instance.phonesRepository = phonesRepository;
  }
}
