/*
 * RecyclerView adapter that shows a caller-owned list of orders using the view_holder_order layout
 * and OrderViewHolder rows. The display flags and click listeners live on the adapter and are
 * handed to each holder in onCreateViewHolder. A listener set after holders exist therefore
 * reaches only holders created later. isAttached records whether the adapter is on a RecyclerView,
 * so the delayed rebinds its holders start are skipped once it is detached.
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

public class OrdersAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    /**
     * Kept by reference as passed in. The caller's changes show up after a notify, and every
     * position indexes straight into this list.
     */
    private List<Order> orderList;
    private boolean showUserName;
    private boolean showSecondPoint;

    /**
     * Starts true and flips in the attach and detach callbacks; holders read it before calling
     * notifyDataSetChanged.
     */
    private boolean isAttached = true;

    private OnItemClickListener<Order> onItemClickListener;
    private OnItemClickListener<Order> onOrderAcceptClickListener;
    private OnItemClickListener<Order> onOrderDeclineClickListener;
    private OnItemClickListener<Order> onRequestArrivalInfoClickListener;

    public OrdersAdapter(List<Order> orderList, boolean showUserName, boolean showSecondPoint) {
        this.orderList = orderList;
        this.showUserName = showUserName;
        this.showSecondPoint = showSecondPoint;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_holder_order, parent, false);
        OrderViewHolder viewHolder = new OrderViewHolder(this,
                view,
                onItemClickListener,
                onOrderAcceptClickListener,
                onOrderDeclineClickListener,
                null);
        // Both flags are applied once when a holder is created, not in onBindViewHolder.
        viewHolder.setShowUserName(showUserName);
        viewHolder.setShowSecondPoint(showSecondPoint);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // position must be within orderList, whose size getItemCount reports.
        holder.bind(orderList.get(position));
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After detaching, pending holder timers still fire but no longer rebind the list.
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
     * Takes effect only for holders created after this call, because onCreateViewHolder reads the
     * field at that moment.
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
