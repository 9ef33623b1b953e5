/*
 * Activity helpers for reaching the inflated root layout, showing long toasts and turning on the
 * action bar's up button with a custom icon.
 */
package com.briritia.taxi10driver.utils.extensions

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * Takes the first child of the content frame, which is the layout given to setContentView.
 */
fun AppCompatActivity.getRootView(): View = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

fun AppCompatActivity.showLongToast(id: Int) = showLongToast(getString(id))

fun AppCompatActivity.showLongToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun AppCompatActivity.addHomeButton(iconId: Int) {
    // Without a support action bar, each call is skipped.
    supportActionBar?.setHomeAsUpIndicator(iconId)
    supportActionBar?.setHomeButtonEnabled(true)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}
