/*
 * Builds a NotificationsApi from the Retrofit instance supplied by its provider, through
 * ApiModule.provideNotificationApi. get() asks the provider for Retrofit on each call and passes
 * it to the static provideNotificationApi, which can be used on its own when both arguments exist.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.api.NotificationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideNotificationApiFactory implements Factory<NotificationsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideNotificationApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsApi get() {
    return provideNotificationApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideNotificationApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideNotificationApiFactory(module, retrofitProvider);
  }

  public static NotificationsApi provideNotificationApi(ApiModule instance, Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so consumers never receive a null NotificationsApi.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationApi(retrofit));
  }
}
