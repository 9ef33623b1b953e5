/*
 * Shared OrdersView behaviour that order-list fragments hand their callbacks to, acting on the
 * host activity, the presenter and a ProgressViewBinder supplied by the caller. requestOrders asks
 * for fine location through RxPermissions and then has the presenter load active orders. Results
 * return through the view-state methods, which switch the overlay between progress, a message and
 * hidden. Other callbacks show a toast or dialog, play a sound or start DetailedOrderActivity.
 * Components.appComponent must be set before construction, because the constructor injects through
 * it.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.dagger.components.Components;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersPresenter;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersView;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.sound.SoundRepository;
import com.briritia.taxi10driver.utils.views.binders.ProgressViewBinder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

public class BaseOrderView implements OrdersView {

    /**
     * Filled in by the app component during the constructor; onOrderAdded uses it.
     */
    @Inject
    SoundRepository soundRepository;

    protected OrdersPresenter presenter;
    protected RxPermissions rxPermissions;
    private ProgressViewBinder progressViewBinder;

    private FragmentActivity activity;

    public BaseOrderView(@NonNull FragmentActivity activity, OrdersPresenter presenter, RxPermissions rxPermissions, ProgressViewBinder progressViewBinder) {
        Components.appComponent.inject(this);
        this.presenter = presenter;
        this.rxPermissions = rxPermissions;
        this.progressViewBinder = progressViewBinder;
        this.activity = activity;
    }

    @Override
    public void requestOrders(boolean isRefresh) {
        // Loading waits for the permission result, so a call made while the permission dialog is
        // open loads only after the user answers.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(isAllPermissionsGranted -> onLocationPermissionGranted(isAllPermissionsGranted,isRefresh));
    }

    @Override
    public void onDataLoaded() { }

    // Asks for the location permission once per load; the orders load whether or not it is granted
    private void onLocationPermissionGranted(boolean isAllPermissionsGranted, boolean isRefresh) {
        if (isAllPermissionsGranted) {
            // Only a grant is reported to the presenter; a denial leaves the stored status as it
            // was, and the load runs either way.
            presenter.setLocationPermissionStatus(true);
            presenter.loadActiveOrders(isRefresh);
        } else {
            presenter.loadActiveOrders(isRefresh);
        }
    }

    @Override
    public void showErrorMessage(ErrorInfo errorInfo) {
        Toast.makeText(activity, errorInfo.getMessage(activity), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goToOrderScreen(Order order, boolean needToMoveAfterAccept) {
        // Shows the order in an AcceptOrderDialogFragment on the activity's fragment manager, with
        // no tag, instead of opening a screen.
        AcceptOrderDialogFragment acceptOrderDialogFragment = AcceptOrderDialogFragment.Companion.newInstance(order);
        acceptOrderDialogFragment.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public void showErrorViewState(ErrorInfo errorInfo) {
        progressViewBinder.showMessage(errorInfo.getMessage(activity), true);
    }

    @Override
    public void showLoadingViewState(boolean shouldShowProgressBar) {
        progressViewBinder.showProgress();
    }

    @Override
    public void showContentViewState() {
        progressViewBinder.hideAll();
    }

    @Override
    public void showEmptyViewState() {
        progressViewBinder.showMessage("",R.drawable.ic_empty_cat, false);
    }

    @Override
    public void onOrderAdded(int position) {
        // Plays the new-order sound once for each added order, whatever its position.
        soundRepository.playNewOrderSound();
    }

    @Override
    public void onOrderCanceled(int position) { }

    @Override
    public void showReconnectToolbarTitle() { }

    @Override
    public void showReconnectingToolbarTitle() { }

    @Override
    public void showCancelMessage(CancelReason reason) {
        // getCancelMessage returns a string resource id, so setMessage takes the resource
        // overload.
        int cancelMessage = getCancelMessage(reason);
        new AlertDialog.Builder(activity)
                .setMessage(cancelMessage)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                })
                .create().show();
    }

    /**
     * Maps a cancel reason to a string resource. BY_CLIENT and BY_DISPATCHER get their own
     * messages, and any other value gets the unexpected-error text. reason must not be null,
     * because switching on a null enum throws NullPointerException.
     */
    private int getCancelMessage(CancelReason reason) {
        Log.e("PFC","getCancelMessage BaseOrder view reason = "+reason);
        switch (reason){
            case BY_CLIENT:return R.string.order_cancelled_by_client;
            case BY_DISPATCHER:return R.string.order_cancelled_by_dispatcher;
            default:return R.string.unexpected_error;
        }

    }

    @Override
    public void showActiveOrderNotification(Order order) {
        Intent intent = new Intent(activity, DetailedOrderActivity.class);
        Log.i("BaseOrderView", "showActiveOrderNotification: start DetailedOrderActivity order = " +order.getOrderId());
        // The order travels under the key "order". FLAG_ACTIVITY_CLEAR_TOP closes any activities
        // above an existing DetailedOrderActivity in the task. order must not be null, because the
        // log line reads its id.
        intent.putExtra("order",order);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void goToDetailedOrderScreen(@Nullable Order activeOrder) {
        // A null order does nothing. Otherwise the host activity finishes after starting the
        // detail screen, so it does not stay beneath it in the back stack.
        if (activeOrder != null) {
            Intent intent = DetailedOrderActivity.newIntent(activity, activeOrder);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
