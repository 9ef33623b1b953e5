/*
 * Dagger members injector that sets the accountPreferences field of an already built
 * HeaderInterceptor from a Provider. The assignment is direct, so the field must stay non-private
 * and visible within this package, and the interceptor must be injected before it reads the field.
 */
package com.briritia.taxi10driver.retrofit.interceptors;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeaderInterceptor_MembersInjector implements MembersInjector<HeaderInterceptor> {
  private final Provider<AccountPreferences> accountPreferencesProvider;

  public HeaderInterceptor_MembersInjector(
      Provider<AccountPreferences> accountPreferencesProvider) {
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  public static MembersInjector<HeaderInterceptor> create(
      Provider<AccountPreferences> accountPreferencesProvider) {
    return new HeaderInterceptor_MembersInjector(accountPreferencesProvider);
  }

  @Override
  public void injectMembers(HeaderInterceptor instance) {
    // The provider is queried on every call, so the AccountPreferences binding's scope decides
    // whether instances are shared.
    injectAccountPreferences(instance, accountPreferencesProvider.get());
  }

  public static void injectAccountPreferences(
      HeaderInterceptor instance, AccountPreferences accountPreferences) {
    instance.accountPreferences = accountPreferences;
  }
}
