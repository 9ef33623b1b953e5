/*
 * Fills a DetailedOrderPresenter's interactor and sound repository from two Dagger providers. Both
 * providers are held from construction. injectMembers reads each one and passes the value to a
 * static setter that assigns the presenter's package-visible field, so both fields stay null until
 * this runs.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen;

import com.briritia.taxi10driver.screens.detailedorderscreen.business.DetailedOrderInteractor;
import com.briritia.taxi10driver.utils.sound.SoundRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedOrderPresenter_MembersInjector implements MembersInjector<DetailedOrderPresenter> {
  private final Provider<DetailedOrderInteractor> interactorProvider;

  private final Provider<SoundRepository> soundRepositoryProvider;

  public DetailedOrderPresenter_MembersInjector(
      Provider<DetailedOrderInteractor> interactorProvider,
      Provider<SoundRepository> soundRepositoryProvider) {
    this.interactorProvider = interactorProvider;
    this.soundRepositoryProvider = soundRepositoryProvider;
  }

  public static MembersInjector<DetailedOrderPresenter> create(
      Provider<DetailedOrderInteractor> interactorProvider,
      Provider<SoundRepository> soundRepositoryProvider) {
    return new DetailedOrderPresenter_MembersInjector(interactorProvider, soundRepositoryProvider);
  }

  @Override
  public void injectMembers(DetailedOrderPresenter instance) {
    // The interactor is set before the sound repository, so if the first provider throws, neither
    // field is assigned.
    injectInteractor(instance, interactorProvider.get());
    injectSoundRepository(instance, soundRepositoryProvider.get());
  }

  /**
   * It is static, so a caller can assign an interactor it already has without building this
   * injector.
   */
  public static void injectInteractor(
      DetailedOrderPresenter instance,
      DetailedOrderInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectSoundRepository(
      DetailedOrderPresenter instance,
      SoundRepository soundRepository) {
    instance.soundRepository = soundRepository;
  }
}
