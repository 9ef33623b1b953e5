/*
 * Supplies a SoundRepository from ApiModule.provideSoundService with no other dependency. get()
 * simply calls the static provideSoundService on the stored module.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.utils.sound.SoundRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideSoundServiceFactory implements Factory<SoundRepository> {
  private final ApiModule module;

  public ApiModule_ProvideSoundServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public SoundRepository get() {
    return provideSoundService(module);
  }

  public static ApiModule_ProvideSoundServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideSoundServiceFactory(module);
  }

  public static SoundRepository provideSoundService(ApiModule instance) {
    // A null SoundRepository from the module causes checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSoundService());
  }
}
