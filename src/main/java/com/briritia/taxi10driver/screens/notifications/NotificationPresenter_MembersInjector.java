/*
 * Assigns a NotificationPresenter's repository field from a Dagger provider. create or the
 * constructor keeps the provider, and injectMembers fetches one instance and passes it to
 * injectRepository.
 */
package com.briritia.taxi10driver.screens.notifications;

import com.briritia.taxi10driver.repositories.notifications.NotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPresenter_MembersInjector
    implements MembersInjector<NotificationPresenter> {
  private final Provider<NotificationRepository> repositoryProvider;

  public NotificationPresenter_MembersInjector(
      Provider<NotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NotificationPresenter> create(
      Provider<NotificationRepository> repositoryProvider) {
    return new NotificationPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(NotificationPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(NotificationPresenter instance,
      NotificationRepository repository) {
    // This is a direct field write, so the field must not be private for this access to compile.
    instance.repository = repository;
  }
}
