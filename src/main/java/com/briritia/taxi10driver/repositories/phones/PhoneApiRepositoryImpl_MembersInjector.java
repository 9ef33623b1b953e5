/*
 * Dagger members injector that fills the phoneApi field of an already constructed
 * PhoneApiRepositoryImpl from a Provider. The field is written by direct assignment, so it must
 * stay non-private and visible within this package.
 */
package com.briritia.taxi10driver.repositories.phones;

import com.briritia.taxi10driver.api.PhoneApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneApiRepositoryImpl_MembersInjector implements MembersInjector<PhoneApiRepositoryImpl> {
  private final Provider<PhoneApi> phoneApiProvider;

  public PhoneApiRepositoryImpl_MembersInjector(Provider<PhoneApi> phoneApiProvider) {
    this.phoneApiProvider = phoneApiProvider;
  }

  public static MembersInjector<PhoneApiRepositoryImpl> create(
      Provider<PhoneApi> phoneApiProvider) {
    return new PhoneApiRepositoryImpl_MembersInjector(phoneApiProvider);
  }

  @Override
  public void injectMembers(PhoneApiRepositoryImpl instance) {
    // get() is called on every injection, so the binding's scope decides whether injected
    // instances share one PhoneApi.
    injectPhoneApi(instance, phoneApiProvider.get());
  }

  public static void injectPhoneApi(PhoneApiRepositoryImpl instance, PhoneApi phoneApi) {
    instance.phoneApi = phoneApi;
  }
}
