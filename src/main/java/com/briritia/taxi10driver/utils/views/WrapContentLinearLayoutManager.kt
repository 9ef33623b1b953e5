/*
 * Lays out items exactly as a vertical, non-reversed LinearLayoutManager does.
 */
package com.briritia.taxi10driver.utils.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context)
