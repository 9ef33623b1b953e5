/*
 * Implements DriverApiRepository by delegating each call to the injected DriverApi, or to
 * OrdersApi for getCheck. The init block fills both API fields through the app component. Profile,
 * order history, current order and taxi positions convert responses into app models with MapStruct
 * mappers inside RxJava map. Other Rx methods return the API stream unchanged. sendFeedback and
 * getCheck execute their requests synchronously.
 */
package com.briritia.taxi10driver.repositories.driver

import com.briritia.taxi10driver.MILLIS_PER_SEC
import com.briritia.taxi10driver.api.DriverApi
import com.briritia.taxi10driver.api.OrdersApi
import com.briritia.taxi10driver.api.requests.UpdateTripFeaturesRequest
import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.api.responses.DriverStatusResponse
import com.briritia.taxi10driver.api.responses.NeedUpdateAppStatus
import com.briritia.taxi10driver.api.responses.ServerTimeResponse
import com.briritia.taxi10driver.api.responses.SocketStatusConnected
import com.briritia.taxi10driver.api.responses.TaximeterResponse
import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.business.order.OrderStatusModel
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.driver.mappers.DriverOrderHistoryMapper
import com.briritia.taxi10driver.repositories.driver.mappers.DriverProfileResponseMapper
import com.briritia.taxi10driver.repositories.driver.models.DriverModel
import com.briritia.taxi10driver.repositories.driver.models.OrderHistoryModel
import com.briritia.taxi10driver.repositories.driver.models.TaxiPostion
import com.briritia.taxi10driver.repositories.orders.models.OrderMapper
import com.galderen.taxidriver.repositories.driver.mappers.TaxiPositionMapper

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Calendar

import javax.inject.Inject

import org.mapstruct.factory.Mappers

class DriverApiRepositoryImpl : DriverApiRepository {
    @Inject
    lateinit var driverApi: DriverApi

    @Inject
    lateinit var ordersApi: OrdersApi

    /**
     * MapStruct's getMapper supplies the generated mapper implementation; it is looked up once per
     * instance and reused for every emission.
     */
    private val taxiPositionMapper =
        Mappers.getMapper(TaxiPositionMapper::class.java)
    private val driverMapper = Mappers.getMapper(
        DriverProfileResponseMapper::class.java
    )

    init {
        // Every method reads driverApi or ordersApi, so these lateinit fields must be set here;
        // reading one unset would throw UninitializedPropertyAccessException.
        Components.appComponent.inject(this)
    }

    override fun getDriverProfileInfo(): Single<DriverModel> {
        // Mapping runs only on a successful emission; an API error passes straight through.
        return driverApi.getDriverProfile()
            .map(driverMapper::mapDriverProfileResponseToDriveModel)
    }

    override fun getDriverOrdersStatistics(): Single<DriverOrdersStatisticsResponse> {
        return driverApi.getDriverOrdersStatistics()
    }

    override fun getDriversOrderHistory(
        before: Long?,
        startDate: Calendar?,
        endDate: Calendar?
    ): Single<List<OrderHistoryModel>> {
        // The API expects the dates as seconds since the epoch
        val startSeconds = startDate?.let { it.timeInMillis / MILLIS_PER_SEC }
        // Long division truncates any sub-second part, and a null date stays null in the call.
        val endSeconds = endDate?.let { it.timeInMillis / MILLIS_PER_SEC }
        return driverApi.getOrdersHistory(before, startSeconds, endSeconds)
            .map {
                DriverOrderHistoryMapper.INSTANCE.mapDriverOrdersToDriverOrderModels(it)
            }
    }

    override fun changeDriverStatus(
        online: Boolean,
        versionCode: Int,
        signature: String
    ): Completable {
        return driverApi.changeDriverStatus(online, versionCode, signature)
    }

    override fun getDriverStatus(): Single<DriverStatusResponse> {
        return driverApi.getDriverStatus()
    }

    override fun getOrderStatus(): Single<OrderStatusModel> {
        return driverApi.getCurrentOrderStatus()
            .map { order ->
                OrderStatusModel(
                    Mappers.getMapper(OrderMapper::class.java)
                        .mapOrderResponseToOrder(order.order),
                    if (order.status == null) OrderStatus.IDLE else OrderStatus.valueOf(order.status)
                )
            }
    }

    override fun updateTripFeatures(selectedTripFeatures: List<Long>?): Completable {
        return driverApi.updateTripFeatures(UpdateTripFeaturesRequest(selectedTripFeatures))
    }

    override fun isSocketStatusConnected(): Single<SocketStatusConnected> {
        return driverApi.isSocketStatusConnected()
    }

    override fun sendFeedback(text: String): Boolean {
        // execute() blocks the current thread. The result is true only for a successful HTTP
        // status. A network IOException propagates to the caller instead of yielding false.
        return driverApi.sendFeedback(mapOf("text" to text))
            .execute()
            .isSuccessful
    }

    override fun getCheck(orderId: Long): TaximeterResponse {
        // Also blocking. The !! turns a missing body, as on an unsuccessful response, into a
        // NullPointerException.
        return ordersApi.getCheck(orderId)
            .execute().body()!!
    }

    override fun isNeedUpdateApp(versionCode: Int): Single<NeedUpdateAppStatus> {
        return driverApi.isNeedUpdateApp(versionCode)
    }

    override fun getOnlineTaxiPositions(): Single<List<TaxiPostion>> {
        // Each emitted list is converted in one call by the shared taxiPositionMapper.
        return driverApi.getOnlineTaxiPostions()
            .map { ps ->
                taxiPositionMapper.mapTaxiLocationResponseListToTaxiPostion(
                    ps
                )
            }
    }

    override fun getServerTime(): Single<ServerTimeResponse> {
        return driverApi.getServerTime()
    }

    override fun sendHackDetectedEvent(): Completable {
        return driverApi.sendHackDetectedEvent()
    }
}
