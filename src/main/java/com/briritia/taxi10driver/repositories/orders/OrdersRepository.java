package com.briritia.taxi10driver.repositories.orders;

import com.briritia.taxi10driver.api.responses.CancellationReason;
import com.briritia.taxi10driver.api.responses.TaximeterResponse;
import com.briritia.taxi10driver.api.responses.TripInfo;
import com.briritia.taxi10driver.api.responses.taximeter.Tariff;
import com.briritia.taxi10driver.repositories.database.PointGps;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.repositories.orders.models.PaymentResolution;
import com.briritia.taxi10driver.screens.detailedorderscreen.CustomArrivalTime;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface OrdersRepository {
    /**
     * These first five streams emit untyped Object[] payloads that callers must interpret; the
     * streams after them emit typed values such as a Boolean, an order id or an Order.
     */
    Observable<Object[]> subscribeOnOrderAccepted();
    Observable<Object[]> subscribeOnOrderConfirmed();
    Observable<Object[]> subscribeOnReconnecting();
    Observable<Object[]> subscribeOnNeedRestoreOrderState();
    Observable<Object[]> subscribeOnReconnect();
    Observable<Boolean> subscribeOnNewBroadcastOrder();
    Observable<Long> subscribeOnOrderCanceled();
    Observable<Order> subscribeOnNewOrder();
    Observable<Order> subscribeOnNewOrderOnOrder();

    Observable<Long> getOrderCancelledByClientObservable();
    Observable<Long> getOrderCancelledByDispatcherObservable();

    Completable startOrder(long orderId);

    Completable arrivedOrder(long orderId);

    Completable confirmOrder(long orderId, CustomArrivalTime customArrivalTime);

    Single<TripInfo> getTripInfo(Order order);

    Single<TaximeterResponse> endOrder(long orderId, PaymentResolution paymentResolution);

    /**
     * Two overloads share this name: this one takes and returns a Tariff, and the later one takes
     * and returns a boolean status.
     */
    Single<Tariff> changeDriverStandStatus(Order order, Tariff tariff);

    Single<List<Order>> requestOrdersOnOrder();

    /**
     * Returns nothing, so callers get no completion or error signal from this call.
     */
    void sendLocationAndTimeDelta(LatLng location, long timeDelta, long orderId, Tariff tariff, boolean standing);

    Single<List<Order>> getCurrentOrders();

    Single<List<Order>> getBroadcastOrders();

    /**
     * orderOnOrder is a boxed Boolean, so callers may pass null as well as true or false.
     */
    Completable acceptOrder(long orderId, long arrivalTime, int totalDistance, CustomArrivalTime customArrivalTime, Boolean orderOnOrder);

    Completable cancelOrder(Order order, CancellationReason cancelReason);

    Completable declineOrder(Order order);

    Observable<TaximeterResponse> subscribeOnTaximeterUpdates();

    Single<Tariff> getTripMode(Order order);

    Single<Boolean> getDriverStandStatus(Order order);

    Single<Boolean> changeDriverStandStatus(Order order, boolean driverStandStatus);

    Single<Boolean> setElevatedTripModeEnabled(long id, boolean enabled);

    /**
     * Returns a plain boolean directly, so the work finishes on the caller's thread before the
     * call returns, unlike the RxJava-based actions.
     */
    boolean sendGpsPoints(long id, List<PointGps> uploadedGps);
}
