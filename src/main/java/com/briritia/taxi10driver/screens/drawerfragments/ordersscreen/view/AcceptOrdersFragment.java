/*
 * Fragment that lists orders for the driver to accept and acts as the OrdersView of an
 * OrdersPresenter that Moxy supplies. onCreate builds the RxPermissions the presenter needs, and
 * providePresenter passes it into a new OrdersPresenter. onViewCreated then wires the progress
 * overlay and a BaseOrderView that holds the shared screen behaviour. Nearly every presenter
 * callback is passed straight to that BaseOrderView, so those callbacks depend on onViewCreated
 * having run first. The empty state also sets its own message on the overlay before delegating.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersPresenter;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersView;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.views.binders.ProgressViewBinder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

public class AcceptOrdersFragment extends MvpAppCompatFragment implements OrdersView {

    /**
     * Assigned by the presenter binder's bind once the delegate has the presenter from
     * providePresenter; it is package-private so that binder can write it.
     */
    @InjectPresenter
    OrdersPresenter presenter;

    private ProgressViewBinder progressViewBinder;
    private RxPermissions rxPermissions;

    /**
     * Null until onViewCreated builds it; every forwarding callback below dereferences it.
     */
    BaseOrderView baseOrderView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Before super.onCreate, where the Moxy delegate creates the presenter that
        // providePresenter hands this field to.
        rxPermissions = new RxPermissions(requireActivity());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assept_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binder wraps this inflated view, so it is rebuilt for each view. The try-again
        // button reloads with isRefresh false, taking the same permission-then-load path as any
        // other requestOrders call.
        progressViewBinder = new ProgressViewBinder(view);
        progressViewBinder.setTryAgainButtonOnClickListener(v -> requestOrders(false));
        // Shares this fragment's presenter, rxPermissions and progress binder, so loading,
        // messages and navigation act on this screen's presenter and overlay.
        baseOrderView = new BaseOrderView(getActivity(), presenter, rxPermissions, progressViewBinder);
        findViews(view);
        setupViews();
    }

    @ProvidePresenter
    OrdersPresenter providePresenter() {
        // Passes the application context rather than the activity. It also passes the
        // rxPermissions field, which onCreate assigns before calling super.onCreate.
        return new OrdersPresenter(getActivity().getApplicationContext(), rxPermissions, false, false);
    }

    @Override
    public void requestOrders(boolean isRefresh) {
        baseOrderView.requestOrders(isRefresh);
    }

    @Override
    public void showErrorMessage(ErrorInfo errorInfo) {
        baseOrderView.showErrorMessage(errorInfo);
    }

    @Override
    public void goToOrderScreen(Order order, boolean needToMoveAfterAccept) {
        baseOrderView.goToOrderScreen(order, needToMoveAfterAccept);
    }

    @Override
    public void showErrorViewState(ErrorInfo errorInfo) {
        baseOrderView.showErrorViewState(errorInfo);
    }


    /**
     * This screen takes no action when loading finishes; its state changes arrive through the
     * view-state callbacks.
     */
    @Override
    public void onDataLoaded() { }

    @Override
    public void showLoadingViewState(boolean shouldShowProgressBar) {
        baseOrderView.showLoadingViewState(shouldShowProgressBar);
    }

    @Override
    public void showContentViewState() {
        baseOrderView.showContentViewState();
    }

    @Override
    public void showEmptyViewState() {
        progressViewBinder.showMessage("", R.drawable.ic_empty_cat, false);
        baseOrderView.showEmptyViewState();
    }

    @Override
    public void onOrderAdded(int position) {
        baseOrderView.onOrderAdded(position);
    }

    @Override
    public void onOrderCanceled(int position) {
        baseOrderView.onOrderCanceled(position);
    }

    @Override
    public void showReconnectToolbarTitle() { }

    @Override
    public void showReconnectingToolbarTitle() {

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().unregister(presenter);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().register(presenter);
    }

    @Override
    public void showCancelMessage(CancelReason reason) {
        baseOrderView.showCancelMessage(reason);
    }

    @Override
    public void showActiveOrderNotification(Order order) {
        baseOrderView.showActiveOrderNotification(order);
    }

    @Override
    public void goToDetailedOrderScreen(Order order) {
        baseOrderView.goToDetailedOrderScreen(order);
    }

    private void findViews(View view) {
    }

    private void setupViews() {
    }
}
