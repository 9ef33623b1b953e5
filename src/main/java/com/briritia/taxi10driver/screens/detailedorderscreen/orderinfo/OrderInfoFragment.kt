/*
 * Shows one order on the detailed order screen: addresses, payment icon, estimated distance and
 * time, and a taximeter price breakdown. The order travels serialized in the fragment arguments
 * and is read back each time it is needed, including when the presenter is built. EventBus events
 * drive live changes: route info replaces the estimates, a start message reveals the taximeter and
 * starts the presenter's timer, and taximeter updates fill in the prices. The wait button stays
 * disabled from the tap until the presenter reports success or an error through the view
 * callbacks.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.briritia.taxi10driver.METERS_PER_KILLOMETER
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.SEC_PER_MIN
import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.business.orderinfo.OrderInfoInteractorImpl
import com.briritia.taxi10driver.databinding.FragmentOrderInfoBinding
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.screens.detailedorderscreen.models.RouteInfoMessage
import com.briritia.taxi10driver.screens.detailedorderscreen.models.StartOrderMessage
import com.briritia.taxi10driver.screens.detailedorderscreen.models.TaximeterUpdateMessage
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import com.briritia.taxi10driver.utils.extensions.disable
import com.briritia.taxi10driver.utils.extensions.enable
import com.briritia.taxi10driver.utils.extensions.gone
import com.briritia.taxi10driver.utils.extensions.showLongToast
import com.briritia.taxi10driver.utils.extensions.visible
import com.briritia.taxi10driver.utils.views.binders.BinderUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OrderInfoFragment : MvpAppCompatFragment(), OrderInfoView {

    companion object {
        private const val EXTRA_ORDER_MODEL = "order_model"

        /**
         * The order is stored as a Serializable argument so getOrder can recover it whenever the
         * fragment or its presenter is created.
         */
        fun newInstance(order: Order): OrderInfoFragment =
            OrderInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_ORDER_MODEL, order)
                }
            }
    }

    private lateinit var binding: FragmentOrderInfoBinding

    @InjectPresenter
    lateinit var presenter: OrderInfoPresenter

    /**
     * Called through the presenters binder when Moxy needs a presenter; it requires arguments set
     * by newInstance.
     */
    @ProvidePresenter
    fun providePresenter() = OrderInfoPresenter(OrderInfoInteractorImpl(), getOrder())

    /**
     * requireArguments throws when no arguments were set, and the cast throws if the key is
     * missing because the result would be null.
     */
    private fun getOrder(): Order
        = requireArguments().getSerializable(EXTRA_ORDER_MODEL) as Order

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered only while the view exists (unregistered in onDestroyView), so handlers can
        // touch binding safely.
        EventBus.getDefault().register(this)
        setupViews()
        setupWaitButtonClickListener()
        bindOrderInfo()
    }

    private fun setupViews() {
        showTaximeterLayoutIfTripStarted()
        setupWaitButtonClickListener()
    }

    private fun showTaximeterLayoutIfTripStarted() {
        // Covers orders already running when the view is built; otherwise the layout appears on
        // StartOrderMessage.
        if(presenter.isTripStarted()) {
            binding.taximeterlayout.visible()
        }
    }

    private fun setupWaitButtonClickListener() {
        // Disabling first blocks repeated taps from sending overlapping status changes; both
        // presenter callbacks re-enable the button.
        binding.waitButton.setOnClickListener {
            binding.waitButton.disable()
            presenter.changeDriverStandStatus()
        }
    }

    private fun bindOrderInfo() {
        val order = getOrder()
        bindAddresses(order)
        bindDistanceAndTime(order)
    }

    private fun bindAddresses(order: Order) {
        BinderUtils.bindAddress(order.from, binding.textViewFrom)

        // The destination is shown only for started orders; otherwise the view stays hidden until
        // showDestinationAddress is called.
        if (order.status == OrderStatus.STARTED) {
            BinderUtils.bindAddress(order.to, binding.textViewTo)
        } else {
            binding.textViewTo.isVisible = false
        }

        // Falls back to the card icon when the payment or its type is null.
        binding.tvPaymentType?.setImageResource(order.payment?.type?.iconRes ?: R.drawable.ic_card)
    }

    private fun bindDistanceAndTime(order: Order) {
        // A value of -1 marks an unknown estimate, shown as dashes instead of a number.
        if (order.distanceMeters != -1L) {
            binding.tripDistanceText.text = (order.distanceMeters / METERS_PER_KILLOMETER).toString()
        } else {
            binding.tripDistanceText.text = "-- --"
        }

        if (order.distanceTime != -1L) {
            binding.tripTimeText.text = (order.distanceTime / SEC_PER_MIN).toString()
        } else {
            binding.tripTimeText.text = "-- --"
        }
    }

    @Subscribe
    fun onRouteUpdateEvent(routeInfoMessage: RouteInfoMessage) {
        val route = routeInfoMessage.route
        // Route totals overwrite the order's initial estimates; a null route hides the trip info
        // block and clears both texts.
        if (route != null) {
            val time = route.timeTotal.toInt() / SEC_PER_MIN
            val distance = route.distanceTotal.toInt() / METERS_PER_KILLOMETER
            binding.tripDistanceText.text = distance.toString()
            binding.tripTimeText.text = time.toString()
            binding.tripInfoLayout.visible()
        } else {
            binding.tripInfoLayout.gone()
            binding.tripDistanceText.text = ""
            binding.tripTimeText.text = ""
        }
    }

    @Subscribe
    fun onStartOrderMessage(startOrderMessage: StartOrderMessage) {
        // Reveals the taximeter for orders that were not started when the view was set up.
        binding.taximeterlayout.visible()
        presenter.startTimer()
    }

    @Subscribe
    fun onUpdateTaximeter(taximeterUpdateMessage: TaximeterUpdateMessage) {
        val taximeterResponse = taximeterUpdateMessage.taximeterResponse
        with(taximeterResponse) {
            // Rubles and pennies go to separate views, with pennies padded to two digits, so 5
            // becomes "05".
            binding.taximeterRublesTextView.text = String.format("%d", totalPrice.rubles)
            binding.taximeterPennyTextView.text = String.format("%02d", totalPrice.penny)

            // Combined price format, for example 120 rubles and 5 penny gives "120.05".
            binding.tvIncludedPrice.text = String.format("%d.%02d", includedPrice.rubles, includedPrice.penny)
            binding.tvIncludedDistance.bindDistance(includedDistance)

            binding.tvCityPrice.text = String.format("%d.%02d", normalPrice.rubles, normalPrice.penny)
            binding.tvCityDistance.bindDistance(normalDistance)

            binding.tvStandingTime.text = (standingTime / SEC_PER_MIN).toString()
            binding.tvStandingPrice.text = String.format("%d.%02d", standingPrice.rubles, standingPrice.penny)
        }
    }

    private fun bindTariff(tariff: String) {
        // valueOf throws IllegalArgumentException for a string matching no TripTariff constant;
        // only NORMAL sets a label.
        when(TripTariff.valueOf(tariff)) {
            TripTariff.NORMAL -> binding.tariffTextView.setText(R.string.normal_tariff)
            else -> {}
        }
    }

    // Shows the distance given in meters as kilometers
    private fun TextView.bindDistance(distance: Long) {
        // For example, 1234 becomes 1.234f and is shown as "1.23"; the decimal separator follows
        // the default locale.
        this.text = String.format("%.2f", distance / 1000f)
    }

    override fun updateTotalTripTime(minutes: Long, seconds: Long) {
        // Presenter callback that fills the elapsed trip time through the minutes_and_seconds
        // format string.
        binding.tripTimeTextView.text =  getString(R.string.minutes_and_seconds, minutes, seconds)
    }

    override fun onSuccessfulChangeDriverStandingStatus(standing: Boolean) {
        // The label is the off string while standing and the on string otherwise; re-enabling
        // undoes the disable from the click listener.
        binding.waitButton.setText(if (standing) R.string.off else R.string.on)
        binding.waitButton.enable()
    }

    override fun onChangeDriverStandingStatusError(error: ErrorInfo) {
        // Re-enabled so the driver can retry; the message is resolved with the fragment's context.
        binding.waitButton.enable()
        showLongToast(error.getMessage(context))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so no events arrive after the view and
        // its binding are gone.
        EventBus.getDefault().unregister(this)
    }

    fun showDestinationAddress() {
        // Reads the order from the arguments again and binds its destination into the view that
        // bindAddresses hid for orders that were not started.
        BinderUtils.bindAddress(getOrder().to, binding.textViewTo)
    }
}
