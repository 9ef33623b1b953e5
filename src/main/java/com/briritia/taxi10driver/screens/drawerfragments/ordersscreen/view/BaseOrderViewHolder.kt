/*
 * Binds one taxi Order into a list-item or offer view: it fills in the time, addresses, distance,
 * ETA, price, comment and trip-feature icons, and wires click listeners to the order. The
 * constructor looks up every child view once, and many may be null when a layout lacks them. The
 * init block attaches listeners that read the mutable order field, so each click reports whatever
 * order was passed to the latest bind call. setRequestArrivalInfoListener and showSecondPoint have
 * to be set before bind, because bind reads them when it chooses which views to show.
 * setClicksEnabled can turn off the root and accept clicks without unbinding.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.repositories.orders.models.PaymentType
import com.briritia.taxi10driver.services.TaxiService
import com.briritia.taxi10driver.utils.MapUtils
import com.briritia.taxi10driver.utils.listeners.OnCustomTimeChangedListener
import com.briritia.taxi10driver.utils.listeners.OnItemClickListener
import com.briritia.taxi10driver.utils.views.binders.BinderUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.TimeZone

class BaseOrderViewHolder(
    private val rootView: View,
    onItemClickListener: OnItemClickListener<Order>?,
    onOrderAcceptClickListener: OnItemClickListener<Order>?,
    onOrderDeclineClickListener: OnItemClickListener<Order>?,
    val onCustomTimeChangedListener: OnCustomTimeChangedListener?,
    private val acceptScreen: Boolean,
) {
    /**
     * Holds color strings, which getOrderColor picks by index and parses with Color.parseColor.
     */
    private val offerCostColors = rootView.resources.getStringArray(R.array.order_colors)
    /**
     * Gates the root-view click and the accept clicks only; the decline listeners never read it.
     */
    private var isClicksEnabled: Boolean = true

    var showSecondPoint: Boolean = false
    var showUserName: Boolean = false

    /**
     * Borrows the context from tvTime, so a layout without textViewTime throws on the first
     * context lookup.
     */
    private val context get() = tvTime!!.context

    private var order: Order? = null

    private val tvTime = rootView.findViewById<TextView>(R.id.textViewTime)
    private val futureDate: TextView? = rootView.findViewById<TextView>(R.id.futureDate)
    private val futureDateLayout: View? = rootView.findViewById<View>(R.id.futureDateLayout)
    private val tvFromAddress = rootView.findViewById<TextView>(R.id.textViewFrom)
    private val tvToAddress = rootView.findViewById<TextView>(R.id.textViewTo)
    private val tvDistanceTime = rootView.findViewById<TextView>(R.id.textViewDistanceTime)
    private val tvDistance = rootView.findViewById<TextView>(R.id.textViewDistance)
    private val tvUsername = rootView.findViewById<TextView>(R.id.tvUsername)
    private val tvExpectedPrice = rootView.findViewById<TextView>(R.id.textViewExpectedPrice)
    private val tvPaymentType = rootView.findViewById<TextView>(R.id.tvPaymentType)
    private val tvCommentTitle = rootView.findViewById<TextView>(R.id.tv_comment_title)
    private val tvOrderByAppImageView = rootView.findViewById<ImageView>(R.id.id_order_by_app)
    private val tvComment = rootView.findViewById<TextView>(R.id.tv_comment)
    private val tripFeaturesContainer = rootView.findViewById<ViewGroup>(R.id.trip_features_container)
    private val icNewUser = rootView.findViewById<TextView>(R.id.icNewUser)

    private val btnAccept = rootView.findViewById<View>(R.id.btn_accept)
    private val btnDecline = rootView.findViewById<View>(R.id.btn_decline)
    private val btnAction1 = rootView.findViewById<MaterialButton>(R.id.btn_action1)
    private val btnAction2 = rootView.findViewById<MaterialButton>(R.id.btn_action2)
    private val btnAction3 = rootView.findViewById<MaterialButton>(R.id.btn_action3)
    private val btnAction4 = rootView.findViewById<MaterialButton>(R.id.btn_action4)

    private val imgRequestDistance = rootView.findViewById<View>(R.id.imgRequestDistance)
    private val llAarrivingInfo = rootView.findViewById<View?>(R.id.ll_arriving_info)
    private val llRequestRoute = rootView.findViewById<View?>(R.id.ll_request_route)
    private val txDistanceRadius = rootView.findViewById<TextView?>(R.id.txDistanceRadius)
    /**
     * Set by setRequestArrivalInfoListener and read in bind, so it only affects bindings made
     * after it is set.
     */
    private var requestArrivalInfoAvailable = false

    private val btnClose = rootView.findViewById<View>(R.id.vw_decline_order)

    private var tvExpectedPriceWithAction: TextView? = null

    fun setRequestArrivalInfoListener(listener: OnItemClickListener<Order>?) {
        if (imgRequestDistance != null && listener != null) {
            requestArrivalInfoAvailable = true
            imgRequestDistance.setOnClickListener {
                listener.onItemClick(order)
            }
        } else {
            requestArrivalInfoAvailable = false
        }
    }

    private fun initDeclineButtons(
        onOrderDeclineClickListener: OnItemClickListener<Order>,
        declineButtons: List<Button>
    ) {
        // Gives every button in the list the decline action; initAcceptButtons later replaces the
        // listener on the one chosen accept button.
        declineButtons.forEach { button ->
            button.setOnClickListener {
                onOrderDeclineClickListener.onItemClick(order)
            }
        }
    }

    private fun initAcceptButtons(
        onOrderAcceptClickListener: OnItemClickListener<Order>,
        acceptButtons: List<MaterialButton>
    ) {
        // Restyles the button as an accept button and swaps its listener, overwriting the decline
        // listener that init set first.
        acceptButtons.forEach { button ->
            button.setBackgroundResource(R.color.accept_button_color)
            button.backgroundTintList = ContextCompat.getColorStateList(
                button.context,
                R.color.accept_button_color
            )
            button.setText(R.string.approve)
            button.setOnClickListener {
                if (isClicksEnabled) {
                    onOrderAcceptClickListener.onItemClick(order)
                }
            }
        }
    }

    fun bind(order: Order) {
        // Stored for the click lambdas and for the helpers below, which unwrap it with !!, so they
        // may only run after this assignment.
        this.order = order

        if (order.isFutureDate) {
            futureDate?.text = order.getFutureDateString()
            futureDateLayout?.visibility = View.VISIBLE
        } else {
            futureDateLayout?.visibility = View.GONE
        }

        showTime()
        showFromAddress()
        showToAddress()

        icNewUser?.visibility = if (order.isNewUser) View.VISIBLE else View.GONE

        // The 0 test also catches the -1 "unknown" value, so an order with no known distance or
        // ETA shows the request button instead of "-- --".
        if (requestArrivalInfoAvailable && order.distanceTime <= 0 && order.distanceMeters <= 0) {
            showRequestOrderButton()
            txDistanceRadius?.visibility = View.VISIBLE

            // When there is no current location the radius text is not set and keeps whatever it
            // last showed.
            if(TaxiService.latlng != null)
                // MapUtils' distance result is divided by 1000 before it goes into
                // radius_template.
                txDistanceRadius?.text = context.getString(R.string.radius_template, MapUtils.distanceBetweenTwoPoints(TaxiService.latlng!!, order.fromLatLng )/1000)

        } else {
            llAarrivingInfo?.visibility = View.VISIBLE
            imgRequestDistance?.visibility = View.GONE
            txDistanceRadius?.visibility = View.GONE

            showDistanceTime()
            showDistance()
        }

        showExpectedPrice()

        bindComment()
        bindTripFeatures()
    }

    private fun bindTripFeatures() {
        if (tripFeaturesContainer == null) return

        // Clears the icons from an earlier bind so that reused views don't build up duplicates.
        tripFeaturesContainer.removeAllViews()

        val tripFeatures = order!!.tripFeatures

        tripFeatures?.forEach { tripFeature ->
            val imageView = View.inflate(
                context,
                R.layout.partial_trip_feature, null
            ) as ImageView
            // Each icon is a square of trip_feature_image_size pixels on both sides.
            val size = context.resources.getDimensionPixelSize(R.dimen.trip_feature_image_size)
            imageView.layoutParams = ViewGroup.LayoutParams(size, size)
            imageView.setImageResource(tripFeature.imageResId)
            tripFeaturesContainer?.addView(imageView)
        }

        // A null or empty feature list hides the container entirely.
        tripFeaturesContainer?.visibility = if (tripFeatures.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvOrderByAppImageView?.visibility = if (order!!.isCreatedByClientApp) View.VISIBLE else View.GONE
    }

    private fun bindComment() {
        // TextUtils.isEmpty treats both null and "" as no comment, and hides the title together
        // with the text.
        if (TextUtils.isEmpty(order!!.description)) {
            tvCommentTitle?.visibility = View.GONE
            tvComment?.visibility = View.GONE
        } else {
            tvComment?.visibility = View.VISIBLE
            tvCommentTitle?.visibility = View.VISIBLE
            tvComment?.text = order!!.description
        }
    }

    private fun showDistance() {
        if (order!!.distanceMeters != -1L) {
            // Meters become kilometers as a float, for example 2500 gives 2.5 to
            // distance_template.
            tvDistance?.text = context.getString(R.string.distance_template, (order!!.distanceMeters.toFloat() / 1000))
        } else tvDistance?.text = "-- --"
    }

    private fun showExpectedPrice() {
        // The payment-type label shows only for CARD payments.
        tvPaymentType?.visibility = if (order!!.payment != null && order!!.payment?.type == PaymentType.CARD) View.VISIBLE else View.GONE
        val money = order!!.expectedPrice
        val expectedPriceWithoutCampaign = order!!.expectedPriceWithoutCampaign
        if (money == null) {
            tvExpectedPrice?.visibility = View.GONE
        } else {
            tvExpectedPrice?.visibility = View.VISIBLE
            // Only rubles are checked, so a price of 0 rubles and some pennies still shows "--"
            // unless the price without the campaign has nonzero rubles.
            if (money.rubles == 0 && (expectedPriceWithoutCampaign == null || expectedPriceWithoutCampaign.rubles == 0)) {
                tvExpectedPrice?.text = "--"
            } else {
                with(tvExpectedPrice!!) {
                    val text = context.getString(R.string.rubles_template, money.rubles, money.penny)
                    setText(text)
                    // The cost color tint is applied only outside the accept screen.
                    if (!acceptScreen) ViewCompat.setBackgroundTintList(
                        this,
                        ColorStateList.valueOf(getOrderColor(order!!.expectedPrice!!.toRealValue()))
                    )
                }
            }
        }
    }

    // Picks a color from the order_colors array, one step per 2 units of cost above 8
    private fun getOrderColor(cost: Double): Int {
        // Integer division truncates toward zero, so 13.5 gives (5.5 → 5) / 2 = 2, and 7.0 gives
        // -1 / 2 = 0; the clamps below keep the index inside the array.
        var index = (cost - 8).toInt() / 2
        if (index < 0)
            index = 0
        if (index > offerCostColors.size - 1)
            index = offerCostColors.size - 1
        return Color.parseColor(offerCostColors[index])
    }

    private fun showRequestOrderButton() {
        // The request button is shown only when the arriving-info block exists to be hidden.
        if(llAarrivingInfo!= null) {
            with(llAarrivingInfo!!) {
                visibility = View.GONE
            }

            imgRequestDistance.apply {
                visibility = View.VISIBLE
            }
        }
    }

    private fun showDistanceTime() {
        if (order!!.distanceTime != -1L) {
            // distanceTime is split by 60, so 135 gives 2 and 15 to time_template.
            tvDistanceTime?.text =
                context.getString(R.string.time_template, order!!.distanceTime / 60, order!!.distanceTime % 60)
        } else tvDistanceTime?.text = "-- --"
    }

    private fun showToAddress() {
        // Read as "no destination, or (second point off and outside prime time)", so during prime
        // time the destination shows even when showSecondPoint is false.
        if (order?.to == null || !showSecondPoint && isNotPrimeTime()) {
            tvToAddress?.visibility = View.GONE
        } else BinderUtils.bindAddress(order!!.to, tvToAddress)
    }

    // Prime time is Monday to Friday, 7:00-10:00 and 17:00-19:00
    private fun isNotPrimeTime(): Boolean {
        // Uses the device's default time zone; hours are end-exclusive, so Tuesday 18:59 is prime
        // time and 10:00 is not, while weekends always return true.
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        if (dayOfWeek >= Calendar.MONDAY && dayOfWeek <= Calendar.FRIDAY) {
            val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
            if (7 <= hourOfDay && hourOfDay < 10 || 17 <= hourOfDay && hourOfDay < 19) {
                return false
            }
        }
        return true
    }

    private fun showFromAddress() {
        BinderUtils.bindAddress(order!!.from, tvFromAddress)
    }

    private fun showTime() {
        val format = SimpleDateFormat("H:mm dd.MM.yyyy", Locale.getDefault())
        // The formatter is set to UTC, so the order time shows as UTC wall-clock time, not in the
        // device's local zone.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val text = format.format(order!!.time)
        tvTime?.text = text
    }

    private fun resetCheckedChip(view: Chip?, listener: CompoundButton.OnCheckedChangeListener?) {
        if (view == null) return
        view.setOnCheckedChangeListener(null)
        view.isChecked = false
        view.setOnCheckedChangeListener(listener)
    }

    fun showActionButtons(show: Boolean) {
    }

    fun setClicksEnabled(clicksEnabled: Boolean) {
        isClicksEnabled = clicksEnabled
    }

    /**
     * Runs after all the property initializers above, so the view fields are already looked up
     * when listeners are attached.
     */
    init {
        if (onItemClickListener != null) {
            rootView.setOnClickListener { if (isClicksEnabled) onItemClickListener.onItemClick(order) }
        }
        if (btnAction1 != null && onOrderAcceptClickListener != null) {
            // The four action buttons all start as decline buttons before one of them is picked
            // for accept.
            val actionButtons = listOf(btnAction1, btnAction2, btnAction3, btnAction4)
            if (onOrderDeclineClickListener != null) initDeclineButtons(onOrderDeclineClickListener, actionButtons)

            //пустили рандом
            val acceptButtonIndex = Random(System.currentTimeMillis()).nextInt(actionButtons.size)
            val acceptButtons = listOf(actionButtons[acceptButtonIndex])

            // This call must follow initDeclineButtons so that its listener replaces the decline
            // one on the chosen button.
            initAcceptButtons(onOrderAcceptClickListener, acceptButtons)
        }
        if (btnAccept != null && onOrderAcceptClickListener != null)
            btnAccept.setOnClickListener { if (isClicksEnabled) onOrderAcceptClickListener.onItemClick(order) }
        if (btnDecline != null && onOrderDeclineClickListener != null)
            // Unlike accept, the decline button is not gated by isClicksEnabled.
            btnDecline.setOnClickListener { onOrderDeclineClickListener.onItemClick(order) }
    }
}
