/*
 * Builds and stores the single AppComponent. init must run before any read of appComponent, and a
 * repeat call replaces the whole graph and all its singletons.
 */
package com.briritia.taxi10driver.dagger.components

import android.content.Context

import com.briritia.taxi10driver.dagger.modules.ApiModule
import com.briritia.taxi10driver.dagger.modules.DataModule

object Components {
    lateinit var appComponent: AppComponent

    fun init(context: Context){
        appComponent = DaggerAppComponent.builder()
                .dataModule(DataModule(context))
                .apiModule(ApiModule(context))
                .build()
    }
}
