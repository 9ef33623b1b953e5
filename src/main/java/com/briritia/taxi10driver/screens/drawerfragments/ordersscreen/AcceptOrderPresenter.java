/*
 * Drives the screen where a driver accepts or declines one order. Button handlers call the
 * injected interactor, run its work on the io scheduler and deliver results on the main thread,
 * where they become view-state commands. The shown order is kept in currentOrder, and each
 * incoming cancel event is matched against it by order id before it affects the view. An accept
 * that fails, or that succeeds for a different order, falls back to an order-info request, which
 * is retried once on error. Subscriptions and event-bus registration start in onFirstViewAttach
 * and end in onDestroy, and all Rx work shares one CompositeDisposable.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import android.content.Context;
import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.business.order.OrderStatusModel;
import com.briritia.taxi10driver.dagger.components.Components;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.detailedorderscreen.CustomArrivalTime;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractor;
import com.briritia.taxi10driver.utils.errors.Cause;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.sound.SoundRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@InjectViewState
public class AcceptOrderPresenter extends MvpPresenter<AcceptOrdersView> {

    /**
     * One minute in milliseconds: the shortest gap allowed between two arrival-time requests for
     * the same order.
     */
    private static final long MIN_REQUEST_ORDER_TIME = 60_000;
    private static final String TAG = "AcceptOrderPresenter";
    /**
     * Order-info errors allowed before giving up: with 2, the first error triggers a retry and the
     * second shows unknown_error.
     */
    private static final int MAX_RESTORE_ATTEMPTS = 2;

    @Inject
    Order currentOrderStatus;
    @Inject
    SoundRepository soundRepository;
    @Inject
    OrdersInteractor interactor;

    private CompositeDisposable compositeDisposable;
    private boolean isLocationPermissionGranted;
    /**
     * Nothing resets this counter, so it counts order-info errors across every accept attempt made
     * through this presenter.
     */
    private int restoreAcceptStatusAttempts = 0;
    /**
     * Shown when order info reports no active order. It keeps this default when the accept
     * succeeded for another order, and otherwise holds the last accept error.
     */
    private ErrorInfo acceptErrorInfo = new ErrorInfo(R.string.unknown_error);
    /**
     * Null until setOrder runs, and while null, no event or result counts as belonging to the
     * current order.
     */
    private Order currentOrder;
    private Context context;
    /**
     * Null until onCustomTimeChanged is called, and passed as-is to acceptOrder.
     */
    private CustomArrivalTime customArrivalTime;

    public AcceptOrderPresenter(Context context) {
        // Injection has to come first, because every subscription below reads interactor.
        Components.appComponent.inject(this);
        compositeDisposable = new CompositeDisposable();
        this.context = context;
    }

    @Override
    protected void onFirstViewAttach() {
        // Registration is what lets onOrderCancelEvent receive bus messages; onDestroy undoes it.
        EventBus.getDefault().register(this);
        getViewState().requestLocationPermission();
        subscribeOnOrderCanceledEvent();
        subscribeOnSocketReconnectEvent();
        subscribeOnSocketReconnectingEvent();
        subscribeOnOrderCanceledByClientEvent();
    }

    public void setOrder(Order order) {
        currentOrder = order;
        getViewState().showContentViewState(currentOrder);
    }

    private void subscribeOnOrderCanceledEvent() {
        compositeDisposable.add(
                interactor.subscribeOnOrderCanceled()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onOrderCanceledEvent)
        );
    }

    private void subscribeOnOrderCanceledByClientEvent() {
        compositeDisposable.add(
                interactor.getOrderCancelledObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onOrderCanceledByClient)
        );
    }

    private void subscribeOnSocketReconnectEvent() {
        // The empty error consumer drops stream errors so that they don't reach RxJava's global
        // error handler.
        compositeDisposable.add(interactor
                .subscribeOnReconnect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onSocketReconnectEvent(), e -> {
                })
        );
    }

    private void onSocketReconnectEvent() {
        getViewState().showReconnectToolbarTitle();
        compositeDisposable.add(
                interactor.getOrderInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(model -> {
                            // With no order in the answer, the view is asked for location
                            // permission again, as on first attach.
                            if (model.getOrder() != null) {
                                isCurrentOrder(model.getOrder());
                            } else {
                                getViewState().requestLocationPermission();
                            }
                        }, Throwable::printStackTrace)
        );
    }

    private void subscribeOnSocketReconnectingEvent() {
        compositeDisposable.add(interactor
                .subscribeOnReconnecting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onSocketReconnectingEvent(), e -> {
                })
        );
    }

    private void onSocketReconnectingEvent() {
        getViewState().showReconnectingToolbarTitle();
    }

    void onAcceptOrderButtonClicked(Order order) {
        Log.i(TAG, "onAcceptOrderButtonClicked");
        // Progress stays visible until onOrderAccepted or the order-info chain hides it.
        getViewState().changeProgressVisibility(true);
        compositeDisposable.add(
                interactor.acceptOrder(order, customArrivalTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> onOrderAccepted(order), this::onOrderAcceptedError)
        );
    }

    private void onOrderAccepted(Order order) {
        // Only a match with the shown order is trusted locally; any other order goes back to the
        // server for its real state.
        if (isCurrentOrder(order)) {
            Log.i(TAG, "onOrderAccepted - currentOrder");
            getViewState().changeProgressVisibility(false);
            currentOrderStatus.setStatus(OrderStatus.ACCEPTED);
            getViewState().showAcceptedOrder(order);
        } else {
            Log.i(TAG, "onOrderAccepted - requestOrderInfo");
            requestOrderInfo();
        }
    }

    private void onOrderAcceptedError(Throwable error) {
        Log.i(TAG, "onOrderAcceptedError - requestOrderInfo");
        ErrorInfo errorInfo = new ErrorInfo(error);
        acceptErrorInfo = errorInfo;

        // A missing balance is reported at once with no order-info call. Other errors check server
        // state: if it shows an active order, the accepted screen appears anyway; otherwise
        // acceptErrorInfo is shown.
        if (errorInfo.getCause() == Cause.NO_BALANCE) {
            getViewState().showErrorMessage(R.string.no_balance_error);
            getViewState().changeProgressVisibility(false);
        } else requestOrderInfo();
    }

    private void requestOrderInfo() {
        Log.i(TAG, "requestOrderInfo");
        compositeDisposable.add(
                interactor.requestOrderInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSuccessfulOrderStatusRequest, this::onCurrentOrderStatusRequestError)
        );
    }

    /**
     * An order counts as active when status and order are non-null and the status is not IDLE,
     * ENDED or CANCELED; currentOrderStatus takes its status. Otherwise the accept error is shown
     * and a reported status resets currentOrderStatus to IDLE.
     */
    private void onSuccessfulOrderStatusRequest(OrderStatusModel model) {
        OrderStatus orderStatus = model.getOrderStatus();
        Log.i(TAG, "requestOrderInfo status= " + orderStatus);
        getViewState().changeProgressVisibility(false);
        if (orderStatus != null && model.getOrder() != null && orderStatus != OrderStatus.IDLE
                && orderStatus != OrderStatus.ENDED && orderStatus != OrderStatus.CANCELED) {
            currentOrderStatus.setStatus(orderStatus);
            getViewState().showAcceptedOrder(model.getOrder());
        } else {
            // A null status leaves currentOrderStatus unchanged. For example, ENDED resets it to
            // IDLE, while ACCEPTED with an order shows that order as accepted.
            if (orderStatus != null) {
                currentOrderStatus.setStatus(OrderStatus.IDLE);
            }
            // No active order: the accept was refused, so the driver is told why and stays here.
            getViewState().showErrorMessage(acceptErrorInfo);
        }
    }

    private void onCurrentOrderStatusRequestError(Throwable error) {
        Log.i(TAG, "onCurrentOrderStatusRequestError");
        restoreAcceptStatusAttempts++;

        // Worked case: the first error raises the count to 1, below 2, so the request is retried;
        // the second raises it to 2 and stops.
        if (restoreAcceptStatusAttempts >= MAX_RESTORE_ATTEMPTS) {
            getViewState().changeProgressVisibility(false);
            getViewState().showErrorMessage(R.string.unknown_error);
        } else {
            getViewState().changeProgressVisibility(true);
            requestOrderInfo();
        }
    }

    void onDeclineOrderButtonClicked(Order order) {
        compositeDisposable.add(interactor.cancelOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeclineOrderSuccess, this::onOrderDeclineError));
    }

    void onRequestArrivalTimeClicked(Order order) {
        requestArrivalTimeAndDistance(order);
    }

    void onItemOrderClicked(Order order) {

    }

    private void onOrderDeclineError(Throwable throwable) {
        Log.e("PFC", "onOrderDeclineError");
        ErrorInfo errorInfo = new ErrorInfo(throwable);
        getViewState().showErrorMessage(errorInfo);
    }

    /**
     * The bus message goes out for every successful decline, but the view closes only when the
     * declined order is the one on screen.
     */
    private void onDeclineOrderSuccess(Order order) {
        Log.e("PFC", "onDeclineOrderSuccess");
        EventBus.getDefault().post(new OrderDeclinedMessage(order.getOrderId()));

        if (isCurrentOrder(order)) {
            Log.e("PFC", "onDeclineOrderSuccess isCurrentOrder");
            getViewState().onOrderCanceled();
            getViewState().finishView();
        }
    }

    public void setLocationPermissionStatus(boolean isLocationPermissionGranted) {
        this.isLocationPermissionGranted = isLocationPermissionGranted;
    }

    private void requestArrivalTimeAndDistance(Order order) {
        // A time of 0 means no request was recorded. For example, a request 30 000 ms ago is
        // within MIN_REQUEST_ORDER_TIME, so the view is redrawn from currentOrder.
        if (order.getDistanceRequestTime() > 0 && System.currentTimeMillis() - order.getDistanceRequestTime() < MIN_REQUEST_ORDER_TIME) {
            onRequestArrivalTimeFailed(order);
        }
        // Fetches the location, then the route for this order. The lambda parameter named
        // currentOrder hides the field and is unused: success and failure alike redraw the view
        // from the field.
        compositeDisposable.add(
                interactor.requestCurrentLocation()
                        .flatMap(l -> interactor.makeRouteRequest(l, order).subscribeOn(Schedulers.io()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(currentOrder -> this.updateView(),
                                error -> onRequestArrivalTimeFailed(order)
                        )
        );
    }

    /**
     * The argument is ignored; this only redraws the view.
     */
    private void onRequestArrivalTimeFailed(Object t) {
        updateView();
    }

    private void updateView() {
        getViewState().showContentViewState(currentOrder);
    }

    /**
     * Applies to any cancellation the interactor reports, without comparing order ids; the
     * new-order sound serves as the alert.
     */
    private void onOrderCanceledByClient(CancelReason cancelReason) {
        soundRepository.playNewOrderSound();
        getViewState().showOrderHasCanceledMessage(cancelReason);
    }

    /**
     * The interactor's cancel stream closes the view at once, while the bus message at
     * onOrderCancelEvent shows a dialog first.
     */
    private void onOrderCanceledEvent(Long cancelledOrderId) {
        if (isCurrentOrderId(cancelledOrderId)) {
            getViewState().finishView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancelEvent(OrderCanceledMessage message) {
        if (isCurrentOrderId(message.getOrderId())) {
            // A null reason is passed because the bus message carries only an order id; confirming
            // the dialog finishes the view through onCancelMessageDialogConfirmed.
            getViewState().showOrderHasCanceledMessage(null);
        }
    }

    private boolean isCurrentOrder(Order order) {
        // Null on either side counts as no match, so nothing is treated as current before
        // setOrder.
        return currentOrder != null && order != null && currentOrder.getOrderId() == order.getOrderId();
    }

    private boolean isCurrentOrderId(Long orderId) {
        return currentOrder != null && orderId != null && currentOrder.getOrderId() == orderId.longValue();
    }

    @Override
    public void onDestroy() {
        // Disposing first stops queued callbacks from reaching the view after destruction. A
        // disposed CompositeDisposable also disposes anything added to it later.
        compositeDisposable.dispose();
        getViewState().changeProgressVisibility(false);
        EventBus.getDefault().unregister(this);
    }

    public void onCancelMessageDialogConfirmed() {
        getViewState().finishView();
    }

    void onCustomTimeChanged(CustomArrivalTime customArrivalTime) {
        this.customArrivalTime = customArrivalTime;
    }
}
