/*
 * Sets the two injected fields of OrdersPresenter from Dagger providers. injectMembers asks each
 * provider for one instance, sound repository first and then interactor, and writes them straight
 * into the presenter's package-visible fields. The static inject methods each set a single field
 * from a value the caller supplies, and create builds an injector the same way the constructor
 * does.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractor;
import com.briritia.taxi10driver.utils.sound.SoundRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersPresenter_MembersInjector implements MembersInjector<OrdersPresenter> {
  private final Provider<SoundRepository> soundRepositoryProvider;

  private final Provider<OrdersInteractor> interactorProvider;

  public OrdersPresenter_MembersInjector(Provider<SoundRepository> soundRepositoryProvider, Provider<OrdersInteractor> interactorProvider) {
    this.soundRepositoryProvider = soundRepositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<OrdersPresenter> create(
      Provider<SoundRepository> soundRepositoryProvider, Provider<OrdersInteractor> interactorProvider) {
    return new OrdersPresenter_MembersInjector(soundRepositoryProvider, interactorProvider);
  }

  @Override
  public void injectMembers(OrdersPresenter instance) {
    injectSoundRepository(instance, soundRepositoryProvider.get());
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectSoundRepository(OrdersPresenter instance, SoundRepository soundRepository) {
    instance.soundRepository = soundRepository;
  }

  public static void injectInteractor(OrdersPresenter instance, OrdersInteractor interactor) {
    instance.interactor = interactor;
  }
}
