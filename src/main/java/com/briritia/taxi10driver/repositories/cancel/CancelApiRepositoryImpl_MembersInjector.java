/*
 * Injects a CancelApi into a CancelApiRepositoryImpl using Dagger's MembersInjector contract. Each
 * call to injectMembers takes a fresh value from the Provider and stores it in the repository's
 * cancelApi field.
 */
package com.briritia.taxi10driver.repositories.cancel;

import com.briritia.taxi10driver.api.CancelApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelApiRepositoryImpl_MembersInjector implements MembersInjector<CancelApiRepositoryImpl> {
  private final Provider<CancelApi> cancelApiProvider;

  public CancelApiRepositoryImpl_MembersInjector(Provider<CancelApi> cancelApiProvider) {
    this.cancelApiProvider = cancelApiProvider;
  }

  public static MembersInjector<CancelApiRepositoryImpl> create(
      Provider<CancelApi> cancelApiProvider) {
    return new CancelApiRepositoryImpl_MembersInjector(cancelApiProvider);
  }

  @Override
  public void injectMembers(CancelApiRepositoryImpl instance) {
    // One get() per instance; the result is written as returned, with no null check.
    injectCancelApi(instance, cancelApiProvider.get());
  }

  /**
   * Writes the package-visible field directly, so it can also be called on its own with an
   * explicit CancelApi.
   */
  public static void injectCancelApi(CancelApiRepositoryImpl instance, CancelApi cancelApi) {
    instance.cancelApi = cancelApi;
  }
}
