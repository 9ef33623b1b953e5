/*
 * Runs the detailed order screen for one order. onFirstViewAttach registers with EventBus and
 * subscribes to the interactor's socket, taximeter, order event and order-on-order streams.
 * attachView then loads the order status, starts driver location tracking and reloads the orders
 * offered on top of this one. Each driver action calls the interactor on the io scheduler and
 * handles the result on the main thread, updating the view through getViewState() and often
 * re-requesting order or trip info. Location updates are sent to the server with the current
 * tariff and standing flag, and they also keep the route polyline drawn from originRoute and
 * actualRoute. setOrder must be called before the first view attaches, and onDestroy disposes
 * presenterDisposable and the separately held location and standing-timer subscriptions.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.arellomobile.mvp.MvpPresenter;
import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.api.responses.CancellationReason;
import com.briritia.taxi10driver.api.responses.TaximeterResponse;
import com.briritia.taxi10driver.api.responses.taximeter.Tariff;
import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.business.order.OrderStatusModel;
import com.briritia.taxi10driver.dagger.components.Components;
import com.briritia.taxi10driver.directions.models.Route;
import com.briritia.taxi10driver.repositories.orders.models.Address;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.repositories.orders.models.PaymentResolution;
import com.briritia.taxi10driver.repositories.orders.models.PaymentType;
import com.briritia.taxi10driver.screens.choose_place_screen.models.AddressViewModel;
import com.briritia.taxi10driver.screens.detailedorderscreen.business.DetailedOrderInteractor;
import com.briritia.taxi10driver.screens.detailedorderscreen.business.NavApp;
import com.briritia.taxi10driver.screens.detailedorderscreen.models.StartOrderMessage;
import com.briritia.taxi10driver.screens.detailedorderscreen.models.TaximeterUpdateMessage;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrderCanceledMessage;
import com.briritia.taxi10driver.services.RemoveOrderNotificationMessage;
import com.briritia.taxi10driver.utils.MapUtils;
import com.briritia.taxi10driver.utils.dialogs.ConfirmDialogMessage;
import com.briritia.taxi10driver.utils.errors.Cause;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.sound.SoundRepository;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Every view call goes through getViewState(), the view state object from
 * DetailedOrderPresenter$$ViewStateProvider, not through a view reference, so calls made while
 * detached still have a target.
 */
public class DetailedOrderPresenter extends MvpPresenter<DetailedOrderView> {
    public static final String TAG = "DetailedOrderPresenter";

    /**
     * 1000 * 60 ms is one minute, the shortest gap updatePolylineOnMap allows between two route
     * requests.
     */
    private static final long MIN_REQUEST_ROTE_INTERVAL = 1000 * 60;
    /**
     * Tolerance for PolyUtil.isLocationOnPath, which measures it in meters, so a driver more than
     * 1000 m from originRoute counts as off the route.
     */
    private static final int ROTE_DISTANCE_TOLERANCE = 1000;
    private static final int DISTANCE_TO_CUT_CURRENT_ROUTE = 20;
    /**
     * Initial camera target and initial value of currentDriversLocation, used until the first
     * location update arrives.
     */
    private static final LatLng MINSK_POSITION = new LatLng(53.9045398, 27.5615244);

    /**
     * Sent with every location; sendLocationToServer sets it to null while the order is ACCEPTED
     * or CONFIRMED and falls back to INCLUDED otherwise.
     */
    private Tariff tariff;
    /**
     * Changes only after the server confirms a standing switch, in onStandingTripModeChanged.
     */
    private boolean standing;
    /**
     * Remembered so restoreToolbarState can show the toolbar progress item again after the view is
     * recreated.
     */
    private boolean toolbarLoadingState;

    /**
     * Holds most request subscriptions until onDestroy. A disposed CompositeDisposable disposes
     * anything added later at once, so requests started after onDestroy are cancelled as soon as
     * they are added.
     */
    private CompositeDisposable presenterDisposable = new CompositeDisposable();

    /**
     * Updated at the end of each location update. It is the start point of every route request and
     * replaces the first point of actualRoute.
     */
    private LatLng currentDriversLocation = MINSK_POSITION;
    /**
     * Held outside presenterDisposable so startDriverLocationTracking can swap the stream without
     * touching other subscriptions.
     */
    private Disposable locationDisposable;
    /**
     * Periodic location push while standing; it is replaced on each standing toggle and disposed
     * on trip end and in onDestroy.
     */
    private Disposable standingPeriodicUpdateLocationDisposable;

    /**
     * originRoute is the last route returned by the server and is used for the off-route check.
     * actualRoute is a copy that MapUtils trims as the driver moves, and it is what gets redrawn.
     */
    private List<LatLng> originRoute = new ArrayList<>();
    private List<LatLng> actualRoute = new ArrayList<>();
    /**
     * Orders offered to the driver during this order; changed in place by new-offer, cancel, swipe
     * and accept events.
     */
    private List<Order> ordersOnOrderList = new ArrayList<>();

    /**
     * Milliseconds of the last route request. Starting at 0 lets the first off-route check pass
     * the one-minute gap.
     */
    private long lastRequestRoteTime;
    /**
     * When true, updateDriversMarker also moves the camera to each new location.
     */
    private boolean traceDriversLocation;

    private Long acceptedOrderOnOrderId;

    @Inject
    DetailedOrderInteractor interactor;

    @Inject
    SoundRepository soundRepository;

    /**
     * Must be set through setOrder before onFirstViewAttach, because getTripMode(order),
     * getCurrentAddress and most handlers read it without a null check.
     */
    private Order order = null;
    /**
     * Destination picked by the driver in updateGoalAddress; when set it overrides the order
     * addresses and zeroes the trip info.
     */
    private Address goalAddress = null;

    /**
     * requestRoutePolyline sends nothing while this is false, so detached screens make no new
     * route requests.
     */
    private boolean attached;

    /**
     * Fills interactor and soundRepository from Components.appComponent, so that component must
     * exist before the presenter is built.
     */
    public DetailedOrderPresenter() {
        Components.appComponent.inject(this);
    }

    public void setOrder(Order order) {
        // Reads order.getOrderId() before storing the order, so a null order throws
        // NullPointerException here.
        Log.i(TAG, "presenter setOrder: orderId = " + order.getOrderId());
        this.order = order;
    }

    /**
     * Moxy calls this once, for the first view. Streams subscribed here live in
     * presenterDisposable until onDestroy, not until detachView.
     */
    @Override
    protected void onFirstViewAttach() {
        Log.i(TAG, "onFirstViewAttach hash = " + this.hashCode());
        attached = true;
        // Done only here because EventBus throws when the same subscriber registers twice; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        // Default map and mode buttons until getTripMode returns the real tariff.
        getViewState().moveToLocationWithZoom(MINSK_POSITION);
        getViewState().showStandingTripMode(false);
        getViewState().showIncludedTripMode(true);
        subscribeOnSocketReconnect();
        subscribeOnSocketReconnecting();
        subscribeOnTripInfo();
        subscribeOnOrderAcceptedEvents();
        subscribeOnOrderConfirmedEvents();
        subscribeOnOrderCancelledActions();
        subscribeOnNeedRestoreStateEvent();
        subscribeOnNewOrderOnOrderEvent();
        subscribeOnOrderCanceledEvent();

        // The stored tariff comes first. Trip info is requested, then onElevatedTripModeChanged
        // applies the tariff and pushes the current location with it.
        presenterDisposable.add(interactor.getTripMode(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tariff -> {
                    requestTripInfo();
                    onElevatedTripModeChanged(tariff);
                }, this::onChangingElevationTripModeError));
    }

    /**
     * Runs on every attach, including after view recreation. super.attachView comes first so the
     * status, location and offer results that follow reach the new view.
     */
    @Override
    public void attachView(DetailedOrderView view) {
        Log.i(TAG, "attachView hash = " + this.hashCode());
        attached = true;
        super.attachView(view);
        // The progress dialog shown here is hidden by both status handlers, except when the order
        // is ENDED or CANCELED and the screen closes.
        initState();
        // Restarting the stream on each attach, rather than once in onFirstViewAttach, works
        // because startDriverLocationTracking first disposes the old one.
        startDriverLocationTracking();
        loadOrdersOnOrder();
        Log.i(TAG, "presenter attachView: orderId = " + (order!=null?order.getOrderId():null));
    }

    private void loadOrdersOnOrder() {
        // The server result replaces ordersOnOrderList as a whole; on error the old list stays and
        // only a warning is logged.
        presenterDisposable.add(interactor.requestOrdersOnOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ordersOnOrderList -> {
                            this.ordersOnOrderList = ordersOnOrderList;
                            getViewState().showNewOrderOnOrders(this.ordersOnOrderList);
                        },
                        e -> Timber.w(e, "loadOrdersOnOrder")));
    }

    private void initState() {
        getViewState().changeProgressDialogVisibility(true);
        requestOrderInfo();
    }

    /**
     * Also used to bring the screen back in line with the server after failed accept, confirm or
     * payment and after restore-state events.
     */
    private void requestOrderInfo() {
        presenterDisposable.add(interactor.requestOrderInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessfulOrderStatusRequest, this::onCurrentOrderStatusRequestError));
    }

    /**
     * Without a server answer, the screen is built from the status the interactor already holds.
     */
    private void onCurrentOrderStatusRequestError(Throwable throwable) {
        getViewState().changeProgressDialogVisibility(false);
        OrderStatus status = interactor.getCurrentOrderStatus();
        setupViewState(status);
    }

    private void onSuccessfulOrderStatusRequest(OrderStatusModel statusModel) {
        OrderStatus status = statusModel.getOrderStatus();
        Log.i(TAG, "onSuccessfulOrderStatusRequest = " + status);
        // An order that is already over closes the screen without building any state.
        if (status == OrderStatus.ENDED || status == OrderStatus.CANCELED) {
            getViewState().closeScreen();
        } else {
            getViewState().changeProgressDialogVisibility(false);
            setupViewState(statusModel.getOrderStatus());
            // The payment error controls appear only for a NEED_CHANGE payment type; a missing
            // order or payment counts as false.
            getViewState().changeErrorPaymentControlsVisibility(statusModel.getOrder() != null
                    && statusModel.getOrder().getPayment() != null
                    && statusModel.getOrder().getPayment().getType() == PaymentType.NEED_CHANGE);
        }
    }

    @Override
    public void detachView(DetailedOrderView view) {
        Log.i(TAG, "detachView hash = " + this.hashCode());
        attached = false;
        super.detachView(view);
    }

    /**
     * The address is refreshed whether the request succeeds or fails. On success the status
     * decides what is shown: STARTED and ARRIVED give expected trip distance and time, CONFIRMED
     * gives the arrival figures, ACCEPTED shows the confirm prompt instead, and IDLE, CANCELED and
     * ENDED show nothing.
     */
    private void requestTripInfo() {
        Log.i(TAG, "requestTripInfo");
        presenterDisposable.add(interactor.getTripInfo(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    getViewState().updateAddress(getCurrentAddress());
                    Log.i(TAG, "requestTripInfo; received");
                    // No figures exist for a goal picked by the driver, so a goal address always
                    // gives distance and time 0, 0.
                    if(goalAddress == null) {
                        if(interactor.getCurrentOrderStatus() == OrderStatus.STARTED)
                            getViewState().showTripInfo(info.getExpectedDistance(), info.getExpectedTime());
                        else if(interactor.getCurrentOrderStatus() == OrderStatus.CONFIRMED)
                            getViewState().showTripInfo(info.getExpectedArrivalDistance(), info.getExpectedArrivalTime());
                        else if(interactor.getCurrentOrderStatus() == OrderStatus.ACCEPTED) {
                            getViewState().setNeedConfirmState(true);
                            getViewState().setNeedConfirmOrderInfo(order);
                        } else if(interactor.getCurrentOrderStatus() == OrderStatus.ARRIVED)
                            getViewState().showTripInfo(info.getExpectedDistance(), info.getExpectedTime());
                    } else getViewState().showTripInfo(0, 0);

                }, e -> {
                    getViewState().updateAddress(getCurrentAddress());
                    Log.i(TAG, "requestTripInfo; receive error");
                    e.printStackTrace();
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        attached = false;
        try {
            presenterDisposable.dispose();
            unsubscribeFromDriversLocationUpdates();
            if (standingPeriodicUpdateLocationDisposable != null)
                standingPeriodicUpdateLocationDisposable.dispose();


            EventBus.getDefault().unregister(this);
        } catch (Throwable throwable) {
            Log.e("TAG", "onDestroy error", throwable);
        }
    }

    void startDriverLocationTracking() {
        Log.e("PFC", "startDriverLocationTracking");
        // Disposing first keeps repeated attachView calls from stacking location streams.
        unsubscribeFromDriversLocationUpdates();
        locationDisposable = interactor.requestLocationUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDriversLocationUpdate, e -> e.printStackTrace());
    }

    void onTripModeNormalClicked() {
        switchTripMode(Tariff.NORMAL);
    }

    void onTripModeIncludedClicked() {
        switchTripMode(Tariff.INCLUDED);
    }

    /**
     * Sends the standing flag to the server and pushes a location at once, still carrying the old
     * standing value. While standing is on, a 30-second interval keeps pushing locations; turning
     * it off only cancels the interval.
     */
    void onTripStandingStatusClicked(boolean isEnabled) {
        presenterDisposable
                .add(interactor.setTripStandingStatusEnabled(order, isEnabled)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onStandingTripModeChanged
                                , this::onChangingStandingTripModeError));

        forceUpdateLocation();
        if (standingPeriodicUpdateLocationDisposable != null)
            standingPeriodicUpdateLocationDisposable.dispose();
        if (isEnabled)
            standingPeriodicUpdateLocationDisposable = Observable.interval(30, TimeUnit.SECONDS)
                    .subscribe(tick -> forceUpdateLocation());

    }

    /**
     * The confirm prompt hides before the request, and doFinally clears the toolbar progress on
     * success and failure. A failure shows the error and re-requests order info, which can show
     * the prompt again.
     */
    void onOrderApproveClicked(CustomArrivalTime arrivalTime) {
        setupToolbarLoadingState(true);
        getViewState().setNeedConfirmState(false);
        presenterDisposable
                .add(interactor.confirmOrder(order, arrivalTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> setupToolbarLoadingState(false))
                        .subscribe(this::onConfirmrderRequestSusses,
                                this::onConfirmrderRequestFailed));
    }

    private void onConfirmrderRequestSusses() {
        Log.i(TAG, "onConfirmrderRequestSusses");
        setupToolbarLoadingState(false);
        requestTripInfo();
    }

    private void onConfirmrderRequestFailed(Throwable e) {
        Log.i(TAG, "onConfirmrderRequestFailed");
        ErrorInfo errorInfo = new ErrorInfo(e);
        getViewState().onError(errorInfo);
        requestOrderInfo();
    }

    private void subscribeOnOrderCancelledActions() {
        Log.i(TAG, "subscribeOnOrderCancelledActions");
        // Cancellations for other order ids are dropped by the filter; this subscription has no
        // error handler.
        presenterDisposable.add(interactor.getOrderCancelledObservable()
                .filter(orderId -> (order.getOrderId() == orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderCancelled));
    }

    private void subscribeOnOrderCanceledEvent() {
        // Cancellation of an offered order-on-order; it removes that offer from the list.
        presenterDisposable.add(interactor.subscribeOnOfferOrderCanceled()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderOfferCanceledEvent));
    }

    private void onOrderCanceledByClient(Long orderId) {
        soundRepository.playNewOrderSound();
    }

    private void onOrderOfferCanceledEvent(Long orderId) {
        // The loop breaks right after remove, because going on iterating a list changed inside a
        // for-each would throw ConcurrentModificationException.
        for (Order order:ordersOnOrderList) {
            if(order.getOrderId() == orderId) {
                ordersOnOrderList.remove(order);
                getViewState().showNewOrderOnOrders(ordersOnOrderList);
                break;
            }
        }
    }

    /**
     * A cancellation of this order from the server closes the screen and tears the presenter down.
     */
    private void onOrderCancelled(Long orderId) {
        Log.i(TAG, "onOrderCancelled");
        finishPresenter();
    }

    /**
     * After the onDestroy call here presenterDisposable is disposed, so any request this presenter
     * starts later is cancelled as soon as it is added.
     */
    public void finishPresenter() {
        Log.i(TAG, "finishPresenter");
        DetailedOrderView view = getViewState();
        if (view != null) {
            Log.i(TAG, "finishPresenter close view");
            view.closeScreen();
        }
        onDestroy();
    }

    private void subscribeOnOrderAcceptedEvents() {
        Log.i(TAG, "subscribeOnOrderAcceptedEvents");
        // Accept events from the interactor stream; errors are ignored and end the subscription.
        presenterDisposable.add(interactor.getOrderAcceptedActionsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderAcceptedEvent, (e) -> {
                }));
    }

    private void subscribeOnOrderConfirmedEvents() {
        Log.i(TAG, "subscribeOnOrderConfirmedEvents");
        presenterDisposable.add(interactor.getOrderConfirmedActionsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderConfirmedEvent, (e) -> {
                }));
    }

    private void onStandingTripModeChanged(Boolean isStanding) {
        Log.i(TAG, "onStandingTripModeChanged enabled= " + isStanding);
        // Set only after the server confirms, so the location pushed next carries the confirmed
        // value.
        standing = isStanding;
        forceUpdateLocation();
        getViewState().showStandingTripMode(isStanding);
    }


    private void onChangingStandingTripModeError(Throwable e) {
        Log.i(TAG, "onChangingStandingTripModeError ");
        ErrorInfo errorInfo = new ErrorInfo(e);
        getViewState().onError(errorInfo);
    }

    private void switchTripMode(Tariff tariff) {
        Log.i(TAG, "switchTripMode tariff = " + tariff);
        // The new tariff is applied only after the server accepts it; on error the error is shown
        // and the old tariff stays.
        presenterDisposable.add(interactor.changeTariff(order, tariff)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onElevatedTripModeChanged, this::onChangingElevationTripModeError));
    }

    /**
     * Stores the tariff and sets both mode buttons from it, so a null tariff shows neither as
     * active. It then pushes a location with the new tariff and refreshes the address and
     * destination marker.
     */
    private void onElevatedTripModeChanged(Tariff newTariff) {
        tariff = newTariff;
        Log.i(TAG, "onElevatedTripModeChanged tariff = " + tariff);
        getViewState().showNormalTripMode(tariff == Tariff.NORMAL);
        getViewState().showIncludedTripMode(tariff == Tariff.INCLUDED);
        forceUpdateLocation();
        Address addr = getCurrentAddress();
        getViewState().updateAddress(addr);
        if (addr != null) {
            getViewState().showCurrentDestinationPoint(addr.getLatLng());
        }
    }

    /**
     * A goal address chosen by the driver overrides the order's addresses. Otherwise ACCEPTED and
     * CONFIRMED give the pickup, and ARRIVED and STARTED give the drop-off. A null status throws
     * NullPointerException at the switch.
     */
    private Address getCurrentAddress() {
        if(goalAddress != null) {
            Log.i(TAG, "getCurrentAddress return goalAddress = "+goalAddress.toString());
            return goalAddress;
        }
        Log.i(TAG, "getCurrentAddress interactor.getCurrentOrderStatus() " + interactor.getCurrentOrderStatus());
        Log.i(TAG, "getCurrentAddress order.getFrom() " + order.getFrom());
        switch (interactor.getCurrentOrderStatus()) {

            case IDLE:
                return null;
            case CANCELED:
                return null;
            case ACCEPTED:
                return order.getFrom();
            case CONFIRMED:
                return order.getFrom();
            case ARRIVED:
            case STARTED:
                return order.getTo();
            case ENDED:
                return null;
        }
        return null;
    }

    private void onChangingElevationTripModeError(Throwable e) {
        Timber.i("onChangingElevationTripModeError ");
        ErrorInfo errorInfo = new ErrorInfo(e);
        getViewState().onError(errorInfo);
    }

    private void unsubscribeFromDriversLocationUpdates() {
        Timber.i("unsubscribeFromDriversLocationUpdates");
        // Set to null after disposing so a later call sees no active stream.
        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
            locationDisposable = null;
        }
    }

    /**
     * One location reading sent outside the regular stream. With no fix within 15 seconds the
     * timeout error is only logged and nothing is sent.
     */
    private void forceUpdateLocation() {
        Timber.i("forceUpdateLocation ");
        presenterDisposable.add(interactor.getDriverLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::sendLocationToServer, e -> Timber.w(e, "forceUpdateLocation ")));
    }

    /**
     * Before pickup, in ACCEPTED or CONFIRMED, no tariff is sent; in any other status a missing
     * tariff becomes INCLUDED. Example: NORMAL chosen, status CONFIRMED makes it null, and a later
     * STARTED update sends INCLUDED, not NORMAL.
     */
    private void sendLocationToServer(LatLng location) {
        Timber.i("sendLocationToServer " + location.toString()+"; orderId = "+ order.getOrderId()+"presenter hash = " +this.hashCode());
        if (interactor.getCurrentOrderStatus() == OrderStatus.ACCEPTED || interactor.getCurrentOrderStatus() == OrderStatus.CONFIRMED) {
            tariff = null;
        } else if (tariff == null) {
            tariff = Tariff.INCLUDED;
        }
        interactor.sendLocationAndTimeDelta(location, order.getOrderId(), tariff, standing);
    }

    /**
     * currentDriversLocation is stored last, so it still holds the previous point while the
     * polyline step decides whether to request a route.
     */
    private void onDriversLocationUpdate(LatLng driverLocation) {
        sendLocationToServer(driverLocation);
        updateDriversMarker(driverLocation);
        updatePolylineOnMap(driverLocation);
        currentDriversLocation = driverLocation;
    }

    private void updateDriversMarker(LatLng driverLocation) {
        getViewState().showDriversCurrentLocation(driverLocation);
        if (traceDriversLocation) {
            getViewState().moveToLocation(driverLocation);
        }
    }

    /**
     * A new route is requested only when more than a minute has passed since the last request and
     * the driver is over 1000 m from originRoute. Otherwise actualRoute is trimmed and redrawn.
     * Example: last request 30 s ago and driver 2 km off: trim only. An empty originRoute never
     * counts as on the path, so it triggers a request once a minute.
     */
    private void updatePolylineOnMap(LatLng driverLocation) {
        LatLng destinationLocation = interactor.getCurrentDestinationPoint();

        if (System.currentTimeMillis() - lastRequestRoteTime > MIN_REQUEST_ROTE_INTERVAL
                && !PolyUtil.isLocationOnPath(driverLocation, originRoute, true, ROTE_DISTANCE_TOLERANCE)) {
            requestRoutePolyline(driverLocation, destinationLocation);
        } else {
            actualRoute = MapUtils.updateCurrentRoutePoints(driverLocation, actualRoute);
            getViewState().drawPolyline(actualRoute);
        }

    }

    private void requestRoutePolyline(LatLng from, LatLng to) {
        // The return comes before lastRequestRoteTime is stamped, so a missing destination or a
        // detached view lets the next update try again at once.
        if (from == null || to == null || !attached) {
            return;
        }
        Timber.i("requestRoutePolyline");
        // Stamped before the request, so a failed or slow request still holds off the next one for
        // a minute.
        lastRequestRoteTime = System.currentTimeMillis();
        presenterDisposable.add(interactor.requestRoute(from, to)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessfulRouteRequest, e -> {
                }));
    }

    private void onSuccessfulRouteRequest(Route route) {
        Timber.i("onSuccessfulRouteRequest");
        // The new route replaces originRoute and actualRoute but is drawn only by the next
        // location update.
        if (route != null) {
            updateRoutePolyline(route.getRoutePoints());
        }
    }

    private void subscribeOnSocketReconnect() {
        presenterDisposable.add(interactor.subscribeOnSocketReconnect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onSocketReconnect(), e -> {
                }));
    }

    private void subscribeOnNeedRestoreStateEvent() {
        presenterDisposable.add(interactor.subscribeOnNeedRestoreOrderState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onNeedRestoreStateEvent()));
    }

    private void subscribeOnNewOrderOnOrderEvent() {
        // The lambda parameter shadows the order field; each offered order goes to
        // onNewOrderOnOrder.
        presenterDisposable.add(interactor.subscribeOnNewOrderOnOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> onNewOrderOnOrder(order)));
    }

    /**
     * Plays a sound and appends the offer without checking for duplicates, then redraws the whole
     * list.
     */
    private void onNewOrderOnOrder(Order order) {
        soundRepository.playNewOrderSound();
        ordersOnOrderList.add(order);
        getViewState().showNewOrderOnOrders(ordersOnOrderList);
    }

    private void onNeedRestoreStateEvent() {
        Timber.i("onNeedRestoreStateEvent]");
        // The server asked for a resync; order info is re-requested and the screen state rebuilt
        // from it.
        requestOrderInfo();
    }

    private void onSocketReconnect() {
        Timber.i("onSocketReconnect");
        getViewState().showReconnectToolbarTitle();
    }

    private void subscribeOnSocketReconnecting() {
        Timber.i("subscribeOnSocketReconnecting");
        presenterDisposable.add(interactor.subscribeOnSocketReconnecting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onSocketReconnecting(), e -> {
                }));
    }

    private void onSocketReconnecting() {
        Timber.i("onSocketReconnecting");
        getViewState().showReconnectingToolbarTitle();
    }

    private void subscribeOnTripInfo() {
        // Taximeter responses are posted on EventBus as TaximeterUpdateMessage on the main thread,
        // the last observeOn; this presenter does not use them.
        presenterDisposable.add(interactor.subscribeOnTaxiMeterEvent()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> EventBus.getDefault().post(new TaximeterUpdateMessage(response)), e -> {
                }));
    }

    /**
     * The response array is ignored. The screen switches to the accepted state and the driver
     * status is updated in the interactor.
     */
    public void onOrderAcceptedEvent(Object[] response) {
        Timber.i("onOrderAcceptedEvent");
        setupToolbarLoadingState(false);
        onOrderAcceptedState();
        interactor.setOrderAcceptedDriverStatus(order);
        EventBus.getDefault().post(new RemoveOrderNotificationMessage());
    }

    /**
     * Also draws the route from the driver to the pickup point.
     */
    public void onOrderConfirmedEvent(Object[] response) {
        Timber.i("onOrderConfirmedEvent");
        setupToolbarLoadingState(false);
        onOrderConfirmedState();
        interactor.setOrderConfirmedDriverStatus(order);
        requestRouteFromDriverToClient();
        EventBus.getDefault().post(new RemoveOrderNotificationMessage());
    }

    public void onOrderNeedConfirm(boolean confirmState) {
        Timber.i("onOrderNeedConfirm");
        getViewState().setNeedConfirmState(confirmState);
    }

    private void requestRouteFromDriverToClient() {
        Timber.i("requestRouteFromDriverToClient");
        // Starts at currentDriversLocation, which is still MINSK_POSITION if no location update
        // has arrived yet.
        presenterDisposable.add(interactor
                .requestRoute(currentDriversLocation, order.getFromLatLng())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessfulRouteFromDriverToClientRequest
                        , e -> {
                        }));
    }

    private void onSuccessfulRouteFromDriverToClientRequest(Route route) {
        Timber.i("onSuccessfulRouteFromDriverToClientRequest");
        if (route != null) {
            // The full new route is drawn at once, rather than waiting for the next location
            // update as after an off-route request.
            updateRoutePolyline(route.getRoutePoints());
            getViewState().drawPolyline(originRoute);
            getViewState().postRouteInfo(route);
        }
    }

    /**
     * Both route fields take the new points, with actualRoute as a separate copy whose first point
     * is set to the driver's current position. newRoute must have at least one point, or set(0,
     * ...) throws.
     */
    private void updateRoutePolyline(List<LatLng> newRoute) {
        Timber.i("updateRoutePolyline");
        originRoute = newRoute;
        actualRoute.clear();
        actualRoute.addAll(originRoute);
        actualRoute.set(0, currentDriversLocation);
    }

    /**
     * On success trip info is requested, which for an ACCEPTED order shows the confirm prompt. On
     * failure the error is shown and the order status re-requested.
     */
    public void acceptOrder() {
        Timber.i("acceptOrder");
        setupToolbarLoadingState(true);
        presenterDisposable.add(interactor.acceptOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> setupToolbarLoadingState(false))
                .subscribe(this::requestTripInfo, this::onAcceptOrderRequestFailed));
    }

    private void onAcceptOrderRequestFailed(Throwable e) {
        Timber.i("onAcceptOrderRequestFailed");
        ErrorInfo errorInfo = new ErrorInfo(e);
        getViewState().onError(errorInfo);
        requestOrderInfo();
    }

    /**
     * Delivered on the main thread by EventBus. Only this handler needs the registration made in
     * onFirstViewAttach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmDialogMessage(ConfirmDialogMessage message) {
        Timber.i("onConfirmDialogMessage");
        // Only the positive answer declines the order; every other answer is ignored.
        if (!(message.getAnswerType() == ConfirmDialogMessage.POSITIVE_ANSWER))
            return;
        presenterDisposable.add(interactor.declineOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderCancelled, this::onOrderCancelError));
    }

    private void onOrderCancelError(Throwable e) {
        Timber.i("onOrderCancelError");
        ErrorInfo errorInfo = new ErrorInfo(e);
        getViewState().onError(errorInfo);
    }

    /**
     * Overload for the order returned by declineOrder. It tells other screens through
     * OrderCanceledMessage and lets the view handle the cancellation.
     */
    private void onOrderCancelled(Order order) {
        Log.i(TAG, "onOrderCancelled");
        EventBus.getDefault().post(new OrderCanceledMessage(order.getOrderId()));
        getViewState().onOrderCanceled();
    }


    /**
     * Each active status has its own screen setup; CANCELED and ENDED leave the screen unchanged,
     * and a null status throws NullPointerException at the switch.
     */
    public void setupViewState(OrderStatus status) {
        Log.e("PFC", "setupViewState");
        switch (status) {
            case ACCEPTED:
                onOrderAcceptedState();
                break;

            case CONFIRMED:
                onOrderConfirmedState();
                break;

            case STARTED:
                onTripStartedState();
                break;

            case IDLE:
                onNewOrderState();
                break;
            case ARRIVED:
                onOrderArrivedState();
                break;
        }
    }

    /**
     * Before acceptance the marker points at the pickup.
     */
    private void onNewOrderState() {
        Timber.i("onNewOrderState");
        getViewState().setupNewOrderState();
        getViewState().showCurrentDestinationPoint(order.getFromLatLng());
    }

    public void onOrderAcceptedState() {
        Timber.i("onOrderAcceptedState");
        getViewState().setupOrderAcceptedState();
    }

    public void onOrderConfirmedState() {
        Timber.i("onOrderConfirmedState");
        getViewState().setupOrderConfirmedState();
        getViewState().showCurrentDestinationPoint(order.getFromLatLng());
    }

    /**
     * After arrival the marker moves to the drop-off when the order has one.
     */
    private void onOrderArrivedState() {
        Timber.i("onOrderConfirmedState");
        getViewState().setupArrivedToOrderState();
        Address destination = order.getTo();
        if (destination != null) {
            getViewState().showCurrentDestinationPoint(destination.getLatLng());
        }
    }

    private void onTripStartedState() {
        Timber.i("onTripStartedState");
        Address destination = order.getTo();
        getViewState().setupTripStartedState();
        if (destination != null) {
            getViewState().showCurrentDestinationPoint(destination.getLatLng());
        }
    }

    /**
     * Public so the view can reapply the last loading state, for example after it is recreated.
     */
    public void restoreToolbarState() {
        Timber.i("restoreToolbarState");
        getViewState().toggleToolbarProgressItemVisibility(toolbarLoadingState);
    }

    /**
     * The toolbar progress is cleared by the success and failure handlers, not by doFinally.
     */
    public void startOrder() {
        Timber.i("startOrder");
        setupToolbarLoadingState(true);
        presenterDisposable.add(interactor.startOrder(order.getOrderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessfulStartOrderRequest, this::onStartOrderRequestFailed));
    }

    public void arrivedOrder() {
        Timber.i("arrivedOrder");
        setupToolbarLoadingState(true);
        presenterDisposable.add(interactor.arrivedOrder(order.getOrderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessfulArrivedOrderRequest, this::onArrivedOrderRequestFailed));
    }

    /**
     * Screen state and route are switched before the interactor status, so requestTripInfo reads
     * the new status when it picks what to show.
     */
    private void onSuccessfulArrivedOrderRequest() {
        Timber.i("onSuccessfulArrivedOrderRequest");
        setupToolbarLoadingState(false);
        onOrderArrivedState();
        showRouteToDestinationOrRemovePolyline();
        interactor.setArrivedDriverStatus();
        requestTripInfo();
    }

    private void onArrivedOrderRequestFailed(Throwable e) {
        Timber.i("onArrivedOrderRequestFailed");
        setupToolbarLoadingState(false);
        getViewState().onError(new ErrorInfo(e));
    }

    /**
     * Same steps as after arrival, then StartOrderMessage is posted on EventBus.
     */
    private void onSuccessfulStartOrderRequest() {
        Timber.i("onSuccessfulStartOrderRequest");
        setupToolbarLoadingState(false);
        onTripStartedState();
        showRouteToDestinationOrRemovePolyline();
        interactor.setTripStartedDriverStatus();
        requestTripInfo();
        EventBus.getDefault().post(new StartOrderMessage());
    }

    /**
     * An order without a drop-off clears the route, route info, polyline and marker instead of
     * requesting a route.
     */
    private void showRouteToDestinationOrRemovePolyline() {
        Timber.i("showRouteToDestinationOrRemovePolyline");
        Address destination = order.getTo();
        if (destination != null) {
            LatLng destinationLatLng = destination.getLatLng();
            requestRouteFromDriverToDestination(destinationLatLng);
        } else {
            actualRoute.clear();
            getViewState().postRouteInfo(null);
            getViewState().removePolyline();
            getViewState().removeMarker();
        }
    }

    private void requestRouteFromDriverToDestination(LatLng destination) {
        Timber.i("requestRouteFromDriverToDestination");
        presenterDisposable.add(
                interactor.requestRoute(currentDriversLocation, destination)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSuccessfulRequestRouteToDestination, e -> {
                        }));
    }

    private void onSuccessfulRequestRouteToDestination(Route route) {
        Timber.i("onSuccessfulRequestRouteToDestination");
        if (route != null) {
            updateRoutePolyline(route.getRoutePoints());
            getViewState().drawPolyline(originRoute);
            getViewState().postRouteInfo(route);
        }
    }

    private void onStartOrderRequestFailed(Throwable e) {
        Timber.i("onStartOrderRequestFailed");
        setupToolbarLoadingState(false);
        getViewState().onError(new ErrorInfo(e));
    }

    /**
     * Waits up to 35 seconds for a fresh location so the final position reaches the server before
     * the end request. A timeout or error still ends the order, just without that last location.
     */
    public void endOrder() {
        Timber.i("endOrder");
        setupToolbarLoadingState(true);
        presenterDisposable.add(interactor.getDriverLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(35, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(location -> {
                    sendLocationToServer(location);
                    sendOrderEnd(null);
                }, e -> {
                    sendOrderEnd(null);
                }));
    }

    /**
     * paymentResolution is null for a normal end and for a payment retry; the payment error
     * buttons pass UNPAID_ORDER or PAYED_BY_CASH.
     */
    private void sendOrderEnd(PaymentResolution paymentResolution) {
        presenterDisposable.add(interactor.endOrder(order.getOrderId(), paymentResolution)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessfulTripEndedRequest, this::onTripEndedRequestFailed));
    }

    /**
     * Stops location pushes and the standing timer, hands the taximeter result to the view and
     * closes the screen.
     */
    private void onSuccessfulTripEndedRequest(TaximeterResponse taximeterResponse) {
        Timber.i("onSuccessfulTripEndedRequest");
        setupToolbarLoadingState(false);
        unsubscribeFromDriversLocationUpdates();
        if (standingPeriodicUpdateLocationDisposable != null)
            standingPeriodicUpdateLocationDisposable.dispose();
        getViewState().onSuccessfulOrderEnded(taximeterResponse);
        finishPresenter();
    }

    private void onTripEndedRequestFailed(Throwable e) {
        Timber.i("onTripEndedRequestFailed");
        setupToolbarLoadingState(false);
        ErrorInfo errorInfo = new ErrorInfo(e);
        // A failed payment re-requests order info, and onSuccessfulOrderStatusRequest then shows
        // the payment controls when the payment type is NEED_CHANGE.
        if (errorInfo.getCause() == Cause.PAYMENT_FAILED) {
            requestOrderInfo();
        }
        getViewState().onError(errorInfo);
    }

    /**
     * Stores the flag before restoreToolbarState reads it, so the view and restoreToolbarState
     * stay in step.
     */
    private void setupToolbarLoadingState(boolean isVisible) {
        Timber.i("setupToolbarLoadingState");
        toolbarLoadingState = isVisible;
        restoreToolbarState();
    }

    /**
     * True for every status other than IDLE and CANCELED, ENDED included.
     */
    public boolean isOrderStarted() {
        return interactor.getCurrentOrderStatus() != OrderStatus.IDLE && interactor.getCurrentOrderStatus() != OrderStatus.CANCELED;
    }

    public void sendCancelReason(CancellationReason cancellationReason) {
        Timber.i("setupToolbarLoadingState");
        // An order no longer in progress leaves the screen as cancelled; other errors are only
        // printed and the screen stays open.
        presenterDisposable.add(interactor.declineOrder(order, cancellationReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    getViewState().exitScreenOrderCancel();
                }, e -> {
                    e.printStackTrace();
                    cancelOrderError(e);
                }));
    }

    private void cancelOrderError(Throwable e) {
        ErrorInfo errorInfo = new ErrorInfo(e);
        if (errorInfo.getCause() == Cause.ORDER_NOT_IN_PROGRESS) {
            getViewState().exitScreenOrderCancel();
        }
    }

    /**
     * getCurrentAddress gives null for IDLE, CANCELED and ENDED orders, so the nav app can receive
     * a null destination.
     */
    public void navigation() {
        Timber.i("setupToolbarLoadingState");
        getViewState().openNavApp(getCurrentAddress(), interactor.getNavAppDef());
    }

    /**
     * Builds a new Address from the picked place. Nothing in this class sets goalAddress back to
     * null, so the goal then overrides the order addresses for the presenter's life.
     */
    public void updateGoalAddress(AddressViewModel addressViewModel) {
        Timber.i("updateGoalAddress");
        goalAddress = new Address();
        goalAddress.setAddress(addressViewModel.getAddress());
        goalAddress.setLat(addressViewModel.getLat());
        goalAddress.setLng(addressViewModel.getLng());
        getViewState().updateAddress(goalAddress);
        getViewState().showTripInfo(0, 0);
        getViewState().showCurrentDestinationPoint(goalAddress.getLatLng());
    }

    public void openChoosePlaceScreen() {
        Timber.i("openChoosePlaceScreen");
        getViewState().openChoosePlaceScreen();
    }

    public void saveNavAppDefault(NavApp navApp) {
        Timber.i("saveNavAppDefault");
        interactor.saveNavApp(navApp);
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Returns the live list, so the caller sees every later change the presenter makes.
     */
    public List<Order> getOrderList() {
        return this.ordersOnOrderList;
    }

    public void onOrderNotPayedClicked() {//не оплачено
        sendOrderEnd(PaymentResolution.UNPAID_ORDER);
    }

    public void onOrderPayedByCashClicked() {//наличная оплата
        sendOrderEnd(PaymentResolution.PAYED_BY_CASH);
    }

    public void onOrderTryPayAgain() {//повторить оплату
        sendOrderEnd(null);
    }

    /**
     * pos is ignored; every item can be swiped both ways.
     */
    public int getSwipeDirections(int pos) {
        return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    }

    /**
     * pos indexes the current ordersOnOrderList, so it must be a valid index when the swipe
     * arrives. On success the order returned by the interactor is removed from the list.
     */
    public void onOrderSwipedLeft(int pos) {
        presenterDisposable.add(interactor.declineOrder(ordersOnOrderList.get(pos))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeclineOrderOnOrderSuccess, this::onOrderOnOrderDeclineError));
    }

    public void onOrderSwipedRight(int pos) {
        // The order is captured before the request so the success handler acts on the swiped order
        // even if the list changes meanwhile.
        Order swiped = ordersOnOrderList.get(pos);
        presenterDisposable.add(interactor.acceptOrderOnOrder(swiped)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onOrderOnOrderAccepted(swiped), this::onOrderCancelError));
    }

    /**
     * Accepting one offer clears every other offer from the list and removes the order
     * notification.
     */
    private void onOrderOnOrderAccepted(Order order) {
        acceptedOrderOnOrderId = order.getOrderId();
        ordersOnOrderList.clear();
        getViewState().showNewOrderOnOrders(ordersOnOrderList);
        EventBus.getDefault().post(new RemoveOrderNotificationMessage());
        getViewState().showMessage(R.string.order_on_order_accepted);
    }

    private void onOrderOnOrderDeclineError(Throwable e) {
        Log.e("PFC", "onOrderDeclineError");
        ErrorInfo errorInfo = new ErrorInfo(e);
        getViewState().showErrorMessage(errorInfo);
    }

    /**
     * Removal depends on the returned order matching a list element by equals; if none matches,
     * the list is redrawn unchanged.
     */
    private void onDeclineOrderOnOrderSuccess(Order order) {
        Log.e("PFC", "onDeclineOrderSuccess");
        ordersOnOrderList.remove(order);
        getViewState().showNewOrderOnOrders(ordersOnOrderList);
        EventBus.getDefault().post(new RemoveOrderNotificationMessage());
    }

    public boolean getTraceDriversLocation() {
        return traceDriversLocation;
    }

    /**
     * From here on each location update also moves the camera, until stopTracingDriversLocation is
     * called.
     */
    public void startTracingDriversLocation() {
        traceDriversLocation = true;
    }

    public void stopTracingDriversLocation() {
        traceDriversLocation = false;
    }
}
