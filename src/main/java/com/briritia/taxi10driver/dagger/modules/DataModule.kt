/*
 * Supplies the data-layer bindings, built with the Context that Components.init passes to the
 * constructor. Most providers are @Singleton and yield one shared instance per component. The
 * location, place, directions and FCM bindings are unscoped and make a new object for each
 * injection point. Eight repository implementations take no constructor arguments, and each of
 * them has an inject overload in AppComponent through which it can get its @Inject members.
 */
package com.briritia.taxi10driver.dagger.modules

import android.content.Context

import com.briritia.taxi10driver.api.DirectionsApi
import com.briritia.taxi10driver.fcm.FcmInteractorImpl
import com.briritia.taxi10driver.fcm.FcmRepository
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.briritia.taxi10driver.preferences.account.AccountPreferencesImpl
import com.briritia.taxi10driver.repositories.cancel.CancelApiRepository
import com.briritia.taxi10driver.repositories.cancel.CancelApiRepositoryImpl
import com.briritia.taxi10driver.repositories.database.DatabaseHelper
import com.briritia.taxi10driver.repositories.database.DatabaseRepository
import com.briritia.taxi10driver.repositories.database.DatabaseRepositoryImpl
import com.briritia.taxi10driver.repositories.directions.DirectionsRepository
import com.briritia.taxi10driver.repositories.directions.TaTenDirectionsRepositoryImpl
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository
import com.briritia.taxi10driver.repositories.driver.DriverApiRepositoryImpl
import com.briritia.taxi10driver.repositories.location.LocationRepository
import com.briritia.taxi10driver.repositories.location.LocationRepositoryImpl
import com.briritia.taxi10driver.repositories.notifications.NotificationRepository
import com.briritia.taxi10driver.repositories.notifications.NotificationRepositoryImpl
import com.briritia.taxi10driver.repositories.orders.OrdersRepository
import com.briritia.taxi10driver.repositories.orders.OrdersRepositoryImpl
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.repositories.phones.PhoneApiRepositoryImpl
import com.briritia.taxi10driver.repositories.phones.PhonesApiRepository
import com.briritia.taxi10driver.repositories.place.PlaceRepository
import com.briritia.taxi10driver.repositories.place.PlaceRepositoryImpl
import com.briritia.taxi10driver.repositories.security.SecurityApiRepository
import com.briritia.taxi10driver.repositories.security.SecurityRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DataModule(private val context: Context) {
    @Provides
    @Singleton
    fun provideDatabaseHelper(): DatabaseHelper {
        // One DatabaseHelper per component, so every consumer shares the same helper built on the
        // module's Context.
        return DatabaseHelper(context)
    }

    @Provides
    @Singleton
    fun provideDatabaseRepositoryImpl(): DatabaseRepository {
        // The helper is not passed in here. Because the constructor takes nothing, any helper this
        // repository uses has to reach it through members injection.
        return DatabaseRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(): NotificationRepository
            = NotificationRepositoryImpl()

    @Provides
    @Singleton
    fun provideSecurityRepository(): SecurityApiRepository {
        return SecurityRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideAccountPreferences(): AccountPreferences {
        // This single AccountPreferences is shared by ApiModule's socket provider and the FCM
        // provider below, so both see the same object.
        return AccountPreferencesImpl(context)
    }

    @Provides
    @Singleton
    fun provideDriverApiRepository(): DriverApiRepository {
        return DriverApiRepositoryImpl()
    }

    @Provides
    @Singleton
    fun providePhonesApiRepository(): PhonesApiRepository {
        return PhoneApiRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideCancelApiRepository(): CancelApiRepository {
        return CancelApiRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideOrdersRepository(): OrdersRepository {
        return OrdersRepositoryImpl()
    }

    @Provides
    fun provideLocationRepository(): LocationRepository = LocationRepositoryImpl(context)

    @Provides
    fun providePlaceRepository(): PlaceRepository {
        return PlaceRepositoryImpl()
    }

    @Provides
    fun provideDirectionsRepository(directionsApi: DirectionsApi): DirectionsRepository = TaTenDirectionsRepositoryImpl(directionsApi)

    @Provides
    fun provideFcmRepository(accountPreferences: AccountPreferences, notificationRepository: NotificationRepository): FcmRepository {
        // A new FcmInteractorImpl is made per injection, but both arguments are singletons, so
        // every instance works on the same preferences and notification repository.
        return FcmInteractorImpl(accountPreferences, notificationRepository)
    }

    @Provides
    @Singleton
    fun provideDriverStatus() = Order()
}
