/*
 * Dagger members injector that writes a SecurityApi from its Provider into the securityApi field
 * of an existing SecurityRepositoryImpl. The field is assigned directly, so it must remain
 * non-private and visible within this package.
 */
package com.briritia.taxi10driver.repositories.security;

import com.briritia.taxi10driver.api.SecurityApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityRepositoryImpl_MembersInjector implements MembersInjector<SecurityRepositoryImpl> {
  private final Provider<SecurityApi> securityApiProvider;

  public SecurityRepositoryImpl_MembersInjector(Provider<SecurityApi> securityApiProvider) {
    this.securityApiProvider = securityApiProvider;
  }

  public static MembersInjector<SecurityRepositoryImpl> create(
      Provider<SecurityApi> securityApiProvider) {
    return new SecurityRepositoryImpl_MembersInjector(securityApiProvider);
  }

  @Override
  public void injectMembers(SecurityRepositoryImpl instance) {
    // A value is fetched from the provider on each injection, so sharing depends on how the
    // SecurityApi binding is scoped.
    injectSecurityApi(instance, securityApiProvider.get());
  }

  public static void injectSecurityApi(SecurityRepositoryImpl instance, SecurityApi securityApi) {
    instance.securityApi = securityApi;
  }
}
