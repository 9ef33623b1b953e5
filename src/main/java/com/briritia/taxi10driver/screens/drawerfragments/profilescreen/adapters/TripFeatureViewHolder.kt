/*
 * Wraps a single checkbox row that shows a trip feature's name and selected flag and relays each
 * check change to its listener.
 */
package com.briritia.taxi10driver.screens.drawerfragments.profilescreen.adapters

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.screens.drawerfragments.profilescreen.models.TripFeatureViewModel

class TripFeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var onTripFeatureSelectedListener: ((position: Int, isSelected: Boolean) -> Unit)? = null

    private val tripFeatureCheck = itemView as CheckBox

    init {
        // The callback also fires when bind sets isChecked to a different value, and it reads the
        // holder's current adapter position rather than a captured one.
        tripFeatureCheck.setOnCheckedChangeListener { _, isChecked -> onTripFeatureSelectedListener?.invoke(adapterPosition, isChecked) }
    }

    fun bind(tripFeature: TripFeatureViewModel) {
        tripFeatureCheck.text = tripFeature.tripFeature.name
        tripFeatureCheck.isChecked = tripFeature.isSelected
    }
}
