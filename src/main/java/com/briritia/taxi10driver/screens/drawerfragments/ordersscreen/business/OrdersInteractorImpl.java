/*
 * Serves the order screen's requests by passing them to the order, location, directions and
 * driver-API repositories. It keeps one injected Order as shared status: getOrderInfo and the
 * cancellation stream write it, and getCurrentOrderStatus reads it. makeRouteRequest decides
 * whether a fresh route is worth fetching and writes travel time and distance into the order in
 * place. requestRouteForOrders runs that for a whole list on a background thread. The constructor
 * fills in all dependencies, so the application component must exist before any instance is made.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business;

import android.util.Log;

import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.business.order.OrderStatusModel;
import com.briritia.taxi10driver.dagger.components.Components;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.directions.DirectionsRepository;
import com.briritia.taxi10driver.repositories.directions.models.RouteTravelTimeAndDistance;
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository;
import com.briritia.taxi10driver.repositories.driver.models.TaxiPostion;
import com.briritia.taxi10driver.repositories.location.LocationRepository;
import com.briritia.taxi10driver.repositories.orders.OrdersRepository;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.detailedorderscreen.CustomArrivalTime;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrdersInteractorImpl implements OrdersInteractor {
    /**
     * Orders whose pickup is farther than this straight-line distance from the driver get no route
     * request; a pickup 4.5 km away is skipped.
     */
    private static final long MAX_REQUEST_ROUTE_RADIUS_METERS = 4000;
    /**
     * A repeat request for the same order needs the driver to have moved at least this far since
     * the last one; 350 m of movement is not enough.
     */
    private static final long MIN_REQUEST_CHANGE_DISTANCE_METERS = 400;
    private static final long MIN_REQUEST_ORDER_TIME = 60 * 1000; // 60 sec

    @Inject
    OrdersRepository ordersRepository;
    @Inject
    LocationRepository locationRepository;
    @Inject
    DirectionsRepository directionsRepository;
    @Inject
    DriverApiRepository driverApiRepository;
    /**
     * Shared status holder; only its order status is used here, and the loop variable in
     * requestRouteForOrders shadows this name.
     */
    @Inject
    Order order;

    public OrdersInteractorImpl() {
        // Needs Components.appComponent set beforehand; if it is null this call throws
        // NullPointerException and no field is filled.
        Components.appComponent.inject(this);
    }

    @Override
    public Single<OrderStatusModel> getOrderInfo() {
        return driverApiRepository.getOrderStatus()
                .doOnSuccess(orderStatusModel -> {
                    if (orderStatusModel == null) {
                        order.setOrderStatus(OrderStatus.IDLE);
                    } else {
                        order.setOrderStatus(orderStatusModel.getOrderStatus());
                    }
                });
    }

    @Override
    public Single<List<Order>> getActiveOrders() {
        return ordersRepository.getCurrentOrders();
    }

    @Override
    public Single<List<Order>> getBroadcastOrders() {
        return ordersRepository.getBroadcastOrders();
    }

    @Override
    public Observable<CancelReason> getOrderCancelledObservable() {
        // Client and dispatcher cancellations merge into one stream of reasons, and the order ids
        // are dropped. Each event also resets the shared status to IDLE, but only while this
        // stream has a subscriber.
        return ordersRepository.getOrderCancelledByClientObservable().map(orderId -> CancelReason.BY_CLIENT)
                .mergeWith(ordersRepository.getOrderCancelledByDispatcherObservable().map(orderId -> CancelReason.BY_DISPATCHER))
                .doOnNext(cancelReason -> onOrderCancelled());
    }

    @Override
    public Observable<Order> subscribeOnNewOrders() {
        return ordersRepository.subscribeOnNewOrder();
    }

    @Override
    public Observable<Order> subscribeOnNewOrderOnOrder() {
        return ordersRepository.subscribeOnNewOrderOnOrder();
    }

    @Override
    public Observable<Boolean> subscribeOnNewBroadcastOrders() {
        return ordersRepository.subscribeOnNewBroadcastOrder();
    }

    @Override
    public Observable<Object[]> subscribeOnReconnecting() {
        return ordersRepository.subscribeOnReconnecting();
    }

    @Override
    public Observable<Object[]> subscribeOnReconnect() {
        return ordersRepository.subscribeOnReconnect();
    }

    @Override
    public Observable<Long> subscribeOnOrderCanceled() {
        return ordersRepository.subscribeOnOrderCanceled();
    }

    @Override
    public Observable<Long> subscribeOnOrderCanceledByClient() {
        // Same client source as in getOrderCancelledObservable, but the order id is kept and the
        // shared status is left untouched.
        return ordersRepository.getOrderCancelledByClientObservable();
    }


    @Override
    public OrderStatus getCurrentOrderStatus() {
        return order.getOrderStatus();
    }

    public void onOrderCancelled() {
        order.setOrderStatus(OrderStatus.IDLE);
    }

    @Override
    public Single<LatLng> requestCurrentLocation() {
        return locationRepository.getUserPosition();
    }


    @Override
    public Single<RouteTravelTimeAndDistance> requestRoute(LatLng from, LatLng to) {
        return directionsRepository.getRouteTravelTimeAndDistance(from, to);
    }

    @Override
    public Single<ArrayList<Order>> requestRouteForOrders(List<Order> allOrders) {
        // cache() lets repeated subscriptions to the returned Single reuse the first location
        // instead of asking again.
        Single<LatLng> latLngSingle = requestCurrentLocation().cache();
        return Single.create(emitter -> {
            // Each subscription starts a new plain thread that blocks first on the location and
            // then on every route request in turn, so orders are routed one after another.
            Thread routeThread = new Thread(() -> {
                try {
                    LatLng latLng = latLngSingle.blockingGet();
                    LatLng driverPosition = new LatLng(latLng.latitude, latLng.longitude);
                    for (Order order : allOrders) {
                        // These three checks repeat makeRouteRequest's own and skip an order
                        // before a route Single is even built.
                        if (order.getDistanceRequestTime() > 0 && System.currentTimeMillis() - order.getDistanceRequestTime() < MIN_REQUEST_ORDER_TIME) {
                            continue;
                        }

                        if (order.getRequestOrderPosition() != null && SphericalUtil.computeDistanceBetween(driverPosition, order.getRequestOrderPosition()) < MIN_REQUEST_CHANGE_DISTANCE_METERS) {
                            continue;
                        }
                        if (order.getFromLatLng() == null || SphericalUtil.computeDistanceBetween(driverPosition, order.getFromLatLng()) > MAX_REQUEST_ROUTE_RADIUS_METERS) {
                            continue;
                        }
                        Log.e("PFC", " requestRouteForOrders!");
                        // Blocks until the route arrives. The result is discarded because
                        // makeRouteRequest writes into the order itself. Any error ends the loop
                        // in the catch: earlier orders keep their new values and later ones are
                        // not routed.
                        makeRouteRequest(driverPosition, order).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet();
                    }
                    // The same list comes back, changed in place. If the list is not an ArrayList,
                    // this cast throws ClassCastException, which the catch turns into the Single's
                    // error.
                    emitter.onSuccess((ArrayList<Order>) allOrders);
                } catch (Throwable t) {
                    emitter.onError(t);
                }
            });
            routeThread.start();
        });
    }

    @Override
    public Single<Order> makeRouteRequest(LatLng driverPosition, Order order) {
        // A request time of 0 means the order was never routed. If the last request was 30 s ago,
        // 30 000 < 60 000, so the order comes back unchanged.
        if (order.getDistanceRequestTime() > 0 && System.currentTimeMillis() - order.getDistanceRequestTime() < MIN_REQUEST_ORDER_TIME) {
            return Single.just(order);
        }

        if (order.getRequestOrderPosition() != null && SphericalUtil.computeDistanceBetween(driverPosition, order.getRequestOrderPosition()) < MIN_REQUEST_CHANGE_DISTANCE_METERS) {
            return Single.just(order);
        }
        // A missing pickup point also skips the request. Example that passes all three checks:
        // last request 90 s ago, driver moved 500 m since then, pickup 3 km away.
        if (order.getFromLatLng() == null || SphericalUtil.computeDistanceBetween(driverPosition, order.getFromLatLng()) > MAX_REQUEST_ROUTE_RADIUS_METERS) {
            return Single.just(order);
        }
        // Position and time are recorded before the route call runs. So even a failed or
        // never-subscribed request holds off retries for 60 s, or until the driver moves 400 m.
        order.setRequestOrderPosition(driverPosition);
        order.setDistanceRequestTime(System.currentTimeMillis());
        // The map mutates and returns this same Order instance.
        return requestRoute(driverPosition, order.getFromLatLng()).map(travelTimeAndDistanse -> {
            order.setDistanceTime(travelTimeAndDistanse.getTravelTime());
            order.setDistanceMeters(travelTimeAndDistanse.getTotalDistance());
            return order;
        });
    }

    @Override
    public Completable acceptOrder(Order order, CustomArrivalTime arrivalTime) {
        // Sends the travel time and distance stored by makeRouteRequest, with the distance
        // narrowed to int. An order that was never routed sends whatever those fields hold by
        // default.
        return ordersRepository.acceptOrder(order.getOrderId(), order.getDistanceTime(), (int) order.getDistanceMeters(), arrivalTime, false);
    }

    @Override
    public Single<Order> cancelOrder(Order order) {
        // Emits the passed order once the decline completes; a failed decline becomes the Single's
        // error.
        return ordersRepository.declineOrder(order).toSingleDefault(order);
    }

    @Override
    public Observable<Object[]> subscribeOnNeedRestoreOrderState() {
        return ordersRepository.subscribeOnNeedRestoreOrderState();
    }

    @Override
    public Single<OrderStatusModel> requestOrderInfo() {
        // Unlike getOrderInfo, this leaves the shared status unchanged.
        return driverApiRepository.getOrderStatus();
    }

    @Override
    public Single<LatLng> getDriverLocation() {
        // Same source as requestCurrentLocation.
        return locationRepository.getUserPosition();
    }

    @Override
    public Observable<LatLng> requestLocationUpdates() {
        return locationRepository.requestLocationUpdates();
    }

    @Override
    public Single<List<TaxiPostion>> getOnlineTaxiPositions() {
        return driverApiRepository.getOnlineTaxiPositions();
    }

}
