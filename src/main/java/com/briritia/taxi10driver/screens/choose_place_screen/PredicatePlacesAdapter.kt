/*
 * Feeds a RecyclerView with place search suggestions. setPlaces or clear replace the backing list
 * and redraw every row. getItemViewType turns each item's SearchPlaceType into a row type, and
 * onCreateViewHolder and onBindViewHolder inflate and fill a PlacePredicationViewHolder. Tapping a
 * row hands its SelectAddressPlacePrediction to the OnPlaceClickListener given at construction.
 */
package com.briritia.taxi10driver.screens.choose_place_screen

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.briritia.taxi10driver.R

class PredicatePlacesAdapter(val itemClickListener: OnPlaceClickListener) : androidx.recyclerview.widget.RecyclerView.Adapter<PredicatePlacesAdapter.PredicationViewHolder>() {

    /**
     * The adapter owns this list and setPlaces copies items into it, so later changes to the
     * caller's list don't reach the adapter until setPlaces is called again.
     */
    private val places = mutableListOf<SelectAddressPredication>()

    abstract class PredicationViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        abstract fun bind(predication: SelectAddressPredication)
    }

    /**
     * A null list leaves the adapter empty, the same as clear().
     */
    fun setPlaces(items: List<SelectAddressPredication>?) {
        this.places.clear()
        items?.let { this.places.addAll(items) }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): SelectAddressPredication = places[position]

    companion object {
        val TYPE_PLACE = 0
        val TYPE_FAVORITES = 1
        val TYPE_SELECT_ON_MAP = 2
        val TYPE_SKIP = 3
        val TYPE_HISTORY_PLACE = 4
    }

    /**
     * Two search types share one row type: PLACE_LAST and PLACE_POPULAR both give
     * TYPE_HISTORY_PLACE (4).
     */
    override fun getItemViewType(position: Int): Int {
        return when (places[position].placeType) {
            SearchPlaceType.PLACE -> TYPE_PLACE
            SearchPlaceType.FAVORITES -> TYPE_FAVORITES
            SearchPlaceType.SKIP_TO_ADDRESS -> TYPE_SKIP
            SearchPlaceType.PLACE_LAST,
            SearchPlaceType.PLACE_POPULAR -> TYPE_HISTORY_PLACE
            SearchPlaceType.SELECT_ON_MAP -> TYPE_SELECT_ON_MAP
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredicationViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_PLACE -> PlacePredicationViewHolder(inflater.inflate(R.layout.place_autocomplete_item, parent, false))
            else -> throw RuntimeException("onCreateViewHolder: unknown type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: PredicationViewHolder, position: Int) = holder.bind(places[position])

    override fun getItemCount(): Int = places.size

    fun clear() {
        places.clear()
        notifyDataSetChanged()
    }


    inner class PlacePredicationViewHolder(itemView: View) : PredicationViewHolder(itemView) {

        private var txPlaceAddress: TextView = itemView.findViewById(R.id.txPlaceAddress)
        private var txPlaceCity: TextView = itemView.findViewById(R.id.txPlaceCity)

        override fun bind(predication: SelectAddressPredication) {
            // Rows are expected to hold SelectAddressPlacePrediction; for any other
            // SelectAddressPredication this cast throws ClassCastException.
            val prediction = predication as SelectAddressPlacePrediction

            txPlaceAddress.text = prediction.primaryText
            // Both branches set visibility because holders are recycled. Without the else branch,
            // a row with no secondary text, or a non-PLACE row, would keep the city line from the
            // item it showed before.
            if (prediction.placeType == SearchPlaceType.PLACE && !TextUtils.isEmpty(prediction.secondaryText)) {
                txPlaceCity.text = prediction.secondaryText
                txPlaceCity.visibility = View.VISIBLE
            } else {
                txPlaceCity.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a recycled view reports the item it shows
            // now, not the one it was first bound to.
            itemView.setOnClickListener { itemClickListener.onPlacePredicationClick(prediction) }
        }

    }

    /**
     * Implemented by the screen hosting the list; it gets the tapped suggestion, whose
     * predictionId can be passed to requestPlaceByPredictionId.
     */
    interface OnPlaceClickListener {
        fun onPlacePredicationClick(place: SelectAddressPlacePrediction)
    }

}
