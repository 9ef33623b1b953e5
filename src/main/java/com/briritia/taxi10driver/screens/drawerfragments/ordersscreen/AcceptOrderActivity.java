/*
 * Shows one incoming order so the driver can accept or decline it. The order arrives as a
 * serializable intent extra and is handed to the Moxy-managed AcceptOrderPresenter in onCreate.
 * Clicks in BaseOrderViewHolder go straight to presenter methods. The presenter then drives the
 * screen through the AcceptOrdersView callbacks: toolbar title, a blocking progress dialog, toasts
 * and a cancel-reason alert. On acceptance it opens DetailedOrderActivity and closes this screen.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity;
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.BaseOrderViewHolder;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.views.binders.ProgressViewBinder;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AcceptOrderActivity extends MvpAppCompatActivity implements AcceptOrdersView {

    public static final String EXTRA_ORDER = "order";

    /**
     * Moxy fills this field inside super.onCreate, so it may only be used after that call.
     */
    @InjectPresenter
    AcceptOrderPresenter presenter;

    private BaseOrderViewHolder mOrderViewHolder;

    private RxPermissions rxPermissions;
    private ProgressViewBinder progressViewBinder;
    private boolean toolbarProgressVisibility;
    private static final String CRUTCH_ACCEPTED = "accepted";
    private ProgressDialog progressDialog;

    @ProvidePresenter
    AcceptOrderPresenter providePresenter() {
        // The application context is passed, not this activity, because Moxy can keep the same
        // presenter across activity recreation.
        return new AcceptOrderPresenter(getApplicationContext());
    }

    public static Intent newIntent(Context context, Order order) {
        Intent intent = new Intent(context, AcceptOrderActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        // NEW_TASK lets callers without an activity context, such as a service, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_order);
        // While this screen is shown, the volume keys change the alarm stream instead of the
        // default one.
        setVolumeControlStream(AudioManager.STREAM_ALARM);

        setupActionBar();
        // Must run after super.onCreate so presenter is set; after recreation setOrder is called
        // again with the same extra.
        getOrder();

        View orderView = findViewById(R.id.rl_order);

        rxPermissions = new RxPermissions(this);

        // The view holder needs the presenter's method references, so it is built after the
        // presenter exists.
        setupViews(orderView);

    }

    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_accept_order_activity);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getOrder() {
        Order order = (Order) getIntent().getSerializableExtra(EXTRA_ORDER);
        presenter.setOrder(order);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViews(View orderView) {
        mOrderViewHolder = new BaseOrderViewHolder(
                orderView,
                presenter::onItemOrderClicked,
                presenter::onAcceptOrderButtonClicked,
                presenter::onDeclineOrderButtonClicked,
                presenter::onCustomTimeChanged,
                true
                );
        // The arrival-time request is wired separately because the constructor takes no listener
        // for it.
        mOrderViewHolder.setRequestArrivalInfoListener(presenter::onRequestArrivalTimeClicked);
    }

    @Override
    public void onOrderCanceled() {
    }

    @Override
    public void showReconnectToolbarTitle() {
        // The normal title is the same string the orders list uses.
        setToolbarTitle(R.string.fragment_orders_toolbar_title);
    }

    @Override
    public void showReconnectingToolbarTitle() {
        setToolbarTitle(R.string.reconnecting);
    }

    @Override
    public void changeProgressVisibility(boolean visibility) {
        if (visibility) {
            // The null check keeps at most one dialog: repeated true calls do nothing while one is
            // showing.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(R.string.dlg_wait);
                progressDialog.setIndeterminate(true);
                // Not cancelable, so the driver cannot close it; only a false visibility or
                // onDestroy removes it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } else {
            hideProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog's window goes with this activity.
        hideProgressDialog();
    }

    private void hideProgressDialog() {
        if(progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference lets the next show request create a fresh dialog.
            progressDialog = null;
        }
    }

    @Override
    public void goToOrderScreen(Order order, boolean isFreeOrder) {
    }

    @Override
    public void showErrorMessage(int errorMessageResId) {
        Toast.makeText(this, errorMessageResId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showOrderHasCanceledMessage(CancelReason cancelReason) {
        int messageRes = getCancelMessage(cancelReason);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    presenter.onCancelMessageDialogConfirmed();
                })
                .create();
        dialog.show();
    }

    /**
     * Maps a cancel reason to a message: BY_CLIENT gives order_cancelled_by_client, and null or
     * any unlisted reason gives unexpected_error.
     */
    private int getCancelMessage(CancelReason cancelReason) {
        Log.e("PFC", "getCancelMessage reason = " + cancelReason);
        if (cancelReason == null) {
            return R.string.unexpected_error;
        }
        switch (cancelReason) {
            case CANCELED:
                return R.string.order_cancelled;
            case BY_DISPATCHER:
                return R.string.order_cancelled_by_dispatcher;
            case BY_CLIENT:
                return R.string.order_cancelled_by_client;
        }
        return R.string.unexpected_error;
    }

    @Override
    public void showContentViewState(Order order) {
        // Rebinding the same holder redraws the order in place each time the presenter sends new
        // content.
        mOrderViewHolder.bind(order);
    }

    @Override
    public void requestLocationPermission() {
    }

    @Override
    public void showErrorMessage(@Nullable ErrorInfo errorInfo) {
        Toast.makeText(this, errorInfo.getMessage(this), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAcceptedOrder(Order order) {
        Log.e("PFC", "showAcceptedOrder: show DetailedOrderActivity");
        // finish after starting the details screen means back from there does not return to this
        // order.
        startActivity(DetailedOrderActivity.newIntent(this, order));
        finish();
    }

    @Override
    public void finishView() {
        Log.i("AcceptOrderActivity", "finishView");
        finish();
    }

    private void setToolbarTitle(@StringRes int titleRes) {
        // Without an action bar the title is silently left unchanged.
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(titleRes);
        }
    }
}
