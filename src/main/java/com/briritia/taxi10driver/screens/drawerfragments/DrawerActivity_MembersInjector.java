package com.briritia.taxi10driver.screens.drawerfragments;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the accountPreferences field of a DrawerActivity from a Dagger provider. Each injectMembers
 * call asks the provider once and hands the result to the static setter.
 */
public final class DrawerActivity_MembersInjector implements MembersInjector<DrawerActivity> {
  private final Provider<AccountPreferences> accountPreferencesProvider;

  public DrawerActivity_MembersInjector(Provider<AccountPreferences> accountPreferencesProvider) {
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  public static MembersInjector<DrawerActivity> create(Provider<AccountPreferences> accountPreferencesProvider) {
    return new DrawerActivity_MembersInjector(accountPreferencesProvider);
  }

  @Override
  public void injectMembers(DrawerActivity instance) {
    // Whether activities share one AccountPreferences depends only on how the provider is scoped.
    injectAccountPreferences(instance, accountPreferencesProvider.get());
  }

  public static void injectAccountPreferences(DrawerActivity instance,
      AccountPreferences accountPreferences) {
    // Writes the field directly, so it must not be private.
    instance.accountPreferences = accountPreferences;
  }
}
