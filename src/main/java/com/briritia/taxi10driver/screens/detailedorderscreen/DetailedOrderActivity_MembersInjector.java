/*
 * Supplies a DetailedOrderActivity's account preferences from a Dagger provider. The provider is
 * kept from construction, and each injectMembers call reads it and writes the activity's
 * package-visible field through the static setter.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedOrderActivity_MembersInjector implements MembersInjector<DetailedOrderActivity> {
  private final Provider<AccountPreferences> accountPreferencesProvider;

  public DetailedOrderActivity_MembersInjector(
      Provider<AccountPreferences> accountPreferencesProvider) {
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  public static MembersInjector<DetailedOrderActivity> create(
      Provider<AccountPreferences> accountPreferencesProvider) {
    return new DetailedOrderActivity_MembersInjector(accountPreferencesProvider);
  }

  @Override
  public void injectMembers(DetailedOrderActivity instance) {
    injectAccountPreferences(instance, accountPreferencesProvider.get());
  }

  /**
   * Can be called on its own to set the field without a provider. It stores whatever it is given,
   * null included.
   */
  public static void injectAccountPreferences(
      DetailedOrderActivity instance,
      AccountPreferences accountPreferences) {
    instance.accountPreferences = accountPreferences;
  }
}
