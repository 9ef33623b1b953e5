/*
 * Declares what the detailed-order screen uses to run one order through its life: accepting or
 * confirming it, marking arrival and start, ending or declining it, and following the driver's
 * position. Network work comes back as RxJava Single, Completable or Observable values. The void
 * status setters instead change the status held by the implementation at once. Socket events such
 * as reconnects, cancellations and taximeter updates are streams to subscribe to.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.business;

import com.briritia.taxi10driver.api.responses.CancellationReason;
import com.briritia.taxi10driver.api.responses.TaximeterResponse;
import com.briritia.taxi10driver.api.responses.TripInfo;
import com.briritia.taxi10driver.api.responses.taximeter.Tariff;
import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.business.order.OrderStatusModel;
import com.briritia.taxi10driver.directions.models.Route;
import com.briritia.taxi10driver.repositories.directions.models.RouteTravelTimeAndDistance;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.repositories.orders.models.PaymentResolution;
import com.briritia.taxi10driver.screens.detailedorderscreen.CustomArrivalTime;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface DetailedOrderInteractor {

    Single<Tariff> changeTariff(Order order, Tariff tariff);

    Single<LatLng> getDriverLocation();

    /**
     * In DetailedOrderInteractorImpl these setters only change the locally held status and send
     * nothing to the server.
     */
    void setOrderAcceptedDriverStatus(Order order);

    void saveNavApp(NavApp app);

    NavApp getNavAppDef();

    void setOrderConfirmedDriverStatus(Order order);

    void setTripStartedDriverStatus();

    void setArrivedDriverStatus();

    Observable<LatLng> requestLocationUpdates();

    Observable<Long> getOrderCancelledObservable();

    /**
     * DetailedOrderInteractorImpl sends only while the order is confirmed or started, and its
     * first call after a reset records the time without sending.
     */
    void sendLocationAndTimeDelta(LatLng position, long orderId, Tariff tariff, boolean isStandingMode);

    Completable acceptOrder(Order order);

    Completable acceptOrderOnOrder(Order order);

    Completable confirmOrder(Order order, CustomArrivalTime time);

    Observable<Object[]> getOrderAcceptedActionsObservable();

    Observable<Object[]> getOrderConfirmedActionsObservable();

    Single<RouteTravelTimeAndDistance> getTravelTime(LatLng startPoint, LatLng endPoint);

    Single<TaximeterResponse> endOrder(long orderId, PaymentResolution resolution);

    Completable startOrder(long orderId);

    Completable arrivedOrder(long orderId);

    /**
     * DetailedOrderInteractorImpl reads the status left by the setters here; requestOrderInfo is
     * what refreshes it from the server.
     */
    @Deprecated
    OrderStatus getCurrentOrderStatus();

    @Deprecated
    LatLng getCurrentDestinationPoint();

    void onOrderEnded();

    Single<Route> requestRoute(LatLng origin, LatLng destination);

    Observable<TaximeterResponse> subscribeOnTaxiMeterEvent();

    /**
     * This overload emits the same order once the decline completes. The overload taking a reason
     * cancels with that reason and only signals completion.
     */
    Single<Order> declineOrder(Order order);

    Completable declineOrder(Order order, CancellationReason reason);

    Single<TripInfo> getTripInfo(Order order);

    Single<Tariff> getTripMode(Order order);

    Observable<Object[]> subscribeOnNeedRestoreOrderState();

    Observable<Object[]> subscribeOnSocketReconnect();

    Single<Boolean> setTripStandingStatusEnabled(Order order, boolean isEnabled);

    Observable<Object[]> subscribeOnSocketReconnecting();

    Single<OrderStatusModel> requestOrderInfo();

    Observable<Order> subscribeOnNewOrderOnOrder();

    Single<List<Order>> requestOrdersOnOrder();

    Observable<Long> subscribeOnOfferOrderCanceled();
}
