/*
 * Chooses the location permissions to request and checks grants through RxPermissions, both
 * depending on hasQ() and hasR().
 */
package com.briritia.taxi10driver.utils

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import com.tbruyelle.rxpermissions2.RxPermissions

class GpsUtils {

    companion object {

        @JvmStatic
        val locationPermissions: Array<String> =
            if (hasQ() && !hasR()) {
                arrayOf(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION)
            } else {
                arrayOf(ACCESS_FINE_LOCATION)
            }

        @JvmStatic
        val locationPermissionsAndroidR = arrayOf(ACCESS_BACKGROUND_LOCATION)


        @JvmStatic
        fun isLocationPermissionsGranted(rxPermissions: RxPermissions): Boolean {
            // Coarse and fine must both be granted, plus background whenever hasQ() is true.
            return rxPermissions.isGranted(ACCESS_COARSE_LOCATION)
                    && rxPermissions.isGranted(ACCESS_FINE_LOCATION)
                    && if (hasQ()) {
                rxPermissions.isGranted(ACCESS_BACKGROUND_LOCATION)
            } else true
        }
    }
}
