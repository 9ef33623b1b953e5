/*
 * Shows the trip distance from TaximeterUpdateMessage events on the default EventBus. It
 * subscribes only while the view exists: it registers in onViewCreated and unregisters in
 * onDestroyView, so no update reaches a binding whose view is gone.
 */
package com.briritia.taxi10driver.screens.activeorderscreen.taximetrscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.briritia.taxi10driver.databinding.FragmentTaximeterBinding
import com.briritia.taxi10driver.screens.detailedorderscreen.models.TaximeterUpdateMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The active order's taximeter tab: the trip distance in kilometres from the taximeter updates.
 */
class TaximetrFragment : Fragment() {

    private lateinit var binding: FragmentTaximeterBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTaximeterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTaximeter(taximeterUpdateMessage: TaximeterUpdateMessage) {
        // An update without totalDistance returns early and leaves the last shown value on screen.
        val totalDistance = taximeterUpdateMessage.taximeterResponse.totalDistance ?: return
        // Divides by 1000 to convert to kilometres and prints two decimals in the default locale's
        // format; for example, 1500 shows as 1.50.
        binding.taximeterDistanceTextView.text = String.format("%.2f", totalDistance / 1000f)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
