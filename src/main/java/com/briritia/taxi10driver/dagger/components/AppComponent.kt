/*
 * Declares the app-wide Dagger graph. The three modules supply every binding, and each inject
 * overload takes an object that already exists, such as a presenter, repository or service, and
 * fills its @Inject members from that graph. Components builds the one instance of this interface
 * and stores it, so callers reach these methods through Components.appComponent. Bindings marked
 * @Singleton in the modules are created once per built component and then shared by every object
 * injected through it. Unscoped bindings are created anew for each injection point.
 */
package com.briritia.taxi10driver.dagger.components

import com.briritia.taxi10driver.App
import com.briritia.taxi10driver.business.draweractivityinteractor.DrawerActivityInteractorImpl
import com.briritia.taxi10driver.business.login.LoginActivityInteractor
import com.briritia.taxi10driver.business.orderinfo.OrderInfoInteractorImpl
import com.briritia.taxi10driver.business.ordershistory.OrdersHistoryInteractorImpl
import com.briritia.taxi10driver.business.profile.ProfileInteractorImpl
import com.briritia.taxi10driver.dagger.modules.ApiModule
import com.briritia.taxi10driver.dagger.modules.BusinessModule
import com.briritia.taxi10driver.dagger.modules.DataModule
import com.briritia.taxi10driver.receivers.TimeChangedReceiver
import com.briritia.taxi10driver.repositories.cancel.CancelApiRepositoryImpl
import com.briritia.taxi10driver.repositories.database.DatabaseRepositoryImpl
import com.briritia.taxi10driver.repositories.driver.DriverApiRepositoryImpl
import com.briritia.taxi10driver.repositories.notifications.NotificationRepository
import com.briritia.taxi10driver.repositories.notifications.NotificationRepositoryImpl
import com.briritia.taxi10driver.repositories.orders.OrdersRepositoryImpl
import com.briritia.taxi10driver.repositories.phones.PhoneApiRepositoryImpl
import com.briritia.taxi10driver.repositories.place.PlaceRepositoryImpl
import com.briritia.taxi10driver.repositories.security.SecurityRepositoryImpl
import com.briritia.taxi10driver.retrofit.interceptors.HeaderInterceptor
import com.briritia.taxi10driver.screens.activeorderscreen.mapscreen.MapFragment
import com.briritia.taxi10driver.screens.choose_place_screen.ChoosePlaceActivity
import com.briritia.taxi10driver.screens.choose_place_screen.business.ChoosePlaceInteractorImpl
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderPresenter
import com.briritia.taxi10driver.screens.detailedorderscreen.business.DetailedOrderInteractorImpl
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.CancelOrderDialogFragment
import com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo.ClientInfoPresenter
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivityPresenter
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.AcceptOrderPresenter
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.BroadcastOrdersFragment
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersFragment
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersPresenter
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractorImpl
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.BaseOrderView
import com.briritia.taxi10driver.screens.feedback.FeedbackPresenter
import com.briritia.taxi10driver.screens.notifications.NotificationPresenter
import com.briritia.taxi10driver.services.TaxiService
import com.briritia.taxi10driver.services.notifications.MessagingService

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(ApiModule::class), (DataModule::class), (BusinessModule::class)])
interface AppComponent {
    /**
     * Each method returns nothing and only fills members. The overload is chosen at compile time
     * by the argument's static type, so a call made with this from inside a class picks that
     * class's own overload.
     */
    fun inject(app: App)
    fun inject(interceptor: HeaderInterceptor)

    fun inject(databaseRepositoryImpl: DatabaseRepositoryImpl)
    fun inject(securityRepository: SecurityRepositoryImpl)
    fun inject(repository: PhoneApiRepositoryImpl)
    fun inject(drawerActivityInteractorImpl: DrawerActivityInteractorImpl)
    fun inject(driverApiRepositoryImpl: DriverApiRepositoryImpl)
    /**
     * Both the NotificationRepository type and NotificationRepositoryImpl have an overload. An
     * argument typed as the implementation resolves to the more specific implementation overload,
     * which fills the members declared on it and on its supertypes.
     */
    fun inject(notificationRepository: NotificationRepository)
    fun inject(interactor: ChoosePlaceInteractorImpl)
    fun inject(cancelApiRepositoryImpl: CancelApiRepositoryImpl)
    fun inject(ordersRepositoryImpl: OrdersRepositoryImpl)
    fun inject(repository: NotificationRepositoryImpl)
    fun inject(placeRepositoryImpl: PlaceRepositoryImpl)

    fun inject(profileInteractorImpl: ProfileInteractorImpl)
    fun inject(ordersHistoryInteractorImpl: OrdersHistoryInteractorImpl)
    fun inject(orderInfoInteractorImpl: OrderInfoInteractorImpl)
    fun inject(interactor: LoginActivityInteractor)

    fun inject(timeChangedReceiver: TimeChangedReceiver)

    fun inject(mapFragment: MapFragment)
    fun inject(choosePlaceActivity: ChoosePlaceActivity)
    fun inject(detailedOrderActivity: DetailedOrderActivity)
    fun inject(orderPresenter: DetailedOrderPresenter)
    fun inject(orderInteractor: DetailedOrderInteractorImpl)
    fun inject(fragment: CancelOrderDialogFragment)
    fun inject(presenter: ClientInfoPresenter)

    fun inject(drawerActivity: DrawerActivity)
    fun inject(drawerActivityPresenter: DrawerActivityPresenter)
    fun inject(acceptOrderPresenter: AcceptOrderPresenter)
    fun inject(fragment: BroadcastOrdersFragment)
    fun inject(ordersFragment: OrdersFragment)
    fun inject(ordersPresenter: OrdersPresenter)
    fun inject(ordersInteractorImpl: OrdersInteractorImpl)
    fun inject(orderView: BaseOrderView)

    fun inject(presenter: FeedbackPresenter)
    fun inject(presenter: NotificationPresenter)
    /**
     * Services injected here draw from the same component. Any singleton binding they receive,
     * such as Socket or AccountPreferences, is the same instance that every other class gets from
     * this component.
     */
    fun inject(taxiService: TaxiService)
    fun inject(messagingService: MessagingService)
}
