/*
 * Dagger member injector for App that keeps three providers and, on injectMembers, pulls one value
 * from each and writes it straight into the matching App field. Each static inject method sets a
 * single field without needing an injector instance; because they assign directly, those App
 * fields must be visible within this package.
 */
package com.briritia.taxi10driver;

import com.briritia.taxi10driver.fcm.FcmRepository;
import com.briritia.taxi10driver.preferences.account.AccountPreferences;
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<DriverApiRepository> driverApiRepositoryProvider;

  private final Provider<FcmRepository> fcmRepositoryProvider;

  public App_MembersInjector(
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<DriverApiRepository> driverApiRepositoryProvider,
      Provider<FcmRepository> fcmRepositoryProvider) {
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.driverApiRepositoryProvider = driverApiRepositoryProvider;
    this.fcmRepositoryProvider = fcmRepositoryProvider;
  }

  /**
   * Same as the constructor; the providers are only stored, so nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<App> create(
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<DriverApiRepository> driverApiRepositoryProvider,
      Provider<FcmRepository> fcmRepositoryProvider) {
      return new App_MembersInjector(
          accountPreferencesProvider, driverApiRepositoryProvider, fcmRepositoryProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Order is preferences, API repository, then FCM repository; each get() runs before its
    // assignment, so a null instance throws NullPointerException only after the first provider has
    // been called.
    injectAccountPreferences(instance, accountPreferencesProvider.get());
    injectDriverApiRepository(instance, driverApiRepositoryProvider.get());
    injectFcmRepository(instance, fcmRepositoryProvider.get());
  }

  public static void injectAccountPreferences(
      App instance, AccountPreferences accountPreferences) {
    instance.accountPreferences = accountPreferences;
  }

  public static void injectDriverApiRepository(
      App instance, DriverApiRepository driverApiRepository) {
    instance.driverApiRepository = driverApiRepository;
  }

  public static void injectFcmRepository(
      App instance, FcmRepository fcmRepository) {
    instance.fcmRepository = fcmRepository;
  }
}
