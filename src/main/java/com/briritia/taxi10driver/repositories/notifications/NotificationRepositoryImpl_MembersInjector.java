package com.briritia.taxi10driver.repositories.notifications;

import com.briritia.taxi10driver.api.NotificationsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationRepositoryImpl_MembersInjector implements MembersInjector<NotificationRepositoryImpl> {
  private final Provider<NotificationsApi> apiProvider;

  public NotificationRepositoryImpl_MembersInjector(Provider<NotificationsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<NotificationRepositoryImpl> create(
      Provider<NotificationsApi> apiProvider) {
    return new NotificationRepositoryImpl_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(NotificationRepositoryImpl instance) {
    // Each call asks the provider for a value, so whether instances share one api depends on how
    // the provider is scoped.
    injectApi(instance, apiProvider.get());
  }

  /**
   * Writes the field directly, which requires api to be visible within this package; usable
   * without a provider.
   */
  public static void injectApi(NotificationRepositoryImpl instance, NotificationsApi api) {
    instance.api = api;
  }
}
