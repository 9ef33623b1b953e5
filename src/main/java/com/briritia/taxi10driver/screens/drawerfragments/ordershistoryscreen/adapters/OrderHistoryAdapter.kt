/*
 * Adapts a fixed list of order history entries to a RecyclerView and can append a footer supplied
 * by the caller as one extra position. The view type picks the holder. Order rows inflate an
 * OrderHistoryViewHolder and pass the order id of a tapped row to onClick, while the footer reuses
 * the view given to addFooter. isFooterAdded controls both itemCount and which position counts as
 * the footer.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.repositories.driver.models.OrderHistoryModel

/**
 * Rows come from a fixed list. The optional footer view is handed over through addFooter and shown
 * as one more position after the last order.
 */
class OrderHistoryAdapter(private val ordersHistoryList: List<OrderHistoryModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the id of a tapped order. The default does nothing, so callers replace it to react
     * to clicks.
     */
    var onClick = { id: Long -> }
    private var isFooterAdded = false

    private var footerViewLayout: View? = null

    companion object {
        const val FOOTER_VIEW_TYPE: Int = 0
        const val ITEM_VIEW_TYPE: Int = 1
    }

    /**
     * Must run before the footer view type is created, because onCreateViewHolder dereferences
     * footerViewLayout with !!. The footer takes position ordersHistoryList.size, right after the
     * last order.
     */
    fun addFooter(view: View){
        isFooterAdded = true
        footerViewLayout = view
        notifyItemInserted(ordersHistoryList.size)
    }
    fun removeFooter(){
        isFooterAdded = false
        // itemCount is read after the flag is cleared, so it equals the list size, which is the
        // position the footer held.
        notifyItemRemoved(itemCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ITEM_VIEW_TYPE -> {
                val viewHolder = holder as OrderHistoryViewHolder
                viewHolder.bind(ordersHistoryList[position])
                holder.rootView.setOnClickListener { onClick(ordersHistoryList[position].id) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            ITEM_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.view_holder_order_history, parent, false)
                return OrderHistoryViewHolder(view)
            }

            else -> return FooterViewHolder(footerViewLayout!!)
        }
    }

    override fun getItemCount(): Int {
        return ordersHistoryList.size + if (isFooterAdded) 1 else 0
    }

    override fun getItemViewType(position: Int): Int =
        if (isFooterAdded && (itemCount - 1 == position)) {
            FOOTER_VIEW_TYPE
        } else {
            ITEM_VIEW_TYPE
        }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
