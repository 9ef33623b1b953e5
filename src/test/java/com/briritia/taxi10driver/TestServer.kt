package com.briritia.taxi10driver

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briritia.taxi10driver.business.login.LoginActivityInteractor
import java.net.URI
import org.robolectric.shadows.ShadowLooper
import stub.server.StubServer

/**
 * The server stand-in for the tests, started once per test JVM on the ports that surefire's
 * taxi.baseUrl and taxi.socketUrl name, and reset to its seed data by each test.
 */
object TestServer {

    const val PHONE = "375291234567"
    const val CODE = "111111"

    val server: StubServer by lazy {
        StubServer.start(
            URI(System.getProperty("taxi.baseUrl")).port,
            URI(System.getProperty("taxi.socketUrl")).port
        )
    }

    fun reset(): StubServer = server.apply { reset() }

    /** Signs the seed driver in through the app's own interactor: token stored, socket made. */
    fun signIn() = LoginActivityInteractor().login(PHONE, CODE).blockingAwait()
}

/** Runs the main looper until the condition holds; the app's background work runs meanwhile. */
fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** The visible text views with a text in the view. */
fun View.textViews(): List<TextView> {
    val views = mutableListOf<TextView>()
    fun walk(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) views += view
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(this)
    return views
}

/** The texts of the visible text views in the activity's window, a snackbar's included. */
fun Activity.texts(): List<String> = window.decorView.textViews().map { it.text.toString() }

/** The texts in the view that do not fit on one line, with the width that each had. */
fun View.brokenTexts(): List<String> = textViews()
    .filter { it.paint.measureText(it.text.toString()) > it.width - it.totalPaddingLeft - it.totalPaddingRight }
    .map { "${it.text} (${it.width} px)" }
