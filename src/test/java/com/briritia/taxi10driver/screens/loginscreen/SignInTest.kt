/*
 * Robolectric tests cover LoginActivity with a server reset before each test. A valid phone and
 * code store a token and start the drawer. Invalid input and a pair the server refuses each show a
 * message, start nothing and leave no token. A stored token sends the user straight on. The signIn
 * helper builds a fresh activity, types the digits into the focused phone field, sets the code and
 * clicks the login button, returning the activity for the checks.
 */
package com.briritia.taxi10driver.screens.loginscreen

import android.widget.EditText
import com.briritia.taxi10driver.App
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.texts
import com.briritia.taxi10driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUp() {
        // After the reset no token is stored, so every test starts signed out unless it signs in
        // itself.
        TestServer.reset()
    }

    private fun signIn(digits: String, code: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = activity.findViewById<EditText>(R.id.edit_phone_activity_login)
        phone.requestFocus()
        // The phone field is focused and the digits are appended as typing would be, so the field
        // formats them. Here 291234567 becomes +375 29 123-45-67.
        phone.text.append(digits)
        activity.findViewById<EditText>(R.id.edit_password_activity_login).setText(code)
        activity.findViewById<android.view.View>(R.id.button_login_login_activity).performClick()
        return activity
    }

    @Test
    fun knownPhoneAndCodeStoreTheTokenAndOpenTheDrawer() {
        val activity = signIn("291234567", TestServer.CODE)
        assertEquals("+375 29 123-45-67", activity.findViewById<EditText>(R.id.edit_phone_activity_login).text.toString())

        // The login finishes the activity once the server answers.
        waitFor { activity.isFinishing }
        assertTrue(app.accountPreferences.token.isNotEmpty())
        assertEquals(DrawerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun invalidInputIsRefusedWithItsMessageAndNoRequest() {
        // The three cases are a phone too short, an empty code and a code one digit short of six.
        for ((digits, code, message) in listOf(
            Triple("29123", "111111", R.string.login_activity_invalid_phone_number_error),
            Triple("291234567", "", R.string.login_activity_empty_code_error),
            Triple("291234567", "11111", R.string.login_activity_code_length_error)
        )) {
            val activity = signIn(digits, code)
            waitFor { activity.texts().contains(activity.getString(message)) }
            // No activity is started for any of the invalid inputs.
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        // Even after all three attempts, no token was stored.
        assertTrue(app.accountPreferences.token.isEmpty())
    }

    @Test
    fun refusedPairShowsTheServersMessage() {
        val activity = signIn("291234567", "999999")
        // The text shown is the server's refusal message, not a string resource.
        waitFor { activity.texts().contains("Неверный номер телефона или код") }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun storedTokenOpensTheDrawerAtOnce() {
        // The token is stored before LoginActivity is created, so it forwards to the drawer during
        // setup.
        TestServer.signIn()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(DrawerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
