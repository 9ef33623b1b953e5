/*
 * Builds a DirectionsApi from the Retrofit instance supplied by its provider, through
 * ApiModule.provideDirectionApi. Each get() call fetches Retrofit afresh and routes through the
 * static provideDirectionApi, which callers holding both arguments can use directly.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.api.DirectionsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideDirectionApiFactory implements Factory<DirectionsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDirectionApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DirectionsApi get() {
    return provideDirectionApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideDirectionApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDirectionApiFactory(module, retrofitProvider);
  }

  public static DirectionsApi provideDirectionApi(ApiModule instance, Retrofit retrofit) {
    // A null result from the module is turned into a NullPointerException here rather than being
    // handed on, for example to the directions repository factory that consumes this API.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectionApi(retrofit));
  }
}
