/*
 * Fills six fields of a TaxiService from Dagger providers: account preferences, the Socket.IO
 * socket, and the orders, driver API, location and sound repositories. The constructor or create
 * stores one provider per field. injectMembers calls get() on each provider in a fixed order. It
 * passes each result to a matching static method that writes the service's field directly.
 */
package com.briritia.taxi10driver.services;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;
import com.briritia.taxi10driver.repositories.location.LocationRepository;
import com.briritia.taxi10driver.repositories.orders.OrdersRepository;
import com.briritia.taxi10driver.utils.sound.SoundRepository;

import dagger.MembersInjector;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class TaxiService_MembersInjector implements MembersInjector<TaxiService> {
  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<OrdersRepository> ordersRepProvider;

  private final Provider<DriverApiRepository> driverApiRepositoryProvider;

  private final Provider<LocationRepository> locationRepProvider;

  private final Provider<SoundRepository> soundRepositoryProvider;

  /**
   * Providers are only kept here, not resolved, so building the injector requests no dependency
   * until injectMembers runs.
   */
  public TaxiService_MembersInjector(Provider<AccountPreferences> accountPreferencesProvider,
      Provider<Socket> socketProvider, Provider<OrdersRepository> ordersRepProvider,
      Provider<DriverApiRepository> driverApiRepositoryProvider,
      Provider<LocationRepository> locationRepProvider,
      Provider<SoundRepository> soundRepositoryProvider) {
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.socketProvider = socketProvider;
    this.ordersRepProvider = ordersRepProvider;
    this.driverApiRepositoryProvider = driverApiRepositoryProvider;
    this.locationRepProvider = locationRepProvider;
    this.soundRepositoryProvider = soundRepositoryProvider;
  }

  public static MembersInjector<TaxiService> create(
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<Socket> socketProvider, Provider<OrdersRepository> ordersRepProvider,
      Provider<DriverApiRepository> driverApiRepositoryProvider,
      Provider<LocationRepository> locationRepProvider,
      Provider<SoundRepository> soundRepositoryProvider) {
    return new TaxiService_MembersInjector(accountPreferencesProvider, socketProvider, ordersRepProvider, driverApiRepositoryProvider, locationRepProvider, soundRepositoryProvider);
  }

  @Override
  public void injectMembers(TaxiService instance) {
    // Fields are injected one after another in this order. If a provider throws, the calls after
    // it never run and the later fields stay unset.
    injectAccountPreferences(instance, accountPreferencesProvider.get());
    // The socket is taken from its provider like any other dependency; nothing here connects it or
    // registers listeners on it.
    injectSocket(instance, socketProvider.get());
    injectOrdersRep(instance, ordersRepProvider.get());
    injectDriverApiRepository(instance, driverApiRepositoryProvider.get());
    injectLocationRep(instance, locationRepProvider.get());
    injectSoundRepository(instance, soundRepositoryProvider.get());
  }

  /**
   * The static injectors can set a single field without a provider, for example when the caller
   * already holds the value.
   */
  public static void injectAccountPreferences(TaxiService instance,
      AccountPreferences accountPreferences) {
    instance.accountPreferences = accountPreferences;
  }

  public static void injectSocket(TaxiService instance, Socket socket) {
    instance.socket = socket;
  }

  public static void injectOrdersRep(TaxiService instance, OrdersRepository ordersRep) {
    instance.ordersRep = ordersRep;
  }

  public static void injectDriverApiRepository(TaxiService instance,
      DriverApiRepository driverApiRepository) {
    instance.driverApiRepository = driverApiRepository;
  }

  public static void injectLocationRep(TaxiService instance, LocationRepository locationRep) {
    instance.locationRep = locationRep;
  }

  public static void injectSoundRepository(TaxiService instance,
      SoundRepository soundRepository) {
    instance.soundRepository = soundRepository;
  }
}
