/*
 * Fills the five dependency fields of a DrawerActivityInteractorImpl from Providers held since
 * construction. injectMembers asks each Provider for a value in a fixed order (API repository,
 * account preferences, order, notification repository, FCM repository) and assigns it straight to
 * the instance's field. Those fields must therefore stay non-private and in this package. The
 * static inject methods let a caller set one field alone with a value it already holds.
 */
package com.briritia.taxi10driver.business.draweractivityinteractor;

import com.briritia.taxi10driver.fcm.FcmRepository;
import com.briritia.taxi10driver.preferences.account.AccountPreferences;
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;
import com.briritia.taxi10driver.repositories.notifications.NotificationRepository;
import com.briritia.taxi10driver.repositories.orders.models.Order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerActivityInteractorImpl_MembersInjector implements MembersInjector<DrawerActivityInteractorImpl> {
  private final Provider<DriverApiRepository> driverApiRepositoryProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  /**
   * Typed as Order although named for driver status; it supplies the instance's driverStatus
   * field.
   */
  private final Provider<Order> driverStatusProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  private final Provider<FcmRepository> fcmRepositoryProvider;

  public DrawerActivityInteractorImpl_MembersInjector(
      Provider<DriverApiRepository> driverApiRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<Order> driverStatusProvider,
      Provider<NotificationRepository> repositoryProvider,
      Provider<FcmRepository> fcmRepositoryProvider) {
    this.driverApiRepositoryProvider = driverApiRepositoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.driverStatusProvider = driverStatusProvider;
    this.repositoryProvider = repositoryProvider;
    this.fcmRepositoryProvider = fcmRepositoryProvider;
  }

  /**
   * Does the same as the constructor. Neither checks for null, so a null Provider fails only when
   * injectMembers calls get on it.
   */
  public static MembersInjector<DrawerActivityInteractorImpl> create(
      Provider<DriverApiRepository> driverApiRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<Order> driverStatusProvider,
      Provider<NotificationRepository> repositoryProvider,
      Provider<FcmRepository> fcmRepositoryProvider) {
    return new DrawerActivityInteractorImpl_MembersInjector(
        driverApiRepositoryProvider, accountPreferencesProvider, driverStatusProvider, repositoryProvider, fcmRepositoryProvider);
  }

  /**
   * Each get runs once per call, so injecting several instances asks the Providers again each
   * time; a null value from a Provider is stored as is.
   */
  @Override
  public void injectMembers(DrawerActivityInteractorImpl instance) {
    injectDriverApiRepository(instance, driverApiRepositoryProvider.get());
    injectAccountPreferences(instance, accountPreferencesProvider.get());
    injectDriverStatus(instance, driverStatusProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectFcmRepository(instance, fcmRepositoryProvider.get());
  }

  /**
   * Writes only this one field and leaves the other four untouched.
   */
  public static void injectDriverApiRepository(DrawerActivityInteractorImpl instance, DriverApiRepository driverApiRepository) {
    instance.driverApiRepository = driverApiRepository;
  }

  public static void injectAccountPreferences(DrawerActivityInteractorImpl instance, AccountPreferences accountPreferences) {
    instance.accountPreferences = accountPreferences;
  }

  public static void injectDriverStatus(DrawerActivityInteractorImpl instance, Order driverStatus) {
    instance.driverStatus = driverStatus;
  }

  public static void injectRepository(DrawerActivityInteractorImpl instance, NotificationRepository repository) {
    instance.repository = repository;
  }

  public static void injectFcmRepository(DrawerActivityInteractorImpl instance, FcmRepository fcmRepository) {
    instance.fcmRepository = fcmRepository;
  }
}
