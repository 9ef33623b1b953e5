package com.briritia.taxi10driver.utils

import android.app.PendingIntent
import android.os.Build

class ServiceFlagUtils {

    companion object {

        /**
         * From Android 12 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is added
         * there.
         */
        val PENDING_FLAGS =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

    }

}
