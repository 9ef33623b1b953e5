/*
 * Builds a PhoneApi from the Retrofit instance that its provider supplies, through
 * ApiModule.providePhoneApi. Every get() call fetches Retrofit and then calls the static
 * providePhoneApi, which can also be used directly with both arguments.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.api.PhoneApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePhoneApiFactory implements Factory<PhoneApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePhoneApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoneApi get() {
    return providePhoneApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePhoneApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePhoneApiFactory(module, retrofitProvider);
  }

  public static PhoneApi providePhoneApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so no
    // null PhoneApi is handed out.
    return Preconditions.checkNotNullFromProvides(instance.providePhoneApi(retrofit));
  }
}
