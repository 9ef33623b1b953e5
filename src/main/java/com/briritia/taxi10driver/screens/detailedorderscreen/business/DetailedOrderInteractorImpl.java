/*
 * Backs the detailed-order screen by handing work to location, directions, orders and driver-API
 * repositories, and keeps the current order's status in an injected Order. Accepting an order
 * chains the driver's position into a travel-time request to the pickup point, then into the
 * accept request, and ends on the Android main thread. The status setters and requestOrderInfo
 * write that Order, while getCurrentDestinationPoint and sendLocationAndTimeDelta read it.
 * Location is sent only while the status is CONFIRMED or STARTED, with timeStamp linking one send
 * to the next.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.business;

import android.util.Log;

import com.briritia.taxi10driver.api.responses.CancellationReason;
import com.briritia.taxi10driver.api.responses.TaximeterResponse;
import com.briritia.taxi10driver.api.responses.TripInfo;
import com.briritia.taxi10driver.api.responses.taximeter.Tariff;
import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.business.order.OrderStatusModel;
import com.briritia.taxi10driver.dagger.components.Components;
import com.briritia.taxi10driver.directions.models.Route;
import com.briritia.taxi10driver.preferences.account.AccountPreferences;
import com.briritia.taxi10driver.repositories.directions.DirectionsRepository;
import com.briritia.taxi10driver.repositories.directions.models.RouteTravelTimeAndDistance;
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;
import com.briritia.taxi10driver.repositories.location.LocationRepository;
import com.briritia.taxi10driver.repositories.orders.OrdersRepository;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.repositories.orders.models.PaymentResolution;
import com.briritia.taxi10driver.screens.detailedorderscreen.CustomArrivalTime;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class DetailedOrderInteractorImpl implements DetailedOrderInteractor {

    @Inject
    DriverApiRepository driverApiRepository;
    @Inject
    LocationRepository locationRepository;
    @Inject
    DirectionsRepository directionsRepository;
    @Inject
    OrdersRepository ordersRepository;
    /**
     * This Order serves only as a status holder. Its from, to and status fields track the order in
     * progress, and every status read in this class goes through it.
     */
    @Inject
    Order currentOrderStatus;
    @Inject
    AccountPreferences preferences;
    /**
     * Wall-clock milliseconds of the last send attempt while an order is active. Zero means there
     * is no earlier attempt, so the next call records the time without sending.
     */
    private long timeStamp = 0;

    /**
     * Injection runs here through the app component, so every field is set before any method can
     * be called. The component must therefore exist before this class is created.
     */
    public DetailedOrderInteractorImpl() {
        Components.appComponent.inject(this);
        Log.i("DetailedOrderInteractor", "<new>");
    }

    /**
     * changeTariff and setTripStandingStatusEnabled both call changeDriverStandStatus. The second
     * argument's type picks the overload: a Tariff gives back a Tariff, and a boolean gives back a
     * Boolean.
     */
    @Override
    public Single<Tariff> changeTariff(Order order, Tariff tariff) {
        return ordersRepository.changeDriverStandStatus(order, tariff);
    }

    @Override
    public Single<Boolean> setTripStandingStatusEnabled(Order order, boolean isEnabled) {
        return ordersRepository.changeDriverStandStatus(order, isEnabled);
    }

    @Override
    public Single<LatLng> getDriverLocation() {
        return locationRepository.getUserPosition();
    }

    @Override
    public Observable<LatLng> requestLocationUpdates() {
        return locationRepository.requestLocationUpdates();
    }

    /**
     * Merges client and dispatcher cancellations into one stream, so subscribers see either kind
     * as it arrives and a single disposal stops both.
     */
    @Override
    public Observable<Long> getOrderCancelledObservable() {
        return ordersRepository.getOrderCancelledByClientObservable()
                .mergeWith(ordersRepository.getOrderCancelledByDispatcherObservable());
    }

    /**
     * The position is read on an io thread, and the pickup travel-time request also subscribes on
     * io. The accept request then carries that time and distance, and completion is delivered on
     * the main thread. A failure at any step ends the Completable with that error.
     */
    @Override
    public Completable acceptOrder(Order order) {
        return locationRepository.getUserPosition()
                .flatMap(userPosition -> requestToOriginPointTravelTime(order, userPosition)
                        .subscribeOn(Schedulers.io()))
                .flatMapCompletable(travelTimeAndDistanceModel -> makeAcceptOrderRequest(travelTimeAndDistanceModel, order, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same chain as acceptOrder, except the accept request is sent with its onOrder flag set to
     * true.
     */
    @Override
    public Completable acceptOrderOnOrder(Order order) {
        return locationRepository.getUserPosition()
                .flatMap(userPosition -> requestToOriginPointTravelTime(order, userPosition)
                        .subscribeOn(Schedulers.io()))
                .flatMapCompletable(travelTimeAndDistanceModel -> makeAcceptOrderRequest(travelTimeAndDistanceModel, order, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No observeOn is applied here, unlike the accept methods, so a subscriber must switch to the
     * main thread itself before touching views.
     */
    @Override
    public Completable confirmOrder(Order order, CustomArrivalTime time) {
        long orderId = order.getOrderId();
        return ordersRepository.confirmOrder(orderId, time)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Measures the pickup leg, from the driver's position to the order's from point.
     */
    private Single<RouteTravelTimeAndDistance> requestToOriginPointTravelTime(Order order, LatLng userPosition) {
        return getTravelTime(userPosition, order.getFromLatLng());
    }

    /**
     * Passes the route's travel time and total distance through unchanged, with null as the fourth
     * argument and the caller's onOrder flag last.
     */
    private Completable makeAcceptOrderRequest(RouteTravelTimeAndDistance routeTravelTimeAndDistance, Order order, Boolean onOrder) {
        long orderId = order.getOrderId();
        long travelTime = routeTravelTimeAndDistance.getTravelTime();
        int travelDistance = routeTravelTimeAndDistance.getTotalDistance();
        return ordersRepository.acceptOrder(orderId, travelTime, travelDistance, null, onOrder)
                .subscribeOn(Schedulers.io());
    }


    @Override
    public Observable<Object[]> getOrderAcceptedActionsObservable() {
        return ordersRepository.subscribeOnOrderAccepted();
    }

    @Override
    public Observable<Object[]> getOrderConfirmedActionsObservable() {
        return ordersRepository.subscribeOnOrderConfirmed();
    }

    @Override
    public Observable<Object[]> subscribeOnSocketReconnect() {
        return ordersRepository.subscribeOnReconnect();
    }

    @Override
    public Observable<Object[]> subscribeOnNeedRestoreOrderState() {
        return ordersRepository.subscribeOnNeedRestoreOrderState();
    }

    @Override
    public Observable<Order> subscribeOnNewOrderOnOrder() {
        return ordersRepository.subscribeOnNewOrderOnOrder();
    }

    @Override
    public Observable<Object[]> subscribeOnSocketReconnecting() {
        return ordersRepository.subscribeOnReconnecting();
    }

    @Override
    public Single<RouteTravelTimeAndDistance> getTravelTime(LatLng startPoint, LatLng endPoint) {
        return directionsRepository.getRouteTravelTimeAndDistance(startPoint, endPoint);
    }

    /**
     * Copies pickup and destination into the holder before marking it ACCEPTED, so
     * getCurrentDestinationPoint returns the pickup right away.
     */
    @Override
    public void setOrderAcceptedDriverStatus(Order order) {
        currentOrderStatus.setFrom(order.getFrom());
        currentOrderStatus.setTo(order.getTo());
        currentOrderStatus.setOrderStatus(OrderStatus.ACCEPTED);
    }

    /**
     * The same copy for CONFIRMED. In this status getCurrentDestinationPoint returns null, but
     * sendLocationAndTimeDelta starts sending.
     */
    @Override
    public void setOrderConfirmedDriverStatus(Order order) {
        currentOrderStatus.setFrom(order.getFrom());
        currentOrderStatus.setTo(order.getTo());
        currentOrderStatus.setOrderStatus(OrderStatus.CONFIRMED);
    }

    @Override
    public void setTripStartedDriverStatus() {
        // Only the status changes; from and to keep the values set at accept or confirm, which
        // getCurrentDestinationPoint uses for the drop-off.
        currentOrderStatus.setOrderStatus(OrderStatus.STARTED);
    }

    @Override
    public void setArrivedDriverStatus() {
        currentOrderStatus.setOrderStatus(OrderStatus.ARRIVED);
    }

    @Override
    public Completable startOrder(long orderId) {
        return ordersRepository.startOrder(orderId);
    }

    @Override
    public Completable arrivedOrder(long orderId) {
        return ordersRepository.arrivedOrder(orderId);
    }

    @Override
    public void onOrderEnded() {
        // IDLE stops sendLocationAndTimeDelta from sending until the status becomes CONFIRMED or
        // STARTED again; the cleared timestamp keeps the idle gap out of the next order's delta.
        currentOrderStatus.setOrderStatus(OrderStatus.IDLE);
        timeStamp = 0;
    }

    @Override
    public Single<TaximeterResponse> endOrder(long orderId, PaymentResolution resolution) {
        return ordersRepository.endOrder(orderId, resolution);
    }

    @Override
    public OrderStatus getCurrentOrderStatus() {
        return currentOrderStatus.getOrderStatus();
    }

    /**
     * Returns the pickup while ACCEPTED, the drop-off while STARTED, and null for any other
     * status, CONFIRMED, ARRIVED and IDLE included.
     */
    @Override
    public LatLng getCurrentDestinationPoint() {
        if (getCurrentOrderStatus() == OrderStatus.ACCEPTED) {
            return currentOrderStatus.getFromLatLng();
        } else if (getCurrentOrderStatus() == OrderStatus.STARTED) {
            return currentOrderStatus.getToLatLng();
        }
        return null;
    }

    @Override
    public Single<Route> requestRoute(LatLng origin, LatLng destination) {
        return directionsRepository.getRoute(origin, destination);
    }

    @Override
    public Observable<TaximeterResponse> subscribeOnTaxiMeterEvent() {
        return ordersRepository.subscribeOnTaximeterUpdates();
    }

    @Override
    public void sendLocationAndTimeDelta(LatLng position, long orderId, Tariff tariff, boolean isStandingMode) {
        // The status is read once. Any other status neither sends nor touches timeStamp, so after
        // an ARRIVED stretch the next delta covers that whole stretch.
        OrderStatus orderStatus = getCurrentOrderStatus();
        if (orderStatus == OrderStatus.STARTED || orderStatus == OrderStatus.CONFIRMED) {
            // The first call only records the timestamp; later calls send the elapsed time since the previous one
            if (timeStamp != 0) {
                // Example: if the last attempt was at T and this call comes at T+4000, a delta of
                // 4000 is sent and timeStamp moves to T+4000.
                long delta = System.currentTimeMillis() - timeStamp;
                ordersRepository.sendLocationAndTimeDelta(position, delta, orderId, tariff, isStandingMode);
            }
            timeStamp = System.currentTimeMillis();
        }
    }

    @Override
    public Single<Order> declineOrder(Order order) {
        // The order object passed in is emitted only after the decline completes; an error from
        // the decline passes through instead.
        return ordersRepository.declineOrder(order).toSingleDefault(order);
    }

    @Override
    public Completable declineOrder(Order order, CancellationReason reason) {
        return ordersRepository.cancelOrder(order, reason);
    }

    @Override
    public Single<TripInfo> getTripInfo(Order order) {
        return ordersRepository.getTripInfo(order);
    }

    @Override
    public Single<Tariff> getTripMode(Order order) {
        return ordersRepository.getTripMode(order);
    }

    @Override
    public void saveNavApp(NavApp app) {
        preferences.saveNavApp(app);
    }

    @Override
    public NavApp getNavAppDef() {
        return preferences.getNavAppDef();
    }

    @Override
    public Single<OrderStatusModel> requestOrderInfo() {
        // The server's status is written into the holder with setStatus before subscribers receive
        // the response.
        return driverApiRepository.getOrderStatus()
                .doOnSuccess(osr -> currentOrderStatus.setStatus(osr.getOrderStatus()));
    }

    @Override
    public Single<List<Order>> requestOrdersOnOrder() {
        return ordersRepository.requestOrdersOnOrder();
    }

    @Override
    public Observable<Long> subscribeOnOfferOrderCanceled() {
        return ordersRepository.subscribeOnOrderCanceled();
    }
}
