/*
 * Collects two map points and an optional key through a builder, then writes each point onto the
 * resulting params object as a comma-separated latitude and longitude string.
 */
package com.briritia.taxi10driver.directions

import com.google.android.gms.maps.model.LatLng

class RouteParams {
    var from: String? = null
    var to: String? = null
    var key: String? = null

    class Builder {
        /**
         * Both points must be set before build(), or reading them throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var from: LatLng
        private lateinit var to: LatLng
        private var key: String? = null

        fun setKey(key: String): Builder {
            this.key = key
            return this
        }

        fun setFrom(from: LatLng): Builder {
            this.from = from
            return this
        }

        fun setTo(to: LatLng): Builder {
            this.to = to
            return this
        }

        fun build(): RouteParams {
            val params = RouteParams()
            // joinToString uses ", " as its separator, so LatLng(1.5, 2.0) becomes "1.5, 2.0".
            params.from = listOf(from.latitude, from.longitude).joinToString()
            params.to = listOf(to.latitude, to.longitude).joinToString()
            params.key = key
            return params
        }
    }
}
