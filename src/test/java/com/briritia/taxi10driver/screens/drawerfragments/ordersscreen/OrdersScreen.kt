package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.App
import com.briritia.taxi10driver.BuildConfig
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.waitFor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

// Shared steps of the orders-list and accept-screen tests.

val app get() = RuntimeEnvironment.getApplication() as App

fun grantLocation() =
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION)

/** The signed-in driver goes online on the server, so that new orders are pushed to the app. */
fun goOnline() {
    app.driverApiRepository.changeDriverStatus(true, BuildConfig.VERSION_CODE, "").blockingAwait()
    socketConnected()
}

/** Waits until the server stand-in has the app's socket. */
fun socketConnected() = waitFor { call("GET", "driver/socket/connected", token).contains("true") }

fun openDrawer(): ActivityController<DrawerActivity> = Robolectric.buildActivity(DrawerActivity::class.java).setup()

val DrawerActivity.orders get() = supportFragmentManager.fragments.filterIsInstance<OrdersFragment>().single()

val DrawerActivity.list: RecyclerView get() = orders.requireView().findViewById(R.id.recycler_view)

/** The orders screen's view goes and is made again on the same fragment, as when it comes back from a back stack. */
fun DrawerActivity.recreateOrdersView() {
    val fragment = orders
    supportFragmentManager.beginTransaction().detach(fragment).commitNow()
    supportFragmentManager.beginTransaction().attach(fragment).commitNow()
    ShadowLooper.idleMainLooper()
}

/** Shows this screen in the drawer's place for its screens. */
fun <F : Fragment> DrawerActivity.show(fragment: F): F {
    supportFragmentManager.beginTransaction().replace(R.id.drawer_activity_fragment_container, fragment).commitNow()
    return fragment
}

fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The driver drags a row across the list, to the right or to the left; the list is drawn frame by frame. */
fun RecyclerView.swipe(position: Int, right: Boolean) {
    val row = row(position)
    val y = row.top + row.height / 2f
    val from = width / 2f
    val to = if (right) width * 1.5f else -width / 2f
    val start = SystemClock.uptimeMillis()
    val canvas = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
    for (i in 0..40) {
        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        if (i <= 10) {
            val event = MotionEvent.obtain(start, start + i * 20L, action, from + (to - from) * i / 10, y, 0)
            dispatchTouchEvent(event)
            event.recycle()
        }
        draw(canvas)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }
}

val DrawerActivity.map: GoogleMap
    get() {
        var map: GoogleMap? = null
        (orders.childFragmentManager.findFragmentById(R.id.map_container) as SupportMapFragment).getMapAsync { map = it }
        return map!!
    }

/** A GPS fix as the device reports it. */
fun fix(lat: Double, lng: Double) {
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 10f
        time = System.currentTimeMillis()
    })
}

/** The players of the sounds played from now on (sourceResId names the sound). */
fun soundsPlayed(): List<ShadowMediaPlayer> {
    val players = mutableListOf<ShadowMediaPlayer>()
    ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    return players
}

/** A call to the server stand-in from outside the app (another driver's phone, or this one's token). */
fun call(method: String, path: String, token: String, body: String? = null): String {
    val connection = URL(TestServer.server.baseUrl + path).openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("Access-Token", token)
    if (body != null) {
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
    }
    return connection.inputStream.bufferedReader().readText()
}

val token get() = app.accountPreferences.token

/** The showing dialog that has this text. */
fun dialogWith(text: String): AlertDialog {
    waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && text in it.texts() } }
    return ShadowDialog.getShownDialogs().last { it.isShowing && text in it.texts() } as AlertDialog
}

/** The classes of the activities started since the last call. */
fun Activity.started(): List<String?> =
    generateSequence { shadowOf(this).nextStartedActivity }.map { it.component?.className }.toList()

/** The texts of the visible text views of a dialog. */
fun Dialog.texts(): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(window!!.decorView)
    return texts
}

/** The user grants (or denies) the permission the app asks for (with its coarse twin, as the system does for fine). */
fun Activity.grantRequested(permission: String, grant: Boolean = true) {
    waitFor { shadowOf(this).lastRequestedPermission?.requestedPermissions?.contains(permission) == true }
    val request = shadowOf(this).lastRequestedPermission
    if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions, ACCESS_COARSE_LOCATION)
    val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    shadowOf(this).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
        Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result }))
}
