/*
 * Supplies an FcmRepository by handing DataModule the AccountPreferences and
 * NotificationRepository it gets from two providers. The instance get() and the static
 * provideFcmRepository share one path, so code holding only a module and the two values can build
 * the repository through the same null check that get() uses.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.fcm.FcmRepository;
import com.briritia.taxi10driver.preferences.account.AccountPreferences;
import com.briritia.taxi10driver.repositories.notifications.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFcmRepositoryFactory implements Factory<FcmRepository> {
  private final DataModule module;

  /**
   * Read only inside get(), so the preferences object is fetched when the repository is built, not
   * when the factory is built.
   */
  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public DataModule_ProvideFcmRepositoryFactory(DataModule module,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public FcmRepository get() {
    // Both providers are asked again on every call, and no result is stored, so each get() reaches
    // the module method anew.
    return provideFcmRepository(module, accountPreferencesProvider.get(), notificationRepositoryProvider.get());
  }

  public static DataModule_ProvideFcmRepositoryFactory create(DataModule module,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new DataModule_ProvideFcmRepositoryFactory(module, accountPreferencesProvider, notificationRepositoryProvider);
  }

  public static FcmRepository provideFcmRepository(DataModule instance,
      AccountPreferences accountPreferences, NotificationRepository notificationRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so this
    // method never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideFcmRepository(accountPreferences, notificationRepository));
  }
}
