/*
 * Displays trip features as checkbox rows and reports each toggle through a callback that receives
 * the row position and the new checked state. Binding only copies each model's name and flag into
 * its row, and the adapter never changes the list it is given.
 */
package com.briritia.taxi10driver.screens.drawerfragments.profilescreen.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.screens.drawerfragments.profilescreen.models.TripFeatureViewModel

class TripFeatureAdapter(private val tripFeatures: List<TripFeatureViewModel>) : RecyclerView.Adapter<TripFeatureViewHolder>() {

    var onTripFeatureSelectedListener: ((position: Int, isSelected: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripFeatureViewHolder {
        return TripFeatureViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_trip_feature, parent, false)).apply {
            // The listener is copied once per holder, so assigning a new one to the adapter later
            // does not reach holders that already exist.
            onTripFeatureSelectedListener = this@TripFeatureAdapter.onTripFeatureSelectedListener
        }
    }

    override fun onBindViewHolder(holder: TripFeatureViewHolder, position: Int) {
        holder.bind(tripFeatures[position])
    }

    override fun getItemCount() = tripFeatures.size

}
