/*
 * Lets the user pick an address by moving a map or typing a query. Camera moves, text edits,
 * prediction taps and the clear and complete buttons go to ChoosePlacePresenter. The presenter
 * answers through the ChoosePlaceView methods, which move the camera, fill the address field, list
 * predictions or finish with a result. The presenter is built from two intent extras: the start
 * address under ADDRESS and the save-mode flag under SAVE_MODE. The chosen address goes back as an
 * AddressViewModel under the same ADDRESS key with RESULT_OK.
 */
package com.briritia.taxi10driver.screens.choose_place_screen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.screens.choose_place_screen.models.AddressViewModel
import com.briritia.taxi10driver.utils.AndroidUtils
import com.briritia.taxi10driver.utils.SimpleTextWatcher
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import com.briritia.taxi10driver.utils.extensions.addHomeButton
import com.briritia.taxi10driver.utils.extensions.showLongToast
import com.briritia.taxi10driver.utils.views.fragments.ScrollableMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.tbruyelle.rxpermissions2.RxPermissions

class ChoosePlaceActivity : MvpAppCompatActivity(), ChoosePlaceView {

    /**
     * Assigned in initMap, which reuses the fragment left by a previous instance if there is one,
     * so every use after onCreate starts goes through getMapAsync.
     */
    private lateinit var mapFragment: ScrollableMapFragment
    @InjectPresenter
    lateinit var presenter: ChoosePlacePresenter
    /**
     * The generated binder calls this to build the presenter, so both intent extras are already
     * readable from the activity's intent when it runs.
     */
    @ProvidePresenter
    fun providePresenter(): ChoosePlacePresenter {
        return ChoosePlacePresenter(isInSaveMode(), getStartLocation())
    }

    private lateinit var vgPlaceContainer: View
    private lateinit var btnComplete: View
    private lateinit var etPlaceName: EditText
    private lateinit var rvPlaces: RecyclerView
    private lateinit var placesAdapter: PredicatePlacesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_place)

        addHomeButton(R.drawable.ic_back)

        // Runs before the zoom listeners are set, because those listeners and the view callbacks
        // read mapFragment.
        initMap()

        vgPlaceContainer = findViewById(R.id.vg_place_name_container)
        btnComplete = findViewById(R.id.btn_choose_place)

        btnComplete.setOnClickListener {
            presenter.onFinishSelect()
        }

        findViewById<View>(R.id.imgClose).setOnClickListener {
            presenter.onClearTextClick()
        }

        rvPlaces = findViewById(R.id.rvPlaces)
        etPlaceName = findViewById(R.id.et_place_name)
        // Every user edit reaches the presenter through this watcher, and showAddress detaches it
        // while it writes the text itself.
        etPlaceName.addTextChangedListener(addressTextChangeListener)

        // Drops every character that is not allowed in an address query
        val filter = object : InputFilter {
            // Returns the source unchanged when every character in start until end is allowed.
            // Otherwise it returns only the allowed characters of that range. For example, pasting
            // "Main St, 5" gives "Main St 5".
            override fun filter(source: CharSequence?,
                                start: Int,
                                end: Int,
                                dest: Spanned?,
                                dstart: Int,
                                dend: Int): CharSequence {
                if (source == null)
                    return ""

                var containInvalidChars = false

                // Stops at the first disallowed character, so text that is fully allowed is passed
                // through without being rebuilt.
                for (i in start until end) {
                    if (!acceptedAddressQueryChars.contains(source[i])) {
                        containInvalidChars = true
                        break
                    }
                }

                return if (containInvalidChars)
                    // The index check also drops characters outside start until end, because only
                    // that range of the source is being inserted.
                    source.filterIndexed { index, c ->
                        index in start until end && acceptedAddressQueryChars.contains(c)
                    }.toString()
                else
                    source
            }
        }
        etPlaceName.filters = arrayOf<InputFilter>(filter)

        placesAdapter = PredicatePlacesAdapter(object: PredicatePlacesAdapter.OnPlaceClickListener{
            override fun onPlacePredicationClick(place: SelectAddressPlacePrediction) {
                presenter.onPlacePredicationSelected(place)
            }
        })
        rvPlaces.adapter = placesAdapter
        rvPlaces.layoutManager = LinearLayoutManager(rvPlaces.context)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_list_item)
        // Throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(drawable!!)
        rvPlaces.addItemDecoration(dividerItemDecoration)

        // Each tap changes the zoom by one level, up here and down in the next listener.
        findViewById<View>(R.id.fab_zoom_in).setOnClickListener {
            mapFragment.getMapAsync {
                it.animateCamera(CameraUpdateFactory.zoomBy(1f))
            }
        }
        findViewById<View>(R.id.fab_zoom_out).setOnClickListener {
            mapFragment.getMapAsync {
                it.animateCamera(CameraUpdateFactory.zoomBy(-1f))
            }
        }
    }

    private fun initMap() {
        val existingFragment = supportFragmentManager.findFragmentById(R.id.map_fragment_container)

        // When the activity is recreated, the fragment manager restores the old map fragment, so
        // reusing it avoids adding a second map.
        if (existingFragment == null) {
            mapFragment = ScrollableMapFragment()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.map_fragment_container, mapFragment)
                    .commit()
        } else {
            mapFragment = existingFragment as ScrollableMapFragment
        }

        mapFragment.getMapAsync {
            it.uiSettings.isMyLocationButtonEnabled = true
            // useUserLocation always returns true here, so location permission is requested every
            // time the map is ready.
            if (useUserLocation()) {
                RxPermissions(this)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe { granted ->
                            if (granted) {
                                // The location layer needs the permission, so it is turned on only
                                // once the permission is granted.
                                it.isMyLocationEnabled = true
                                // With a start address the camera is left to moveToFirstLocation,
                                // so it jumps to the user only when no address was passed in.
                                if (getStartLocation() == null) {
                                    presenter.moveToUserLocation()
                                }
                            }
                        }
            }
            // Every camera movement sends the new centre to the presenter.
            it.setOnCameraMoveListener {
                val target = it.cameraPosition.target
                presenter.tryToRequestInfoForPosition(target)
            }
        }
    }

    override fun moveToFirstLocation(latLng: LatLng?) {
        latLng?.let { location ->
            mapFragment.getMapAsync {
                // Jumps straight to the location at zoom level 15, without animation.
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
            }
        }
    }

    override fun showAddress(address: String?) {
        // Removing the watcher keeps this setText from reaching onAddressTextChanged, which would
        // treat the filled-in address as a new user query.
        etPlaceName.removeTextChangedListener(addressTextChangeListener)
        etPlaceName.setText(address)
        try {
            // Puts the cursor at the end of the text, and any failure is ignored.
            etPlaceName.setSelection(etPlaceName.text.length)
        } catch (ignore: Throwable) {
        }
        etPlaceName.addTextChangedListener(addressTextChangeListener)
    }

    override fun clearAddressText() {
        // The watcher stays attached here, so the presenter also receives onAddressTextChanged
        // with an empty string.
        etPlaceName.text.clear()
    }

    override fun moveToLocation(latLng: LatLng?) {
        // Hides the keyboard, then animates the camera to the new centre and keeps the current
        // zoom.
        AndroidUtils.hideKeyboard(this)
        latLng?.let { location ->
            mapFragment.getMapAsync {
                it.animateCamera(CameraUpdateFactory.newLatLng(location))
            }
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        errorInfo.handleError(this) {
            showLongToast(it)
        }
    }

    override fun showPlaces(resultPlaces: List<SelectAddressPredication>) {
        placesAdapter.setPlaces(resultPlaces)
    }

    override fun goBackWithResult(addressResult: AddressViewModel) {
        AndroidUtils.hideKeyboard(this)
        val res = Intent()
        // Uses the ADDRESS key that also carries the start address into this screen.
        res.putExtra(ADDRESS, addressResult)
        setResult(Activity.RESULT_OK, res)
        finish()
    }

    override fun setPlaceNameEnabled(isInSaveMode: Boolean) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow acts like the back button, and the event is still passed to
        // super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The safe cast gives null when the extra is missing or has another type, which means there is
     * no start address.
     */
    internal fun getStartLocation() = intent.getSerializableExtra(ADDRESS) as? AddressViewModel
    /**
     * Defaults to false when the extra is absent.
     */
    private fun isInSaveMode() = intent.getBooleanExtra(SAVE_MODE, false)

    private fun useUserLocation() = true

    private val addressTextChangeListener = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            presenter.onAddressTextChanged(s.toString())
        }
    }

    companion object {
        const val ADDRESS = "address"
        const val SAVE_MODE = "save_mode"
        const val USE_USER_LOCATION = "user_user_location"

        /**
         * Digits, Latin letters in both cases, Cyrillic letters including Ё in both cases, and the
         * hyphen, dot, slash and space characters.
         */
        val acceptedAddressQueryChars = ("0123456789qwertzuiopasdfghjklyxcvbnm" +
                "QWERTZUIOPASDFGHJKLYXCVBNM" +
                "абвгдеёжзийклмнопрстуфхцчшщъыьэюя" +
                "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ" +
                "-./ ").toCharArray()
    }
}
