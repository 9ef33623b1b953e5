/*
 * Drives the driver's order list screen. It holds the orders shown in the list and fills it from
 * either the active-orders or the broadcast-orders request, depending on isPublicBroadcastOrders.
 * Push streams for new and canceled orders, swipe and button actions, and EventBus messages keep
 * that list current. orderList positions are the row positions sent to the view through
 * onOrderAdded and onOrderCanceled, and the ones the swipe callbacks pass back in.
 * onFirstViewAttach subscribes the push streams once; attachView and detachView start and stop
 * driver location tracking, the 40-second taxi position poll and the 45-second broadcast reload;
 * onDestroy disposes the rest. Every stream result is observed on the Android main thread before
 * it touches the list or the view.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.arellomobile.mvp.MvpPresenter;
import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.business.order.OrderStatusModel;
import com.briritia.taxi10driver.dagger.components.Components;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.driver.models.TaxiPostion;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.drawerfragments.OnlineStatusChangedMessage;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractor;
import com.briritia.taxi10driver.utils.GpsUtils;
import com.briritia.taxi10driver.utils.LocationUtils;
import com.briritia.taxi10driver.utils.OrderUtils;
import com.briritia.taxi10driver.utils.SystemUtilsKt;
import com.briritia.taxi10driver.utils.errors.Cause;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.sound.SoundRepository;
import com.google.android.gms.maps.model.LatLng;
import com.tbruyelle.rxpermissions2.RxPermissions;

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

public class OrdersPresenter extends MvpPresenter<OrdersView> {
    @Inject
    OrdersInteractor interactor;

    @Inject
    SoundRepository soundRepository;

    /**
     * Holds one-shot requests such as loads, accept, decline, order info and position polls;
     * detachView leaves them running and only onDestroy disposes them.
     */
    private CompositeDisposable presenterDisposable = new CompositeDisposable();

    /**
     * Indices here are the adapter positions used by getSwipeDirections and the swipe handlers, so
     * every change is reported to the view with the same index; every mutation happens in a
     * callback delivered on the main thread.
     */
    private final List<Order> orderList = new ArrayList<>();
    /**
     * Long-lived push subscriptions made once in onFirstViewAttach and disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable locationDisposable;
    private boolean traceDriversLocation;
    /**
     * Set once the map has been recentred on a known center from a driver fix; after that, fixes
     * only move the driver marker.
     */
    private boolean isMapMoved;
    private Disposable timerUpdateTaxiLocationsObserver;
    /**
     * Null until subscribeLoadBroadcastOrders first runs, which happens only in the broadcast
     * branch of onFirstViewAttach, so attachView restarts the timer only for a presenter that
     * started in broadcast mode.
     */
    private Disposable timerLoadBroadcastOrdersObserver;
    private boolean isPublicBroadcastOrders;

    private Context context;
    private RxPermissions rxPermissions;
    private boolean isLocationPermissionGranted;

    /**
     * Injection runs in the constructor, before any view is attached, so interactor and
     * soundRepository are set before onFirstViewAttach subscribes anything. traceDriversLocation
     * gates both tracking on attach and map recentring.
     */
    public OrdersPresenter(Context context, RxPermissions rxPermissions, boolean traceDriversLocation, boolean isPublicBroadcastOrders) {
        this.rxPermissions = rxPermissions;
        this.traceDriversLocation = traceDriversLocation;

        Components.appComponent.inject(this);

        this.context = context;
        this.isPublicBroadcastOrders = isPublicBroadcastOrders;
    }

    @Override
    protected void onFirstViewAttach() {
        // The view is asked to request orders rather than loading here, and the map starts on
        // MINSK_CENTER until a driver fix recentres it.
        getViewState().requestOrders(false);
        getViewState().moveToLocationWithZoom(LocationUtils.MINSK_CENTER);

        // The push source is picked once here; setIsPubliBroadcastOrders later changes loads and
        // swipe rules but not these subscriptions.
        if (!isPublicBroadcastOrders) {
            subscribeOnNewOrderEvent();
        } else {
            subscribeOnNewBroadcastOrderEvent();
            subscribeLoadBroadcastOrders();
        }

        subscribeOnOrderCanceledEvent();
        subscribeOnSocketReconnectEvent();
        subscribeOnSocketReconnectingEvent();
        subscribeOnOrderCanceledByClientEvent();
        subscribeOnNeedRestoreStateEvent();

        // Without location permission the view first explains why it is needed;
        // onLocationPermissionExplanationClosed then asks for it.
        if (!GpsUtils.isLocationPermissionsGranted(rxPermissions)) {
            getViewState().showWhyNeedLocationPermissionDialog();
        }
    }

    @Override
    public void attachView(OrdersView view) {
        super.attachView(view);
        // Tracking and polling resume on each attach only when tracing is on and permission is
        // already held; otherwise the permission callbacks start them.
        if (traceDriversLocation && GpsUtils.isLocationPermissionsGranted(rxPermissions)) {
            startDriverLocationTracking();
            subscribeToUpdateTaxiPositions();
        }
        // onFirstViewAttach starts the broadcast reload timer; detachView stops it, so a later
        // attach starts it again.
        if (timerLoadBroadcastOrdersObserver != null && timerLoadBroadcastOrdersObserver.isDisposed()) {
            subscribeLoadBroadcastOrders();
        }
        // Runs on every attach, so a driver who already has an order in progress is sent to its
        // detailed screen by onSuccessfulOrderStatusRequest.
        requestOrderInfo();
    }


    @Override
    public void detachView(OrdersView view) {
        // Only the location stream and the two timers stop here; attachView starts them again.
        // Requests in presenterDisposable keep running until onDestroy.
        super.detachView(view);
        unsubscribeFromDriversLocationUpdates();
        if (timerUpdateTaxiLocationsObserver != null && !timerUpdateTaxiLocationsObserver.isDisposed()) {
            timerUpdateTaxiLocationsObserver.dispose();
        }
        if (timerLoadBroadcastOrdersObserver != null && !timerLoadBroadcastOrdersObserver.isDisposed()) {
            timerLoadBroadcastOrdersObserver.dispose();
        }
    }

    private void subscribeToUpdateTaxiPositions() {
        loadDriversLocation();
        // Observable.interval first fires after one full period, so the direct call above fills
        // the map at once; each tick then adds another request to presenterDisposable.
        timerUpdateTaxiLocationsObserver = Observable.interval(40, TimeUnit.SECONDS)
                .subscribe(tick -> loadDriversLocation());
    }

    private void loadDriversLocation() {
        presenterDisposable.add(interactor.getOnlineTaxiPositions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateTaxiLocationOnMap, Throwable::printStackTrace));
    }

    private void updateTaxiLocationOnMap(List<TaxiPostion> taxiPostions) {
        getViewState().updateTaxiLocationOnMap(taxiPostions);
    }

    private void updateDriverPositionOnMap() {
        presenterDisposable.add(interactor.getDriverLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::onDriversLocationUpdate, Throwable::printStackTrace));
    }

    private void subscribeLoadBroadcastOrders() {
        // The first reload comes 45 seconds after subscribing, then one every 45 seconds until
        // detachView disposes it.
        timerLoadBroadcastOrdersObserver = Observable
                .interval(45, TimeUnit.SECONDS)
                .subscribe(tick -> loadBroadcastOrders());
    }

    /**
     * Replaces the whole list through onOrdersListLoaded; a failure or a reply slower than 5
     * seconds is only logged and leaves the current list unchanged.
     */
    private void loadBroadcastOrders() {
        presenterDisposable.add(interactor.getBroadcastOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(orders -> onOrdersListLoaded(orders),
                        throwable -> Timber.w(throwable, "getBroadcastOrders error")));
    }


    void startDriverLocationTracking() {
        // Disposing any earlier stream first keeps a single location subscription when both
        // attachView and a permission callback start tracking.
        unsubscribeFromDriversLocationUpdates();
        locationDisposable = interactor.requestLocationUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDriversLocationUpdate, Throwable::printStackTrace);
    }

    private void onDriversLocationUpdate(LatLng latLng) {
        getViewState().updateDriverLocation(latLng);
        // Centers are checked in a fixed order, each with its own threshold in
        // LocationUtils.distance units (80000 for MINSK_CENTER, 30000 for BOBRUJSK_CENTER, 60000
        // for the rest), and the first match wins. For example, a fix at 20000 from
        // BOBRUJSK_CENTER but 70000 from MINSK_CENTER moves the map to MINSK_CENTER. A fix near
        // none leaves isMapMoved false, so the next fix is tried again.
        if (!isMapMoved && traceDriversLocation) {
            if (LocationUtils.distance(latLng.latitude, latLng.longitude, LocationUtils.MINSK_CENTER.latitude, LocationUtils.MINSK_CENTER.longitude) < 80000) {
                isMapMoved = true;
                getViewState().moveToLocation(LocationUtils.MINSK_CENTER);
            } else if (LocationUtils.distance(latLng.latitude, latLng.longitude, LocationUtils.BOBRUJSK_CENTER.latitude, LocationUtils.BOBRUJSK_CENTER.longitude) < 30000) {
                isMapMoved = true;
                getViewState().moveToLocation(LocationUtils.BOBRUJSK_CENTER);
            } else if (LocationUtils.distance(latLng.latitude, latLng.longitude, LocationUtils.SLONIM_CENTER.latitude, LocationUtils.SLONIM_CENTER.longitude) < 60000) {
                isMapMoved = true;
                getViewState().moveToLocation(LocationUtils.SLONIM_CENTER);
            } else if (LocationUtils.distance(latLng.latitude, latLng.longitude, LocationUtils.SMORGON_CENTER.latitude, LocationUtils.SMORGON_CENTER.longitude) < 60000) {
                isMapMoved = true;
                getViewState().moveToLocation(LocationUtils.SMORGON_CENTER);
            } else if (LocationUtils.distance(latLng.latitude, latLng.longitude, LocationUtils.VITEBSK_CENTER.latitude, LocationUtils.VITEBSK_CENTER.longitude) < 60000) {
                isMapMoved = true;
                getViewState().moveToLocation(LocationUtils.VITEBSK_CENTER);
            }
        }
    }

    private void unsubscribeFromDriversLocationUpdates() {
        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
            locationDisposable = null;
        }
    }

    /**
     * Sends the accept with a null second argument; on success the order screen opens with true as
     * its second argument, and a failure goes through the same error message path as a failed
     * decline.
     */
    void onAcceptOrderButtonClicked(Order order) {
        presenterDisposable.add(interactor.acceptOrder(order, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onOrderAccepted(order),
                        this::onOrderCancelError));
    }

    private void subscribeOnNeedRestoreStateEvent() {
        compositeDisposable.add(interactor.subscribeOnNeedRestoreOrderState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> onNeedRestoreStateEvent())
        );
    }

    /**
     * Reloads without calling showLoadingViewState, unlike loadActiveOrders, so the list is
     * refreshed without a loading state.
     */
    private void onNeedRestoreStateEvent() {
        makeLoadOrderRequest();
    }

    private void onCurrentOrderStatusRequestError(Throwable throwable) {
    }

    private void onOrderAccepted(Order order) {
        getViewState().goToOrderScreen(order, true);
    }

    // Swipe flags: LEFT = decline, RIGHT = open order
    int getSwipeDirections(int adapterPosition) {
        // A negative position, such as RecyclerView's NO_POSITION, allows no swipe. Otherwise,
        // with an enable delay of 60, a private list allows only LEFT and a broadcast list none;
        // with 10, a private list allows both and a broadcast list only RIGHT. A delay of exactly
        // 50 takes the second branch.
        if (adapterPosition < 0) return 0;
        Long timeBeforeOrderPreorderTime = OrderUtils.getOrderEnableDelay(orderList.get(adapterPosition));
        if (timeBeforeOrderPreorderTime > 50) {
            return !isPublicBroadcastOrders ? ItemTouchHelper.LEFT : 0;
        } else {
            return !isPublicBroadcastOrders ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.RIGHT;
        }
    }

    void onOrderSwipedRight(int adapterPosition) {
        if (adapterPosition < 0) return;
        // Opens the order with false as the second argument, as onOrderAcceptClicked does; only a
        // successful onAcceptOrderButtonClicked passes true.
        getViewState().goToOrderScreen(orderList.get(adapterPosition), false);
    }

    void onOrderSwipedLeft(int adapterPosition) {
        if (adapterPosition < 0) return;
        onDeclineOrderButtonClicked(orderList.get(adapterPosition));
    }

    void onOrderAcceptClicked(Order order) {
        getViewState().goToOrderScreen(order, false);
    }

    void onDeclineOrderButtonClicked(Order order) {
        // onOrderCancelled receives the order that cancelOrder emits and finds it by equals; if it
        // is no longer listed, removeOrder gets -1 and does nothing.
        presenterDisposable.add(interactor.cancelOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderCancelled, this::onOrderCancelError));
    }

    private void onOrderCancelError(Throwable throwable) {
        ErrorInfo errorInfo = new ErrorInfo(throwable);
        getViewState().showErrorMessage(errorInfo);
    }

    private void onOrderCancelled(Order order) {
        removeOrder(orderList.indexOf(order));
    }

    private void subscribeOnSocketReconnectEvent() {
        // The empty error handler keeps a failure from reaching RxJava's global error handler,
        // though under Rx rules the stream still ends after that error.
        compositeDisposable.add(interactor.subscribeOnReconnect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> onSocketReconnectEvent(), throwable -> {
                }));
    }

    private void onSocketReconnectEvent() {
        // The reload goes through the view's requestOrders, the same way the first attach starts
        // it.
        getViewState().showReconnectToolbarTitle();
        getViewState().requestOrders(false);
    }

    private void subscribeOnSocketReconnectingEvent() {
        compositeDisposable.add(interactor.subscribeOnReconnecting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> onSocketReconnectingEvent(), throwable -> {
                }));
    }

    private void onSocketReconnectingEvent() {
        getViewState().showReconnectingToolbarTitle();
    }

    public void loadActiveOrders(boolean isRefreshing) {
        // The loading state is shown before the request; the reply then switches the view to
        // content, empty or error state.
        getViewState().showLoadingViewState(isRefreshing);
        makeLoadOrderRequest();
    }

    private void makeLoadOrderRequest() {
        // The flag is read at call time, so setIsPubliBroadcastOrders takes effect on the next
        // load.
        if (isPublicBroadcastOrders) {
            presenterDisposable.add(interactor.getBroadcastOrders()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onOrdersListLoaded, this::onOrdersLoadingError));
        } else {
            presenterDisposable.add(interactor.getActiveOrders()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onOrdersListLoaded, this::onOrdersLoadingError));
        }
    }

    private void onOrdersListLoaded(List<Order> orders) {
        // The list is replaced as a whole, and the view is told through onDataLoaded rather than
        // per-row calls; an empty reply shows the empty state instead.
        orderList.clear();
        orderList.addAll(orders);
        if (orderList.isEmpty()) {
            getViewState().showEmptyViewState();
        } else {
            showContentState();
        }
    }

    private void requestArrivalTimeAndDistance() {
        presenterDisposable.add(interactor.requestRouteForOrders(orderList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(distanceResults -> showContentState(), this::onRequestArrivalTimeFailed));
    }

    private void showContentState() {
        getViewState().onDataLoaded();
        getViewState().showContentViewState();
    }

    private void onRequestArrivalTimeFailed(Throwable throwable) {
        showContentState();
    }

    private void onOrdersLoadingError(Throwable throwable) {
        ErrorInfo errorInfo = new ErrorInfo(throwable);
        // HAS_ORDER also triggers an order-info request, which may move to the detailed order
        // screen; the error state is shown either way.
        if (errorInfo.getCause() == Cause.HAS_ORDER) {
            requestOrderInfo();
        }
        getViewState().showErrorViewState(errorInfo);
    }

    private void requestOrderInfo() {
        presenterDisposable.add(interactor.requestOrderInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessfulOrderStatusRequest, this::onCurrentOrderStatusRequestError));
    }

    private void onSuccessfulOrderStatusRequest(OrderStatusModel orderStatusModel) {
        OrderStatus orderStatus = orderStatusModel.getOrderStatus();
        // Navigation happens only for a present order whose status is not IDLE, ENDED or CANCELED;
        // a null order or an ENDED status leaves the screen as it is.
        if (orderStatusModel.getOrder() != null && orderStatus != OrderStatus.IDLE &&
                orderStatus != OrderStatus.ENDED &&
                orderStatus != OrderStatus.CANCELED)
            getViewState().goToDetailedOrderScreen(orderStatusModel.getOrder());
    }

    private void subscribeOnNewOrderEvent() {
        compositeDisposable.add(interactor.subscribeOnNewOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNewOrderEvent));
    }

    private void subscribeOnNewBroadcastOrderEvent() {
        // A broadcast push does not insert the pushed order; it triggers a full broadcast reload
        // that replaces the list.
        compositeDisposable.add(interactor.subscribeOnNewBroadcastOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> loadBroadcastOrders()));
    }

    private void onNewOrderEvent(Order order) {
        addOrder(order);
    }

    private void addOrder(Order order) {
        if (orderList.isEmpty()) {
            getViewState().showContentViewState();
        }
        int existedOrderIndex = orderList.indexOf(order);
        // An order equal to one already in the list replaces it in place, so a repeated push does
        // not add a duplicate row; the view is told that row's position.
        if (existedOrderIndex >= 0) {
            orderList.set(existedOrderIndex, order);
        } else {
            orderList.add(order);
        }
        // With three orders and a new one, the view gets position 3; if the push equals the second
        // order, it gets 1.
        getViewState().onOrderAdded(existedOrderIndex >= 0 ? existedOrderIndex : orderList.size() - 1);
    }

    private void subscribeOnOrderCanceledEvent() {
        // Server and client cancellations both arrive as order IDs and share the same removal by
        // ID.
        compositeDisposable.add(interactor.subscribeOnOrderCanceled()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderCanceledEvent));
        compositeDisposable.add(interactor.subscribeOnOrderCanceledByClient()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderCanceledEvent));
    }

    private void subscribeOnOrderCanceledByClientEvent() {
        // Unlike the other streams there is no subscribeOn here; this path plays a sound and shows
        // the reason without touching the list.
        compositeDisposable.add(interactor.getOrderCancelledObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderCanceledByClient));
    }

    private void onOrderCanceledByClient(CancelReason reason) {
        soundRepository.playNewOrderSound();
        getViewState().showCancelMessage(reason);
    }

    private void onOrderCanceledEvent(Long orderId) {
        // An ID that is not in the list is ignored.
        int orderIndex = findOrderIndexById(orderId);
        if (orderIndex != -1) {
            removeOrder(orderIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancelEvent(OrderCanceledMessage event) {
        int orderIndex = findOrderIndexById(event.getOrderId());
        if (orderIndex != -1) {
            removeOrder(orderIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDeclinedEvent(OrderDeclinedMessage event) {
        int orderIndex = findOrderIndexById(event.getOrderId());
        if (orderIndex != -1) {
            removeOrder(orderIndex);
        }
    }

    private void removeOrder(int orderIndex) {
        // The view gets the removed index before any switch to the empty state.
        if (orderIndex != -1) {
            orderList.remove(orderIndex);
            getViewState().onOrderCanceled(orderIndex);
            if (orderList.isEmpty()) {
                getViewState().showEmptyViewState();
            }
        }
    }

    private int findOrderIndexById(long orderId) {
        // A linear scan that keeps the last matching index, so with duplicate IDs the later row
        // wins; -1 means not found.
        int existedOrderIndex = -1;
        for (int i = 0; i < orderList.size(); i++) {
            if (getOrderList().get(i).getOrderId() == orderId) {
                existedOrderIndex = i;
            }
        }
        return existedOrderIndex;
    }

    public boolean isDriverFree() {
        // A missing status counts as free, the same as IDLE.
        return interactor.getCurrentOrderStatus() == null ||
                interactor.getCurrentOrderStatus() == OrderStatus.IDLE;
    }

    public void onOnlineStatusChanged(OnlineStatusChangedMessage message) {
        if (message.isOnline()) {
            getViewState().requestOrders(false);
        } else {
            // Going offline shows an error state built from a string resource; orderList itself is
            // kept.
            getViewState().showErrorViewState(new ErrorInfo(R.string.dlg_not_online));
        }
    }

    @Override
    public void onDestroy() {
        // A disposed CompositeDisposable also disposes anything added later, so a request started
        // after this point is cancelled at once.
        compositeDisposable.dispose();
        presenterDisposable.dispose();
        unsubscribeFromDriversLocationUpdates();
        // The fragments register this presenter with EventBus while they are stopped; it goes
        // with the presenter.
        EventBus.getDefault().unregister(this);
    }

    public void onLocationPermissionGrantResult(Boolean granted) {
        Timber.d("onLocationPermissionGrantResult");
        // When SystemUtilsKt.hasR() is true, a granted result leads to the separate R request, and
        // tracking starts in onLocationPermissionAndroidRGrantResult; otherwise tracking starts
        // here when the permissions are actually held.
        if (granted && SystemUtilsKt.hasR())
            getViewState().requestLocationPermissionAndroidR();
        else if (granted && GpsUtils.isLocationPermissionsGranted(rxPermissions)) {
            startDriverLocationTracking();
            subscribeToUpdateTaxiPositions();
        }
    }

    public void onLocationPermissionAndroidRGrantResult(Boolean granted) {
        Timber.d("onLocationPermissionAndroidRGrantResult");
        // The granted flag is not read; the real permission state decides.
        if (GpsUtils.isLocationPermissionsGranted(rxPermissions)) {
            startDriverLocationTracking();
            subscribeToUpdateTaxiPositions();
        }
    }

    public void onLocationPermissionExplanationClosed() {
        Timber.i("onLocationPermissionExplanationClosed");
        getViewState().requestLocationPermission();
    }

    List<Order> getOrderList() {
        return orderList;
    }

    public void setIsPubliBroadcastOrders(boolean isPubliBroadcastOrders) {
        // Changes the source for later loads and the swipe rules; the push subscriptions chosen in
        // onFirstViewAttach stay as they were.
        this.isPublicBroadcastOrders = isPubliBroadcastOrders;
    }

    public void setLocationPermissionStatus(boolean locationPermissionStatus) {
        this.isLocationPermissionGranted = locationPermissionStatus;
    }
}
