/*
 * Runs as a sticky foreground service that keeps the driver's position flowing to the server and
 * turns incoming order events into sounds, notifications or direct activity launches. On creation
 * it posts its foreground notification, injects dependencies, subscribes to the order streams,
 * asks for a location fix and the server time, and starts two periodic jobs. One is a 30-second
 * socket health check. The other is a 70-second timer that keeps trying to mark the driver online
 * until that succeeds and emits the last known position on every tick. The latest position lives
 * in the companion's latlng, which location callbacks write and the timer thread reads. onDestroy
 * disposes the subscriptions and cancels the timer.
 */
package com.briritia.taxi10driver.services

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.os.Process
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.briritia.taxi10driver.AppConstants
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository
import com.briritia.taxi10driver.repositories.location.LocationRepository
import com.briritia.taxi10driver.repositories.orders.OrdersRepository
import com.briritia.taxi10driver.repositories.orders.models.DriverPosition
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.screens.drawerfragments.keep_alive_service_screen.KeepAliveServiceActivity
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.SendLocationToServerResult
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractor
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractorImpl
import com.briritia.taxi10driver.socket.SocketHolder
import com.briritia.taxi10driver.utils.OrderUtils
import com.briritia.taxi10driver.utils.ServerTimeOffset
import com.briritia.taxi10driver.utils.ServiceFlagUtils
import com.briritia.taxi10driver.utils.errors.Cause
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import com.briritia.taxi10driver.utils.sound.SoundRepository
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.socket.client.Socket

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class TaxiService : Service() {

    companion object {
        /**
         * Latest known driver position, written by the one-shot fix and the continuous updates and
         * read by the timer thread. It stays null until the first fix arrives, and until then each
         * send only counts as a failed attempt.
         */
        @JvmStatic
        var latlng: LatLng? = null
        /**
         * Channel id of the silent foreground channel. This channel and the orders channel are
         * registered in buildForegroundNotification on API 26 and above.
         */
        val NOTIFICATION_CHANNEL_ID = "310"
        val NOTIFICATION_CHANNEL_ORDERS_ID = "420"
        val NOTIFICATION_SILENT_CHANNEL_ID = "311"
        const val NEW_ORDER_ACTION = "new_order_action"
        const val NEW_ORDER_ON_ORDER_ACTION = "new_order_on_order_action"
        const val EXTRA_ORDER = "order"
        private const val ACTIVE_ORDER_NOTIFICATION_ID = 1
        /**
         * Id of the foreground notification that startForeground posts in onCreate.
         */
        const val ORDER_STATE_NOTIFICATION_ID = 2
        /**
         * Shared by every new-order notification and used as the request code of their
         * PendingIntents. A newer order therefore replaces the one on screen, and
         * onRemoveNewOrderNotification can cancel it by this id.
         */
        private const val NEW_ORDER_NOTIFICATION_ID = 100

        private const val TAG = "TaxiService"
    }

    @Inject lateinit var accountPreferences: AccountPreferences
    @Inject lateinit var driverApiRepository: DriverApiRepository
    @Inject lateinit var soundRepository: SoundRepository
    @Inject lateinit var socket: Socket
    @Inject lateinit var locationRep: LocationRepository
    private lateinit var gsonParser: Gson
    @Inject lateinit var ordersRep: OrdersRepository
    private lateinit var ordersInteractor: OrdersInteractor
    private var newOrderDisposable: Disposable? = null
    private var newOrderOnOrderDisposable: Disposable? = null
    private var newBroadcastOrderDisposable: Disposable? = null

    private lateinit var locationDisposable: Disposable
    private var timer: Timer? = null

    lateinit var connectionChecker: Disposable

    /**
     * Becomes true after the first position is emitted. From then on no SendLocationToServerResult
     * is posted, and null positions stop counting as failures.
     */
    private var locationReceivedEventSended: Boolean = false
    /**
     * Counts null-position sends made before any success. The fourth such send and every later one
     * each post a failure result.
     */
    private var sendLocationAttempsCount: Int = 0

    /**
     * Set only when changeDriverStatus succeeds. While it is false, each timer tick tries again to
     * put the driver online.
     */
    private var onlineStatusUpdated: Boolean = false

    override fun onCreate() {
        super.onCreate()
        Timber.i("service onCreate")
        // Called first so the service is in the foreground before the setup below runs. Building
        // this notification also registers both notification channels.
        startForeground(
            ORDER_STATE_NOTIFICATION_ID,
            buildForegroundNotification()
        )
        EventBus.getDefault().register(this)

        // Injection must come before subscribeOnEvents and every later call, because they read the
        // injected repositories and socket.
        Components.appComponent.inject(this)
        ordersInteractor = OrdersInteractorImpl()

        subscribeOnEvents()

        requestCurrentLocation()

        getServerTime()

        // Every 30 seconds, first on the single scheduler and then on the main thread, this
        // reconnects the socket when SocketHolder reports it disconnected.
        connectionChecker = Observable.interval(30, TimeUnit.SECONDS, Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (!SocketHolder.isConnected()) {
                        SocketHolder.reconect()
                    }
                    // The server's own view is checked as well, so a reconnect is also requested
                    // when the server reports the socket as not connected, even if the local check
                    // passed.
                    driverApiRepository.isSocketStatusConnected()
                        .subscribeOn(Schedulers.io())
                        .timeout(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(
                            { socketConnected ->
                                if (!SocketHolder.isConnected() || !socketConnected.connected) {
                                    SocketHolder.reconect()
                                }
                            },
                            {
                                it.printStackTrace()
                            }
                        )
                },
                {

                }
            )

        subscribeRequestLocationUpdates()

        gsonParser = Gson()

        // The timer is created only after gsonParser is set, because its task serializes positions
        // with it.
        timer = Timer()
        // Runs on the Timer's own thread, first after 3 ms and then every 70 seconds. It reads the
        // shared latlng, which is why sendLocationToServer is synchronized.
        timer!!.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {

                    if (!onlineStatusUpdated) changeOnlineStatus()

                    sendLocationToServer(latlng)
                }
            }, 3L, 70000L
        )

    }

    /**
     * Requests a single fix. On success the fix is stored and sent; on failure whatever latlng
     * already holds is sent. Either way, one send attempt is made.
     */
    private fun requestCurrentLocation() {
        Timber.w("requestCurrentLocation")
        locationRep.getCurrentLocation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { latlng: LatLng ->
                    locationReceived(latlng)
                },
                {
                    locationFailed()
                }
            )
    }

    private fun onDriversLocationUpdate(latlng: LatLng) {

    }

    /**
     * Reports the driver as online, passing the version code and the first signing signature. On
     * success the timer stops calling this; on error changeOnlineStatusError decides what happens.
     */
    private fun changeOnlineStatus() {
        Timber.e("changeOnlineStatus")
        driverApiRepository
            .changeDriverStatus(
                true,
                getApplicationVersion(),
                getSignature()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.e("PFC", "changeOnlineStatus changed")
                    onlineStatusUpdated = true
                },
                ::changeOnlineStatusError
            )
    }

    /**
     * Falls back to 0 when the package lookup fails.
     */
    private fun getApplicationVersion(): Int {
        return try {
            val pinfo = packageManager.getPackageInfo(packageName, 0)
            pinfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Returns the first signing certificate encoded by Signature.toCharsString.
     */
    private fun getSignature(): String {
        val packageInfo =
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val signatures = packageInfo.signatures

        return signatures[0].toCharsString()
    }

    /**
     * Fetches the server clock once per service start and passes it to ServerTimeOffset. A failure
     * is only logged and is not retried.
     */
    private fun getServerTime() {
        Timber.e("getServerTime")
        driverApiRepository.getServerTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { serverTimeResponse ->
                    val serverTime = serverTimeResponse.servertime!!
                    ServerTimeOffset.setTimeOffset(serverTime)
                },
                { Log.e("PFC", "getServerTime error") }
            )
    }

    /**
     * An UNAUTHORIZED error clears the stored activation and ends both the service and the whole
     * app process. Any other error is ignored, which leaves onlineStatusUpdated false, so the next
     * 70-second tick tries again.
     */
    fun changeOnlineStatusError(throwable: Throwable) {
        val errorInfo = ErrorInfo(throwable)
        if (errorInfo.getCause() == Cause.UNAUTHORIZED) {
            accountPreferences.clearActivation()
            stopSelf()
            Process.killProcess(Process.myPid())
        }
    }

    private fun locationReceived(latlng: LatLng) {
        Timber.e("locationReceived")
        // The fix is stored in the companion before sending so that later timer ticks reuse it.
        Companion.latlng = latlng
        sendLocationToServer(latlng)
    }

    private fun locationFailed() {
        // Falls back to the last position from the continuous updates. If that is still null, the
        // call counts as a failed attempt.
        sendLocationToServer(latlng)
    }

    /**
     * Example: with no fix yet, null attempts 1 to 3 only raise the counter. The fourth posts
     * SendLocationToServerResult(false), and each further one posts it again. Once a position is
     * sent, a single true result is posted and counting stops.
     */
    @Synchronized
    private fun sendLocationToServer(latlng: LatLng?) {
        if (latlng != null) {
            Timber.i("SEND_DRIVER_POS latlng = $latlng")

            val driverPosition = DriverPosition(latlng.latitude, latlng.longitude, null)
            // The position is serialized with Gson and emitted on the driver/position socket
            // event.
            socket.emit("driver/position", gsonParser.toJson(driverPosition))
            if (!locationReceivedEventSended) {
                EventBus.getDefault().post(SendLocationToServerResult(true))
                locationReceivedEventSended = true
            }
        } else {
            Timber.i("SEND_DRIVER_POS latlng  is null")
            if (!locationReceivedEventSended) {
                sendLocationAttempsCount++
                if (sendLocationAttempsCount > 3) {
                    EventBus.getDefault().post(SendLocationToServerResult(false))
                }
            }
        }
    }

    /**
     * Continuous updates only overwrite the companion latlng on an io thread and are not sent
     * right away. The 70-second timer picks them up.
     */
    private fun subscribeRequestLocationUpdates() {
        locationDisposable = locationRep
            .requestLocationUpdates()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { it ->
                    latlng = it
                },
                { it.printStackTrace() }
            )
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. The intent is never
     * read, so a null intent on restart needs no handling.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * On API 26 and above the channels are created before the builder uses
     * NOTIFICATION_CHANNEL_ID. Tapping the notification reopens DrawerActivity, and CLEAR_TOP with
     * SINGLE_TOP let an existing instance be reused.
     */
    private fun buildForegroundNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(NOTIFICATION_CHANNEL_ID, "Taxi 10 Driver")
            createOrdersNotificationChannel(NOTIFICATION_CHANNEL_ORDERS_ID, "Taxi 10 Driver: orders")
        }
        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        val notificationIntent = Intent(this, DrawerActivity::class.java)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                ServiceFlagUtils.PENDING_FLAGS
            )

        return notificationBuilder
            .setContentTitle(getString(R.string.app_working_in_foreground))
            .setSmallIcon(R.drawable.ic_logo_small)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * Returns the id it was given. The channel is registered with no importance and private
     * lockscreen visibility. Android keeps a channel's importance once it is created, so calling
     * this again with the same id does not raise it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val notificationImportance = NotificationManager.IMPORTANCE_HIGH
        val channel = android.app.NotificationChannel(channelId, channelName, notificationImportance)
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
        channel.vibrationPattern = longArrayOf(150, 200, 250, 200, 150)
        // Only this silent channel is registered
        val silentChannel =
            android.app.NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        silentChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(silentChannel)
        return channelId
    }

    /**
     * Registers the orders channel at high importance with public lockscreen visibility. This lets
     * new-order notifications appear as heads-up or full-screen alerts. Returns the id it was
     * given.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createOrdersNotificationChannel(
        channelId: String,
        channelName: String
    ): String {
        val notificationImportance = NotificationManager.IMPORTANCE_HIGH
        val channel = android.app.NotificationChannel(channelId, channelName, notificationImportance)
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.importance = android.app.NotificationManager.IMPORTANCE_HIGH
        // Only this channel is registered
        val ordersChannel = android.app.NotificationChannel(channelId, channelName, notificationImportance)
        ordersChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(ordersChannel)
        return channelId
    }

    /**
     * Each stream is observed on the main thread, and its Disposable is kept so
     * releaseSubscriptions can stop it in onDestroy.
     */
    private fun subscribeOnEvents() {
        subscribeOnNewOrderEvent()
        subscribeOnNewBroadcastEvent()
        subscribeOnNewOrderOnOrderEvent()
    }

    private fun subscribeOnNewOrderEvent() {
        newOrderDisposable = ordersRep.subscribeOnNewOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNewOrderEvent(it)
            }
    }

    private fun subscribeOnNewOrderOnOrderEvent() {
        newOrderOnOrderDisposable = ordersRep.subscribeOnNewOrderOnOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNewOrderOnOrderEvent(it)
            }
    }

    private fun subscribeOnNewBroadcastEvent() {
        newBroadcastOrderDisposable = ordersRep.subscribeOnNewBroadcastOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNewBroadcastOrderEvent(it)
            }
    }

    /**
     * Plays the broadcast sound only when the event is not a deletion.
     */
    fun onNewBroadcastOrderEvent(isDeleted: Boolean) {
        if (!isDeleted) {
            soundRepository.playNewBroadcastOrderSound()
        }
    }

    fun onNewOrderEvent(order: Order) {
        showNotification(order, false)
    }

    fun onNewOrderOnOrderEvent(order: Order) {
        showNotification(order, true)
    }

    /**
     * Example: on API 29 with no order screen in focus, an order whose delay is already zero plays
     * the sound and shows a full-screen notification. On API 28 the same order starts
     * DrawerActivity directly. When the accept-order screen is in focus, the notification always
     * opens DrawerActivity, even for an order-on-order.
     */
    private fun showNotification(order: Order, isOrderOnOrder: Boolean) {
        if (AppConstants.isDrawerActivityInFocus) {
            return
        }
        // The new-order sound plays only when the order's enable delay is zero or below.
        if (OrderUtils.getOrderEnableDelay(order) <= 0L) {
            soundRepository.playNewOrderSound()
        }
        if (AppConstants.isAcceptOrderActivityInFocus) {
            Timber.i("SKIP OPEN NEW OFFER!!!!!!!!")
            showNewOrderNotification(order, false)
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            showNewOrderNotification(order, isOrderOnOrder)
        } else {
            val intent: Intent
            if (isOrderOnOrder) {
                intent = Intent(this, DetailedOrderActivity::class.java)
                intent.putExtra("order_on_order", order)
                intent.action = NEW_ORDER_ON_ORDER_ACTION
            } else {
                intent = Intent(this, DrawerActivity::class.java)
                intent.putExtra("order", order)
                intent.action = NEW_ORDER_ACTION
            }
            // NEW_TASK is required because the activity is started from a Service context rather
            // than an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun showNewOrderNotification(order: Order, isOrderOnOrder: Boolean) {
        val notification = createNotification(order, isOrderOnOrder)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NEW_ORDER_NOTIFICATION_ID, notification)
    }

    /**
     * The same PendingIntent serves as both the tap action and the full-screen intent, and
     * autoCancel removes the notification once it is tapped. DrawerActivity receives the order
     * under EXTRA_ORDER, while DetailedOrderActivity receives it under order_on_order.
     */
    private fun createNotification(order: Order, isOrderOnOrder: Boolean): Notification {

        val openActivityIntent: PendingIntent = if (isOrderOnOrder) {
            createGoToDetailedOrderActivityIntent(order)
        } else {
            createDrawerActivityIntent(order)
        }

        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ORDERS_ID)

        notificationBuilder
            .setContentTitle(getString(R.string.new_order_notification_title))
            .setContentText(getString(R.string.order_from_address, order.getFrom().getAddress()))
            .setPriority(Notification.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.taxi)
            .setContentIntent(openActivityIntent)
            .setAutoCancel(true)
            .setFullScreenIntent(
                openActivityIntent, true
            )
        return notificationBuilder.build()
    }

    private fun createDrawerActivityIntent(order: Order): PendingIntent {
        val drawerActivityIntent = Intent(this, DrawerActivity::class.java)
        drawerActivityIntent.putExtra(EXTRA_ORDER, order)
        drawerActivityIntent.action = NEW_ORDER_ACTION
        return PendingIntent.getActivity(
                this,
                NEW_ORDER_NOTIFICATION_ID,
                drawerActivityIntent,
                ServiceFlagUtils.PENDING_FLAGS
            )
    }

    private fun createGoToDetailedOrderActivityIntent(order: Order): PendingIntent {
        val detailedOrderActivityIntent = Intent(this, DetailedOrderActivity::class.java)
        detailedOrderActivityIntent.putExtra(
            "order_on_order",
            order
        )
        detailedOrderActivityIntent.action = NEW_ORDER_ON_ORDER_ACTION
        return PendingIntent.getActivity(
                this,
                TaxiService.NEW_ORDER_NOTIFICATION_ID,
                detailedOrderActivityIntent,
                ServiceFlagUtils.PENDING_FLAGS
            )
    }


    /**
     * Stops every periodic job and stream started in onCreate. It also unregisters from EventBus,
     * so onRemoveNewOrderNotification stops receiving messages.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.e("ON DESTROY!")
        locationDisposable.dispose()
        connectionChecker.dispose()
        timer?.cancel()
        releaseSubscriptions()
        EventBus.getDefault().unregister(this)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Posts under id 0, which is separate from the foreground id (2) and the new-order id (100).
     * Tapping it opens KeepAliveServiceActivity.
     */
    private fun showKeepAliveServiceNotification() {
        val notificationBuilder = NotificationCompat.Builder(this)
        val notificationIntent = Intent(this, KeepAliveServiceActivity::class.java)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                ServiceFlagUtils.PENDING_FLAGS
            )
        notificationBuilder
            .setContentTitle(getString(R.string.ask_text_for_keep_alive_working))
            .setSmallIcon(R.drawable.ic_city)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(
            0,
            notificationBuilder.build()
        )
    }

    /**
     * Uses null-safe calls because each disposable is assigned only when its subscription starts.
     */
    private fun releaseSubscriptions() {
        newOrderDisposable?.dispose()
        newOrderOnOrderDisposable?.dispose()
        newBroadcastOrderDisposable?.dispose()
    }

    /**
     * EventBus calls this on the main thread for each RemoveOrderNotificationMessage, but only
     * while the service is registered, between onCreate and onDestroy. It cancels id 100 whether
     * or not a notification is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveNewOrderNotification(message: RemoveOrderNotificationMessage) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NEW_ORDER_NOTIFICATION_ID)
    }

}
