/*
 * Shows the phone list in a RecyclerView, with one row per Phone inflated from the view_phone
 * layout, and opens the dialer for a row when it is tapped.
 */
package com.briritia.taxi10driver.screens.feedback

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.api.responses.Phone

class PhonesAdapter : RecyclerView.Adapter<PhonesAdapter.PhoneViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller has to trigger a refresh.
     */
    var list: List<Phone> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_phone, parent, false)

        return PhoneViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val phone = list[position]
        holder.phone.text = phone.toString()

        // Opens the dialer with the number prefilled
        holder.itemView.setOnClickListener {
            // The dialed number is built from phone.phone with a plus sign in front, not from the
            // toString text shown in the row.
            val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+${phone.phone}", null))
            holder.itemView.context.startActivity(intent)
        }
    }

    inner class PhoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val phone: TextView = view.findViewById(R.id.phone)
    }
}
