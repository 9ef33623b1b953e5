/*
 * Loads a driver's order history page by page for OrdersHistoryView. The first request starts when
 * the first view attaches, and it also runs again whenever the filter dates are meant to apply.
 * Each later page is requested from the id of the last order held. Results arrive on the main
 * thread and are merged into one shared list. canLoadMoreOrder stays false while a request is in
 * flight or after an empty page, so a caller polling canLoadOrder() does not send duplicate page
 * requests.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.briritia.taxi10driver.business.ordershistory.OrdersHistoryInteractor
import com.briritia.taxi10driver.business.ordershistory.OrdersHistoryInteractorImpl
import com.briritia.taxi10driver.repositories.driver.models.OrderHistoryModel
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import com.github.kittinunf.result.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@InjectViewState
class OrdersHistoryPresenter : MvpPresenter<OrdersHistoryView>() {
    private val interactor: OrdersHistoryInteractor = OrdersHistoryInteractorImpl()

    /**
     * Holds every order loaded so far, in arrival order; the last entry is the cursor for the next
     * page.
     */
    private val orders = mutableListOf<OrderHistoryModel>()
    private val compositeDisposable = CompositeDisposable()

    private var canLoadMoreOrder = false
    var startDate: Calendar? = null
    var endDate: Calendar? = null

    override fun onFirstViewAttach() {
        requestDriverOrdersHistory()
    }

    /**
     * A null cursor asks for the first page with the current startDate and endDate; set both
     * before calling again to reload with new filters.
     */
    fun requestDriverOrdersHistory() {
        canLoadMoreOrder = false
        viewState.showLoadingState()

        compositeDisposable.add(interactor
                .getOrdersHistory(null, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessfulOrdersHistoryRequest, this::onOrdersHistoryRequestFailed))
    }

    private fun onSuccessfulOrdersHistoryRequest(newOrders: List<OrderHistoryModel>) {
        // Replaces rather than appends, so a reload after changing the dates discards earlier
        // pages.
        orders.clear()
        orders.addAll(newOrders)
        canLoadMoreOrder = true
        if (orders.isNotEmpty()) viewState.showContentState()
        else viewState.showEmptyState()

        viewState.onDataLoaded()
    }

    private fun onOrdersHistoryRequestFailed(exception: Throwable) {
        viewState.showErrorState(ErrorInfo(exception))
    }

    /**
     * The emptiness check keeps orders.last() from throwing; callers are expected to check
     * canLoadOrder() first, since this method does not.
     */
    fun loadMoreOrders() {
        if (orders.isNotEmpty()) {
            canLoadMoreOrder = false
            makeLoadAdditionalItemsRequest()
        }
    }

    private fun makeLoadAdditionalItemsRequest() {
        val order = orders.last()
        compositeDisposable.add(interactor
                .getOrdersHistory(order.id, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessfulAdditionalItemsRequest, this::onAdditionalItemRequestFailed))
    }

    private fun onSuccessfulAdditionalItemsRequest(newOrders: List<OrderHistoryModel>) {
        // An empty page ends paging until the next full reload.
        canLoadMoreOrder = newOrders.isNotEmpty()

        orders.addAll(newOrders)

        // startPos is the index of the first new item: with 20 orders held and 10 arriving, size
        // becomes 30 and the view gets (20, 10).
        viewState.onAdditionalDataLoaded(orders.size - newOrders.size, newOrders.size)
    }

    private fun onAdditionalItemRequestFailed(throwable: Throwable) {
        // Re-enables paging so the same page can be requested again.
        canLoadMoreOrder = true
        viewState.onLoadAdditionalDataLoadedError()
    }

    fun openOrder(orderId: Long) {
        // Runs on the main thread and suspends on await, so viewState is touched only from Main; a
        // failed lookup is only printed and the view gets nothing.
        GlobalScope.launch(Dispatchers.Main) {
            val check = interactor.getCheck(orderId).await()
            when (check) {
                is Result.Success -> viewState.openCheck(check.value)
                is Result.Failure -> check.error.printStackTrace()
            }
        }
    }

    fun canLoadOrder() = canLoadMoreOrder

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    /**
     * Returns the live list itself, so the caller sees later reloads and appended pages.
     */
    fun getOrdersHistoryList() = orders
}
