/*
 * Builds a DriverApi by giving the Retrofit instance from its provider to
 * ApiModule.provideDriverApi. get() resolves Retrofit on every call and delegates to the static
 * provideDriverApi, which can also be called directly with a module and a Retrofit.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.api.DriverApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideDriverApiFactory implements Factory<DriverApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDriverApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DriverApi get() {
    return provideDriverApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideDriverApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDriverApiFactory(module, retrofitProvider);
  }

  public static DriverApi provideDriverApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides makes a null DriverApi from the module fail at once with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverApi(retrofit));
  }
}
