/*
 * Supplies the NotificationRepository from DataModule, and the same repository type also feeds the
 * FCM repository factory.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.notifications.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final DataModule module;

  public DataModule_ProvideNotificationRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public NotificationRepository get() {
    // The static helper holds the logic, so create() plus get() and a direct static call give the
    // same checked result.
    return provideNotificationRepository(module);
  }

  public static DataModule_ProvideNotificationRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideNotificationRepositoryFactory(module);
  }

  public static NotificationRepository provideNotificationRepository(DataModule instance) {
    // A null from the module stops here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository());
  }
}
