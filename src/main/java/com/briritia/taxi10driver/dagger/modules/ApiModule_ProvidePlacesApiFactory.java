/*
 * Builds a PlacesApi by passing the Retrofit instance from its provider to
 * ApiModule.providePlacesApi. get() resolves Retrofit on each call and delegates to the static
 * providePlacesApi, which can also be called directly with a module and a Retrofit.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.api.PlacesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePlacesApiFactory implements Factory<PlacesApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePlacesApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlacesApi get() {
    return providePlacesApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePlacesApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePlacesApiFactory(module, retrofitProvider);
  }

  public static PlacesApi providePlacesApi(ApiModule instance, Retrofit retrofit) {
    // A null PlacesApi from the module becomes a NullPointerException here, thrown by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providePlacesApi(retrofit));
  }
}
