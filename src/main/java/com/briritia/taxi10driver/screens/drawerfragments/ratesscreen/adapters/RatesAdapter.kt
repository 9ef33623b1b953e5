/*
 * Fills a list with rows inflated from the rates layout, with no data source behind them, so every
 * row shows only the layout's own content.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ratesscreen.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.R

class RatesAdapter : RecyclerView.Adapter<RateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RateViewHolder {
        return RateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_rates, parent, false))
    }

    /**
     * The row count is fixed and does not depend on any data.
     */
    override fun getItemCount(): Int = 20

    override fun onBindViewHolder(holder: RateViewHolder, position: Int) {

    }
}
