/*
 * Row holder for OrdersOnOrderAdapter that adds a timed enable check around a BaseOrderViewHolder,
 * which fills the order fields and handles clicks. bind first greys out the card and turns off
 * clicks when OrderUtils reports a pending enable delay, and then lets the base holder fill the
 * row. When the delay ends, the adapter rebinds every row if it is still attached to a
 * RecyclerView, and that rebind repeats the check.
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

class OrderOnOrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Handles field binding and the click listeners; this class only adds the enabled or disabled
     * card state on top.
     */
    private BaseOrderViewHolder mBaseOrderViewHolder;
    /**
     * Back-reference used only when the timer fires, to check attachment and request a full
     * rebind.
     */
    private OrdersOnOrderAdapter ordersAdapter;

    /**
     * Card root whose background colour marks whether the row is enabled.
     */
    private FrameLayout cardView;

    OrderOnOrderViewHolder(OrdersOnOrderAdapter ordersAdapter,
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
        // Runs on every bind because holders are recycled: the else branch resets the grey,
        // unclickable state left by an earlier order.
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
        // Delays of 100 ms or less count as already enabled. Example: a delay of 3000 greys the
        // card, turns off clicks and schedules a rebind in 3 s. If that rebind then sees a delay
        // of 50, it restores a transparent background and clicks.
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
