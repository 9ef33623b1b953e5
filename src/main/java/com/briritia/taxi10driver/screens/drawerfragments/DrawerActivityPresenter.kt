/*
 * Runs the driver's main drawer screen. Once the post-notification permission is granted, it loads
 * the driver profile, checks whether an app update is required, registers FCM if needed, checks
 * unread notifications at most once an hour and reports battery-optimisation state. Going online
 * or offline sends a status request through the interactor; on success it stores the status,
 * starts or stops TaxiService and subscribes to EventBus for the location result that confirms an
 * online switch. Every request runs on the IO scheduler and delivers its result on the main
 * thread, where view commands are issued.
 */
package com.briritia.taxi10driver.screens.drawerfragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PowerManager
import android.os.Process
import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.briritia.taxi10driver.AppConstants
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.business.draweractivityinteractor.DrawerActivityInteractor
import com.briritia.taxi10driver.business.draweractivityinteractor.DrawerActivityInteractorImpl
import com.briritia.taxi10driver.business.order.OrderStatusModel
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.briritia.taxi10driver.repositories.driver.models.DriverModel
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.SendLocationToServerResult
import com.briritia.taxi10driver.services.TaxiService
import com.briritia.taxi10driver.utils.hasM
import com.briritia.taxi10driver.utils.errors.Cause
import com.briritia.taxi10driver.utils.errors.ErrorInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Context is used for system services, package info, opening the store and starting or stopping
 * TaxiService; accountPreferences is only usable after the init block has injected it.
 */
@InjectViewState
class DrawerActivityPresenter(private val context: Context) : MvpPresenter<DrawerActivityView>() {

    @Inject
    lateinit var accountPreferences: AccountPreferences

    private var currentStatus: Boolean = false
    /**
     * Once set to true by a positive update check it is never cleared, so every later onResume
     * shows the update dialog again.
     */
    private var needUpdate = false
    private val interactor: DrawerActivityInteractor = DrawerActivityInteractorImpl()

    protected val compositeDisposable = CompositeDisposable()

    init {
        // Must run before any access to accountPreferences, since reading an unset lateinit
        // property throws.
        Components.appComponent.inject(this)
    }

    /**
     * Starts the permission chain; the view answers by calling one of the
     * onPostNotificationPermission methods or the dialog callbacks below.
     */
    override fun onFirstViewAttach() {
        checkPermissions()
    }

    private fun checkPermissions() {
        viewState.checkPermissions()
    }

    fun onPostNotificationPermissionGranted() {
        requestDriverProfile()
        detectHack()
        checkNeedUpdate()
        checkFcm()

        // 60 * 60 * 1000 = 3,600,000 ms, so if the last request was 30 minutes ago the unread
        // check is skipped.
        if (System.currentTimeMillis() - AppConstants.lastRequestNotificationsTime > 60 * 60 * 1000) {
            checkNotifications()
        }

        // isIgnoringBatteryOptimizations is an API 23 call, so the battery check happens only when
        // hasM() is true.
        if (hasM()) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                viewState.ignoreBatteryOptimization()
            } else {
                viewState.showDialogCheckSettings()
            }
        }
    }

    fun onPostNotificationPermissionNotGranted() {
        viewState.showPermissionExplanationDialog()
    }

    /**
     * From the explanation dialog the view re-runs its rationale check, which leads back to one of
     * the permission callbacks.
     */
    fun onPermissionExplanationDialogGrantClicked() {
        viewState.checkPermissionsRationale()
    }

    fun onPostNotificationPermissionDisabled() {
        viewState.showGrantPermissionManually()
    }

    fun onGrantManuallyClicked() {
        viewState.showAppSystemSettings()
    }

    override fun getAttachedViews() = super.getAttachedViews()

    private fun checkFcm() {
        // Registration is sent only when the interactor reports none; success is only logged and
        // failure goes to onFailedRegisterFcm.
        if (!interactor.isFcmRegistred()) {
            compositeDisposable.add(interactor.sendFcmRegistration()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ Timber.d("register fcm success") }, ::onFailedRegisterFcm))
        }
    }


    internal fun onFailedRegisterFcm(throwable: Throwable) {
        Timber.e(throwable, "register fcm error")
    }

    fun onResume() {
        if (needUpdate) {
            showNeerUpdateDialog()
        }
    }

    /**
     * A failed check is only printed and leaves needUpdate unchanged, so no dialog appears.
     */
    private fun checkNeedUpdate() {
        val single = interactor.isNeedUpdateApp(getApplicationVersion())

        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { status ->
                            if (status.needUpdate) {
                                needUpdate = true
                                showNeerUpdateDialog()
                            }
                        }
                ) { throwable -> throwable.printStackTrace() }
    }

    private fun getApplicationVersion(): Int {
        try {
            // versionCode is sent to the server by both the update check and the status requests;
            // when the package lookup fails, 0 is sent instead.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return 0
        }

    }

    fun showNeerUpdateDialog() {
        viewState.showNeedUpdateDialog()
    }

    fun updateApp() {
        try {
            // The market URI opens the store app; if no activity handles it, the catch opens the
            // web page instead. FLAG_ACTIVITY_NEW_TASK is required when starting an activity from
            // a non-Activity context.
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.briritia.taxi10driver"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.briritia.taxi10driver"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun requestCurrentOrderStatus() {
        val single = interactor.getOrderInfo()

        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ::onSuccessfulOrderStatusRequest,
                        ::onCurrentOrderStatusRequestError
                )
    }

    /**
     * ErrorInfo wraps the throwable so the view can pick its message.
     */
    internal fun onCurrentOrderStatusRequestError(throwable: Throwable) {
        val errorInfo = ErrorInfo(throwable)
        viewState.showError(errorInfo)
    }

    internal fun onSuccessfulOrderStatusRequest(orderStatus: OrderStatusModel) {
        val order = orderStatus.order

        // No notification is shown when the driver has no current order.
        if (order != null) {
            viewState.showActiveOrderNotification(order)
        }
    }

    private fun requestDriverProfile() {
        val single = interactor.getDriverProfile()

        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ::onSuccessfulProfileRequest,
                        ::onProfileRequestFailed
                )
    }

    internal fun onSuccessfulProfileRequest(response: DriverModel) {
        val minAvatar = response.minAvatar
        // Parts are joined with single spaces, so an empty part leaves a double space: name "Ann",
        // surname "", fatherName "Lee" gives "Ann  Lee".
        val title = response.name.toString() + " " +
                response.surname.toString() + " " +
                response.fatherName.toString()
        setUserAvatar(minAvatar)
        viewState.setUserName(title)
        // These flags are stored for other screens to read; they are replaced on every successful
        // profile load.
        accountPreferences.isShowUserName = response.showUsername
        accountPreferences.isShowSecondPoint = response.showSecondPoint
    }

    private fun setUserAvatar(minAvatar: String) {
        // An empty avatar string leaves the view's current avatar in place.
        if (minAvatar.isNotEmpty()) {
            viewState.setUserMinAvatar(minAvatar)
        }
    }

    internal fun onProfileRequestFailed(exception: Throwable) {
        // Only host-lookup and socket-timeout failures produce the no-internet message; any other
        // failure is silent.
        if (exception is UnknownHostException || exception is SocketTimeoutException) {
            viewState.showError(R.string.drawer_activity_no_internet_connection)
        }
    }

    fun changeDriversStatus(online: Boolean) {
        Log.e("PFC", "changeDriversStatus online = $online")

        // Progress is shown only when going online, because that switch waits for a location
        // result; it is hidden on success or failure.
        if (online) {
            viewState.showProgressDialog(R.string.dlg_getting_location)
        }
        // The version and the signature are read on the calling thread before the request is
        // subscribed.
        val single = interactor.changeDriversStatus (online, getApplicationVersion(), signature)

        // The 10-second timeout comes after observeOn; a timeout error reaches
        // onChangeDriverStatusRequestFailed like any server error.
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                        { onSuccessfulDriverStatusChanged(online) }
                ) { throwable -> onChangeDriverStatusRequestFailed(throwable) }

    }

    private val signature: String
        get() {
            val packages = context.packageManager.getPackageInfo(context.packageName,
                    PackageManager.GET_SIGNATURES)

            // The first signing certificate is encoded as a hex char string and read again on
            // every access.
            val cert = packages.signatures[0]
            Log.e("PFC", "app sig = " + cert.toCharsString())
            return cert.toCharsString()
        }

    fun exit() {
        viewState.showProgressDialog(R.string.dlg_shutdown)
        // Offline is stored before the request, so the local state is offline even if the request
        // never finishes.
        accountPreferences.edit().setOnlineStatus(false)

        // Success and error both call shutdown, and the 5-second timeout makes sure an
        // unresponsive server cannot block exit.
        interactor
                .changeDriversStatus(false, getApplicationVersion(), signature)
                .subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { this.shutdown() }
                ) { this.shutdown() }

    }

    private fun shutdown() {
        val intent = Intent(context, TaxiService::class.java)
        context.stopService(intent)

        // The kill runs on a separate thread after sleeping 3000 ms, so this call returns at once
        // and the main thread keeps running until then.
        Thread(Runnable {
            Thread.sleep(3000)
            Process.killProcess(Process.myPid())
        }).start()
    }

    fun changeDriverStatus(online: Boolean) {
        Log.e("PFC", "changeDriverStatus $online")

        // Stores the status first, then starts or stops TaxiService to match it.
        accountPreferences.edit().setOnlineStatus(online)

        val intent = Intent(context, TaxiService::class.java)
        if (online) {
            // On API 26 and later a background start must use startForegroundService, and the
            // system expects the service to call startForeground promptly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } else {
            context.stopService(intent)
        }
    }

    private fun onSuccessfulDriverStatusChanged(stateOnline: Boolean) {
        Log.e("PFC", "onSuccessfulDriverStatusChanged")
        viewState.hideProgressDialog()
        EventBus.getDefault().post(OnlineStatusChangedMessage(stateOnline))
        // The subscription is made before TaxiService starts, so a SendLocationToServerResult
        // posted after the start finds this subscriber; going offline unsubscribes instead.
        registerEventBus(stateOnline)

        changeDriverStatus(stateOnline)
    }

    private fun registerEventBus(register: Boolean) {
        Log.e("PFC", "registerEventBus $register")
        // Comparing with isRegistered avoids a second register call, which EventBus rejects with
        // an exception.
        if (register != EventBus.getDefault().isRegistered(this)) {
            if (register) {
                EventBus.getDefault().register(this)
            } else {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationDetectedEvent(requestLocationResult: SendLocationToServerResult) {
        Log.e("PFC", "onLocationDetectedEvent :requestLocationResult " + requestLocationResult.success)
        registerEventBus(false)
        currentStatus = requestLocationResult.success
        viewState.hideProgressDialog()

        if (!requestLocationResult.success) {
            viewState.showError(R.string.dlg_getting_location_error)
            // Listeners are told the driver is offline so they can reset their toggles.
            EventBus.getDefault().post(OnlineStatusChangedMessage(false))
        }

    }

    /**
     * The refused status is not applied: local preferences and TaxiService keep the status held
     * before the request. An UNAUTHORIZED error also clears activation and ends the process.
     */
    private fun onChangeDriverStatusRequestFailed(exception: Throwable) {
        Log.e("PFC", "onChangeDriverStatusRequestFailed")
        viewState.hideProgressDialog()
        val info = ErrorInfo(exception)
        // The view gets the stored status to restore its toggle; e.g. if going online fails while
        // the stored status is false, the view receives false.
        viewState.onChangeDriverStatusError(info, accountPreferences.onlineStatus)
        // Unsubscribing here means a location result that arrives late is not handled.
        registerEventBus(false)
        if (info.cause == Cause.UNAUTHORIZED) {
            accountPreferences.clearActivation()
            shutdown()
        }
    }

    private fun detectHack() {
    }

    fun hackDetectedDialogClick() {
        // Uses the full exit path: offline request, then shutdown.
        exit()
    }

    fun showAllDriverNotifications() {
        val single = interactor.getAllNotifications()

        single!!.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notifications -> viewState.showNotifications(false) })
                { it.printStackTrace() }

    }

    fun checkNotifications() {
        val single = interactor.getUnreadNotifications()
        single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notifications -> if(!notifications.isEmpty()) viewState.showNotifications(true) })
                { it.printStackTrace() }
    }
}
