/*
 * Injects cancelApi on construction. Each read of cancellationReasons makes a blocking network
 * call, so it must run off the main thread. A null body fails the non-null assertion.
 */
package com.briritia.taxi10driver.repositories.cancel

import com.briritia.taxi10driver.api.CancelApi
import com.briritia.taxi10driver.api.responses.CancellationReason
import com.briritia.taxi10driver.dagger.components.Components

import javax.inject.Inject

class CancelApiRepositoryImpl : CancelApiRepository {
    @Inject
    lateinit var cancelApi: CancelApi

    override val cancellationReasons: List<CancellationReason>
        get() {
            val call = cancelApi.getCancellationReasons()
            return call.execute().body()!!
        }

    init {
        Components.appComponent.inject(this)
    }
}
