/*
 * Holds one order and sends its cancellation, with a chosen reason, through OrdersRepository,
 * telling the view to leave the screen on success. The repository is filled in by the app's
 * dependency component when the presenter is constructed.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.briritia.taxi10driver.api.responses.CancellationReason
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.orders.OrdersRepository
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.github.kittinunf.result.Result

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@InjectViewState
class ClientInfoPresenter(val order:Order) : MvpPresenter<ClientInfoView>() {

    @Inject
    lateinit var ordersApi: OrdersRepository

    init {
        Components.appComponent.inject(this)
    }

    fun sendCancelReason(cancellationReason: CancellationReason){
        GlobalScope.launch (Dispatchers.Main){
            // The blocking repository call runs on the IO dispatcher, and Result.of turns any
            // thrown Exception into a Failure instead of letting it escape.
            val deferred =  async(Dispatchers.IO) {
                Result.of<_, Exception> {
                    ordersApi.cancelOrder(order, cancellationReason).blockingAwait()
                }
            }
            val response = deferred.await()
            when (response) {
                is Result.Success -> {
                    viewState.exitScreenOrderCancel()
                }
                is Result.Failure -> {
                    // Failures are only printed; the view is not told, so the screen stays open.
                    response.error.printStackTrace()
                }
            }
        }
    }
}
