/*
 * Fills the three @Inject fields of AcceptOrderPresenter from providers that Dagger passes in.
 * injectMembers takes one value from each provider per call and writes it straight into the
 * matching field through a static setter. This works because the injector sits in the presenter's
 * package and the fields are package-private rather than private. The static setters can also set
 * a single field without building an injector.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractor;
import com.briritia.taxi10driver.utils.sound.SoundRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptOrderPresenter_MembersInjector implements MembersInjector<AcceptOrderPresenter> {
  /**
   * Its scope decides whether presenters share one Order whose status they update.
   */
  private final Provider<Order> currentOrderStatusProvider;

  private final Provider<SoundRepository> soundRepositoryProvider;

  private final Provider<OrdersInteractor> interactorProvider;

  public AcceptOrderPresenter_MembersInjector(
      Provider<Order> currentOrderStatusProvider,
      Provider<SoundRepository> soundRepositoryProvider,
      Provider<OrdersInteractor> interactorProvider) {
    this.currentOrderStatusProvider = currentOrderStatusProvider;
    this.soundRepositoryProvider = soundRepositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<AcceptOrderPresenter> create(
      Provider<Order> currentOrderStatusProvider,
      Provider<SoundRepository> soundRepositoryProvider,
      Provider<OrdersInteractor> interactorProvider) {
    return new AcceptOrderPresenter_MembersInjector(
        currentOrderStatusProvider, soundRepositoryProvider, interactorProvider);
  }

  @Override
  public void injectMembers(AcceptOrderPresenter instance) {
    // Each get call may return a new or a shared instance, depending on how the binding is scoped
    // in the component.
    injectCurrentOrderStatus(instance, currentOrderStatusProvider.get());
    injectSoundRepository(instance, soundRepositoryProvider.get());
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectCurrentOrderStatus(
      AcceptOrderPresenter instance, Order currentOrderStatus) {
    instance.currentOrderStatus = currentOrderStatus;
  }

  public static void injectSoundRepository(
      AcceptOrderPresenter instance, SoundRepository soundRepository) {
    instance.soundRepository = soundRepository;
  }

  public static void injectInteractor(
      AcceptOrderPresenter instance, OrdersInteractor interactor) {
    instance.interactor = interactor;
  }
}
