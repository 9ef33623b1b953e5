/*
 * Builds a socket.io client Socket from AccountPreferences rather than from Retrofit, through
 * ApiModule.provideSocket. get() fetches the preferences from its provider on each call and
 * delegates to the static provideSocket, so whatever provideSocket reads from the preferences is
 * taken from the object current at the time of that call.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class ApiModule_ProvideSocketFactory implements Factory<Socket> {
  private final ApiModule module;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  public ApiModule_ProvideSocketFactory(ApiModule module,
      Provider<AccountPreferences> accountPreferencesProvider) {
    this.module = module;
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  @Override
  public Socket get() {
    return provideSocket(module, accountPreferencesProvider.get());
  }

  public static ApiModule_ProvideSocketFactory create(ApiModule module,
      Provider<AccountPreferences> accountPreferencesProvider) {
    return new ApiModule_ProvideSocketFactory(module, accountPreferencesProvider);
  }

  public static Socket provideSocket(ApiModule instance, AccountPreferences accountPreferences) {
    // checkNotNullFromProvides turns a null Socket from the module into a NullPointerException, so
    // consumers never receive a null Socket.
    return Preconditions.checkNotNullFromProvides(instance.provideSocket(accountPreferences));
  }
}
