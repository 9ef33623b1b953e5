/*
 * Handles any broadcast it is registered for by fetching the server time on an IO thread and
 * passing it to ServerTimeOffset on the main thread. Dependencies are injected on every receive.
 */
package com.briritia.taxi10driver.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository
import com.briritia.taxi10driver.utils.ServerTimeOffset

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class TimeChangedReceiver : BroadcastReceiver() {

    @Inject
    lateinit var driverApiRepository: DriverApiRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Must run before getServerTime, or driverApiRepository is still uninitialized.
        Components.appComponent.inject(this)
        getServerTime()
    }

    private fun getServerTime() {
        Log.e("PFC", "TimeChangedReceiver getServerTime")
        driverApiRepository.getServerTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    // A null servertime throws here, and RxJava routes that exception to the error
                    // callback below.
                    ServerTimeOffset.setTimeOffset(it.servertime!!)
            },{
                Log.e("PFC", "TimeChangedReceiver getServerTime error")
            })
    }

}
