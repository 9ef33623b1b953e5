/*
 * Shows a trip check in a dialog. newInstance packs a taximeter response into the fragment
 * arguments, and onViewCreated finds the views and reads the response back. The bind methods then
 * fill the included, city, standing and total rows plus the payment label. Values are bound once,
 * when the view is created.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.api.responses.OrderPaymentResponse
import com.briritia.taxi10driver.api.responses.TaximeterResponse
import com.briritia.taxi10driver.repositories.orders.models.PaymentType
import com.briritia.taxi10driver.screens.dialog.DialogActivity
import com.briritia.taxi10driver.utils.views.binders.BinderUtils

/**
 * Must be built through newInstance; a bare constructor leaves arguments null, and every row keeps
 * its layout text.
 */
class CheckDialogFragment : DialogFragment() {

    /**
     * tvSubPrice and tvSubTime show the included part of the trip, bound from includedPrice and
     * includedTime.
     */
    private lateinit var tvSubPrice: TextView
    private lateinit var tvSubDistance: TextView
    private lateinit var tvSubTime: TextView
    private lateinit var tvCityPrice: TextView
    private lateinit var tvCityDistance: TextView
    private lateinit var tvCityTime: TextView
    /**
     * Standing rows have no distance field, only price and time.
     */
    private lateinit var tvStandingPrice: TextView
    private lateinit var tvStandingTime: TextView
    private lateinit var tvTotalPrice: TextView
    private lateinit var tvTotalPriceDiscount: TextView
    private lateinit var tvTotalPriceDiscountTitle: TextView
    private lateinit var tvTotalDistance: TextView
    private lateinit var tvTotalTime: TextView
    private lateinit var tvPaymentType: TextView

    private lateinit var closeCheckDialogImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps do not close the check; only the close image does, and in
        // DialogActivity it also finishes that host activity.
        isCancelable = false
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        return inflater.inflate(R.layout.fragment_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvSubPrice = view.findViewById(R.id.tv_subscription)
        tvSubDistance = view.findViewById(R.id.tv_subscription_distance)
        tvSubTime = view.findViewById(R.id.tv_subscription_time)

        tvCityPrice = view.findViewById(R.id.tv_city)
        tvCityDistance = view.findViewById(R.id.tv_city_distance)
        tvCityTime = view.findViewById(R.id.tv_city_time)

        tvStandingPrice = view.findViewById(R.id.tv_standing)
        tvStandingTime = view.findViewById(R.id.tv_standing_time)

        tvTotalPrice = view.findViewById(R.id.tv_total)
        tvTotalPriceDiscount = view.findViewById(R.id.tv_total_discount)
        tvTotalPriceDiscountTitle = view.findViewById(R.id.tv_total_discount_title)
        tvTotalDistance = view.findViewById(R.id.tv_total_distance)
        tvTotalTime = view.findViewById(R.id.tv_total_time)

        tvPaymentType = view.findViewById(R.id.tv_payment_type)

        closeCheckDialogImage = view.findViewById(R.id.closeCheckDialogImage)

        // Runs after every lateinit view above is assigned; binding earlier would throw
        // UninitializedPropertyAccessException.
        bindTaximeterInfo()

        closeCheckDialogImage.setOnClickListener {
            // dismissAllowingStateLoss avoids the IllegalStateException that plain dismiss throws
            // once the host state is saved.
            dismissAllowingStateLoss()
            (activity as? DialogActivity)?.finish()
        }
    }

    private fun bindTaximeterInfo() {
        arguments?.let {
            // The as? cast yields null for a missing key or a value of another type; then no row
            // is bound and the layout defaults stay.
            val taximeterInfo = arguments!!.getSerializable(EXTRA_TAXIMETER_INFO) as? TaximeterResponse

            if (taximeterInfo != null) {
                BinderUtils.bindPrice(taximeterInfo.includedPrice, tvSubPrice)

                // Times and distances are asserted non-null; a null one throws
                // NullPointerException during onViewCreated.
                BinderUtils.bindTime(taximeterInfo.includedTime!!, tvSubTime)

                BinderUtils.bindPrice(taximeterInfo.normalPrice, tvCityPrice)

                BinderUtils.bindDistance(taximeterInfo.normalDistance!!, tvCityDistance)
                BinderUtils.bindTime(taximeterInfo.normalTime!!, tvCityTime)

                BinderUtils.bindPrice(taximeterInfo.standingPrice, tvStandingPrice)

                BinderUtils.bindTime(taximeterInfo.standingTime!!, tvStandingTime)

                BinderUtils.bindPrice(taximeterInfo.totalPrice, tvTotalPrice)

                BinderUtils.bindDistance(taximeterInfo.totalDistance!!, tvTotalDistance)

                BinderUtils.bindTime(taximeterInfo.totalTime!!, tvTotalTime)

                // Payment is optional, unlike the times and distances above.
                bindPayment(taximeterInfo.payment, tvPaymentType)
            }
        }
    }

    /**
     * A null payment hides the label. CASH, CARD and the two NOT_PAID types each set their own
     * string and colour; for example, NOT_PAID_BY_CASH gives unpaid_cash in the error colour. Any
     * other type keeps the label visible with its previous text.
     */
    private fun bindPayment(payment: OrderPaymentResponse?, tvPaymentType: TextView) {
        if (payment == null) {
            tvPaymentType.visibility = View.GONE
        } else {
            tvPaymentType.visibility = View.VISIBLE

            when (payment.type) {
                PaymentType.CASH -> {
                    tvPaymentType.setText(R.string.cash)
                    tvPaymentType.setTextColor(tvPaymentType.resources.getColor(R.color.textSecondaryColor))
                }
                PaymentType.CARD -> {
                    tvPaymentType.setText(R.string.card)
                    tvPaymentType.setTextColor(tvPaymentType.resources.getColor(R.color.green))
                }
                PaymentType.NOT_PAID_BY_CARD -> {
                    tvPaymentType.setText(R.string.unpaid_card)
                    tvPaymentType.setTextColor(tvPaymentType.resources.getColor(R.color.error))
                }
                PaymentType.NOT_PAID_BY_CASH -> {
                    tvPaymentType.setText(R.string.unpaid_cash)
                    tvPaymentType.setTextColor(tvPaymentType.resources.getColor(R.color.error))
                }
                else -> {
                }
            }
        }
    }

    companion object {

        /**
         * This key is shared by newInstance and bindTaximeterInfo, so both must use the same one.
         */
        private const val EXTRA_TAXIMETER_INFO = "taximeter_info"

        /**
         * Stores the response in the arguments bundle, which the framework keeps when it
         * re-creates the fragment, so the check survives rotation. putSerializable needs
         * TaximeterResponse to be Serializable.
         */
        fun newInstance(taximeterResponse: TaximeterResponse): CheckDialogFragment {
            val args = Bundle()
            args.putSerializable(EXTRA_TAXIMETER_INFO, taximeterResponse)
            val fragment = CheckDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
