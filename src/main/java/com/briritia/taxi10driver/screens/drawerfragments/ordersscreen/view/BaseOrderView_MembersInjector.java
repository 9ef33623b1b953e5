/*
 * Dagger members injector for BaseOrderView. injectMembers takes one SoundRepository from the
 * provider and writes it into the instance's package-private soundRepository field through
 * injectSoundRepository. create wraps a provider in a new injector. The static setter performs the
 * same assignment when a SoundRepository is already in hand.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view;

import com.briritia.taxi10driver.utils.sound.SoundRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOrderView_MembersInjector implements MembersInjector<BaseOrderView> {
  private final Provider<SoundRepository> soundRepositoryProvider;

  public BaseOrderView_MembersInjector(Provider<SoundRepository> soundRepositoryProvider) {
    this.soundRepositoryProvider = soundRepositoryProvider;
  }

  public static MembersInjector<BaseOrderView> create(
      Provider<SoundRepository> soundRepositoryProvider) {
    return new BaseOrderView_MembersInjector(soundRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseOrderView instance) {
    injectSoundRepository(instance, soundRepositoryProvider.get());
  }

  public static void injectSoundRepository(
      BaseOrderView instance, SoundRepository soundRepository) {
    instance.soundRepository = soundRepository;
  }
}
