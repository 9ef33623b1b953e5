package com.briritia.taxi10driver.screens.drawerfragments;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the accountPreferences field of a DrawerActivityPresenter from a Dagger provider.
 * injectMembers pulls one AccountPreferences from the provider on every call and passes it to the
 * static setter, which writes the field directly.
 */
public final class DrawerActivityPresenter_MembersInjector implements MembersInjector<DrawerActivityPresenter> {
  private final Provider<AccountPreferences> accountPreferencesProvider;

  public DrawerActivityPresenter_MembersInjector(Provider<AccountPreferences> accountPreferencesProvider) {
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  public static MembersInjector<DrawerActivityPresenter> create(Provider<AccountPreferences> accountPreferencesProvider) {
    return new DrawerActivityPresenter_MembersInjector(accountPreferencesProvider);
  }

  @Override
  public void injectMembers(DrawerActivityPresenter instance) {
    // One provider lookup per injection; sharing between presenters comes only from the provider's
    // scope.
    injectAccountPreferences(instance, accountPreferencesProvider.get());
  }

  public static void injectAccountPreferences(DrawerActivityPresenter instance,
      AccountPreferences accountPreferences) {
    // The field must remain non-private and in this package for this write to compile.
    instance.accountPreferences = accountPreferences;
  }
}
