/*
 * Short view helpers for running an animation resource and for toggling visibility and the enabled
 * state.
 */
package com.briritia.taxi10driver.utils.extensions

import android.view.View
import android.view.animation.AnimationUtils

fun View.startAnimation(animId: Int) {
    startAnimation(AnimationUtils.loadAnimation(context, animId))
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * INVISIBLE counts as not visible, the same as GONE.
 */
fun View.isVisible() = visibility == View.VISIBLE

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}
