/*
 * Hosts a MapView in a fragment and forwards the fragment's lifecycle calls to it, which the
 * MapView needs in order to create, show and release its map. AccountPreferences is injected in
 * onCreate, which runs before onCreateView, so it is ready when the getMapAsync callback reads
 * isDarkMode.
 */
package com.briritia.taxi10driver.screens.activeorderscreen.mapscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.databinding.FragmentMapBinding
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.google.android.gms.maps.model.MapStyleOptions
import javax.inject.Inject

/**
 * The active order's map tab: a MapView in the dark style when the driver chose dark mode.
 */
class MapFragment : Fragment() {

    @Inject
    lateinit var accountPreferences: AccountPreferences

    private lateinit var binding: FragmentMapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Components.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMapBinding.inflate(inflater, container, false)
        // MapView.onCreate has to run before getMapAsync and the other forwarded calls. It
        // receives the fragment's own saved-state bundle.
        binding.mapMapFragment.onCreate(savedInstanceState)
        binding.mapMapFragment.getMapAsync { googleMap ->
            if (accountPreferences.isDarkMode) {
                // Applied once, when the map is ready. With dark mode off, no style is set and the
                // map keeps its default look.
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style_dark_mode))
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        binding.mapMapFragment.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapMapFragment.onResume()
    }

    override fun onPause() {
        binding.mapMapFragment.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapMapFragment.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The MapView is destroyed together with the fragment's view, not in onDestroy, because
        // onCreateView builds a new binding and MapView each time.
        binding.mapMapFragment.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapMapFragment.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapMapFragment.onSaveInstanceState(outState)
    }
}
