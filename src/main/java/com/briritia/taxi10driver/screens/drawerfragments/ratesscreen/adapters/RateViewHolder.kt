/*
 * Holds an inflated rate row view without binding any data to it.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ratesscreen.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
