/*
 * Sets up the driver app's process: it installs a global RxJava error logger, builds and injects
 * the dependency graph, and then starts or stops TaxiService to match the saved online status. It
 * also registers itself for every activity's lifecycle events. From these it keeps global focus
 * flags in AppConstants and closes the whole task when an activity carries a true "EXIT" extra.
 * The steps in onCreate must run in order, because the injected fields are read right after
 * injection.
 */
package com.briritia.taxi10driver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.multidex.MultiDexApplication
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.fcm.FcmRepository
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.screens.drawerfragments.keep_alive_service_screen.KeepAliveServiceActivity
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.AcceptOrderActivity
import com.briritia.taxi10driver.services.TaxiService
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class App : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Set by Components.appComponent.inject in onCreate; being lateinit, any read before that
     * throws.
     */
    @Inject
    lateinit var driverApiRepository: DriverApiRepository

    @Inject
    lateinit var fcmRepository: FcmRepository

    /**
     * Read by initOnlineStatus, which is why injection has to finish before that call.
     */
    @Inject
    lateinit var accountPreferences: AccountPreferences

    /**
     * Count of started activities: incremented in onActivityStarted and decremented in
     * onActivityStopped.
     */
    private var activeActivities = 0

    /**
     * Disposed with a safe call, so while it is null the dispose calls in the lifecycle callbacks
     * do nothing.
     */
    private var stopServiceDisposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()

        // Log otherwise unhandled Rx errors
        RxJavaPlugins.setErrorHandler {
            // Setting a handler stops RxJava 2 from rethrowing undeliverable errors, which would
            // otherwise crash the process; here they are only logged as warnings.
            Timber.w(it, "unhandled error")
        }

        // Builds the component graph; appComponent cannot be used on the next line until this has
        // run.
        Components.init(this)
        Components.appComponent.inject(this)

        // The application registers itself, so the callbacks below fire for every activity in the
        // process.
        registerActivityLifecycleCallbacks(this)

        initOnlineStatus()
        fixGoogleMapsCrash()

        // Runs last, once fcmRepository has been injected.
        fcmRepository.checkState()
    }

    /**
     * Deletes the cached file only once per install, because the "fixed" flag then makes later
     * launches skip it. Any Throwable is logged and swallowed, so a failure here does not abort
     * onCreate.
     */
    private fun fixGoogleMapsCrash() {
        try {
            val preferences = this.getSharedPreferences("google_bug", Context.MODE_PRIVATE)

            if (!preferences.contains("fixed")) {
                val file = File(filesDir, "ZoomTables.data")
                file.delete()

                preferences.edit().putBoolean("fixed", true).apply()
            }
        } catch (t: Throwable) {
            Timber.w(t, "fix google maps error")
        }
    }

    /**
     * Makes the service match the stored status: online starts it and offline stops it. On API 26
     * and up, startForegroundService is needed to start it from the background, and the platform
     * then expects the service to call startForeground soon after.
     */
    private fun initOnlineStatus() {
        val intent = Intent(this, TaxiService::class.java)
        if (accountPreferences.onlineStatus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(intent)
            } else {
                startService(intent)
            }
        } else {
            stopService(intent)
        }
    }

    /**
     * A true "EXIT" extra makes finishAffinity close this activity and those below it in the task.
     * Otherwise the matching focus flag is raised. In both cases the pending disposable is then
     * disposed.
     */
    override fun onActivityStarted(activity: Activity) {
        activeActivities++
        if (!activity.intent.getBooleanExtra("EXIT", false)) {
            if (activity is DrawerActivity) {
                AppConstants.isDrawerActivityInFocus = true
            } else if (activity is AcceptOrderActivity) {
                AppConstants.isAcceptOrderActivityInFocus = true
            }
        } else {
            ActivityCompat.finishAffinity(activity)
        }
        stopServiceDisposable?.dispose()
    }

    /**
     * KeepAliveServiceActivity still lowers the counter, but it is excluded from the focus-flag
     * and EXIT handling.
     */
    override fun onActivityStopped(activity: Activity) {
        activeActivities--

        if (activity !is KeepAliveServiceActivity) {
            if (!activity.intent.getBooleanExtra("EXIT", false)) {
                if (activity is DrawerActivity) {
                    AppConstants.isDrawerActivityInFocus = false
                } else if (activity is AcceptOrderActivity) {
                    AppConstants.isAcceptOrderActivityInFocus = false
                }
            } else {
                ActivityCompat.finishAffinity(activity)
                stopServiceDisposable?.dispose()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    private fun showKeepAliveServiceNotification() {

    }

    private fun startRestartServiceTimer() {

    }
}

/**
 * True when at least one activity with the DEFAULT category can resolve an Intent built from this
 * action. MATCH_DEFAULT_ONLY drops handlers that lack that category.
 */
fun Context.isIntentAvailable(action: String): Boolean {
    val intent = Intent(action)

    return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
}

/**
 * Same check for a prepared Intent, so any extras, data or component already set on it take part
 * in resolution.
 */
fun Context.isIntentAvailable(intent: Intent): Boolean {
    return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
}
