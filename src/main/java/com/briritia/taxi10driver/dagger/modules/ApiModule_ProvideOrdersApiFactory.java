/*
 * Builds an OrdersApi by handing the Retrofit instance from its provider to
 * ApiModule.provideOrdersApi. get() resolves Retrofit on each call and delegates to the static
 * provideOrdersApi, which can also be called directly with a module and a Retrofit.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.api.OrdersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideOrdersApiFactory implements Factory<OrdersApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideOrdersApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrdersApi get() {
    return provideOrdersApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideOrdersApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideOrdersApiFactory(module, retrofitProvider);
  }

  public static OrdersApi provideOrdersApi(ApiModule instance, Retrofit retrofit) {
    // A null OrdersApi from the module makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideOrdersApi(retrofit));
  }
}
