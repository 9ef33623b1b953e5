/*
 * Runs the place chooser as the order screen uses it. The order screen starts the chooser for a
 * result, and the test finds a place by name, which moves the map and fills the name field.
 * Choosing hands the address back, and the order screen shows it and marks it on its map. A second
 * chooser, opened from the same intent with its choice cleared, must refuse to choose. open()
 * waits until the chooser has named the driver's current position, sending a new position with
 * each check.
 */
package com.briritia.taxi10driver.screens.choose_place_screen

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.screens.detailedorderscreen.app
import com.briritia.taxi10driver.screens.detailedorderscreen.click
import com.briritia.taxi10driver.screens.detailedorderscreen.fix
import com.briritia.taxi10driver.screens.detailedorderscreen.holder
import com.briritia.taxi10driver.screens.detailedorderscreen.idleOrder
import com.briritia.taxi10driver.screens.detailedorderscreen.map
import com.briritia.taxi10driver.screens.detailedorderscreen.near
import com.briritia.taxi10driver.screens.detailedorderscreen.openOrder
import com.briritia.taxi10driver.screens.detailedorderscreen.serverOrder
import com.briritia.taxi10driver.screens.detailedorderscreen.signedIn
import com.briritia.taxi10driver.screens.detailedorderscreen.text
import com.briritia.taxi10driver.screens.detailedorderscreen.waitForAction
import com.briritia.taxi10driver.waitFor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChoosePlaceTest {

    /** The screen opened as the order screen opens it, once it names the driver's place on the map. */
    private fun open(intent: android.content.Intent): ChoosePlaceActivity {
        // Built with the intent the order screen sent, so the chooser starts with whatever extras
        // that screen put in it.
        val screen = Robolectric.buildActivity(ChoosePlaceActivity::class.java, intent).setup().get()
        // The name field's filter drops the comma of the server's short address.
        waitFor { fix(53.8958, 27.5560); screen.text(R.id.et_place_name) == "улица Кирова 13" }
        return screen
    }

    @Test
    fun aPlaceFoundByNameGoesBackToTheOrderScreenAndNothingChosenIsRefused() {
        // The server is reset and the seed driver signed in before any order is read.
        signedIn()
        val order = idleOrder(101)
        // The order is started on the server before its screen opens, so the screen offers the end
        // action.
        serverOrder(101, OrderStatus.STARTED)
        val orderScreen = openOrder(order)
        orderScreen.waitForAction(R.string.ended)
        // Tapping the address row is what opens the chooser.
        orderScreen.click(R.id.addressLayout)
        // The tap must start ChoosePlaceActivity for a result; the request keeps the intent and
        // request code that the reply below answers.
        val request = shadowOf(orderScreen).nextStartedActivityForResult
        assertEquals(ChoosePlaceActivity::class.java.name, request.intent.component!!.className)

        // The chooser is opened from the very intent the order screen asked for.
        val screen = open(request.intent)
        var map: GoogleMap? = null
        (screen.supportFragmentManager.findFragmentById(R.id.map_fragment_container) as SupportMapFragment).getMapAsync { map = it }
        screen.findViewById<EditText>(R.id.et_place_name).setText("Немига")
        val places = screen.findViewById<RecyclerView>(R.id.rvPlaces)
        // A search for this name must yield exactly one place.
        waitFor { places.adapter!!.itemCount == 1 }
        places.holder(0).itemView.performClick()
        // Tapping the place must both move the camera to it and put its short name in the field;
        // the wait passes only when the two hold together.
        waitFor { near(LatLng(53.9028, 27.5536), map!!.cameraPosition.target) && screen.text(R.id.et_place_name) == "улица Немига 5" }
        // Choosing with a place set finishes the chooser.
        screen.click(R.id.btn_choose_place)
        assertTrue(screen.isFinishing)

        // The chooser's result intent is handed to the order screen as an OK answer to the same
        // request, which delivers it the way the system would.
        shadowOf(orderScreen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        // The order screen shows the full form of the address, not the short name from the
        // chooser's field.
        assertEquals("Беларусь, Минск, улица Немига, 5", orderScreen.text(R.id.addressTextView))
        // The order screen's map must gain a marker at the chosen place.
        waitFor { orderScreen.map().markers.any { near(LatLng(53.9028, 27.5536), it.position) } }

        // The same intent is reused, so this chooser starts as the first one did, named from the
        // driver's position.
        val empty = open(request.intent)
        // The close icon empties the choice; choosing after that only shows the not-selected
        // toast, and the screen stays open.
        empty.click(R.id.imgClose)
        empty.click(R.id.btn_choose_place)
        assertEquals(app.getString(R.string.position_not_selected), ShadowToast.getTextOfLatestToast())
        assertFalse(empty.isFinishing)
    }
}
