/*
 * Binds the two interactor interfaces to new implementations with no scope, so every injection
 * point gets a fresh instance. Because the module has a no-argument constructor, Dagger creates it
 * without a builder call.
 */
package com.briritia.taxi10driver.dagger.modules

import com.briritia.taxi10driver.screens.detailedorderscreen.business.DetailedOrderInteractor
import com.briritia.taxi10driver.screens.detailedorderscreen.business.DetailedOrderInteractorImpl
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractor
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractorImpl

import dagger.Module
import dagger.Provides

@Module
class BusinessModule {
    @Provides
    fun provideOrdersInteractor(): OrdersInteractor = OrdersInteractorImpl()

    @Provides
    fun provideDetailedOrdersInteractor(): DetailedOrderInteractor = DetailedOrderInteractorImpl()
}
