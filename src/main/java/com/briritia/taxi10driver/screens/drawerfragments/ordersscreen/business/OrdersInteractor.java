/*
 * Declares the order screen's operations as Rx types. Single lookups cover order status, order
 * lists, location and routes. Observable streams carry server events such as new orders,
 * cancellations and reconnects. Completable or Single actions accept or decline an order.
 * getCurrentOrderStatus is the only member that returns a plain value instead of a reactive type.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business;

import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.business.order.OrderStatusModel;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.directions.models.RouteTravelTimeAndDistance;
import com.briritia.taxi10driver.repositories.driver.models.TaxiPostion;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.detailedorderscreen.CustomArrivalTime;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public interface OrdersInteractor {
    Single<OrderStatusModel> getOrderInfo();

    Single<List<Order>> getActiveOrders();

    Single<List<Order>> getBroadcastOrders();

    Observable<CancelReason> getOrderCancelledObservable();

    Observable<Order> subscribeOnNewOrders();

    Observable<Order> subscribeOnNewOrderOnOrder();

    Observable<Boolean> subscribeOnNewBroadcastOrders();

    OrderStatus getCurrentOrderStatus();

    Single<LatLng> requestCurrentLocation();

    Single<RouteTravelTimeAndDistance> requestRoute(LatLng from, LatLng to);

    /**
     * In OrdersInteractorImpl the same list comes back as an ArrayList, with route time and
     * distance written into the orders it does not skip.
     */
    Single<ArrayList<Order>> requestRouteForOrders(List<Order> orders);

    Single<Order> makeRouteRequest(LatLng from, Order order);

    /**
     * Besides the order, the accept call takes a chosen arrival time and completes with no value.
     */
    Completable acceptOrder(Order order, CustomArrivalTime arrivalTime);

    /**
     * In OrdersInteractorImpl this emits the very order passed in once the decline completes.
     */
    Single<Order> cancelOrder(Order order);

    Observable<Object[]> subscribeOnReconnecting();

    Observable<Object[]> subscribeOnReconnect();

    Observable<Object[]> subscribeOnNeedRestoreOrderState();

    Observable<Long> subscribeOnOrderCanceled();

    Observable<Long> subscribeOnOrderCanceledByClient();


    /**
     * Unlike getOrderInfo, the implementation here leaves the shared order status unchanged.
     */
    Single<OrderStatusModel> requestOrderInfo();

    Single<LatLng> getDriverLocation();

    Observable<LatLng> requestLocationUpdates();

    Single<List<TaxiPostion>> getOnlineTaxiPositions();
}
