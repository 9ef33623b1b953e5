/*
 * Wraps the driver's order operations in RxJava types: REST calls go through the injected
 * OrdersApi, and their responses are mapped to Order models by OrderMapper, while socket events
 * become Observables whose JSON payloads are parsed with Gson. Some socket subscriptions
 * acknowledge each event before mapping it, and others pass the raw argument array through. During
 * a trip, each location is first saved to the local database. An upload of all stored points for
 * the order is then attempted in a background coroutine, coordinated through the shared isSending
 * flag.
 */
package com.briritia.taxi10driver.repositories.orders

import com.briritia.taxi10driver.api.OrdersApi
import com.briritia.taxi10driver.api.responses.CancellationReason
import com.briritia.taxi10driver.api.responses.OrderResponse
import com.briritia.taxi10driver.api.responses.TaximeterResponse
import com.briritia.taxi10driver.api.responses.TripInfo
import com.briritia.taxi10driver.api.responses.taximeter.Tariff
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.database.DatabaseRepository
import com.briritia.taxi10driver.repositories.database.PointGps
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.repositories.orders.models.OrderMapper
import com.briritia.taxi10driver.repositories.orders.models.PaymentResolution
import com.briritia.taxi10driver.screens.detailedorderscreen.CustomArrivalTime
import com.github.kittinunf.result.Result
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.socket.client.Ack
import io.socket.client.Socket
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.mapstruct.factory.Mappers
import cysavio.CysaVio

class OrdersRepositoryImpl : OrdersRepository {

    @JvmField
    @Inject
    var ordersApi: OrdersApi? = null

    @JvmField
    @Inject
    var socket: Socket? = null

    @JvmField
    @Inject
    var databaseRepository: DatabaseRepository? = null

    /**
     * MapStruct generates the implementation of OrderMapper, and Mappers.getMapper returns an
     * instance of it.
     */
    private val orderMapper: OrderMapper = Mappers.getMapper(OrderMapper::class.java)
    private val gson: Gson = Gson()
    /**
     * Shared between the calling thread, which sets it to true before launching the upload, and
     * the coroutine, which clears it on every exit path.
     */
    private var isSending = false

    init {
        // Fills the three @Inject fields, which stay null until this runs; every API method
        // dereferences ordersApi with !!.
        Components.appComponent.inject(this)
    }

    override fun getCurrentOrders(): Single<List<Order>> = ordersApi!!.getCurrentOrders()
            .map { orderMapper.mapOrderResponseToOrder(it) }

    override fun requestOrdersOnOrder(): Single<List<Order>> = ordersApi!!.getOrdersOnOrders()
            .map { orderMapper.mapOrderResponseToOrder(it) }

    override fun getBroadcastOrders(): Single<List<Order>> = ordersApi!!.getBroadcastOrders()
            .map { orderMapper.mapOrderResponseToOrder(it) }

    /**
     * The ack is sent in doOnNext before map runs, so the server is acknowledged even if parsing
     * the payload then throws.
     */
    override fun subscribeOnNewOrder(): Observable<Order> = CysaVio.on(socket, "order/new_order")
            .doOnNext { sendAck(it) }
            .map { mapNewOrderResponseToNewOrderModel(it) }

    override fun subscribeOnNewOrderOnOrder(): Observable<Order> = CysaVio.on(socket, "order/new_order_on_order")
            .doOnNext { sendAck(it) }
            .map { mapNewOrderResponseToNewOrderModel(it) }

    /**
     * Only the first argument is read, and toBoolean yields true only for the text "true" in any
     * letter case; anything else gives false.
     */
    override fun subscribeOnNewBroadcastOrder(): Observable<Boolean> = CysaVio.on(socket, "order/new_broadcast")
            .doOnNext { sendAck(it) }
            .map { it[0].toString().toBoolean() }

    override fun subscribeOnNeedRestoreOrderState(): Observable<Array<Any>> = CysaVio.on(socket, "order/need_restore_state")

    private fun mapNewOrderResponseToNewOrderModel(args: Array<Any>): Order {
        // The first argument holds the order as JSON text, and an empty argument array throws
        // here.
        val response = gson.fromJson(args[0].toString(), OrderResponse::class.java)
        return orderMapper.mapOrderResponseToOrder(response)
    }

    /**
     * When no custom arrival time was chosen, customArrivalTime?.timeSeconds sends null.
     */
    override fun acceptOrder(orderId: Long, arrivalTime: Long, totalDistance: Int, customArrivalTime: CustomArrivalTime?, orderOnOrder: Boolean): Completable = ordersApi!!.acceptOrder(
            orderId,
            customArrivalTime?.timeSeconds,
            orderOnOrder
    )

    override fun subscribeOnOrderAccepted(): Observable<Array<Any>> = CysaVio.on(socket, "order/accepted")
    override fun subscribeOnOrderConfirmed(): Observable<Array<Any>> = CysaVio.on(socket, "order/confirmed")

    override fun endOrder(orderId: Long, resolution: PaymentResolution?): Single<TaximeterResponse> = ordersApi!!.endOrder(orderId, resolution)

    override fun subscribeOnReconnect(): Observable<Array<Any>> = CysaVio.on(socket, "reconnect")
    override fun subscribeOnReconnecting(): Observable<Array<Any>> = CysaVio.on(socket, "reconnecting")
    /**
     * The first argument must be an Int, which is widened to Long; any other type throws
     * ClassCastException inside the stream. Unlike the two cancellation streams below, this one
     * sends no ack.
     */
    override fun subscribeOnOrderCanceled(): Observable<Long> = CysaVio.on(socket, "order/canceled").map { (it[0] as Int).toLong() }
    override fun getOrderCancelledByClientObservable(): Observable<Long> = CysaVio.on(socket, "order/current/canceled")
        .doOnNext { sendAck(it) }
        .map { (it[0] as Int).toLong() }

    override fun getOrderCancelledByDispatcherObservable(): Observable<Long> = CysaVio.on(socket, "order/current/driver/canceled")
        .doOnNext { sendAck(it) }
        .map { (it[0] as Int).toLong() }

    private fun sendAck(args: Array<Any>) {
        // The Socket.IO client puts the acknowledgement callback last when the server asks for
        // one; the size check keeps an empty array from throwing.
        if (args.isNotEmpty() && args[args.size - 1] is Ack) {
            (args[args.size - 1] as Ack).call()
        }
    }

    override fun startOrder(orderId: Long): Completable = ordersApi!!.startOrder(orderId)

    override fun arrivedOrder(orderId: Long): Completable = ordersApi!!.arrivedOrder(orderId)

    // Sends the stored GPS points of the order in the background; skipped while a send is in progress.
    private fun sendGpsPoints(orderId: Long) {
        if (isSending) {
            return
        }

        isSending = true

        // The job is not awaited, so this method returns at once and the result is visible only
        // through the database and isSending.
        GlobalScope.async {
            val listPoints: List<PointGps>? = databaseRepository?.getGpsPoints(orderId)
            if (!listPoints.isNullOrEmpty()) {
                // The public overload clears id and orderId on the points it receives, so it is
                // given PointGps(it) objects built from each point, while listPoints is what
                // deleteGpsPoints later receives. Result.of turns an exception thrown by the
                // request into a Failure.
                val sendAnswer = Result.of<Boolean, Exception> { sendGpsPoints(orderId, listPoints.map { PointGps(it) }) }
                when (sendAnswer) {
                    is Result.Success -> {
                        // Sent points are removed so the next send does not repeat them; refused
                        // ones are kept for the next send.
                        if (sendAnswer.value) databaseRepository?.deleteGpsPoints(listPoints)
                        isSending = false
                    }
                    is Result.Failure -> {
                        sendAnswer.error.printStackTrace()
                        isSending = false
                    }
                }
            } else {
                isSending = false
            }
        }.invokeOnCompletion {
            // Also clears the flag when reading or deleting the points threw.
            it?.printStackTrace()
            isSending = false
        }
    }

    override fun sendGpsPoints(orderId: Long, list: List<PointGps>): Boolean {
        list.forEach {
            it.orderId = null
            it.id = null
        }
        // execute() performs the request synchronously on the calling thread; isSuccessful is true
        // for HTTP 200 to 299, and network errors are thrown rather than returned as false.
        return ordersApi!!.sendGpsPoints(orderId, list).execute().isSuccessful
    }

    override fun sendLocationAndTimeDelta(location: LatLng, timeDelta: Long, orderId: Long, tariff: Tariff?, standing: Boolean) {

        // timeDelta is divided by 1000 into a Float, so 2500 becomes 2.5f.
        val gps = PointGps(location.latitude, location.longitude, timeDelta / 1000.0f, orderId, tariff, standing)
        databaseRepository?.saveGpsPoint(gps)

        // If an earlier upload is still running, this point stays in the database and goes out
        // with a later send.
        sendGpsPoints(orderId)
    }

    override fun subscribeOnTaximeterUpdates(): Observable<TaximeterResponse> {
        return CysaVio.on(socket, "trip/taximeter/info")
            .map { gson.fromJson(it[0].toString(), TaximeterResponse::class.java) }
    }

    override fun getDriverStandStatus(order: Order): Single<Boolean> = ordersApi!!.getDriverStandStatus(order.orderId)
            .map { it.standing }

    override fun changeDriverStandStatus(order: Order, standing: Boolean): Single<Boolean> = ordersApi!!.changeDriverStandStatus(order.orderId, standing)
            .map { it.standing }

    /**
     * Enabling sends Tariff.NORMAL and disabling sends INCLUDED; the result is true only when the
     * server reports NORMAL.
     */
    override fun setElevatedTripModeEnabled(orderId: Long, enabled: Boolean): Single<Boolean> =
        ordersApi!!.changeTariff(orderId, if (enabled) Tariff.NORMAL else Tariff.INCLUDED)
        .map { it.tariff == Tariff.NORMAL }

    /**
     * The response body is not read; once the call succeeds, the stream emits the tariff that was
     * requested.
     */
    override fun changeDriverStandStatus(order: Order, tariff: Tariff): Single<Tariff> = ordersApi!!.changeTariff(order.orderId, tariff)
            .map { tariff }

    override fun getTripMode(order: Order): Single<Tariff> = ordersApi!!.getTariff(order.orderId)
            .map { it.tariff }

    override fun declineOrder(order: Order): Completable = ordersApi!!.declineOrder(order.orderId)

    override fun confirmOrder(orderId: Long, customArrivalTime: CustomArrivalTime?): Completable {
        return ordersApi!!.confirmOrder(orderId, customArrivalTime?.timeSeconds)
    }

    override fun cancelOrder(order: Order, cancellationReason: CancellationReason): Completable =
            ordersApi!!.cancelOrder(order.orderId, cancellationReason.id)

    override fun getTripInfo(order: Order?): Single<TripInfo> {
        // A null order throws NullPointerException here.
        return ordersApi!!.getTripInfo(order!!.orderId)
    }
}
