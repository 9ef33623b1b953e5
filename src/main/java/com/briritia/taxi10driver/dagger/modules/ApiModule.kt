/*
 * Supplies the network-side bindings. It builds one Retrofit from RetrofitConstants.BASE_URL and
 * creates from it a proxy for each API interface, plus a socket and a sound repository. Every
 * provider is @Singleton, so each type is created once per component and shared by all consumers.
 * The Context comes from Components.init.
 */
package com.briritia.taxi10driver.dagger.modules

import android.content.Context

import com.briritia.taxi10driver.api.CancelApi
import com.briritia.taxi10driver.api.DirectionsApi
import com.briritia.taxi10driver.api.DriverApi
import com.briritia.taxi10driver.api.NotificationsApi
import com.briritia.taxi10driver.api.OrdersApi
import com.briritia.taxi10driver.api.PhoneApi
import com.briritia.taxi10driver.api.PlacesApi
import com.briritia.taxi10driver.api.SecurityApi
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.briritia.taxi10driver.retrofit.RetrofitConstants
import com.briritia.taxi10driver.retrofit.createRetrofit
import com.briritia.taxi10driver.socket.SocketHolder
import com.briritia.taxi10driver.utils.sound.SoundRepository
import com.briritia.taxi10driver.utils.sound.SoundRepositoryImpl

import dagger.Module
import dagger.Provides

import io.socket.client.Socket

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class ApiModule(private val context: Context) {
    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit {
        return createRetrofit(RetrofitConstants.BASE_URL)
    }

    @Provides
    @Singleton
    fun provideServiceApi(retrofit: Retrofit): SecurityApi {
        // Retrofit.create returns a generated proxy whose calls all use the shared Retrofit's base
        // URL and settings. The other API providers below follow the same pattern.
        return retrofit.create(SecurityApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDriverApi(retrofit: Retrofit): DriverApi {
        return retrofit.create(DriverApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCancelApi(retrofit: Retrofit): CancelApi {
        return retrofit.create(CancelApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOrdersApi(retrofit: Retrofit): OrdersApi {
        return retrofit.create(OrdersApi::class.java)
    }

    @Provides
    @Singleton
    fun provideNotificationApi(retrofit: Retrofit): NotificationsApi {
        return retrofit.create(NotificationsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDirectionApi(retrofit: Retrofit): DirectionsApi {
        return retrofit.create(DirectionsApi::class.java)
    }

    @Provides
    @Singleton
    fun providePhoneApi(retrofit: Retrofit): PhoneApi {
        return retrofit.create(PhoneApi::class.java)
    }

    @Provides
    @Singleton
    fun providePlacesApi(retrofit: Retrofit): PlacesApi {
        return retrofit.create(PlacesApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSocket(accountPreferences: AccountPreferences): Socket = SocketHolder.get(accountPreferences.token)

    @Provides
    @Singleton
    fun provideSoundService(): SoundRepository = SoundRepositoryImpl(context)
}
