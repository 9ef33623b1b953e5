/*
 * Supplies a SecurityApi, not a type named after the service, by giving the Retrofit instance from
 * its provider to ApiModule.provideServiceApi. get() resolves Retrofit on each call and delegates
 * to the static provideServiceApi, which also accepts a module and a Retrofit directly.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.api.SecurityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideServiceApiFactory implements Factory<SecurityApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideServiceApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SecurityApi get() {
    return provideServiceApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideServiceApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideServiceApiFactory(module, retrofitProvider);
  }

  public static SecurityApi provideServiceApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields a null
    // SecurityApi.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceApi(retrofit));
  }
}
