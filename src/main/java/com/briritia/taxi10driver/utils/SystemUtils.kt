/*
 * These functions tell whether the device runs Android M, Q or R or later.
 */
package com.briritia.taxi10driver.utils

import android.os.Build

fun hasM() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun hasQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun hasR() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
