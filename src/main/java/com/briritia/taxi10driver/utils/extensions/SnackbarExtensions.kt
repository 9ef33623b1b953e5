/*
 * Shows long snackbars on the activity's root layout view from getRootView, taking either a
 * resource id or text.
 */
package com.briritia.taxi10driver.utils.extensions

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

fun AppCompatActivity.showLongSnackbar(id: Int) = Snackbar.make(getRootView(), id, Snackbar.LENGTH_LONG).show()

fun AppCompatActivity.showLongSnackbar(message: String) = Snackbar.make(getRootView(), message, Snackbar.LENGTH_LONG).show()
