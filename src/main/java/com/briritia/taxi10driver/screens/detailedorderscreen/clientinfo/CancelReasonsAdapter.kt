/*
 * Shows the cancellation reasons as rows with a check image and keeps at most one row selected.
 * listBoolean holds one checked flag per entry of list at the same index, and reason holds the
 * currently chosen item or null. setList resets every flag to false but leaves reason and
 * notification to the caller.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.api.responses.CancellationReason

class CancelReasonsAdapter : RecyclerView.Adapter<CancelReasonsAdapter.PhoneViewHolder>() {
    private var list = listOf<CancellationReason>()
    /**
     * Must stay the same size as list, which setList ensures by adding one false per entry.
     */
    private var listBoolean = mutableListOf<Boolean>()
    var reason: CancellationReason? = null

    fun getList() = list

    fun setList(list: List<CancellationReason>) {
        listBoolean.clear()
        this.list = list
        list.forEach { listBoolean.add(false) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        return PhoneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_checkbox_right, parent, false))
    }

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val item = list[position]

        // The row label is whatever CancellationReason.toString() returns.
        holder.text.text = item.toString()
        holder.checkBox.setImageDrawable(holder.itemView.context.resources.getDrawable(when (listBoolean[position]) {
            true -> R.drawable.checked_act
            else -> R.drawable.checked
        }))

        // Single selection: toggle this item and clear all others
        holder.itemView.setOnClickListener {
            // Example: with three rows and row 0 checked, tapping row 2 gives flags [false, false,
            // true] and reason = row 2. Tapping row 2 again gives all false and reason = null.
            val value = !listBoolean[position]
            if (value) reason = item
            else reason = null

            // Clearing every flag before setting this one keeps at most one true. The full notify
            // then redraws every row's image.
            listBoolean = listBoolean.map { false }.toMutableList()
            listBoolean[position] = value
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = list.size

    inner class PhoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text = view.findViewById<TextView>(R.id.text)
        val checkBox = view.findViewById<ImageView>(R.id.checkBox)
    }
}
