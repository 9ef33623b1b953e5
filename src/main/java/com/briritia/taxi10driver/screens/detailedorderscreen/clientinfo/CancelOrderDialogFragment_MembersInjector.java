/*
 * Fills a CancelOrderDialogFragment's cancelApi field with a CancelApiRepository from a Dagger
 * provider. injectMembers takes a value from the provider on every call and passes it to the
 * static setter, which can also be called on its own.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo;

import com.briritia.taxi10driver.repositories.cancel.CancelApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelOrderDialogFragment_MembersInjector implements MembersInjector<CancelOrderDialogFragment> {
  private final Provider<CancelApiRepository> cancelApiProvider;

  public CancelOrderDialogFragment_MembersInjector(Provider<CancelApiRepository> cancelApiProvider) {
    this.cancelApiProvider = cancelApiProvider;
  }

  public static MembersInjector<CancelOrderDialogFragment> create(Provider<CancelApiRepository> cancelApiProvider) {
    return new CancelOrderDialogFragment_MembersInjector(cancelApiProvider);
  }

  @Override
  public void injectMembers(CancelOrderDialogFragment instance) {
    // Whether each injection gets a new repository or a shared one depends only on the provider's
    // scope.
    injectCancelApi(instance, cancelApiProvider.get());
  }

  /**
   * The field is written directly, so it must not be private and must stay in this package.
   */
  public static void injectCancelApi(CancelOrderDialogFragment instance, CancelApiRepository cancelApi) {
    instance.cancelApi = cancelApi;
  }
}
