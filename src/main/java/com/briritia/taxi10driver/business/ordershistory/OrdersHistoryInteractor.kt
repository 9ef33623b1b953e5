/*
 * Declares driver order-history access: a list narrowed by an optional before value and date
 * range, returned as a Single, and a per-order check returned as a Deferred Result holding the
 * response or an Exception.
 */
package com.briritia.taxi10driver.business.ordershistory

import com.briritia.taxi10driver.api.responses.TaximeterResponse
import com.briritia.taxi10driver.repositories.driver.models.OrderHistoryModel
import com.github.kittinunf.result.Result

import io.reactivex.Single

import java.util.Calendar

import kotlinx.coroutines.Deferred

interface OrdersHistoryInteractor {

    fun getOrdersHistory(before: Long?, startDate: Calendar?, endDate: Calendar?): Single<List<OrderHistoryModel>>
    fun getCheck(orderId: Long): Deferred<Result<TaximeterResponse, Exception>>
}
