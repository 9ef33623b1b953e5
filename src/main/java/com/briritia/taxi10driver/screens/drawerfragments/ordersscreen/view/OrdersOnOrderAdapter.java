/*
 * RecyclerView adapter for OrderOnOrderViewHolder rows that shows an order list it holds by
 * reference. Besides binding, it can replace the list contents through setOrders. Flags and click
 * listeners are read when each holder is created, so they should be set before the list first lays
 * out. The isAttached flag, kept in step by the attach and detach callbacks, lets holders' delayed
 * refreshes run only while the adapter is on a RecyclerView.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.utils.listeners.OnItemClickListener;

import java.util.List;

public class OrdersOnOrderAdapter extends RecyclerView.Adapter<OrderOnOrderViewHolder> {
    /**
     * The list passed to the constructor; setOrders clears and refills it, so it must be mutable.
     */
    private List<Order> orderList;
    private boolean showUserName;
    private boolean showSecondPoint;

    /**
     * True from construction until a detach; the holders' timer callbacks check it.
     */
    private boolean isAttached = true;

    private OnItemClickListener<Order> onItemClickListener;
    private OnItemClickListener<Order> onOrderAcceptClickListener;
    private OnItemClickListener<Order> onOrderDeclineClickListener;
    private OnItemClickListener<Order> onRequestArrivalInfoClickListener;

    public OrdersOnOrderAdapter(List<Order> orderList, boolean showUserName, boolean showSecondPoint) {
        this.orderList = orderList;
        this.showUserName = showUserName;
        this.showSecondPoint = showSecondPoint;
    }

    /**
     * Replaces the list contents in place and rebinds all rows. Example: holding [A, B] and given
     * [C] leaves [C], with a count of 1. Passing the held list itself clears it before addAll,
     * which leaves it empty.
     */
    public void setOrders(List<Order> ordersToAdd) {
        orderList.clear();
        orderList.addAll(ordersToAdd);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderOnOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_holder_order, parent, false);
        OrderOnOrderViewHolder viewHolder = new OrderOnOrderViewHolder(this,
                view,
                onItemClickListener,
                onOrderAcceptClickListener,
                onOrderDeclineClickListener,
                null);
        // Flags are applied once per holder here rather than on each bind.
        viewHolder.setShowUserName(showUserName);
        viewHolder.setShowSecondPoint(showSecondPoint);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderOnOrderViewHolder holder, int position) {
        // Reads the held list directly, so position must be below its current size.
        holder.bind(orderList.get(position));
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Once detached, the holders' delayed notifyDataSetChanged calls are skipped.
        isAttached = false;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        isAttached = true;
    }

    public boolean isAttached() {
        return isAttached;
    }

    /**
     * Read in onCreateViewHolder, so only holders created after this call receive the new
     * listener.
     */
    public void setOnItemClickListener(OnItemClickListener<Order> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnOrderAcceptClickListener(OnItemClickListener<Order> onOrderAcceptClickListener) {
        this.onOrderAcceptClickListener = onOrderAcceptClickListener;
    }

    public void setOnOrderDeclineClickListener(OnItemClickListener<Order> onOrderDeclineClickListener) {
        this.onOrderDeclineClickListener = onOrderDeclineClickListener;
    }


    public void setOnRequestArrivalInfoClickListener(OnItemClickListener<Order> onRequestArrivalInfoClickListener) {
        this.onRequestArrivalInfoClickListener = onRequestArrivalInfoClickListener;
    }
}
