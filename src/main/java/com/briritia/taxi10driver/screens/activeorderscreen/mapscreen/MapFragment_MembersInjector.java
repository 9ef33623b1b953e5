/*
 * Dagger members injector that writes AccountPreferences into the accountPreferences field of a
 * MapFragment. The field is assigned directly, so it must stay non-private and visible within this
 * package, and injection has to happen before the fragment reads it.
 */
package com.briritia.taxi10driver.screens.activeorderscreen.mapscreen;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<AccountPreferences> accountPreferencesProvider;

  public MapFragment_MembersInjector(Provider<AccountPreferences> accountPreferencesProvider) {
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<AccountPreferences> accountPreferencesProvider) {
    return new MapFragment_MembersInjector(accountPreferencesProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // get() runs on each injection, so a recreated fragment gets whatever instance the binding's
    // scope provides.
    injectAccountPreferences(instance, accountPreferencesProvider.get());
  }

  public static void injectAccountPreferences(
      MapFragment instance, AccountPreferences accountPreferences) {
    instance.accountPreferences = accountPreferences;
  }
}
