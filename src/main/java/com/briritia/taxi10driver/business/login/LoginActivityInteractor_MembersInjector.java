/*
 * Supplies a LoginActivityInteractor with its security repository and account preferences. It
 * calls each stored Provider's get in that order and assigns the results directly to the
 * instance's fields. The static inject methods set one field each, for callers that already hold
 * the value.
 */
package com.briritia.taxi10driver.business.login;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;
import com.briritia.taxi10driver.repositories.security.SecurityApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityInteractor_MembersInjector implements MembersInjector<LoginActivityInteractor> {
  private final Provider<SecurityApiRepository> securityRepositoryProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  public LoginActivityInteractor_MembersInjector(
      Provider<SecurityApiRepository> securityRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  /**
   * Does the same as the constructor. The Providers are only read when injectMembers runs, so a
   * null one fails there.
   */
  public static MembersInjector<LoginActivityInteractor> create(
      Provider<SecurityApiRepository> securityRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider) {
    return new LoginActivityInteractor_MembersInjector(
        securityRepositoryProvider, accountPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginActivityInteractor instance) {
    injectSecurityRepository(instance, securityRepositoryProvider.get());
    injectAccountPreferences(instance, accountPreferencesProvider.get());
  }

  /**
   * Overwrites any value already in the field.
   */
  public static void injectSecurityRepository(LoginActivityInteractor instance, SecurityApiRepository securityRepository) {
    instance.securityRepository = securityRepository;
  }

  public static void injectAccountPreferences(LoginActivityInteractor instance, AccountPreferences accountPreferences) {
    instance.accountPreferences = accountPreferences;
  }
}
