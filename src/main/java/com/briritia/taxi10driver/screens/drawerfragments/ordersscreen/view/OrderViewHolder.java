/*
 * Row holder for OrdersAdapter that wraps a BaseOrderViewHolder, which does the field binding and
 * clicks, and adds an enable delay. Each bind asks OrderUtils how long until the order becomes
 * enabled. A long wait greys the card, blocks clicks and starts a timer. When the timer fires, the
 * adapter, if still attached, calls notifyDataSetChanged, so every row is bound and checked again.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.utils.OrderUtils;
import com.briritia.taxi10driver.utils.listeners.OnCustomTimeChangedListener;
import com.briritia.taxi10driver.utils.listeners.OnItemClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class OrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Does the binding of order fields and holds the click listeners handed in by the adapter.
     */
    private BaseOrderViewHolder mBaseOrderViewHolder;
    /**
     * Read only by the timer callback, to skip the rebind once the adapter is detached.
     */
    private OrdersAdapter ordersAdapter;

    /**
     * Its background shows the row state: grey while the order is waiting, transparent otherwise.
     */
    private FrameLayout cardView;

    OrderViewHolder(OrdersAdapter ordersAdapter,
                    @NonNull View itemView,
                    OnItemClickListener<Order> onItemClickListener,
                    OnItemClickListener<Order> onOrderAcceptClickListener,
                    OnItemClickListener<Order> onOrderDeclineClickListener,
                    OnCustomTimeChangedListener onCustomTimeChangedListener) {
        super(itemView);

        this.ordersAdapter = ordersAdapter;

        cardView = itemView.findViewById(R.id.card_root);
        mBaseOrderViewHolder = new BaseOrderViewHolder(itemView,
                onItemClickListener,
                onOrderAcceptClickListener,
                onOrderDeclineClickListener,
                onCustomTimeChangedListener,
                false);
    }

    public void bind(Order order) {
        // Checked on each bind so that a recycled holder drops the disabled state left by the
        // order it showed before.
        checkIsInAreaOrder(order);
        mBaseOrderViewHolder.bind(order);
    }

    public void setShowUserName(boolean show) {
        mBaseOrderViewHolder.setShowUserName(show);
    }

    public void setShowSecondPoint(boolean show) {
        mBaseOrderViewHolder.setShowSecondPoint(show);
    }

    // An order that is not enabled yet is greyed out and the list is refreshed once the delay has passed
    private void checkIsInAreaOrder(Order order) {
        long delay = OrderUtils.getOrderEnableDelay(order);
        // The 100 ms threshold avoids a timer for near-zero waits. Example: a delay of 800
        // disables the row and notifies the adapter after 800 ms, and a delay of 100 enables it at
        // once.
        if (delay > 100) {
            cardView.setBackgroundColor(Color.GRAY);
            mBaseOrderViewHolder.setClicksEnabled(false);
            Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (ordersAdapter.isAttached()) {
                            ordersAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            mBaseOrderViewHolder.setClicksEnabled(true);
            cardView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
