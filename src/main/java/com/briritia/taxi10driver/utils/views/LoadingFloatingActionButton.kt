/*
 * A frame layout that posts onViewMeasured from its constructor, so the call waits until its
 * queued message runs.
 */
package com.briritia.taxi10driver.utils.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LoadingFloatingActionButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        post { onViewMeasured() }
    }

    private fun onViewMeasured() {
    }

}
