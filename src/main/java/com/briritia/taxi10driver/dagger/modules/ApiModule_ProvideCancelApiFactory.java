/*
 * Builds a CancelApi by passing the Retrofit instance from its provider to
 * ApiModule.provideCancelApi. get() resolves Retrofit on each call and delegates to the static
 * provideCancelApi, which can also be used when a module and a Retrofit are already at hand.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.api.CancelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCancelApiFactory implements Factory<CancelApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCancelApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CancelApi get() {
    return provideCancelApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideCancelApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCancelApiFactory(module, retrofitProvider);
  }

  public static CancelApi provideCancelApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // CancelApi never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideCancelApi(retrofit));
  }
}
